package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.util.ThreadLocalHolder;

/**
 * A flag per thread that reads false until the thread sets it.
 */
public class ThreadLocalFlag extends ThreadLocalHolder<Boolean> {
    @Override
    public Boolean get() {
        final Boolean value = super.get();
        // A thread that never set the flag reads false rather than null.
        return value != null ? value : Boolean.FALSE;
    }
}
