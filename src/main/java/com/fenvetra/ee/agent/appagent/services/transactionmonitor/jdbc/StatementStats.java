/*
 * Tracks execution data for one JDBC statement. A bounded map from SQL text to BatchCountHolder
 * counts executions per SQL. Separate fields count executes and batches, and a bounded list of
 * batch bind-value arrays is created lazily, together with the SQL of the last addBatch. of()
 * returns the instance DbCamSupport holds for a statement, or a new disabled one. No method in
 * this class synchronizes, so the fields are plain mutable state.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.util.BatchCountHolder;
import com.fenvetra.ee.agent.util.BoundedList;
import com.fenvetra.ee.agent.util.BoundedMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatementStats
{
    private Map<String, BatchCountHolder> statements;
    private int executeCount;
    private int batchCount;
    private final boolean enabled;
    private String sql;
    private List<Object[]> batches;
    private static final String[] strings;

    static
    {
        String[] decoded = new String[6];
        decoded[0] = decodeString("");
        decoded[1] = decodeString("");
        decoded[2] = decodeString("");
        decoded[3] = decodeString("");
        decoded[4] = decodeString("");
        decoded[5] = decodeString("");
        strings = decoded;
    }

    public StatementStats(boolean enabled)
    {
        this.enabled = enabled;
        // The statements map is always created here with a limit of 500, so getStatementCount
        // counts real entries from the start.
        statements = new BoundedMap<String, BatchCountHolder>(500, strings[4], strings[3]);
    }

    public Map<String, BatchCountHolder> getStatements()
    {
        return statements;
    }

    public void recordExecution(String sql)
    {
        if (null == statements)
        {
            statements = new HashMap<String, BatchCountHolder>(4);
        }
        // Example: recordExecution("q") twice creates one holder starting from 0 on the first call
        // and increments it on both calls.
        BatchCountHolder batchCountHolder = statements.get(sql);
        if (batchCountHolder == null)
        {
            batchCountHolder = new BatchCountHolder(0);
            statements.put(sql, batchCountHolder);
        }
        batchCountHolder.increment();
    }

    public void addBatch(String sql, Object[] values)
    {
        // sql is overwritten on each call, so getSql returns the SQL of the latest addBatch.
        this.sql = sql;
        if (null == batches)
        {
            // The list is created only on the first addBatch, so getBatches returns null until
            // then.
            batches = new BoundedList<Object[]>(4, 500, strings[4], strings[5]);
        }
        batches.add(values);
    }

    public static StatementStats of(Object statement)
    {
        StatementStats stats = DbCamSupport.getStatementStats(statement);
        // Callers never get null. A statement without stats gets a new instance with enabled
        // false.
        return stats != null ? stats : new StatementStats(false);
    }

    public long getBindCount(Object statement)
    {
        Object[] binds = DbCamSupport.getBindValues(statement);
        // Example: 3 batches and non-null current bind values give 4. No batches and no bind
        // values give 0.
        return getBatchSize() + (binds != null ? 1 : 0);
    }

    public int getStatementCount()
    {
        return statements == null ? 0 : statements.size();
    }

    public int getBatchSize()
    {
        // Returns 0 before any addBatch, because the list does not exist yet.
        return null == batches ? 0 : batches.size();
    }

    public List<Object[]> getBatches()
    {
        return batches;
    }

    public int getExecuteCount()
    {
        return executeCount;
    }

    public void incrementExecuteCount()
    {
        executeCount++;
    }

    public void incrementBatchCount()
    {
        batchCount++;
    }

    public int getBatchCount()
    {
        return batchCount;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public String getSql()
    {
        return sql;
    }

    @Override
    public String toString()
    {
        // Concatenates the map and the list through their own toString; a null batches field
        // appears as null.
        return strings[1] +
        statements +
                strings[2] + executeCount +
                strings[0] + batches +
                '}';
    }

    // reverses the XOR obfuscation of the string constants
    private static String decodeString(String encoded)
    {
        char[] chars = encoded.toCharArray();
        // Works on the toCharArray copy of the argument. Each char is XORed with a key chosen by i
        // % 5, and the result is interned.
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 123;
                    break;
                case 1:
                    key = 26;
                    break;
                case 2:
                    key = 100;
                    break;
                case 3:
                    key = 94;
                    break;
                default:
                    key = 103;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
