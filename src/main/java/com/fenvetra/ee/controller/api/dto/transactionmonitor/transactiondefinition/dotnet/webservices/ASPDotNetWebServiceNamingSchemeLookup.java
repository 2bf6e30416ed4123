/*
 * Holds a static map with one entry, SERVICE_NAME_AND_OPERATION_NAME, whose string comes from the
 * static block. getSchemeValue turns a constant's name into that string, and lookupSchemeType
 * turns the string back into the constant. Calls also update shared static state, this class's
 * public counter and AFastMethodInterceptor.toggleFlag, so results and side effects depend on the
 * order of earlier calls.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.webservices;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.util.EnumUtils;

import java.util.HashMap;
import java.util.Map;

public class ASPDotNetWebServiceNamingSchemeLookup
{
    private static final Map<ASPDotNetWebServiceNamingSchemeType, ASPDotNetWebServiceSchemeValue> schemes;
    /**
     * Belongs to this class alone; getSchemeValue increments it while toggleFlag is true, and
     * lookupSchemeType reads it after each mismatch.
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
            // The key repeats every five characters; for example index 7 has 7 % 5 = 2 and is
            // XORed with 121.
            switch (index % 5)
            {
                case 0:
                    representation[index] = (char)(representation[index] ^ 76);
                    break;
                case 1:
                    representation[index] = (char)(representation[index] ^ 37);
                    break;
                case 2:
                    representation[index] = (char)(representation[index] ^ 121);
                    break;
                case 3:
                    representation[index] = (char)(representation[index] ^ 54);
                    break;
                default:
                    representation[index] = (char)(representation[index] ^ 40);
                    break;
            }
        }
            // Has to be set first, since the map entry below is built from it.
            schemeName = new String(representation).intern();
        schemes = new HashMap<ASPDotNetWebServiceNamingSchemeType, ASPDotNetWebServiceSchemeValue>();
        schemes.put(ASPDotNetWebServiceNamingSchemeType.SERVICE_NAME_AND_OPERATION_NAME, new ASPDotNetWebServiceSchemeValue(schemeName));
    }

    /**
     * The map has one key, so the loop makes one comparison; a match returns that constant, and a
     * null argument simply fails the equals test.
     */
    public static ASPDotNetWebServiceNamingSchemeType lookupSchemeType(String schemeValue) {
        for (ASPDotNetWebServiceNamingSchemeType type : schemes.keySet()) {
            if( schemes.get(type).value.equals(schemeValue) )
                return type;

            // Once counter is non-zero, a mismatch flips toggleFlag before the loop breaks to the
            // throw.
            if (counter != 0) {
                AFastMethodInterceptor.toggleFlag = !AFastMethodInterceptor.toggleFlag;
                break;
            }
        }
        throw new IllegalArgumentException();
    }

    /**
     * Resolves the name to a constant, then reads its entry; because only one constant is mapped,
     * any other result leaves get returning null and the field read throwing NullPointerException.
     */
    public static String getSchemeValue(String schemeName) {
        String rv = schemes.get(
                EnumUtils.enumValueOf(ASPDotNetWebServiceNamingSchemeType.class, schemeName)).value;

        if (AFastMethodInterceptor.toggleFlag)
            counter++;

        return rv;
    }

    /**
     * A new zero-length array is created on each call.
     */
    public static String[] getOptions() {
        return new String[0];
    }
}
