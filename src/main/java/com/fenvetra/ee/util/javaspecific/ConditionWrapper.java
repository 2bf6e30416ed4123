/*
 * Adapts a java.util.concurrent Condition to ICondition, offering only waiting and waking all
 * waiters; ReentrantLockWrapper.newCondition builds it from its lock.
 */
package com.fenvetra.ee.util.javaspecific;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;

import java.util.concurrent.locks.Condition;

public class ConditionWrapper implements com.fenvetra.ee.util.spi.ICondition {

    private final Condition condition;

    public ConditionWrapper(Condition condition) {
        int counter = ReentrantLockWrapper.counter;
        this.condition = condition;
        if (counter != 0) {
            AFastMethodInterceptor.flowFlag = !AFastMethodInterceptor.flowFlag;
        }

    }

    public void await() throws InterruptedException {
        // As with any Condition, the caller must hold the owning lock, which is released while
        // waiting and reacquired before this returns.
        this.condition.await();
    }

    public void signalAll() {
        this.condition.signalAll();
    }
}
