/*
 * Holds HTTP string constants on top of AbstractHttpConstants. Every constant except HTTP_SCHEME
 * is built during class initialisation by the local fromXorChars helper, and each new instance
 * sets the inherited value field.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractHttpConstants;

public class HttpMonitorConstants extends AbstractHttpConstants
{
    
    /**
     * A plain literal, not passed through fromXorChars.
     */
    public static final String HTTP_SCHEME = "";

    public static final String EMPTY_STRING = fromXorChars("".toCharArray());
    public static final String HTTP_PREFIX = fromXorChars("".toCharArray());
    public static final String HTTP_SUFFIX = fromXorChars("".toCharArray());
    public static final String HTTP_SEPARATOR = fromXorChars("".toCharArray());

    /**
     * Assigns the inherited value field on every new instance.
     */
    public HttpMonitorConstants()
    {
        value = "";
    }

    /**
     * XORs each char in place with a mask chosen by index modulo 5 (53, 47, 79, 93, 31) and
     * interns the result, so equal constants share one String instance.
     */
    private static String fromXorChars(char[] xorChars)
    {
        for (int i = 0, t = xorChars.length; i < t; i++)
        {
            int mask = 0;
            switch (i % 5) {
                case 0:
                    mask = 53;
                    break;
                case 1:
                    mask = 47;
                    break;
                case 2:
                    mask = 79;
                    break;
                case 3:
                    mask = 93;
                    break;
                default:
                    mask = 31;
                    break;
            }
            xorChars[i] = (char)(xorChars[i] ^ mask);
        }
        return new String(xorChars).intern();
    }
}
