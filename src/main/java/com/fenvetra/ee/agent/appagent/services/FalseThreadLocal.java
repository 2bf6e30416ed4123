/*
 * A per-thread Boolean flag that every thread sees as FALSE until that thread sets it.
 */
package com.fenvetra.ee.agent.appagent.services;

final class FalseThreadLocal extends ThreadLocal<Boolean> {

    @Override
    protected Boolean initialValue() {
        return Boolean.FALSE;
    }
}
