/*
 * Pairs a destination name with a StringMatch mode and tests candidate strings against that mode.
 * Equality and hashing use only the destination, so two rules for the same destination with
 * different modes are equal and collapse to one entry in a hash set or map. The static block
 * builds the three label strings that toString joins around the destination and mode.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

/**
 * This class has the destination and a StringMatch mode, which defaults to matching everything.
 */

public class DestinationMatchRule
{
    private String destination;
    /**
     * Until setMatchMode is called, matches delegates to ALWAYS_MATCH.
     */
    private StringMatch matchMode = StringMatch.ALWAYS_MATCH;
    private static final String[] strings;
    static
    {
        strings = new String[3];
        // Each of the three slots is decoded by XOR with a key chosen by index modulo 5; index 3,
        // for example, uses key 61.
        for (int n = 0; n < strings.length; n++)
        {
            char[] decodeChars = "".toCharArray();
            for (int i = 0, length = decodeChars.length; i < length; i++)
            {
                int key;
                switch (i % 5)
                {
                    case 0:
                        key = 85;
                        break;
                    case 1:
                        key = 84;
                        break;
                    case 2:
                        key = 110;
                        break;
                    case 3:
                        key = 61;
                        break;
                    default:
                        key = 8;
                        break;
                }
                decodeChars[i] = (char) (decodeChars[i] ^ key);
            }
            strings[n] = new String(decodeChars).intern();
        }
    }
    public String getDestination()
    {
        return destination;
    }
    public DestinationMatchRule(String destination)
    {
        this.destination = destination;
    }

    public void setMatchMode(StringMatch matchMode)
    {
        this.matchMode = matchMode;
    }

    public boolean matches(String toMatch)
    {
        // Only the argument goes to the match mode; the destination field takes no part in this
        // test.
        return matchMode.matchString(toMatch);
    }

    @Override
    public String toString()
    {
        int check = JmsExitCall.invocationCount;
        final StringBuilder sb = new StringBuilder();
        // Output order is strings[0], strings[2], the destination in single quotes, strings[1],
        // the match mode, then a closing brace.
        sb.append(strings[0]);
        sb.append(strings[2]).append(destination).append('\'');
        sb.append(strings[1]).append(matchMode);
        sb.append('}');
        String result = sb.toString();
        if (check != 0)
        {
            AFastMethodInterceptor.toggled = !AFastMethodInterceptor.toggled;
        }
        return result;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DestinationMatchRule that = (DestinationMatchRule) o;

        // The destination must be non-null here and in hashCode, or a NullPointerException is
        // thrown, although the constructor accepts null.
        if (!destination.equals(that.destination)) return false;

        return true;
    }

    @Override
    public int hashCode()
    {
        return destination.hashCode();
    }
}
