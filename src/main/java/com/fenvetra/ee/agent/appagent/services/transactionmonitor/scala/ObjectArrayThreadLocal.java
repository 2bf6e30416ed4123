/*
 * Gives each thread its own one-slot array, whose slot starts null.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

final class ObjectArrayThreadLocal extends ThreadLocal<Object[]> {
    @Override
    protected Object[] initialValue() {
        return new Object[1];
    }
}
