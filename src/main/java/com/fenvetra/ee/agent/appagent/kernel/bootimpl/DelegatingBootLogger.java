/*
 * Implements the agent boot logger by printing each warning message on its own line and, when a
 * throwable is given, printing its stack through StackOperations; it also keeps the delegator
 * passed at construction.
 */
package com.fenvetra.ee.agent.appagent.kernel.bootimpl;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.IAgentBootLogger;
import com.fenvetra.ee.agent.appagent.utils.StackOperations;

/*
 * Boot logger that writes warnings to standard out.
 */
class DelegatingBootLogger implements IAgentBootLogger {
    /**
     * Set at construction; no method of this class reads it.
     */
    final BaseMethodInterceptorDelegatorImpl impl;

    private DelegatingBootLogger(BaseMethodInterceptorDelegatorImpl impl) {
        this.impl = impl;
    }

    public void warn(String message, Throwable t) {
        System.out.println(message);
        if (t != null)
            StackOperations.printStackTrace(t);
    }

    public void warn(String message) {
        System.out.println(message);
    }

    /**
     * The BootMarker argument is ignored; it only separates this package-visible overload from the
     * private constructor.
     */
    DelegatingBootLogger(BaseMethodInterceptorDelegatorImpl impl, BootMarker marker) {
        this(impl);
    }
}
