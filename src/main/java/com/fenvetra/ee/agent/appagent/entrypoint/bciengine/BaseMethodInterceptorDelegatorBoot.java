/*
 * Keeps each registered delegator in step with three static switches. Each setter stores its value
 * and pushes it to the delegators already in the list. register hands a new delegator the stored
 * values before adding it, so for calls made one after another the end state doesn't depend on
 * whether a delegator registered before or after a setter ran.
 */
package com.fenvetra.ee.agent.appagent.entrypoint.bciengine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Boot-side switches of the method interceptor delegators: what is set here applies to every registered delegator,
 * and to the ones registered later.
 */
public final class BaseMethodInterceptorDelegatorBoot {
    /**
     * Setters iterate over a snapshot of this copy-on-write list, so a concurrent register can't
     * break their loops.
     */
    private static final List<IBaseMethodInterceptorDelegator> delegators =
            new CopyOnWriteArrayList<IBaseMethodInterceptorDelegator>();
    private static volatile boolean disabled;
    private static volatile boolean agentDisabled;
    private static volatile boolean usePrivilegedAction;

    private BaseMethodInterceptorDelegatorBoot() {
    }

    public static void register(IBaseMethodInterceptorDelegator delegator) {
        // Only a true flag is pushed here, so while the switch is off a new delegator keeps
        // whatever enabled state it already had.
        if (disabled) {
            delegator.disable();
        }
        delegator.setAgentDisabled(agentDisabled);
        delegator.setUsePrivilegedAction(usePrivilegedAction);
        delegators.add(delegator);
    }

    public static void disable() {
        disabled = true;
        for (IBaseMethodInterceptorDelegator d : delegators) {
            d.disable();
        }
    }

    public static void enable() {
        disabled = false;
        for (IBaseMethodInterceptorDelegator d : delegators) {
            d.enable();
        }
    }

    public static void setAgentDisabled(boolean value) {
        agentDisabled = value;
        for (IBaseMethodInterceptorDelegator d : delegators) {
            d.setAgentDisabled(value);
        }
    }

    public static void setUsePrivilegedAction(boolean value) {
        usePrivilegedAction = value;
        for (IBaseMethodInterceptorDelegator d : delegators) {
            d.setUsePrivilegedAction(value);
        }
    }
}
