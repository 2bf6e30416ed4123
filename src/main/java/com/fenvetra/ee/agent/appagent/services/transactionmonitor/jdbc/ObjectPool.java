package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.util.collections.CollectionUtil;

import java.util.ArrayList;

/**
 * Recycles ExitCallRecord objects as a stack of at most maxSize entries. acquire takes the most
 * recently released record or creates a new one, and release resets and keeps an instance only
 * while there is room.
 */
public class ObjectPool {
    private ArrayList<ExitCallRecord> pool = new ArrayList<ExitCallRecord>(4);
    public static int maxSize = 10;

    public ExitCallRecord acquire() {
        final ExitCallRecord result;
        if (pool.size() > 0) {
            result = CollectionUtil.removeAt(pool, pool.size() -1);
        } else {
            result = new ExitCallRecord();
        }
        return result;
    }

    public void release(ExitCallRecord instance) {
        if (pool.size() < maxSize) {
            instance.reset();

            pool.add(instance);
        }
    }
}
