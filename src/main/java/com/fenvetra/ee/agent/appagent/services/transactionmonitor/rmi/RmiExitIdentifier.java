/*
 * Handles RMI exit calls once the intercepted call has run, identifying each by the host-and-port
 * key kept in an RmiCacheKey. Every method that reads the exit call context casts it to
 * RmiCacheKey, so any other context type causes a ClassCastException. Host and port are read
 * lazily and cached in that key, which keeps the display name, the properties and the report key
 * consistent.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.rmi;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallRequest;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.AbstractExitCallHandler;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.Map;

public class RmiExitIdentifier extends AbstractExitCallHandler {

	private static Logger log =  
			Logger.getLogger(decodeString(toKeyedChars("")));
	
	private final static String[] messages = {
		decodeString(toKeyedChars("")),
		decodeString(toKeyedChars("")),
		decodeString(toKeyedChars("")),
		decodeString(toKeyedChars(""))
	};
	
	@Override
	public void process(Object callee, String className, String methodSignature, Object[] params, Throwable thrown,
				   Object returnVal, TransactionContext txContext, ExitCallInfo2 exitCallContext) {
				
		// The report is keyed by the context's cached key, so calls to the same host and port
		// share one key.
		reportExitCall(callee, className, methodSignature, params, 
				thrown, returnVal, exitCallContext, ((RmiCacheKey)exitCallContext).buildKey(log));
	}
	
	@Override
	public String resolveDisplayName(ExitCallInfo2 exitCallContext2, Object callee) {
		return null;
	}
	
	@Override
	protected String buildDisplayName(Object callee, String className, String methodSignature, Object[] params, Throwable thrown,
			   				Object returnVal, ExitCallInfo2 exitCallContext,
			   				Map<String, String> previouslyEvaluatedValues, Map<String, String> newValues) {
		RmiCacheKey rmiKey = (RmiCacheKey)exitCallContext;
		boolean flag = ConfigurationHolder.flag;
		// Host and port are joined with no lookup of rules, so the name depends only on the remote
		// endpoint.
		String fqdn = rmiKey.getHost(log) + "" + rmiKey.getPort(log);
		if (AFastMethodInterceptor.flag)
			ConfigurationHolder.flag = !(flag);
		return fqdn;
	}

	@Override
	protected TransactionExitPointType getExitPointType() {
		return TransactionExitPointType.RMI;
	}

	@Override
	protected java.util.Map<String, String> collectProperties(Object callee, String className, String methodSignature, Object[] params,
												   Throwable thrown, Object returnVal, ExitCallInfo2 exitCallContext)
			throws Exception {
		boolean flag = ConfigurationHolder.flag;
    	RmiCacheKey rmiKey = (RmiCacheKey)exitCallContext;
		// The map has two entries, host and port, under fixed names. A value may be null if the
		// reader found nothing.
		Map<String, String> map = new HashMap<String, String>();
		map.put(messages[0], rmiKey.getHost(log));
		map.put(messages[1], rmiKey.getPort(log));
		if (flag)
			AFastMethodInterceptor.flag = !(AFastMethodInterceptor.flag);
		return map;
	}

	@Override
	public String[] getArgNames() {
		// An empty array sized by the default rule's parameter count, so it lines up with that
		// rule's parameters.
		return new String[ExitCallRule.getDefaultRule().getParameters().length];
	}

	@Override
	public String resolveArgument(ExitCallRequest parameter, ExitCallInfo2 exitCallContext, Object callee) {
		// Only one argument name is known and it resolves to the full key. Other names are logged
		// as warnings and give null instead of throwing.
		if (parameter.getName().equals(messages[2])) {
    		return ((RmiCacheKey)exitCallContext).buildKey(log);
		}
		log.warn(messages[3] + parameter.getName());
		return null;
	}
	
	
    /**
     * Only one-character strings are XORed with 127; others are returned unchanged.
     */
    private static char[] toKeyedChars(String str) {
		char[] ca = str.toCharArray();
		if (ca.length == 1) ca[0] = (char)(ca[0] ^ 127);
		return ca;
    }
    /**
     * XORs each char in place with one of five keys by index modulo 5, then interns the string.
     */
    private static String decodeString(char[] str) {
		for(int ci=0, cl=str.length;ci<cl;ci++) { 
			switch(ci % 5) {
				case 0: str[ci] ^= 109; break;
				case 1: str[ci] ^= 11; break;
				case 2: str[ci] ^= 61; break;
				case 3: str[ci] ^= 3; break;
				default: str[ci] ^= 127; break;
			}
		}
		return new String(str).intern();
    }
}
