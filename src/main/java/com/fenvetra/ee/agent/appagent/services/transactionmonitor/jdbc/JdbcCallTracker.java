package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.util.ThreadLocalHolder;
import com.fenvetra.ee.util.javaspecific.FailureCounter;
import com.fenvetra.util.org.apache.log4j.Logger;

public class JdbcCallTracker extends AbstractContextHolder
{
    private static final Logger LOG;
    public static final int THRESHOLD = 5;
    private final FailureCounter failureCounter = new FailureCounter();

    private static final String[] strings = {decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars(""))};

    public JdbcCallTracker(ThreadLocalHolder<JdbcCallCache> delegate)
    {
        super(delegate);
    }

    public void addSql(Object id, String sql, boolean track)
    {
        if (track)
        {
            getContext().addSql(id, sql);
        }
    }

    public void removeEntry(Object id, boolean remove)
    {
        if (remove)
        {
            getContext().removeEntry(id);
        }
    }

    public String getSql(Object id)
    {
        String sql = getContext().getSql(id);
        if (sql == null)
        {
            warnMissing(id);
        }
        return sql;
    }

    public void setBindValue(Object id, Integer index, Object bindValue)
    {
        getContext().setBindValue(id, index, bindValue);
    }

    public void removeBindValues(Object id)
    {
        getContext().removeBindValues(id);
    }

    public Object[] getBindValues(Object id)
    {
        return getContext().getBindValues(id);
    }

    public void recordExecution(Object id, String operation)
    {
        getContext().recordExecution(id, operation);
    }

    public void endExecution(Object id)
    {
        getContext().endExecution(id);
    }

    public void discard(Object id)
    {
        getContext().discard(id);
    }

    public StatementStats getStats(Object id)
    {
        StatementStats stats = getContext().getStats(id);
        if (stats == null)
        {
            warnMissing(id);
        }
        return stats;
    }

    public void clear()
    {
        clearContext();
    }

    public void cleanup(Thread th)
    {
        cleanupThread(th);
    }

    public void finish()
    {
        finishContext();
    }

    public JdbcTracker createTracker()
    {
        return new ContextJdbcTracker(contextHolder);
    }

    public boolean isActive()
    {
        return false;
    }

    public void register()
    {
        DbCamSupport.setTracker(new DefaultJdbcTracker());
    }

    private void warnMissing(Object id)
    {
        if (!getContext().isOverflowed() && failureCounter.getCount() <= THRESHOLD && failureCounter.getRecentCount() <= THRESHOLD)
        {
            LOG.warn(strings[0] + getContext().size() + strings[2] + strings[1] + id + "");
        }
    }

    private static char[] toXorChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 0x30;
        }
        return chars;
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(char[] chars)
    {
        for (int pos = 0; pos < chars.length; pos++)
        {
            int key;
            switch (pos % 5)
            {
            case 0:
                key = 95;
                break;

            case 1:
                key = 9;
                break;

            case 2:
                key = 94;
                break;

            case 3:
                key = 37;
                break;

            default:
                key = 48;
                break;
            }
            chars[pos] ^= key;
        }

        return (new String(chars)).intern();
    }

    static 
    {
        LOG = Logger.getLogger(decodeString(toXorChars("")));
    }
}
