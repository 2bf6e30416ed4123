/*
 * Narrows the message-listener interceptor to completion-listener calls. It starts a transaction
 * only when the monitor's completion-listener correlation setting is on; otherwise it returns null
 * without calling the parent. When a transaction is attached, it registers the message's runtime
 * class with the monitor's call registry under a key made of a queue or topic prefix plus the
 * destination name. Its name, description and both prefixes are produced at class load by
 * decodeString.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionStarter;
import com.fenvetra.ee.controller.api.constants.CallType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessageDestinationType;

/**
 * BT for JMS completion listeners. Registers the listener call under a key built from the
 * message destination.
 */
public class JmsCompletionListenerInterceptor extends JmsMessageListenerInterceptor {

	 private static final String description = decodeString("");
	 public static final String completionTopicPrefix = decodeString("");
	 private static final String name = decodeString("");
	 public static final String completionQueuePrefix = decodeString("");
	 /**
	  * Identifies this interceptor by the ordinal of its entry in the registry's id enum, so the
	  * value depends on that enum's declaration order.
	  */
	 private static final int interceptorId = FastInterceptorClassRegistry$Id.CompletionListenerInterceptor.ordinal();

	@Override
	public String getName() {
			return name;
	}

	@Override
	public String getDescription() {
			return description;
	}

	@Override
	public Object startTransaction(Object delegate, String className, String methodName, Object[] methodArgs, int hashCode) {
		if (TransactionMonitor.getInstance().isEnableCompletionListenerCorrelation()) {
			return super.startTransaction(delegate, className, methodName, methodArgs, hashCode);
		}

		return null;
	}

	@Override
	protected void attachTransaction(TransactionContext context, String connName, TransactionStarter myTxStarter) {

		// The cast needs the starter built by the inherited createTransaction, which casts
		// whatever it creates to JmsTransactionStarter.
		JmsTransactionStarter myState = (JmsTransactionStarter) myTxStarter;
		Object message = myState.getMessage();

		String completionKey;

		if (myState.getDestination().getType() == MessageDestinationType.QUEUE) {
			completionKey = completionQueuePrefix + myState.getDestination().getName();
			// The queue key is registered here only while JmsFlowControl.state is 0, and the
			// method then returns.
			if (JmsFlowControl.state == 0) {
				TransactionMonitor.getInstance().getCallRegistry().register(message.getClass().getName(), CallType.JMS_MESSAGE_LISTENER, completionKey);
				return;
			}
		}

		// register takes the message's runtime class name, so the message held by the starter must
		// not be null when this runs.
		completionKey = completionTopicPrefix + myState.getDestination().getName();

		// register the listener call under the destination key
		TransactionMonitor.getInstance().getCallRegistry().register(message.getClass().getName(), CallType.JMS_MESSAGE_LISTENER, completionKey);

	}

	@Override
	public int getInterceptorId() {
			return interceptorId;
	}

	private static String decodeString(final String chars) {
		char[] charArray = chars.toCharArray();
		char nxor;
		for (int i = 0, l = charArray.length; i < l; i++) {
			nxor = charArray[i];
			switch (i % 5) {
			// Each character i is XORed with the key at i % 5 from these five. Running the same
			// pass on the output gives back the input.
			case 0: nxor = (char)(nxor ^ 118); break;
			case 1: nxor = (char)(nxor ^ 105); break;
			case 2: nxor = (char)(nxor ^ 45); break;
			case 3: nxor = (char)(nxor ^ 81); break;
			default: nxor = (char)(nxor ^ 32);
			}
			charArray[i] = nxor;
		}
		return new String(charArray).intern();
	}
}
