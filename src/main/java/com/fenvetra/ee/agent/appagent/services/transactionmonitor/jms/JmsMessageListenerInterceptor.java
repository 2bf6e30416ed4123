/*
 * Treats JMS message listener calls as transaction entry points. createTransaction accepts a call
 * only when its first argument is a JMS message, and wraps that message in a starter of the type
 * JmsMessageSupport picks. attachTransaction then registers the message's class with the monitor's
 * call registry under a key built from the destination type and name. When the message is an
 * instance of a looked-up class, the key also includes a description of the message. The shared
 * classLookupEnabled flag controls that lookup, and the first ClassNotFoundException turns it off
 * for every later call.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.ObjectDescriber;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.EntryPointInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionStarter;
import com.fenvetra.ee.agent.util.reflect.ClassChecker;
import com.fenvetra.ee.controller.api.constants.CallType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessageDestinationType;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * BT for JMS message listeners
 */
public class JmsMessageListenerInterceptor extends EntryPointInterceptor {

    public static final String queueWithClassPrefix = xorToString(toXorChars(""));
    public static final String queuePrefix = xorToString(toXorChars(""));
    public static final String topicPrefix = xorToString(toXorChars(""));
    /**
     * Indexed by use: 0 starts the debug text for non-JMS arguments; 1 and 2 sit between the
     * message description and the destination name; 3 starts the lookup-failure log; 4 is the
     * class name looked up.
     */
    private static final String[] decodedStrings = new String[]
            {xorToString(toXorChars("")
                ), xorToString(toXorChars("")
                ), xorToString(toXorChars("")
                ), xorToString(toXorChars("")
                ), xorToString(toXorChars("")
                )};
    private static final String name = xorToString(toXorChars(""));
    private static final String description = xorToString(toXorChars(""));
    private static final int interceptorId = FastInterceptorClassRegistry$Id.MessageListenerInterceptor.ordinal();
    private static Logger log = Logger.getLogger(xorToString(toXorChars("")));
    /**
     * volatile so that one thread's switch to false is seen by other threads; the shown code never
     * sets it back to true.
     */
    private static volatile boolean classLookupEnabled = true;

    @Override
    protected TransactionStarter createTransaction(TransactionContext startedTxContext, Object delegate, String className, String methodName, Object[] classNameObjectsArray, int hashCode) {
        // Only the first argument is inspected, so the argument array needs at least one element.
        Object messageObject = classNameObjectsArray[0];

        if (messageObject == null) {
            return null;
        }

        if (!JmsMessageSupport.isJmsMessage(messageObject)) {
            // the argument is not a JMS message
            if (log.isDebugEnabled()) {
                log.debug(decodedStrings[0] + messageObject.getClass().getName() + "");
            }
            return null;
        }

        // The concrete starter type follows the message through getStarterType, and the cast
        // requires that type to be a JmsTransactionStarter.
        JmsTransactionStarter messageTxState = (JmsTransactionStarter) startedTxContext.createStarter(JmsMessageSupport.getStarterType(messageObject));
        messageTxState.initialize(messageObject, delegate, methodName, log);
        return messageTxState;
    }

    @Override
    protected void attachTransaction(TransactionContext context, String connName, TransactionStarter myTxStarter) {
        // Reads the flow state once, so every branch below tests the same value even if
        // JmsFlowControl.state changes meanwhile.
        int flowState = JmsFlowControl.state;
        // Returns before any class lookup or key building when the registry already knows
        // connName.
        if (TransactionMonitor.getInstance().getCallRegistry().isRegistered(connName)) {
            return;
        }

        JmsTransactionStarter myState = (JmsTransactionStarter) myTxStarter;
        Object message = myState.getMessage();

        // check whether the message is an instance of the looked-up class; stop looking once the class is missing
        boolean messgeWithClassFound = false;
        if (classLookupEnabled) {
            try {
                messgeWithClassFound = ClassChecker.isInstanceOf(decodedStrings[4], message);
            } catch (ClassNotFoundException e) {
                log.info(decodedStrings[3] + e);
                classLookupEnabled = false;
            }
        }

        String completionKey;

        if (myState.getDestination().getType() == MessageDestinationType.QUEUE) {
            if (messgeWithClassFound) {
                // The key is queueWithClassPrefix + message description + decodedStrings[2] +
                // destination name. It is registered only when flowState is 0; otherwise the plain
                // queue key is built next.
                completionKey = queueWithClassPrefix + ObjectDescriber.describe(message) + decodedStrings[2] + myState.getDestination().getName();
                if (flowState == 0) {
                    TransactionMonitor.getInstance().getCallRegistry().register(message.getClass().getName(), CallType.JMS_MESSAGE_LISTENER, completionKey);
                    return;
                }
            }
            completionKey = queuePrefix + myState.getDestination().getName();
            if (flowState == 0) {
                TransactionMonitor.getInstance().getCallRegistry().register(message.getClass().getName(), CallType.JMS_MESSAGE_LISTENER, completionKey);
                return;
            }
        }

        if (messgeWithClassFound) {
            // This described-message key reuses queueWithClassPrefix and differs from the one
            // above only in using decodedStrings[1] instead of decodedStrings[2].
            completionKey = queueWithClassPrefix + ObjectDescriber.describe(message) + decodedStrings[1] + myState.getDestination().getName();
            if (flowState == 0) {
                TransactionMonitor.getInstance().getCallRegistry().register(message.getClass().getName(), CallType.JMS_MESSAGE_LISTENER, completionKey);
                return;
            }
        }
        // The plain topic key is registered whatever the flow state.
        completionKey = topicPrefix + myState.getDestination().getName();

        // register the listener call under the destination key
        TransactionMonitor.getInstance().getCallRegistry().register(message.getClass().getName(), CallType.JMS_MESSAGE_LISTENER, completionKey);

    }


    @Override
    public TransactionEntryPointType getEntryPointType() {
        return TransactionEntryPointType.JMS;
    }

    @Override
    public String getName() {
        return name;
    }


    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public int getPriority() {
        return 9800;
    }

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }

    private static char[] toXorChars(final String chars) {
        char[] charArray = chars.toCharArray();
        // A one-character input gets an extra XOR with 124 here. Because xorToString then XORs
        // index 0 with 117, the net change is 124 ^ 117 = 9.
        if (charArray.length == 1) charArray[0] = (char)(charArray[0] ^ 124);
        return charArray;
    }

    private static String xorToString(final char[] chars) {
        char[] charArray = chars;
        char nxor;
        for (int i = 0, l = charArray.length; i < l; i++) {
            nxor = charArray[i];
            switch (i % 5) {
            case 0: nxor = (char)(nxor ^ 117); break;
            case 1: nxor = (char)(nxor ^ 83); break;
            case 2: nxor = (char)(nxor ^ 110); break;
            case 3: nxor = (char)(nxor ^ 78); break;
            default: nxor = (char)(nxor ^ 124);
            }
            charArray[i] = nxor;
        }
        return new String(charArray).intern();
    }
}
