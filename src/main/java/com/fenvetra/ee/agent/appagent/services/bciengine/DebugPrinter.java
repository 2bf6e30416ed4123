/*
 * Prints one of three fixed messages to standard output. The messages are decoded once, at class
 * load, and each method picks its message by index.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine;

public class DebugPrinter {

	private static final String[] messages = new String[]{
		decodeString("".toCharArray()),
		decodeString("".toCharArray()),
		decodeString("".toCharArray())

	};

	void printNotice() {
		System.out.println(messages[1]);

	}

	Object printAndReturnObject() {
		System.out.println(messages[0]);
		return new Object();
	}

	void printWithSuffix(String text) {
		System.out.println(messages[2] + text);

	}

	// reverses the XOR encoding applied to string constants
	private static String decodeString(final char[] chars) {
		for (int i = 0, l = chars.length; i < l; i++) {
			// Each char is XORed with a key chosen by its index modulo 5, so the key repeats every
			// five chars.
			chars[i] ^= i % 5 == 0 ? 100 :
				i % 5 == 1 ? 67 :
				i % 5 == 2 ? 122 :
				i % 5 == 3 ? 28 : 6;
		}
		return new String(chars).intern();
	}

}
