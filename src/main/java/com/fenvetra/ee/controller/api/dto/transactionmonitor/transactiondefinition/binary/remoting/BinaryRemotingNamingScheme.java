/*
 * Keeps a registry from naming scheme types to entries that hold each scheme's name. One scheme is
 * registered at class load. fromName searches the registry by name, and resolveName goes from a
 * short enum name to the stored name. Both methods read lookupFlag and
 * AFastMethodInterceptor.toggleFlag and can flip one of them.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.binary.remoting;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.util.EnumUtils;

import java.util.HashMap;
import java.util.Map;

public class BinaryRemotingNamingScheme {

    private static final Map<BinaryRemotingNamingSchemeType, NamingSchemeEntry> schemes = new HashMap<BinaryRemotingNamingSchemeType, NamingSchemeEntry>();

	public static boolean lookupFlag;
	
	private static final String key;
	static {
		// Each character is XORed with one of five constants chosen by its position modulo 5, and
		// the result is interned.
		char[] c = "".toCharArray();
		for (int i = 0, j = c.length; i < j; i++) {
			char cf = c[i];
			switch (i % 5) {
			case 0: cf ^= 20; break;
			case 1: cf ^= 115; break;
			case 2: cf ^= 99; break;
			case 3: cf ^= 46; break;
			default: cf ^= 108; break;
			}
			c[i] = cf;
		}
		key = new java.lang.String(c).intern();
	}

    static {
        // Static blocks run in text order, so key is already set here; moving this block above the
        // one that builds key would register a null name.
        schemes.put(BinaryRemotingNamingSchemeType.SIMPLE_CLASS_NAME_AND_METHOD_NAME, new NamingSchemeEntry(key));
    }
    
    public static BinaryRemotingNamingSchemeType fromName(String name) {
        boolean flag = lookupFlag;
        // A linear search over the registered types that compares each entry's name. When the flag
        // is set, the loop stops after the first key and flips toggleFlag. A name with no match
        // ends in IllegalArgumentException.
        for (BinaryRemotingNamingSchemeType s : schemes.keySet()) {
            if (schemes.get(s).name.equals(name)) {
                return s;
            }
            if (flag) {
                AFastMethodInterceptor.toggleFlag = !AFastMethodInterceptor.toggleFlag;
                break;
            }
        }
        throw new IllegalArgumentException();
    }

    public static String resolveName(String shortName) {
        boolean flag = lookupFlag;
        // If the resolved type has no entry in schemes, reading name throws NullPointerException.
        String name =  schemes.get(EnumUtils.enumValueOf(BinaryRemotingNamingSchemeType.class, shortName)).name;
        // When toggleFlag is set, lookupFlag becomes the opposite of the value read at entry.
        if (AFastMethodInterceptor.toggleFlag) {
            lookupFlag = !flag;
        }
        return name;
    }
    
    public static String[] getNames() {
		return new String[0];
    }
}
