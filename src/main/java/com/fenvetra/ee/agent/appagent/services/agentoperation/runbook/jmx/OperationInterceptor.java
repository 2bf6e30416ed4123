package com.fenvetra.ee.agent.appagent.services.agentoperation.runbook.jmx;

import java.security.PrivilegedExceptionAction;

/**
 * Runs each MBean access of a runbook operation, for example under another subject or class loader.
 */
public interface OperationInterceptor {
    /**
     * Declares Throwable, so callers must handle errors as well as exceptions.
     */
    Object intercept(PrivilegedExceptionAction<Object> action) throws Throwable;
}
