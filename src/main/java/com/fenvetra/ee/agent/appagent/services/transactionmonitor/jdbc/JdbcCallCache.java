/*
 * Keeps per-statement JDBC state keyed by statement object identity: the SQL text, the bind values
 * set so far, and execution statistics, held in three maps that are filled, read and cleared
 * together. addSql registers a statement's SQL, setBindValue fills its parameter slots, and
 * recordExecution and endExecution feed its StatementStats; setBindValue and endExecution do
 * nothing for a statement with no registered SQL. With caching enabled, the maps are
 * identity-keyed reference maps sized from the statement cache limit, swept by a scheduled cleanup
 * task and registered with the monitor service. Otherwise they are simple bounded maps sized from
 * the snapshot event limit. Once the entry count passes capacity, new SQL is dropped and the
 * overflowed flag stays set until reset.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.agent.util.PooledBoundedMap;
import com.fenvetra.ee.agent.util.ReferenceMap;
import com.fenvetra.ee.agent.util.SimpleBoundedMap;
import com.fenvetra.ee.util.collections.ConcurrentClassMap;
import com.fenvetra.ee.util.collections.ConcurrentReferenceHashMap$Option;
import com.fenvetra.ee.util.collections.ObjectPool;
import com.fenvetra.ee.util.collections.bounded.BoundedPolicies;
import com.fenvetra.ee.util.javaspecific.FailureCounter;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledHandle;
import com.fenvetra.ee.util.sql.SqlParameterizer;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;

class JdbcCallCache {

    /**
     * Bind arrays indexed by zero-based parameter position, one per statement that has had a value
     * set.
     */
    private Map<Object, Object[]> bindValues;
    private final Map<Object, StatementStats> callStats;
    private final Map<Object, String> sqlTexts;
    /**
     * Counts overflow events so that handleOverflow logs only a few of them.
     */
    private final FailureCounter lock = new FailureCounter();
    /**
     * Set by the first refused addSql and cleared only by reset.
     */
    private boolean overflowed;
    /**
     * Caps both the total and the recent overflow log counts, and is also passed as a timing
     * argument to the cleanup schedule.
     */
    public static final int MAX_ACTIVITY = 5;
    private static Logger log;
    /**
     * Fixed at construction; it selects the map kinds, the capacity source and how size is
     * measured.
     */
    private final boolean cacheEnabled;
    /**
     * Message and map-name constants, each built by decode(prepare(...)); indexes 17 to 20 name
     * the maps, and the rest are pieces of trace and info messages.
     */
    private static final String[] strings = {decode(prepare("")),
            decode(prepare("")), decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")), decode(prepare("")),
            decode(prepare("")), decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare(""))};

    static {
        log = Logger.getLogger(decode(prepare("")));
    }

    JdbcCallCache(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        if (cacheEnabled) {
            // Maps are bounded at twice the statement cache limit while getCapacity uses the limit
            // itself, so addSql refuses new SQL well before any map reaches its own bound.
            final int maxSize = TransactionMonitorService.getInstance().getStatementCacheLimit() * 2;
            sqlTexts = new ReferenceMap<Object, String>(
                    ConcurrentReferenceHashMap$Option.IDENTITY_COMPARISONS, maxSize, BoundedPolicies.DEFAULT,
                    strings[20], strings[17]);
            bindValues = new ReferenceMap<Object, Object[]>(
                    ConcurrentReferenceHashMap$Option.IDENTITY_COMPARISONS, maxSize, BoundedPolicies.DEFAULT,
                    strings[20], strings[19]);
            callStats = new ReferenceMap<Object, StatementStats>(
                    ConcurrentReferenceHashMap$Option.IDENTITY_COMPARISONS, maxSize, BoundedPolicies.DEFAULT,
                    strings[20], strings[18]);
            // Only cache-enabled mode schedules cleanup; the other mode leaves the handle null,
            // and shutdown checks for that.
            cleanupTask = AgentConfigFacade.getExecutor().schedule(
                    new CacheCleanupTask(this), 5, MAX_ACTIVITY, AgentTimeUnit.SECONDS);
            // Runs after all three maps exist, so the service receives fully built maps.
            registerMaps();
        } else {
            // The service chooses between a pooled and a simple bounded map for SQL texts; the
            // bind and stats maps are always simple bounded maps in this mode.
            if (TransactionMonitorService.getInstance().usePooledStatementMap()) {
                sqlTexts = new PooledBoundedMap<Object, String>(
                        new ObjectPool(200), SnapshotService2.maxEventsPerSnapshot * 2, BoundedPolicies.DEFAULT, strings[20],
                        strings[17]);
            } else {
                sqlTexts = new SimpleBoundedMap<Object, String>(SnapshotService2.maxEventsPerSnapshot * 2, BoundedPolicies.DEFAULT, strings[20], strings[17]);
            }
            bindValues = new SimpleBoundedMap<Object, Object[]>(SnapshotService2.maxEventsPerSnapshot * 2, BoundedPolicies.DEFAULT, strings[20], strings[19]);
            callStats = new SimpleBoundedMap<Object, StatementStats>(SnapshotService2.maxEventsPerSnapshot * 2, BoundedPolicies.DEFAULT, strings[20], strings[18]);
            cleanupTask = null;
        }
    }

    public boolean isOverflowed() {
        return overflowed;
    }

    void reset() {
        sqlTexts.clear();
        bindValues.clear();
        callStats.clear();
        overflowed = false;
    }

    private int getCapacity() {
        return cacheEnabled ? TransactionMonitorService.getInstance().getStatementCacheLimit() : SnapshotService2.maxEventsPerSnapshot;
    }

    int size() {
        // The cast relies on the ReferenceMap built in the constructor implementing
        // ConcurrentClassMap; the other mode uses the plain map size.
        return cacheEnabled ? ((ConcurrentClassMap) sqlTexts).currentSize() : sqlTexts.size();
    }

    void addSql(Object stmtRef, String sql) {
        // The strict comparison lets one entry past capacity: with capacity 100, a put is accepted
        // at size 100 (making 101), and the next call overflows instead of storing.
        if (size() > getCapacity()) {
            handleOverflow();
        } else {
            sqlTexts.put(stmtRef, sql);
            if (log.isTraceEnabled()) {
                log.trace(strings[16] + sql + strings[1] + strings[15] + System.identityHashCode(stmtRef)
                        + strings[13]);
            }
        }
    }

    private void handleOverflow() {
        boolean isFirstPass;
        // When this flag is clear, only the first available description is logged (transaction
        // context, then current call, then a generic line); when it is set, every available one is
        // logged.
        isFirstPass = DbCamSupport.controlFlag;
        overflowed = true;
        // only log the first few overflows
        if (lock.getCount() < MAX_ACTIVITY && lock.getRecentCount() <= MAX_ACTIVITY) {
            lock.increment();
            String prefix = cacheEnabled ? strings[8] : strings[10];
            TransactionContext context6 = TransactionMonitorService.getInstance().getCurrentTransactionContext();
            if (context6 != null) {
                log.info(prefix + strings[6] + context6);
                if (!isFirstPass)
                    return;
            }
            Object currentCall = TransactionMonitorService.getInstance().getCurrentCall();
            if (currentCall != null) {
                log.info(prefix + strings[7] + currentCall);
                if (!isFirstPass)
                    return;
            }
            log.info(prefix + strings[9]);
        }
    }

    /**
     * Drops all three entries for the statement; the trace shows the removed SQL, which is null if
     * none was stored.
     */
    void removeEntry(Object ref) {
        String sql = sqlTexts.remove(ref);
        if (log.isTraceEnabled()) {
            log.trace((strings[0] + System.identityHashCode(ref) + strings[1] + strings[2] + sql
                    + strings[3]));
        }
        bindValues.remove(ref);
        callStats.remove(ref);
    }

    String getSql(Object ref) {
        String sql = sqlTexts.get(ref);
        if (log.isTraceEnabled()) {
            log.trace(strings[11] + sql + strings[1] + strings[4] + System.identityHashCode(ref) + strings[3]);
        }
        return sql;
    }

    /**
     * Does nothing unless SQL was registered for ref. The bind array is created lazily on the
     * first call, sized by SqlBinder.countParameters for that SQL, and reused by later calls.
     */
    void setBindValue(Object ref, Integer index, Object val) {

        String sql = sqlTexts.get(ref);
        if (sql != null) {
            Object[] binds = bindValues.get(ref);
            if (null == binds) {
                binds = new Object[SqlBinder.countParameters(sql)];
                bindValues.put(ref, binds);
            }
            // JDBC indexes are one-based: for SQL with two parameters, index 2 writes slot 1,
            // while index 0 or 3 is ignored without error.
            final int pos = index - 1;
            if ((pos >= 0) && (pos < binds.length)) {
                binds[pos] = val;
                if (log.isTraceEnabled()) {
                    log.trace(strings[24] + System.identityHashCode(ref) + strings[1] + strings[23] + StringUtil.describeArgs(binds)
                            + strings[13]);
                }
            }
        }
    }

    Object[] getBindValues(Object obj) {
        return bindValues.get(obj);
    }

    /**
     * Returns the existing or newly stored stats for key, or null when any of its statement,
     * execute or batch counts exceeds SnapshotService2.maxNameLength; in that case the batch count
     * is bumped and callers skip recording. When DbCamSupport.controlFlag is clear, a freshly
     * created entry is returned without that check.
     */
    private StatementStats getOrCreateStats(Object key, boolean create) {
        StatementStats stats = callStats.get(key);
        if (stats == null) {
            stats = new StatementStats(create);
            callStats.put(key, stats);
            if (!DbCamSupport.controlFlag) {
                return stats;
            }
        }
        if (stats.getStatementCount() > SnapshotService2.maxNameLength || stats.getExecuteCount() > SnapshotService2.maxNameLength || stats.getBatchSize() > SnapshotService2.maxNameLength) {

            stats.incrementBatchCount();
            stats = null;
        }
        return stats;
    }

    /**
     * Records one execution for the statement, creating stats if needed; nothing is recorded when
     * getOrCreateStats returns null.
     */
    void recordExecution(Object statementRef, String sql) {
        StatementStats stats = getOrCreateStats(statementRef, true);
        if (stats == null) {
            return;
        }
        // While DbCamConfigListener is disabled, the recorded SQL is the output of
        // SqlParameterizer and the execute count is bumped; otherwise the raw SQL is recorded.
        if (!DbCamConfigListener.isEnabled()) {
            // parameterize the SQL
            sql = new SqlParameterizer(sql).parameterize();
            stats.incrementExecuteCount();
        }

        stats.recordExecution(sql);
        if (log.isTraceEnabled()) {
            log.trace(strings[12] + sql + strings[1] + strings[14] + System.identityHashCode(statementRef) + strings[13]);
        }
    }

    /**
     * Closes out an execution: it needs registered SQL and usable stats, then moves the current
     * bind values into a batch entry on the stats.
     */
    void endExecution(Object statementRef) {
        final boolean isFirstPass = DbCamSupport.controlFlag;

        String sql = sqlTexts.get(statementRef);
        if (sql == null) {
            return;
        }
        StatementStats stats = getOrCreateStats(statementRef, false);
        if (stats == null) {
            return;
        }

        Object[] binds = bindValues.get(statementRef);
        if (null != binds) {
            // copy the bind values and clear the originals
            final Object[] newBinds = new Object[binds.length];
            int i = 0;
            while (i < binds.length) {
                newBinds[i] = binds[i];
                binds[i] = null;
                i++;

                // With the control flag set, only the first slot is moved before the loop stops,
                // and the execution is also recorded after addBatch.
                if (isFirstPass) {
                    break;
                }
            }
            stats.addBatch(sql, newBinds);
            if (isFirstPass) {
                stats.recordExecution(sql);
            }
        } else {
            // Without bind values, the execution is recorded with the SQL alone.
            stats.recordExecution(sql);
        }

        if (log.isTraceEnabled()) {
            log.trace(strings[12] + sql + strings[21] + StringUtil.describeArgs(binds) + strings[1] + strings[22]
                    + System.identityHashCode(statementRef) + strings[13]);
        }
    }

    /**
     * A read-only lookup: unlike getOrCreateStats, it never creates an entry and returns null for
     * unknown statements.
     */
    StatementStats getStats(Object statementRef) {

        StatementStats stats = callStats.get(statementRef);
        if (log.isTraceEnabled()) {
            log.trace(strings[5] + stats + strings[1] + strings[4] + System.identityHashCode(statementRef) + "");
        }
        return stats;
    }

    /**
     * Drops stats and binds but keeps the SQL text, so the statement can still be bound and
     * executed again.
     */
    void discard(Object statementRef) {
        callStats.remove(statementRef);
        removeBindValues(statementRef);
    }

    void removeBindValues(Object statementRef) {
        bindValues.remove(statementRef);
    }

    /**
     * Clears all maps, then cancels the cleanup task if cache-enabled mode scheduled one.
     */
    void shutdown() {
        reset();
        if (cleanupTask != null) {
            cleanupTask.cancel(false);
        }
    }

    /**
     * Non-null only in cache-enabled mode.
     */
    private final ScheduledHandle cleanupTask;

    private void registerMaps() {
        TransactionMonitorService.getInstance().registerCacheMaps(
                new JdbcCacheMaps(sqlTexts, callStats, bindValues));
    }

    /**
     * These package-level accessors hand out the live maps themselves, so changes made through
     * them affect this cache.
     */
    static Map getSqlMap(JdbcCallCache cache) {
        return cache.sqlTexts;
    }

    static Map getBindMap(JdbcCallCache cache) {
        return cache.bindValues;
    }

    static Map getStatsMap(JdbcCallCache cache) {
        return cache.callStats;
    }

    // first step of decoding an obfuscated string literal
    private static char[] prepare(String s) {
        // A single-character input gets one extra XOR before decode; empty and longer inputs pass
        // through unchanged.
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x73;
        }
        return chars;
    }

    // second step of decoding an obfuscated string literal
    private static String decode(char[] chars) {
        // Each character is XORed with a key chosen by its position modulo five, and the result is
        // interned so that equal strings share one instance.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 121;
                    break;
                case 1:
                    key = 69;
                    break;
                case 2:
                    key = 90;
                    break;
                case 3:
                    key = 127;
                    break;
                default:
                    key = 115;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
