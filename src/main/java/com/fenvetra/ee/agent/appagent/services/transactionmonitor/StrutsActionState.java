package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;

/**
 * The state of the Struts action interceptor on a thread: the action that the current request runs. The
 * invocation context keeps one for each thread, which each intercepted action fills anew.
 */
public class StrutsActionState implements InterceptorState, StrutsActionContext {
    private String actionClassName;
    private String actionName;
    private String methodName;

    public StrutsActionState createState(Class actionClass, Object action) {
        return createState(actionClass, action, false);
    }

    /**
     * Overwrites all three fields of this object and returns it rather than a new one. The legacy
     * flag changes nothing, and the method name is always cleared.
     */
    public StrutsActionState createState(Class actionClass, Object action, boolean legacy) {
        this.actionClassName = actionClass == null ? null : actionClass.getName();
        // The action's own string form serves as its name.
        this.actionName = action == null ? null : String.valueOf(action);
        this.methodName = null;
        return this;
    }

    public String getActionClassName() {
        return actionClassName;
    }

    public String getActionName() {
        return actionName;
    }

    public String getMethodName() {
        return methodName;
    }

    /**
     * True only once a non-null action was given.
     */
    public boolean isAssociated() {
        return actionName != null;
    }

    public String getCallInfo() {
        // Class and method joined by a dot, or the class name alone while the method is null.
        return methodName == null ? actionClassName : actionClassName + '.' + methodName;
    }
}
