/*
 * Builds, at class load, a fixed table of class names: eleven public string constants, a map from
 * eleven more strings to those constants, and a set view of the map's keys. Every string comes
 * from running a literal through toXorChars and then xorToString. Static initialisation runs in
 * textual order, so the constants exist before the first static block puts them into the map, and
 * the map is filled before the second block takes its key set.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class ExcludedClassNames {

	public static final String classNameH = xorToString(toXorChars(""));

	public static final String classNameG = xorToString(toXorChars(""));

	public static final String classNameI = xorToString(toXorChars(""));

	public static final String classNameB = xorToString(toXorChars(""));

	public static final String classNameD = xorToString(toXorChars(""));

	public static final String classNameE = xorToString(toXorChars(""));

	public static final String classNameK = xorToString(toXorChars(""));

	public static final String classNameJ = xorToString(toXorChars(""));

	public static final String classNameA = xorToString(toXorChars(""));

	public static final String classNameC = xorToString(toXorChars(""));

	public static final String classNameF = xorToString(toXorChars(""));

	public static Map<String, String> classNames = new HashMap<String, String>();

	public static Collection<String> classNameSet = new HashSet<String>();

	static {
		classNames.put(xorToString(toXorChars("")), classNameA);
		classNames.put(xorToString(toXorChars("")), classNameB);
		classNames.put(xorToString(toXorChars("")), classNameC);
		classNames.put(xorToString(toXorChars("")), classNameD);
		classNames.put(xorToString(toXorChars("")), classNameE);
		classNames.put(xorToString(toXorChars("")), classNameF);
		classNames.put(xorToString(toXorChars("")), classNameG);
		classNames.put(xorToString(toXorChars("")), classNameH);
		classNames.put(xorToString(toXorChars("")), classNameI);
		classNames.put(xorToString(toXorChars("")), classNameJ);
		classNames.put(xorToString(toXorChars("")), classNameK);
	}

	static {
		// keySet returns a live view backed by classNames, so it replaces the HashSet created at
		// declaration, and later changes to the map show through it.
		classNameSet = classNames.keySet();
	}

	/*------------------------- Utility Methods Starts --------------------------*/

	private static char[] toXorChars(final String chars) {
		char[] charArray = chars.toCharArray();
		// Only a one-character input gets this extra XOR with 38. Because xorToString then XORs
		// index 0 with 34, such a character ends up XORed with 38 ^ 34 = 4 in total.
		if (charArray.length == 1) charArray[0] = (char)(charArray[0] ^ 38);
		return charArray;
	}

	private static String xorToString(final char[] chars) {
		char[] charArray = chars;
		char nxor;
		// The key repeats every five characters by i % 5; for example, index 7 gives 7 % 5 = 2 and
		// is XORed with 126. XOR is its own inverse, so applying the same keys again restores the
		// input.
		for (int i = 0, l = charArray.length; i < l; i++) {
			nxor = charArray[i];
			switch (i % 5) {
			case 0: nxor = (char)(nxor ^ 34); break;
			case 1: nxor = (char)(nxor ^ 17); break;
			case 2: nxor = (char)(nxor ^ 126); break;
			case 3: nxor = (char)(nxor ^ 43); break;
			default: nxor = (char)(nxor ^ 38);
			}
			charArray[i] = nxor;
		}
		// The array passed in is overwritten in place, and the result is interned so that equal
		// results share one String instance.
		return new String(charArray).intern();
	}

	/*------------------------- Utility Methods Ends --------------------------*/
}
