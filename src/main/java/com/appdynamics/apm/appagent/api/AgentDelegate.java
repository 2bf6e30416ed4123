/*
 * Static holder through which the kernel publishes its end-user monitoring and transaction
 * delegates and instrumented code reads them.
 */
package com.appdynamics.apm.appagent.api;

/**
 * Hands the kernel's delegates to the instrumented code: the kernel sets them as it starts.
 */
public class AgentDelegate {
    /**
     * volatile makes a delegate set on one thread visible to readers on other threads; each getter
     * returns null until its setter has run.
     */
    private static volatile IEndUserMonitoringDelegate endUserMonitoringDelegate;
    private static volatile ITransactionDemarcator transactionDemarcator;

    public static IEndUserMonitoringDelegate getEndUserMonitoringDelegate() {
        return endUserMonitoringDelegate;
    }

    public static void setEndUserMonitoringDelegate(IEndUserMonitoringDelegate delegate) {
        endUserMonitoringDelegate = delegate;
    }

    public static ITransactionDemarcator getTransactionDemarcator() {
        return transactionDemarcator;
    }

    public static void setTransactionDemarcator(ITransactionDemarcator demarcator) {
        transactionDemarcator = demarcator;
    }
}
