/*
 * Wraps an object and reads one member from it by reflection, returning the value as a string. The
 * member path, logger and warning prefix are set in the static block through the private string
 * helpers. getValue turns a null value or a reflection failure into an empty string instead of
 * throwing.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

public class ServiceNameHolder {
	public static final String valueMemberName;
	private static final Logger logger;
	private static final String warnPrefix;
	
	Object wrappedObject;
	
	public static boolean toggleState;
	
	static {
		warnPrefix = xorDecode(toXorChars(""));
		valueMemberName = xorDecode(toXorChars(""));
		logger = Logger.getLogger(xorDecode(toXorChars("")));
	}
	
	public ServiceNameHolder(Object wrappedObject) {
		// The previous toggleState is read first and stored inverted only when
		// AFastMethodInterceptor.toggleEnabled is set, so each construction under that flag flips
		// the shared static.
		boolean whateverTheHellThisIs = toggleState;
		this.wrappedObject = null;
		this.wrappedObject = wrappedObject;
		if(AFastMethodInterceptor.toggleEnabled) {
			toggleState = !whateverTheHellThisIs;
		}
	}
	
	public String getValue() {
		try {
			Object value = ReflectionUtility.getByPath(wrappedObject, valueMemberName);
			if(value == null) {
				return "";
			} else {
				return String.valueOf(value);
			}
		} catch (ReflectionException re) {
			if (!re.isLoggingSuppressed()) {
				logger.warn(warnPrefix + re.getMessage(), re); //$NON-NLS-1$
			}
		}
		return "";
	}

	private static char[] toXorChars(String s) {
		char[] charArray = s.toCharArray();
		if (charArray.length == 1) {
			charArray[0] = (char) (charArray[0] ^ 105);
		}
		return charArray;
	}

	/**
	 * Each character is XORed in place with one of five masks chosen by its index modulo 5, e.g.
	 * index 7 gives 7 % 5 = 2 and mask 0x24; the result is interned.
	 */
	private static String xorDecode(char[] charArray) {
		int j = 0;
		char[] charArray2 = charArray;
		int k = charArray2.length;
		while (j < k) {
			char value = charArray2[j];
			int mask;
			switch (j % 5) {
			case 0:
				mask = 0x2f;
				break;
			case 1:
				mask = 0x54;
				break;
			case 2:
				mask = 0x24;
				break;
			case 3:
				mask = 0x19;
				break;
			default:
				mask = 0x69;
				break;
			}
			charArray2[j] = ((char) (value ^ mask));
			j++;
		}
		return new String(charArray2).intern();
	}
}
