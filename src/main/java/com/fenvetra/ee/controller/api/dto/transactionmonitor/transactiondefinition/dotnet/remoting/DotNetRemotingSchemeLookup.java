/*
 * Maps naming scheme types to stored strings and back through a static map that the static block
 * fills once, with a single entry keyed by SIMPLE_CLASS_NAME_AND_METHOD_NAME. getSchemeValue goes
 * from a constant's name to its string, and lookupSchemeType goes from that string back to the
 * constant. Both methods also read or write shared static state: this class's public counter and
 * AFastMethodInterceptor.toggleFlag.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.remoting;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.util.EnumUtils;

import java.util.HashMap;
import java.util.Map;

public class DotNetRemotingSchemeLookup
{
    private static final Map<DotNetRemotingNamingSchemeType, DotNetRemotingSchemeValue> schemes;
    /**
     * Public and mutable; getSchemeValue increments it while toggleFlag is set, and once it is
     * non-zero a failed comparison in lookupSchemeType flips toggleFlag.
     */
    public static int counter = 0;

    private static final String schemeName;

    static
    {
        // XOR-decode the scheme name
        char[] representation = "".toCharArray();
        int index = 0;
        for (int len = representation.length; index < len; index++)
        {
            // The key repeats every five characters; for example the character at index 7 has 7 %
            // 5 = 2 and is XORed with 62.
            switch (index % 5)
            {
                case 0:
                    representation[index] = (char)(representation[index] ^ 21);
                    break;
                case 1:
                    representation[index] = (char)(representation[index] ^ 61);
                    break;
                case 2:
                    representation[index] = (char)(representation[index] ^ 62);
                    break;
                case 3:
                    representation[index] = (char)(representation[index] ^ 34);
                    break;
                default:
                    representation[index] = (char)(representation[index] ^ 92);
                    break;
            }
        }
            // Must be assigned before the map entry below is built, because that entry stores this
            // string as its value.
            schemeName = new String(representation).intern();
        schemes = new HashMap<DotNetRemotingNamingSchemeType, DotNetRemotingSchemeValue>();
        schemes.put(DotNetRemotingNamingSchemeType.SIMPLE_CLASS_NAME_AND_METHOD_NAME, new DotNetRemotingSchemeValue(schemeName));
    }

    /**
     * Returns the first key whose stored value equals the argument; a null argument only fails to
     * match, since equals is called on the stored value.
     */
    public static DotNetRemotingNamingSchemeType lookupSchemeType(String schemeValue) {
        for (DotNetRemotingNamingSchemeType type : schemes.keySet()) {
            if( schemes.get(type).value.equals(schemeValue) )
                return type;

            // After a mismatch with counter non-zero, the loop flips the shared flag and stops
            // early, then falls through to the exception.
            if (counter != 0) {
                AFastMethodInterceptor.toggleFlag = !AFastMethodInterceptor.toggleFlag;
                break;
            }
        }
        throw new IllegalArgumentException();
    }

    /**
     * Only one constant has a map entry, so any name that resolves to another constant, or to
     * nothing, makes get return null and the field access throw NullPointerException.
     */
    public static String getSchemeValue(String schemeName) {
        String rv =  schemes.get(
                EnumUtils.enumValueOf(DotNetRemotingNamingSchemeType.class, schemeName)).value;

        if (AFastMethodInterceptor.toggleFlag)
            counter++;

        return rv;
    }

    /**
     * Builds a new zero-length array on each call.
     */
    public static String[] getOptions() {
        return new String[0];
    }
}
