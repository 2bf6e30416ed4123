/*
 * Connection probe that reads an id from the connection by reflection: lookupId follows the path
 * in names[1] through ReflectionUtility and converts the value found with toLongValue, while
 * getKeyName returns names[0]. Both names are fixed when the class loads.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;

import java.sql.Connection;

public final class ReflectiveConnectionProbe extends AbstractConnectionProbe
{
    private static final String[] names = new String[] {
            decode(""),
            decode("")
    };

    @Override
    protected long lookupId(Connection con) throws ReflectionException {
        // The path is resolved again on every call; no result is cached in this class.
        return toLongValue(ReflectionUtility.getValueByPath(con, names[1]));
    }

    @Override
    protected String getKeyName() {
        return names[0];
    }

    // decoding of the obfuscated string constants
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
                    c = (char) (c ^ 113);
                    break;
                }
                case 1:
                {
                    c = (char) (c ^ 29);
                    break;
                }
                case 2:
                {
                    c = (char) (c ^ 13);
                    break;
                }
                case 3:
                {
                    c = (char) (c ^ 100);
                    break;
                }
                default:
                {
                    c = (char) (c ^ 84);
                    break;
                }
            }
            chars[i] = c;
        }
        return new String(chars).intern();
    }
}
