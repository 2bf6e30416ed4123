/*
 * Connection probe variant that reports no counter: lookupId returns -1 for any connection without
 * reading it, and getKeyName returns a label decoded once at class load.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.util.reflect.ReflectionException;

import java.sql.Connection;

/**
 * Always returns -1 as the connection managed counter.
 */
public final class FallbackCountProbe extends AbstractConnectionProbe {

	@Override
	protected long lookupId(Connection connection) throws ReflectionException {
		// Returned regardless of the connection, even null; no ReflectionException is ever thrown
		// here.
		return -1;
	}

    /**
     * Shared by all instances; set in the static block below.
     */
    private static final String label;

    static {
        label = decode("");
    }

    @Override
    protected String getKeyName() {
        return label;
    }

    /**
     * XORs each character with one of five keys chosen by index % 5 and interns the result; an
     * input of length n yields length n.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 7;
                    break;
                case 1:
                    key = 67;
                    break;
                case 2:
                    key = 80;
                    break;
                case 3:
                    key = 104;
                    break;
                default:
                    key = 5;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
