/*
 * Connection probe that reads a counter from a connection by following a field path through
 * ReflectionUtility and converting the result with toLongValue. The path and the key name are
 * entries 0 and 1 of a table decoded at class load: lookupId uses the path, getKeyName returns the
 * name.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;

import java.sql.Connection;

/**
 * Attempts to get the connection managed value of a raw sql connection object by reading a field path
 * via reflection.
 */
public final class ReflectedCountProbe extends AbstractConnectionProbe {

	@Override
	protected long lookupId(Connection connection) throws ReflectionException {
		// A ReflectionException from the path lookup goes to the caller; the value found is passed
		// to toLongValue unchanged.
		Object counterValue = ReflectionUtility.getValueByPath(connection, queries[0]);
		return toLongValue(counterValue);
	}

    /**
     * Index order matters: entry 0 is read by lookupId, entry 1 by getKeyName.
     */
    private static final String[] queries;
    static {

        queries = new String[] {
                decode(""),
                decode("")
        };
    }

    @Override
    protected String getKeyName() {
        return queries[1];
    }

    /**
     * XORs each character with one of five keys picked by index % 5, then interns the result;
     * lengths are preserved.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 121;
                    break;
                case 1:
                    key = 108;
                    break;
                case 2:
                    key = 119;
                    break;
                case 3:
                    key = 83;
                    break;
                default:
                    key = 122;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
