/*
 * Registers a filter class with a web container object that is reached only through reflection.
 * inject first points EUMFilterLoader at a class loader read from the container. It then looks up
 * a five-parameter registration method on the container's class and calls it with
 * EUMInjectedFilter's class name. Both steps log and swallow their failures, so callers never
 * receive an exception.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.filter.EUMInjectedFilter;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.reflect.Method;
import java.util.Map;

public class FilterInjector {

	private static final Logger logger;
	/**
	 * This must match the registration method's signature in order: two Strings, two String
	 * arrays, then a Map.
	 */
	private static final Class[] injectParamTypes;
	private static final String[] filterTypeNames;
	public static int injectCount;

	private static final String[] strings = {
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
	};

	static {
		logger = Logger.getLogger(decode(prepare("")));
		injectParamTypes =
				new Class[]{
						String.class,
						String.class,
						String[].class,
						String[].class,
						Map.class
				};
		filterTypeNames =
				new String[]{
						decode(prepare("")),
				};
	}


	public static void inject(Object wc) {
		try {
			// The loader is set first, and if it cannot be read the method returns without
			// registering, so the filter is never added while the loader is unset.
			EUMFilterLoader.setClassLoader((ClassLoader) ReflectionUtility.getByPath(wc, strings[1]));
		} catch (Exception ex) {
			logger.error(strings[0], ex);
			return;
		}


		try {
			String clsName = wc.getClass().getName();
			Method method = ReflectionUtility.findMethodWithFallback(clsName, strings[2], wc, injectParamTypes);
			// A null result means no matching method was found; the method then does nothing and
			// logs nothing.
			if (method != null) {
				// This allows the call to reach a method that is not public.
				method.setAccessible(true);
				// The two trailing arguments fill the second String array and the Map with null.
				method.invoke(wc, strings[3], EUMInjectedFilter.class.getName(), filterTypeNames, null, null);
			}
		} catch (Exception ex) {
			// Only the class name is logged here, while the stack trace goes to standard error.
			logger.error(strings[4] + wc.getClass().getName());
			ex.printStackTrace();
		}
	}

	// Masks a single-character constant before decoding.
	private static char[] prepare(String value) {
		char[] chars = value.toCharArray();
		// Only one-character input is XORed with 0xb.
		if (chars.length == 1) {
			chars[0] ^= 0xb;
		}
		return chars;
	}

	// Decodes a masked string constant with a repeating five-value XOR key.
	private static String decode(char[] chars) {
		// The key cycles with i % 5 through 95, 87, 97, 55 and 11.
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 95;
					break;
				case 1:
					key = 87;
					break;
				case 2:
					key = 97;
					break;
				case 3:
					key = 55;
					break;
				default:
					key = 11;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
