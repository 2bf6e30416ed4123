/*
 * Starts a correlated transaction around an intercepted call when the target carries an id.
 * onMethodBegin reads a holder field from the target and switches to the holder if its class name
 * contains a marker. It then reads the id along a reflective path and, if correlation is enabled,
 * starts a transaction with it. It returns a byte marker when a transaction started and null
 * otherwise. onMethodEnd ends the current transaction whenever the target is non-null and does not
 * consult the state returned by onMethodBegin.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.esb;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

public class SynapseServerWorkerCorrelationInterceptor extends AbstractInterceptor {
	private static final int interceptorId = FastInterceptorClassRegistry$Id.SynapseServerWorkerCorrelationInterceptor.ordinal();
	private static final String name = decodeString(decodeChars(""));
	private static final String description = decodeString(decodeChars(""));
	private static final Logger logger = Logger.getLogger(decodeString(decodeChars("")));
	
	private final TransactionMonitor correlationManager = TransactionMonitorService.getCorrelationManager();
        /**
         * Index 0 is the id path, 1 the holder field, 2 the class-name marker, and 3 and 4 the
         * debug log texts.
         */
        private static final String[] strings = new String[]{decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))};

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
	public boolean shouldCallOnMethodEnd() {
		return true;
	}
	
	@Override
	public Object onMethodBegin(Object invokedObject, String invokedClassName, String methodName, Object[] methodArgs, 
			int stackTraceElementSerial) {
		// Records whether startTransaction reported success; only this decides the return value.
		boolean started = false;
		if(invokedObject != null) {
			try {
				Object requestHolder = ReflectionUtility.getFieldValue(invokedObject, strings[1]);
				
				// A null holder skips the id lookup, so no transaction starts even if the target
				// itself carries an id.
				if(requestHolder != null) {
					// read from the held object instead when its class name matches
					if(ReflectionUtility.getObjectClassName(requestHolder).contains(strings[2])) {
						invokedObject = requestHolder;
					}
					
					// The path is resolved on the holder when its class name matched, and on the
					// original target otherwise.
					Object id = ReflectionUtility.getValueByPath(invokedObject, strings[0]);
					if(logger.isDebugEnabled()) {
						logger.debug(strings[3] + id);
					}
					// Non-String ids are ignored, and the id is passed with true as the second
					// argument of startTransaction.
					if(id != null && id instanceof String && correlationManager.isCorrelationEnabled()) {
						started = correlationManager.startTransaction((String) id,true);
					}
				}
			} catch(ReflectionException e) {
				if(logger.isDebugEnabled()) {
					// Reflection failures are logged only at debug level and fall through to
					// return null.
					logger.debug(strings[4],e);
				}
			}
		}
		
		if(started) {
			// The boxed byte 1 signals that a transaction was started.
			return (byte) 1;
		} else {
			return null;
		}
	}

	@Override
        public void onMethodEnd(Object invokedObject, Object retValue, String invokedClassName, String methodName, Object[] methodArgs, Throwable exception,
            Object state, int stackTraceElementSerial) {
		if(invokedObject != null) {
			correlationManager.endTransaction();
		}
	}

	private static char[] decodeChars(String input) {
		// Only a one-character input is XORed with 19 before decodeString runs.
		char[] arrc = input.toCharArray();
		if (arrc.length == 1) {
			arrc[0] = (char)(arrc[0] ^ 19);
		}
		return arrc;
	}

	private static String decodeString(char[] arrc) {
		// XORs each character in place with a key picked by index modulo 5; for example, index 3
		// and index 8 both use 81.
		int n = arrc.length;
		char[] arrc2 = arrc;
		int n2 = 0;
		while (n > n2) {
			char[] arrc3 = arrc2;
			int n3 = n2;
			char c = arrc3[n3];
			int key;
			switch (n2 % 5) {
				case 0: {
					key = 96;
					break;
				}
				case 1: {
					key = 73;
					break;
				}
				case 2: {
					key = 87;
					break;
				}
				case 3: {
					key = 81;
					break;
				}
				default: {
					key = 19;
				}
			}
			arrc3[n3] = (char)(c ^ key);
			++n2;
		}
		return new String(arrc).intern();
	}
}
