package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import java.util.Map;

/**
 * The maps of a shared JDBC call cache, handed to the transaction monitor so that it can report their sizes
 * and clear them.
 */
public class JdbcCacheMaps {
    private final Map<Object, String> sqlTexts;
    private final Map<Object, StatementStats> callStats;
    private final Map<Object, Object[]> bindValues;

    /**
     * The maps are held, not copied, so clear empties the cache's own maps.
     */
    JdbcCacheMaps(Map<Object, String> sqlTexts, Map<Object, StatementStats> callStats,
            Map<Object, Object[]> bindValues) {
        this.sqlTexts = sqlTexts;
        this.callStats = callStats;
        this.bindValues = bindValues;
    }

    public void clear() {
        sqlTexts.clear();
        callStats.clear();
        bindValues.clear();
    }
}
