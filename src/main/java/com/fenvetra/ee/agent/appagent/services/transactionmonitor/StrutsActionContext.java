package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * The Struts action that a request runs: its class, its name and the method that runs it.
 */
public interface StrutsActionContext {

    /**
     * Each of these may be null in the state this package fills.
     */
    String getActionClassName();

    String getActionName();

    String getMethodName();
}
