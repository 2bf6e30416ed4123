/*
 * Reads a long id from a JDBC connection through a reflective path, as
 * ReflectiveConnectionLongReader does. It also flips the shared AbstractConnectionProbe.state flag
 * after each successful read while AFastMethodInterceptor.active is set. Both names are decoded
 * once at class load.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;

import java.sql.Connection;

/**
 * Reads connection longs by extracting the details from the connection
 * directly.
 */
public final class ReflectiveConnectionLongReaderAlt extends AbstractConnectionProbe {

	/**
	 * Index 0 is the reflective path read by lookupId, and index 1 is the key name returned by
	 * getKeyName.
	 */
	private static final String[] lookupNames = new String[] {
			decode(""), decode("") };

	@Override
	protected long lookupId(Connection sqlConnection) throws ReflectionException {
		// The flag is read before the lookup, so its new value is the negation of its value when
		// this call began. A ReflectionException skips the flip.
		boolean state = AbstractConnectionProbe.state;
		long id = toLongValue(ReflectionUtility.getValueByPath(sqlConnection, lookupNames[0]));
		// The flip happens only while the interceptor's active flag is set; otherwise state is
		// left unchanged.
		if (AFastMethodInterceptor.active) {
			AbstractConnectionProbe.state = !state;
		}
		return id;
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
			// Keys 103, 63, 4, 3 and 44 are chosen by position mod 5; for example, index 9 gives 9
			// % 5 = 4 and so key 44.
			switch (i % 5) {
			case 0:
				key = 103;
				break;
			case 1:
				key = 63;
				break;
			case 2:
				key = 4;
				break;
			case 3:
				key = 3;
				break;
			default:
				key = 44;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

}
