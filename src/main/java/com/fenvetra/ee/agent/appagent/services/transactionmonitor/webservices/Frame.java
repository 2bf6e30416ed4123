package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

/**
 * What a web service interceptor reads from the object of the call it intercepts.
 */
public interface Frame {
}
