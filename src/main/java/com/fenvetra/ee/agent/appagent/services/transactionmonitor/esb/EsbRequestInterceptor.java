package com.fenvetra.ee.agent.appagent.services.transactionmonitor.esb;

/**
 * The response time interceptor of the HTTP calls that an Oracle Service Bus makes, under the name that the HTTP
 * entry point rules bind it by.
 */
public class EsbRequestInterceptor extends OracleOsbHttpResponseTimeInterceptor {
    /**
     * Static flag shared by every instance; off by default.
     */
    static boolean verbose;
}
