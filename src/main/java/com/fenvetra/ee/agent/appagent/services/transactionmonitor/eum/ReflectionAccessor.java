/*
 * Static helpers that read a flag, a name, an active state and a count from objects by reflective
 * path, plus one reflective call that passes a boolean and a start time. Every path and log prefix
 * comes from strings, which is built once at class load. On ReflectionException each reader logs a
 * prefix with the object appended and returns a fallback: false, null, false or 0. The call method
 * just returns after logging. Other exceptions, such as a ClassCastException or unboxing a null
 * result, propagate to the caller.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

public class ReflectionAccessor {
	private static final Logger logger;

	private static final String[] strings = {
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
	};

	static {
		logger = Logger.getLogger(decode(prepare("")));
	}

	public static boolean readEnabled(Object listener) {

		try {
			// The result is cast to Boolean and unboxed, so the path must lead to a Boolean value.
			return (Boolean) ReflectionUtility.getByPath(listener, strings[5]);
		} catch (ReflectionException e) {
			logger.error(strings[4] + listener, e);
			return false;
		}
	}

	public static void invokeWithFlagAndTime(Object listener, boolean prev, long start) {
		int count = FilterInjector.injectCount;
		try {
			// The target must declare exactly a primitive boolean followed by a primitive long,
			// and the boxed arguments are passed to that method.
			ReflectionUtility.invokeMethodExact(listener.getClass(), listener, strings[1], new Class[]{boolean.class, long.class}, new Object[]{prev, start});
		} catch (ReflectionException e1) {
			logger.error(strings[0] + listener, e1);
		}
		if(AFastMethodInterceptor.controlFlag)FilterInjector.injectCount=++count;
	}

	public static String readName(Object cfg) {
		try {
			return (String) ReflectionUtility.getByPath(cfg, strings[2]);
		} catch (ReflectionException e) {
			logger.error(strings[3] + cfg, e);

		}
		// null is returned both when the path lookup fails and when the value found is itself
		// null.
		return null;
	}

	public static boolean readActive(Object snapshot) {

		try {
			return (Boolean) ReflectionUtility.getByPath(snapshot, strings[7]);
		} catch (ReflectionException e) {
			logger.error(strings[6] + snapshot, e);
		}
		return false;

	}

	public static int readCount(Object snapshot) {
		try {
			// The path must lead to an Integer, because the result is unboxed to int.
			return (Integer) ReflectionUtility.getByPath(snapshot, strings[9]);
		} catch (ReflectionException e) {
			logger.error(strings[8] + snapshot, e);
		}

		return 0;
	}

	// Masks a single-character constant before decoding.
	private static char[] prepare(String value) {
		char[] chars = value.toCharArray();
		if (chars.length == 1) {
			// Only one-character input is XORed with 0x3d.
			chars[0] ^= 0x3d;
		}
		return chars;
	}

	// Decodes a masked string constant with a repeating five-value XOR key.
	private static String decode(char[] chars) {
		// The key cycles with i % 5 through 66, 54, 61, 38 and 61, so positions 2 and 4 share one
		// value.
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 66;
					break;
				case 1:
					key = 54;
					break;
				case 2:
					key = 61;
					break;
				case 3:
					key = 38;
					break;
				default:
					key = 61;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
