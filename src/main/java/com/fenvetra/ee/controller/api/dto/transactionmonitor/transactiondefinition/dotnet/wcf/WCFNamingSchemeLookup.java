/*
 * Keeps a one-entry static map from SERVICE_NAME_AND_OPERATION_NAME to a scheme string built in
 * the static block, and converts in both directions: getSchemeValue from a constant's name to its
 * string, lookupSchemeType from the string back to the constant. Both methods touch shared static
 * state, namely this class's own public counter and AFastMethodInterceptor.toggleFlag.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.wcf;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.util.EnumUtils;

import java.util.HashMap;
import java.util.Map;

public class WCFNamingSchemeLookup
{
    private static final Map<WCFNamingSchemeType, WCFSchemeValue> schemes;
    /**
     * Separate from the counters of the other lookup classes; it grows only through getSchemeValue
     * while toggleFlag is set.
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
            // Keys cycle with period five; index 7 gives 7 % 5 = 2, so that character is XORed
            // with 101.
            switch (index % 5)
            {
                case 0:
                    representation[index] = (char)(representation[index] ^ 88);
                    break;
                case 1:
                    representation[index] = (char)(representation[index] ^ 17);
                    break;
                case 2:
                    representation[index] = (char)(representation[index] ^ 101);
                    break;
                case 3:
                    representation[index] = (char)(representation[index] ^ 123);
                    break;
                default:
                    representation[index] = (char)(representation[index] ^ 7);
                    break;
            }
        }
            // Assigned before the map is filled, because the single entry below stores this
            // string.
            schemeName = new String(representation).intern();
        schemes = new HashMap<WCFNamingSchemeType, WCFSchemeValue>();
        schemes.put(WCFNamingSchemeType.SERVICE_NAME_AND_OPERATION_NAME, new WCFSchemeValue(schemeName));
    }

    /**
     * Compares with equals on the stored value, so a null argument matches nothing; an unmatched
     * argument always ends in IllegalArgumentException.
     */
    public static WCFNamingSchemeType lookupSchemeType(String schemeValue) {
        for (WCFNamingSchemeType type : schemes.keySet()) {
            if( schemes.get(type).value.equals(schemeValue) )
                return type;

            // With counter non-zero, a mismatch flips the shared flag and leaves the loop before
            // any other key is tried.
            if (counter != 0) {
                AFastMethodInterceptor.toggleFlag = !AFastMethodInterceptor.toggleFlag;
                break;
            }
        }
        throw new IllegalArgumentException();
    }

    /**
     * Only one constant is mapped; a name resolving to anything else, or to nothing, makes get
     * return null, and reading value then throws NullPointerException.
     */
    public static String getSchemeValue(String schemeName) {
        String rv =  schemes.get(
                EnumUtils.enumValueOf(WCFNamingSchemeType.class, schemeName)).value;

        if (AFastMethodInterceptor.toggleFlag)
            counter++;

        return rv;
    }

    /**
     * Returns a fresh empty array on every call.
     */
    public static String[] getOptions() {
        return new String[0];
    }
}
