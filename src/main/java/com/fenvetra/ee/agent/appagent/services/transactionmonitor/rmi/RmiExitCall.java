/*
 * Describes an RMI exit call for transaction monitoring: it decides which exit-point rule applies,
 * then derives the call's name and properties. Rules and the detection switch live in one static
 * ExitCallConfig that configure replaces as a whole. In simple mode the name is the context URL
 * and the properties hold just that URL. Otherwise createExitPoint must run first, because it
 * stores the selected rule that resolveName and resolveProperties read.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.rmi;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallRequest;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallIdentity;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.AbstractExitCall;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RmiExitCall extends AbstractExitCall {
	
	private static final Logger log = 
			 Logger.getLogger(decodeString(toKeyedChars("")));
	
	ExitCallContext context = null;
	/**
	 * Shared by all instances. It is volatile and replaced whole, so a thread sees either the old
	 * settings or the new ones, never a mix.
	 */
	static volatile ExitCallConfig exitCallState = new ExitCallConfig();
	private ExitPointConfig selectedPoint = null;
	private String url = null;
	private static final String[] mapKeys = {decodeString(toKeyedChars("")), RMIExitCallConstants.URL.name()};
	private static final String[] mapValues = {null, null};
	
	private static final String[] messages = {
		decodeString(toKeyedChars("")),
		decodeString(toKeyedChars("")),
		decodeString(toKeyedChars("")),
		decodeString(toKeyedChars("")),
		decodeString(toKeyedChars("")),
		decodeString(toKeyedChars("")),
		decodeString(toKeyedChars(""))
	};
	
	
	public static void configure(final List<ExitPointConfig> exitCallRules, boolean isExitCallDetectionEnabled) {
		exitCallState = new ExitCallConfig(isExitCallDetectionEnabled, exitCallRules, ExitPointConfig.getDefaultSettings());
	}
	
	/**
	 * Leaves the execution environment unset, so methods that read environment must not be used on
	 * an instance built this way.
	 */
	public RmiExitCall(ExitCallContext	context) {
		this.context = context;
	}

	/**
	 * Names the thread's current exit call after the context URL straight away, before any rule is
	 * chosen.
	 */
	public RmiExitCall(MethodExecutionEnvironment envt, ExitCallContext context) {
		super(envt);
		boolean flag = AbstractMethodInterceptor.flag;
		this.context = context;
		TransactionMonitorService.getInstance().getCurrentExitCall().setExitPointName(this.context.getUrl());
		if (AFastMethodInterceptor.flag)
			AbstractMethodInterceptor.flag = !(flag);
	}
	
	@Override
	public boolean isEnabled() {
		return exitCallState.isEnabled();
	}
	
	@Override
	protected java.util.Map<String, String> resolveProperties(ExitCallInfo2 contextCall) throws Exception {
		// Simple mode skips rule evaluation and returns a one-entry map keyed by the URL constant,
		// with the value passed through StringUtil.truncate with limit 100.
		Map<String, String> map = null;
		if (exitCallState.isSimpleMode()) {
			map = new HashMap<String, String>();
			map.put(RMIExitCallConstants.URL.name(), StringUtil.truncate(this.context.getUrl(), 100));
			return  map;
		}
		
		// The property array is sized from the default settings' key count, so every rule is
		// evaluated into arrays of the same length.
		if (selectedPoint != null) {
			String[] secondEvaluatedValues = new String[ExitPointConfig.getDefaultSettings().getPropertyKeys().length];
			map = evaluateProperties(secondEvaluatedValues, selectedPoint, contextCall, 
					environment.getInvokedObject());
		}
		else {
			// Reached in rule mode when createExitPoint has not picked a rule for this instance.
			throw new IllegalStateException(messages[6]);
		}
    	return map;

	}
	
	@Override
	protected String resolveName(Map<String, String> previouslyEvaluatedValues, Map<String, String> newValues) {
		// Returns the URL in simple mode, and null in rule mode when no rule was selected. A rule
		// with no earlier values is named directly; otherwise the name is built from the values.
		String exitCallName = null;
		if (exitCallState.isSimpleMode()) {
			return this.context.getUrl();
		}
		if (selectedPoint != null) {
			if (previouslyEvaluatedValues == null || previouslyEvaluatedValues.isEmpty()) {
				exitCallName = selectedPoint.getName();
			}
			else {
				exitCallName = buildName(mapKeys, mapValues, previouslyEvaluatedValues, selectedPoint);
			}
		}
		return exitCallName;
	}
	
	@Override
	public ExitCallIdentity createExitPoint() {
		ExitCallInfo2 exitCallContext = TransactionMonitorService.getInstance().getCurrentExitCall();
		// With no rules configured, it logs a warning with the exit point type and creates no
		// identity, returning null.
		if (exitCallState.getRules() == null || exitCallState.getRules().isEmpty()) {
			log.warn(messages[5] + exitCallContext.getExitPointType().name());
			return null;
		}
		
		// Simple mode records the context URL and makes the first rule the current exit call's
		// config.
		if (exitCallState.isSimpleMode()) {			
			this.url = this.context.getUrl();
			exitCallContext.setExitPointConfig(exitCallState.getRules().get(0));
			boolean flag = AbstractMethodInterceptor.flag;
			if (!(flag))
				return createIdentity(this.url);
		}

		String[] firstEvaluatedValues = new String[ExitPointConfig.getDefaultSettings().getPropertyKeys().length];
		
		// selectRule fills firstEvaluatedValues as it matches rules. The same array then goes to
		// evaluateRule, so the name is derived from those values.
		selectedPoint = selectRule(exitCallState.getRules(), 
				firstEvaluatedValues, 
				exitCallContext,
				environment.getInvokedObject());
		
		this.url = evaluateRule(selectedPoint, firstEvaluatedValues, exitCallContext, environment.getInvokedObject());

		exitCallContext.setExitPointConfig(selectedPoint);
		return createIdentity(this.url);
	}
	
	@Override
    protected TransactionExitPointType getExitPointType() {
		return TransactionExitPointType.RMI;
	}

	@Override
	public String[] createValueArray() {
		return new String[ExitPointConfig.getDefaultSettings().getPropertyKeys().length];
	}

	@Override
	public String evaluateParameter(ExitCallRequest parameter, ExitCallInfo2 exitCallContext, Object callee) {
		if (parameter.getName().equals(messages[1])) {
    		String rmiFQDN = this.context.getUrl();
    		return !(StringUtil.isEmpty(rmiFQDN)) ? rmiFQDN : messages[4];
		}
		log.debug(messages[2] + parameter.getName());
    	throw new IllegalStateException(messages[0] + parameter.getName() + messages[3]);
    		
	}
	    /**
	     * Only one-character strings are XORed with 11; strings of any other length are returned
	     * unchanged as chars.
	     */
	    private static char[] toKeyedChars(String str) {
			char[] ca = str.toCharArray();
			if (ca.length == 1) ca[0] = (char)(ca[0] ^ 11);
			return ca;
	    }
	    /**
	     * Decodes in place, XORing each char with one of five keys chosen by index modulo 5, then
	     * interns the result.
	     */
	    private static String decodeString(char[] str) {
			for(int ci=0, cl=str.length;ci<cl;ci++) { 
				switch(ci % 5) {
					case 0: str[ci] ^= 115; break;
					case 1: str[ci] ^= 96; break;
					case 2: str[ci] ^= 40; break;
					case 3: str[ci] ^= 24; break;
					default: str[ci] ^= 11; break;
				}
			}
			return new String(str).intern();
	    }
	
}
