/*
 * Each thread's first get() yields 0 instead of null.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

final class IntegerThreadLocal extends ThreadLocal<Integer> {
    @Override
    protected Integer initialValue() {
        return Integer.valueOf(0);
    }
}
