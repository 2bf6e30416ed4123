/*
 * Wraps a MethodInterceptor as an AgentModule so it can be bound in the BCI engine's interceptor
 * registry. The wrapper can be found again from a match point id by scanning that point's
 * bindings.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.MethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm331.RuntimeFlags;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AgentModule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;

public class InterceptorWrapper implements AgentModule
{
    private MethodInterceptor wrapped;

    public InterceptorWrapper(MethodInterceptor wrapped)
    {
        this.wrapped = wrapped;
    }

    public MethodInterceptor getWrapped()
    {
        return wrapped;
    }

    /**
     * Looks up the registry entry for matchPointId through the monitor singleton and returns the
     * interceptor inside the first wrapper among its bindings. Returns null if no binding holds a
     * wrapper.
     */
    public static MethodInterceptor findWrapped(int matchPointId)
    {
        // The flag is read once before the scan. When it is set, the scan stops after the first
        // binding that is not a wrapper and flips AFastMethodInterceptor.toggleFlag.
        boolean breakFlag = RuntimeFlags.breakFlag;
        for (InterceptorBinding b : TransactionMonitorService.getInstance().getBciEngine().getInterceptorRegistry()
                .getEntry(matchPointId).getBindings())
        {
            AgentModule m = b.getModule();
            if (m instanceof InterceptorWrapper)
            {
                return ((InterceptorWrapper)m).getWrapped();
            }
            if (breakFlag)
            {
                AFastMethodInterceptor.toggleFlag = !AFastMethodInterceptor.toggleFlag;
                break;
            }
        }
        return null;
    }

}
