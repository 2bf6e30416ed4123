/*
 * Attaches the current transaction's id to an object returned by an intercepted method.
 * onMethodBegin only captures the current context as state. onMethodEnd looks the context up
 * again, reads a field from the return value by reflection, and stores the id on that field's
 * object as a property through ConfigFlags. Lookup names, log text and the logger name all come
 * from decode, which runs once at class load.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.esb;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.ConfigFlags;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

public class SynapseHttpInterceptor extends AbstractInterceptor {
	/**
	 * Ordinal of this interceptor's entry in the fast registry, returned by getInterceptorId.
	 */
	private static final int interceptorId = FastInterceptorClassRegistry$Id.SynpaseHttpInterceptor.ordinal();
	private static final String description = decode("");
	private static final String name = decode("");
	private static final Logger logger = Logger.getLogger(name);
	
	/**
	 * Correlation manager fetched once per instance; both callbacks ask it for the current
	 * context.
	 */
	private final TransactionMonitor correlationManager = TransactionMonitorService.getCorrelationManager();

        /**
         * Index 0 is the debug log prefix, 1 the field read from the return value, 2 the property
         * key written on it, and 3 the error log message; the order must match their uses in
         * onMethodEnd.
         */
        private static final String[] strings = new String[]{decode(""), decode(""), decode(""), decode("")};

	@Override
	public int getInterceptorId() {
		return interceptorId;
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
	public boolean shouldPassParamsToOnMethodBegin() {
		return true;
	}
	
	@Override
	public boolean shouldCallOnMethodEnd() {
		return true;
	}
	
	@Override
	public Object onMethodBegin(
			Object invokedObject,  
			String invokedClassName, 
			String methodName, 
			Object[] methodArgs,
			int stackTraceElementSerial) 
		{
		// The returned context becomes the state object handed to onMethodEnd.
		return correlationManager.getCurrentContext();
	}

	@Override
        public void onMethodEnd(Object invokedObject, Object retValue, String invokedClassName, String methodName, Object[] methodArgs, Throwable exception,
            Object state, int stackTraceElementSerial) {
		// With no target instance the hook exits before it touches the transaction.
		if(invokedObject == null) {
			return;
		}
		TransactionContext transaction = correlationManager.getCurrentContext();
		if (transaction != null) {
			try {
				String transId = transaction.getTransactionId();
				Object httpReq = ReflectionUtility.getFieldValue(retValue, strings[1]);
				// If the field is absent or null, no id is stored, but the debug line is still
				// written.
				if (httpReq != null) {
					ConfigFlags.setProperty(httpReq, strings[2], transId);
				}
				if(logger.isDebugEnabled()) {
					logger.debug(strings[0]+ transId);
				}
			} catch (ReflectionException e) {
				// A reflection failure is logged as an error and swallowed, so the intercepted
				// call's result is left as it was.
				logger.error(strings[3],e);
			}
		}
	}

	// Decodes an XOR-obfuscated string literal.
	private static String decode(String encoded) {
		// XORs each character with one of five fixed keys chosen by index modulo 5, so the key
		// cycles every five characters; for example, index 7 uses the case 2 key, 28. The result
		// is interned.
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 122;
					break;
				case 1:
					key = 63;
					break;
				case 2:
					key = 28;
					break;
				case 3:
					key = 17;
					break;
				default:
					key = 79;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}
}
