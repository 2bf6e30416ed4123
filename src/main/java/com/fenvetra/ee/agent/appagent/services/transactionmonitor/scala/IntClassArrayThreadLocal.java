/*
 * Per-thread two-slot parameter-type array with slot 0 preset to int.class.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

final class IntClassArrayThreadLocal extends ThreadLocal<Class<?>[]> {
    @Override
    protected Class<?>[] initialValue() {
        Class[] cs = new Class[2];
        cs[0] = int.class;
        return cs;
    }
}
