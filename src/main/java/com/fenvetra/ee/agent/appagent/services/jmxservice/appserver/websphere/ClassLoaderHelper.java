/*
 * Loads a class by name through the ClassLoaderRepository of a given MBeanServer and logs the
 * outcome, with its message strings built when the class loads by a character-wise XOR transform.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere;

import com.fenvetra.util.org.apache.log4j.Logger;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.loading.ClassLoaderRepository;

public class ClassLoaderHelper {
	public static final String NAME = xorDecode("");
	private static final String messages[] = {	xorDecode(""),	xorDecode(""),	xorDecode("")	};

	/**
	 * Returns null rather than throwing when the repository lookup yields null, while a
	 * ClassNotFoundException from the repository passes to the caller; each message is built only
	 * when its log level is enabled.
	 */
	public static Class loadClass(MBeanServer server, String className, Logger logger) throws ClassNotFoundException {

		Class stat = null;

		ClassLoaderRepository repository = MBeanServerFactory.getClassLoaderRepository(server);
		if (null != repository) {
	   		stat= repository.loadClass(className);
			if ((null != stat) && logger.isTraceEnabled()) {
				logger.trace(messages[1] + className + messages[2] + repository + "");
			}
		} else if (logger.isDebugEnabled()) {
			logger.debug(messages[0] + server + "");
		}

		return stat;
	}

	private static String xorDecode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// The key repeats every five characters, so index 5 uses the same key as index 0.
			switch (i % 5) {
				case 0:
					key = 97;
					break;
				case 1:
					key = 65;
					break;
				case 2:
					key = 41;
					break;
				case 3:
					key = 26;
					break;
				default:
					key = 43;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// Interning returns one shared instance for equal results.
		return new String(chars).intern();
	}
}
