/*
 * Manipulates an object whose class is known only by name, entirely through reflection.
 * isTargetInstance resolves that class in the object's own class loader and tests the object
 * against it. readFlag reads a Boolean member that gates both writers: applyConfig and
 * setNameValue return at once when it is true. applyConfig builds a second reflective object from
 * a HeaderEntry in the target's loader and hands it to a method on the target, and reapplyConfig
 * first sets the entry's max age to 0. One instance is shared through getInstance.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request;

import com.fenvetra.ee.agent.util.reflect.ReflectTypes;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.util.reflect.ReflectionUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

public class RequestConfigurator {
	private static final String targetClassName;
	private static Logger logger;
	private static final RequestConfigurator instance;
	private static final String[] decodedStrings;

	public static final RequestConfigurator getInstance() {
		return instance;
	}

	public boolean isTargetInstance(Object object) {
		if (object == null) {
			return false;
		}
		Object result = null;
		Class targetClass = null;
		try {
			targetClass = ReflectionUtility.loadClassWithLoader(targetClassName, false, object.getClass().getClassLoader());
		}
		catch (ClassNotFoundException e) {
			// A class absent from the object's loader means the object cannot be an instance of
			// it, so false follows the warning.
			logger.warn((Object)decodedStrings[9]);
			return false;
		}
		return ReflectionUtility.isInstance(targetClass, object);
	}

	/**
	 * On a failed read this returns true, so applyConfig and setNameValue then skip their writes.
	 * The warning is written only when the exception does not ask for logging to be suppressed.
	 */
	public boolean readFlag(Object object) {
		try {
			Boolean b = (Boolean)ReflectionUtility.getMember(object, decodedStrings[1]);
			return b;
		}
		catch (ReflectionException e) {
			if (!e.isLoggingSuppressed()) {
				logger.warn((Object)(decodedStrings[0] + object), (Throwable)e);
				return true;
			}
			return true;
		}
	}

	public void applyConfig(Object object, HeaderEntry headerEntry) {
		if (this.readFlag(object)) {
			logger.debug((Object)decodedStrings[3]);
			return;
		}
		try {
			// The config object is created through the target's class loader, so its class comes
			// from the same loader as the target. The method is then looked up by that exact
			// runtime class.
			Object configObject = this.createConfigObject(headerEntry, ReflectionUtil.getClassLoader(object));
			Class[] argTypes = new Class[]{configObject.getClass()};
			ReflectionUtility.invokeMethodOn(object, decodedStrings[4], (Class<?>[])argTypes, new Object[]{configObject});
			return;
		}
		catch (ReflectionException e) {
			if (!e.isLoggingSuppressed()) {
				logger.warn((Object)(decodedStrings[2] + object));
				return;
			}
			return;
		}
	}

	/**
	 * Leaves the caller's HeaderEntry with max age 0, and the readFlag gate still applies.
	 */
	public void reapplyConfig(Object object, HeaderEntry headerEntry) {
		headerEntry.setMaxAge(0);
		this.applyConfig(object, headerEntry);
	}

	/**
	 * Calls a two-String constructor with name and value, then sets path, max age and secure
	 * through one-argument methods typed String, int and boolean. ClassNotFoundException is
	 * wrapped so that callers handle only ReflectionException.
	 */
	private Object createConfigObject(HeaderEntry headerEntry, ClassLoader classLoader) throws ReflectionException {
		try {
			Object object = ReflectionUtility.newInstanceWithArgs(ReflectionUtility.loadClassWithLoader(decodedStrings[6], true, classLoader), (Class<?>[])ReflectTypes.STRING_STRING, new Object[]{headerEntry.getName(), headerEntry.getValue()});
			ReflectionUtility.invokeMethodOn(object, decodedStrings[7], ReflectTypes.STRING, new Object[]{headerEntry.getPath()});
			ReflectionUtility.invokeMethodOn(object, decodedStrings[8], ReflectTypes.INT, new Object[]{headerEntry.getMaxAge()});
			ReflectionUtility.invokeMethodOn(object, decodedStrings[5], ReflectTypes.BOOLEAN, new Object[]{headerEntry.getSecure()});
			return object;
		}
		catch (ClassNotFoundException e) {
			throw new ReflectionException((Throwable)e);
		}
	}

	public void setNameValue(Object object, String name, String value) {
		if (this.readFlag(object)) {
			return;
		}
		try {
			ReflectionUtility.invokeMethodOn(object, decodedStrings[10], ReflectTypes.STRING_STRING, (Object[])new String[]{name, value});
			return;
		}
		catch (ReflectionException e) {
			if (!e.isLoggingSuppressed()) {
				logger.warn((Object)decodedStrings[11], (Throwable)e);
				return;
			}
			return;
		}
	}

	// First step of undoing the XOR obfuscation of string constants.
	private static char[] decodeChars(String string) {
		char[] chars = string.toCharArray();
		// Only a one-character input is changed here; longer input reaches decodeString untouched.
		if (chars.length == 1) {
			chars[0] ^= 0x7b;
		}
		return chars;
	}

	// XORs each char with a key that cycles over five values.
	private static String decodeString(char[] chars) {
		int length = chars.length;
		// The key follows index modulo 5, so index 7 takes the case-2 key 12 and index 10 restarts
		// the cycle at 78.
		for (int index = 0; length > index; index++) {
			char c = chars[index];
			int key;
			switch (index % 5) {
				case 0:
					key = 78;
					break;
				case 1:
					key = 60;
					break;
				case 2:
					key = 12;
					break;
				case 3:
					key = 119;
					break;
				default:
					key = 123;
					break;
			}
			chars[index] = (char) (c ^ key);
		}
		return new String(chars).intern();
	}

	static {
		// decodedStrings and logger are set before the singleton is built, so getInstance returns
		// an object whose lookups and logging are ready.
		String[] strings = new String[12];
		targetClassName = RequestConfigurator.decodeString(RequestConfigurator.decodeChars(""));
		strings[0] = RequestConfigurator.decodeString(RequestConfigurator.decodeChars(""));
		strings[1] = RequestConfigurator.decodeString(RequestConfigurator.decodeChars(""));
		strings[2] = RequestConfigurator.decodeString(RequestConfigurator.decodeChars(""));
		strings[3] = RequestConfigurator.decodeString(RequestConfigurator.decodeChars(""));
		strings[4] = RequestConfigurator.decodeString(RequestConfigurator.decodeChars(""));
		strings[5] = RequestConfigurator.decodeString(RequestConfigurator.decodeChars(""));
		strings[6] = RequestConfigurator.decodeString(RequestConfigurator.decodeChars(""));
		strings[7] = RequestConfigurator.decodeString(RequestConfigurator.decodeChars(""));
		strings[8] = RequestConfigurator.decodeString(RequestConfigurator.decodeChars(""));
		strings[9] = RequestConfigurator.decodeString(RequestConfigurator.decodeChars(""));
		strings[10] = RequestConfigurator.decodeString(RequestConfigurator.decodeChars(""));
		strings[11] = RequestConfigurator.decodeString(RequestConfigurator.decodeChars(""));
		decodedStrings = strings;
		logger = Logger.getLogger(RequestConfigurator.decodeString(RequestConfigurator.decodeChars("")));
		instance = new RequestConfigurator();
	}
}
