package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

/**
 * Guard flag of the web service HTTP interceptor; it stays off.
 */
final class InterceptorFlags {
    /**
     * Not final; any class in this package can change it.
     */
    static boolean active = false;

    private InterceptorFlags() {
    }
}
