package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionStarter;

/**
 * Tells the JMS messages among the arguments of a listener call, and the starter that their transactions take.
 */
public final class JmsMessageSupport
{
    private JmsMessageSupport()
    {
    }

    public static boolean isJmsMessage(Object message)
    {
        return JmsPropertyAccessor.isJmsMessage(message);
    }

    /**
     * Every message takes the same starter type; the argument is not looked at.
     */
    public static Class<? extends TransactionStarter> getStarterType(Object message)
    {
        return JmsTransactionStarter.class;
    }
}
