/*
 * Supplies a connection probe that reads a long id from a JDBC connection by following a
 * reflective path on the connection object, and reports the key name used for that id. Both names
 * are decoded once when the class loads.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;

import java.sql.Connection;

public final class ReflectiveConnectionLongReader extends
		AbstractConnectionProbe {

	/**
	 * Index 0 is the reflective path read by lookupId, and index 1 is the key name returned by
	 * getKeyName.
	 */
	private static final String[] lookupNames = new String[] {
			decode(""),
			decode("") };

	@Override
	protected long lookupId(Connection sqlConnection) throws ReflectionException {
		// A failure to follow the path reaches the caller as a ReflectionException. toLongValue
		// from the base class converts the value that was found.
		return toLongValue(ReflectionUtility.getValueByPath(sqlConnection, lookupNames[0]));
	}

	@Override
	protected String getKeyName() {
		return lookupNames[1];
	}

	// Decodes an encoded string constant.
	private static String decode(String value) {
		char[] chars = value.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// Keys 35, 81, 14, 2 and 45 are chosen by position mod 5; for example, index 5 wraps
			// back to key 35.
			switch (i % 5) {
			case 0:
				key = 35;
				break;
			case 1:
				key = 81;
				break;
			case 2:
				key = 14;
				break;
			case 3:
				key = 2;
				break;
			default:
				key = 45;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

}
