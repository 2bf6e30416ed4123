package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms.rabbitmq;

/**
 * Handles an object of the RabbitMQ client that an interceptor was handed.
 */
interface RabbitMQObjectHandler
{
    /**
     * Declared to throw Exception so that reflective failures pass up unwrapped.
     */
    void handleObject(Object obj) throws Exception;
}
