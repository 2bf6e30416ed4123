/*
 * Holds one string whose writes become visible to other threads through volatile.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request;

class RequestHolder
{

	volatile String value;
}
