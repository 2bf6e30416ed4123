/*
 * Common begin/end handling for JDBC interceptors: onMethodBegin takes a state value from an
 * AgentLifecycle tracker. onMethodEnd hands it back and, for PHYSICAL calls, reports the class
 * name to the recorder.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.dynamic;

import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallMonitor;

public abstract class JdbcInterceptorBase extends AbstractInterceptor
{
    private final AgentLifecycle callTracker = new AgentLifecycle();
    private AbstractExitCallMonitor sqlRecorder;

    /**
     * Read by both instrumenters: when true, a failed instrument call falls through to its closing
     * debug log instead of returning early.
     */
    public static boolean ignoreErrors = false;
    
    @Override
    public Object onMethodBegin(Object invokedObject, String invokedClassName, String invokedMethodName, Object[] args, int callerFrameDepth)
    {
        return callTracker.onBegin();
    }

    @Override
    public void onMethodEnd(Object state, Object invokedObject, String invokedClassName, String invokedMethodName, Object[] args, Throwable thrown, Object returnValue, int callerFrameDepth)
    {
        // The state must be the Integer from onBegin, or this cast throws ClassCastException;
        // setSqlRecorder must run before any PHYSICAL end.
        JdbcWrapperTracker$Type type = callTracker.onEnd((Integer) state);
        if (type == JdbcWrapperTracker$Type.PHYSICAL)
        {
            sqlRecorder.processClassName(invokedClassName);
        }
    }

    @Override
    public boolean shouldCallOnMethodEnd()
    {
        return true;
    }

    public void setSqlRecorder(AbstractExitCallMonitor sqlRecorder)
    {
        this.sqlRecorder = sqlRecorder;
    }
}
