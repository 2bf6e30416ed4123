/*
 * Implements JdbcTracker by forwarding every SQL and bind-value event to a JdbcCallCache. The
 * cache holds SQL text per connection or statement, bind values per prepared statement, and
 * StatementStats per key. When getSqlText or getSessionInfo finds nothing, it calls warnMissing,
 * which logs only while the cache has not overflowed and both FailureCounter counts are at most
 * five. The thread hooks and reset do nothing, fork returns this same instance, and flush resets
 * the whole cache.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.util.ThreadLocalHolder;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * a tracker that delegates SQL query / params bookkeeping to a call cache
 *
 */
public class DefaultJdbcTracker implements JdbcTracker {

	private final com.fenvetra.ee.util.javaspecific.FailureCounter threadState;

	private final JdbcCallCache registry;

	private static final Logger logger;

	public DefaultJdbcTracker()
	{
		// The no-arg constructor builds its own JdbcCallCache, passing true.
		this(new JdbcCallCache(true));
	}

	public DefaultJdbcTracker(JdbcCallCache registry)
	{
		this.threadState = new com.fenvetra.ee.util.javaspecific.FailureCounter();
		this.registry = registry;
	}

	public void beginSql(Object connection, String sql, boolean isPrepared)
	{
		registry.addSql(connection, sql);
	}

	/**
	 * The cleanupSql flag is not read; the cache entry for the statement is removed in every case.
	 */
	public void setAutoCommitState(Object statement, boolean cleanupSql)
	{
		registry.removeEntry(statement);

	}

	public String getSqlText(Object statementOrRS)
	{
		String sql = registry.getSql(statementOrRS);
		
		// A missing entry is warned about but still returned as null, so callers must handle null
		// SQL.
		if (sql == null)
		{
			this.warnMissing(statementOrRS);
		}
		return sql;
	}

	public void recordParameter(Object preparedStatement, Integer bindVarIndex, Object value)
	{
		registry.setBindValue(preparedStatement, bindVarIndex, value);
	}

	public void endStatement(Object preparedStatement)
	{
		registry.removeBindValues(preparedStatement);
	}

	public Object[] getArguments(Object preparedStatement)
	{
		return registry.getBindValues(preparedStatement);
	}

	public void setSqlText(Object statement, String sql)
	{
			// Stores the executed SQL against the statement in the cache.
			registry.recordExecution(statement, sql);
	}

	public void closeStatement(Object statement)
	{
		registry.endExecution(statement);
	}

	public void markError(Object object)
	{
		registry.discard(object);
	}

	public StatementStats getSessionInfo(Object key)
	{
		// As with getSqlText, a null result triggers a warning and is passed back to the caller
		// unchanged.
		StatementStats stats = registry.getStats(key);
		if (stats == null)
		{
			warnMissing(key);
		}
		return stats;
	}

	public JdbcTracker fork()
	{
		// Forking returns this, so every fork shares one cache and one FailureCounter.
		return this;
	}

	public boolean isActive()
	{
		return true;
	}


	/**
	 * reset leaves the cache untouched; only flush clears it.
	 */
	public void reset()
	{

	}

	public void flush()
	{
		registry.reset();
	}

	public void bindToThread(Thread thread)
	{
		// no-op default impl
	}

	public void clearThread()
	{
		// no-op default impl
	}

	private void warnMissing(Object key)
	{
		// Once the cache reports overflow, warnings stop entirely, since misses are then expected.
		if (!registry.isOverflowed())
		{
			int small = 5;
			// With small = 5, a getCount of 5 and a getTotalCount of 5 still log. A value of 6 in
			// either count suppresses the warning.
			if (threadState.getCount() <= small && threadState.getTotalCount() <= small)
			{
				// The message carries the current cache size and the key that was not found.
				logger.warn(strings[1] + registry.size() + strings[0] + strings[2] + key + "");
			}
		}
	}

	public ThreadLocalHolder<JdbcCallCache> getPendingEvents()
	{
		// This tracker keeps no pending events and returns null.
		return null;
	}

	private static final String[] strings;

	private static char[] toXorChars(String string) {
		char[] chars = string.toCharArray();
		// A one-character input is XORed with 93; inputs of any other length are returned
		// unchanged.
		if (chars.length != 1) return chars;
		chars[0] = (char)(chars[0] ^ 93);
		return chars;
	}

	// reverses the XOR obfuscation of the string constants
	private static String decodeString(char[] chars) {
		int length = chars.length;
		// Each char is XORed with a key chosen by i % 5 and changed in place, and the result is
		// interned.
		for (int i = 0; i < length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 112;
					break;
				case 1:
					key = 86;
					break;
				case 2:
					key = 22;
					break;
				case 3:
					key = 51;
					break;
				default:
					key = 93;
					break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	static {
		String[] decoded = new String[3];
		decoded[0] = DefaultJdbcTracker.decodeString(DefaultJdbcTracker.toXorChars(""));
		decoded[1] = DefaultJdbcTracker.decodeString(DefaultJdbcTracker.toXorChars(""));
		decoded[2] = DefaultJdbcTracker.decodeString(DefaultJdbcTracker.toXorChars(""));
		strings = decoded;
		logger = Logger.getLogger(DefaultJdbcTracker.decodeString(DefaultJdbcTracker.toXorChars("")));
	}
}
