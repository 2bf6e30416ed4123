package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionStarter;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * What starts the transaction of a JMS message listener: the message it received and the destination the message
 * came from.
 */
public class JmsTransactionStarter implements TransactionStarter
{
    /**
     * One JmsMessage serves every initialize call; init resets it first, so nothing of the
     * previous message carries over. Its plain fields suit one message at a time.
     */
    private final JmsMessage jmsMessage = new JmsMessage();
    private Object message;

    /**
     * Takes the received message and resolves its destination.
     */
    public void initialize(Object message, Object listener, String methodName, Logger logger)
    {
        this.message = message;
        jmsMessage.init(message, listener, methodName, logger);
    }

    public Object getMessage()
    {
        return message;
    }

    public ExitPointConfig getDestination()
    {
        return jmsMessage.getJmsDestination();
    }
}
