/*
 * Connection probe that reports no real id: lookupId ignores the connection and returns -1, and
 * getKeyName returns a label fixed when the class loads.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.util.reflect.ReflectionException;

import java.sql.Connection;

public final class NullConnectionProbe extends AbstractConnectionProbe
{
    private static final String label = decode("");

    @Override
    protected long lookupId(Connection con) throws ReflectionException {
        // Never reads the connection and never throws, even though ReflectionException is
        // declared.
        return -1L;
    }

    @Override
    protected String getKeyName() {
        return label;
    }

    // decoding of the obfuscated string constant
    private static String decode(String str)
    {
        // Each character is XORed with one of five keys picked by its index modulo 5, and the
        // result is interned.
        char[] chars = str.toCharArray();
        for(int i = 0, l = chars.length; i < l; i++)
        {
            char c = chars[i];
            switch(i % 5)
            {
                case 0:
                {
                    c = (char) (c ^ 81);
                    break;
                }
                case 1:
                {
                    c = (char) (c ^ 60);
                    break;
                }
                case 2:
                {
                    c = (char) (c ^ 34);
                    break;
                }
                case 3:
                {
                    c = (char) (c ^ 29);
                    break;
                }
                default:
                {
                    c = (char) (c ^ 78);
                    break;
                }
            }
            chars[i] = c;
        }
        return new String(chars).intern();
    }
}
