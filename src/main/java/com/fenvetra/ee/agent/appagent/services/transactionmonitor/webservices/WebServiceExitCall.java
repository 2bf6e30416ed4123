/*
 * Abstract base for web-service exit calls that names the backend from the per-call service name,
 * the transport URL and a default name supplied by the subclass. A static volatile ExitCallConfig
 * is shared by all instances and replaced wholesale by updateConfiguration, which also recomputes
 * storeReady. createExitPoint runs first: it sets the exit point name, then in simple mode takes
 * the first rule directly; otherwise it selects a rule into matchedInterceptor. Outside simple
 * mode, resolveProperties throws unless that rule was set, so it must follow createExitPoint on
 * the same instance.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.services.bciengine.asm331.RuntimeFlags;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallRequest;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallIdentity;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.AbstractExitCall;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BackendDiscoveryCondition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BackendIdentityOption;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.WebServiceExitCallConstants;
import com.fenvetra.ee.util.EnumUtils;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class WebServiceExitCall extends AbstractExitCall {
	private static final String[] decodedStrings = new String[13];
	
	private static final Logger logger;

	/**
	 * Reassigned whole by updateConfiguration; volatile so that readers on other threads see the
	 * new reference.
	 */
	private static volatile ExitCallConfig sharedStore;
	private static volatile boolean storeReady;
	private ExitPointConfig matchedInterceptor = null;

	ExecutionState config = null;
	private static final String[] tagNames;
	private static final String[] tagValues;
	String resolvedName = null;

	static {
		decodedStrings[0] = xorDecode(toXorChars(""));
		decodedStrings[1] = xorDecode(toXorChars(""));
		decodedStrings[2] = xorDecode(toXorChars(""));
		decodedStrings[3] = xorDecode(toXorChars(""));
		decodedStrings[4] = xorDecode(toXorChars(""));
		decodedStrings[5] = xorDecode(toXorChars(""));
		decodedStrings[6] = xorDecode(toXorChars(""));
		decodedStrings[7] = xorDecode(toXorChars(""));
		decodedStrings[8] = xorDecode(toXorChars(""));
		decodedStrings[9] = xorDecode(toXorChars(""));
		decodedStrings[10] = xorDecode(toXorChars(""));
		decodedStrings[11] = xorDecode(toXorChars(""));
		decodedStrings[12] = xorDecode(toXorChars(""));
    	logger= Logger.getLogger(xorDecode(toXorChars(""))); //$NON-NLS-1$
		sharedStore = new ExitCallConfig();
		storeReady = false;
		tagNames = new String[] { xorDecode(toXorChars("")), WebServiceExitCallConstants.SERVICE_NAME.name(), 
				WebServiceExitCallConstants.OPERATION_NAME.name(), WebServiceExitCallConstants.SOAP_ACTION.name(),
				WebServiceExitCallConstants.VENDOR_NAME.name(), WebServiceExitCallConstants.TRANSPORT_URL.name()};
		tagValues = new String[tagNames.length];
	}

	public WebServiceExitCall() {
	}

	@Override
	public boolean isEnabled() {
		return sharedStore.isEnabled();
	}

	public static boolean isStoreReady() {
		return storeReady;
	}

	public static void updateConfiguration(List<ExitPointConfig> exitPointMatchList,
			boolean collectTagValues) {
		// The store is assigned before storeReady is computed because hasIdentityOption reads
		// sharedStore rather than taking the list as a parameter.
		sharedStore = new ExitCallConfig(collectTagValues, exitPointMatchList, ExitPointConfig.getDefaults());
		storeReady = hasIdentityOption();
	}

	/**
	 * Reports whether any rule's discovery conditions or enabled identity options use the identity
	 * name in decodedStrings[0]. In simple mode it returns false at once unless debug mode is on.
	 * In debug mode each inner loop stops after its first element and the outer loop stops after
	 * the first rule. For example, with rules A and B where only B matches, debug mode returns
	 * false.
	 */
	private static boolean hasIdentityOption() {
		boolean isDebug = RuntimeFlags.debugMode;

		boolean hasIdentityEx = false;
		if (sharedStore.isSimpleMode()) {
			// do nothing, not identities
			if (!isDebug) {
				return hasIdentityEx;
			}
		}

		// get and iterate over the collection of match rules 
		Collection<ExitPointConfig> matchRuleCol = sharedStore.getRules();
		for (ExitPointConfig mrd : matchRuleCol) {
			// does it have discovery conditions?
			if (mrd.hasDiscoveryConditions()) {
				// get the conditions and check for identity
				for (BackendDiscoveryCondition entry : mrd.getDiscoveryConditions()) {
					if (entry.getIdentityName().equals(decodedStrings[0])) {
						// found one, mark it
						hasIdentityEx = true;
						if (!isDebug) {
							break;
						}
					}
					if (isDebug) {
						break;
					}
				}
			}
			// check the discovery options to see if any is an identity
			if (!hasIdentityEx) {
				// Options are consulted only when no condition matched; outside debug mode, a
				// disabled option is skipped without ending the loop.
				BackendIdentityOption[] options = mrd.getIdentityOptions();
				for (BackendIdentityOption backendIdentityOption : options) {
					if (backendIdentityOption.isEnabled()) {
						if(backendIdentityOption.getName().equals(decodedStrings[0])) { 
							hasIdentityEx = true;
							if (!isDebug) {
								break;
							}
						}
					}
					if (isDebug) {
						break;
					}
				}
			}
			// Equivalent to hasIdentityEx || isDebug, so outside debug mode the scan stops at the
			// first rule that matched.
			if(hasIdentityEx && !isDebug || isDebug) {
				// stop once one is found
				break;
			}
		}
		return hasIdentityEx;
	}

	public WebServiceExitCall(
			MethodExecutionEnvironment methodExecEnv,
			ExecutionState config) {
		super(methodExecEnv);
		this.config = config;
	}

	public ExecutionState getConfig() {
		return config;
	}

	@Override
	public ExitCallIdentity createExitPoint() {
		ExitCallInfo2 exitCallInfo = TransactionMonitorService.getInstance().getCurrentExitCall();
		// The transport URL is preferred as the name. When it is empty, the service name is
		// concatenated with the default name, e.g. "Orders" and "Client" give "OrdersClient".
		resolvedName = config.getTransportUrl();
		if (StringUtil.isEmpty(resolvedName)) {
			resolvedName = config.getServiceName() + this.getDefaultName();
		}
		exitCallInfo.setExitPointName(resolvedName);
		// With no rules, the call type is logged and null is returned, so no identity is created;
		// the name set just above stays on exitCallInfo.
		if (sharedStore.getRules() == null || sharedStore.getRules().isEmpty()) {
			logger.warn(decodedStrings[12] + exitCallInfo.getExitPointType().name());
			return null;
		}
		// Simple mode binds the first rule and returns an identity at once. In debug mode it falls
		// through to the full selection below, which overwrites the rule set here.
		if (sharedStore.isSimpleMode()) {
			exitCallInfo.setExitPointConfig(sharedStore.getRules().get(0));
			if (!RuntimeFlags.debugMode) {
				return createIdentity(resolvedName);
			}
		}
		// The same tags array goes to selectRule and evaluateRule, so anything the first writes is
		// visible to the second; evaluateRule's result replaces the name chosen above.
		String[] tags = new String[ExitPointConfig.getDefaults().getTagKeys().length];
		matchedInterceptor = selectRule(sharedStore.getRules(), tags, exitCallInfo, environment.getInvokedObject());
		resolvedName = evaluateRule(matchedInterceptor, tags, exitCallInfo, environment.getInvokedObject());
		exitCallInfo.setExitPointConfig(matchedInterceptor);
		return createIdentity(resolvedName);
	}

	@Override
	public String[] createValueArray() {
		return new String[ExitPointConfig.getDefaults().getTagKeys().length];
	}

	@Override
	protected TransactionExitPointType getExitPointType() {
		return TransactionExitPointType.WEB_SERVICE;
	}

	/**
	 * Maps each supported tag name to a value from the execution state. The service name,
	 * transport URL and default name fall back to decodedStrings[7] when empty, while the identity
	 * and additional tag values are returned as given. Any other tag name is logged at debug level
	 * and rejected with IllegalStateException.
	 */
	@Override
	public String evaluateParameter(ExitCallRequest tagRequest, com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2 exitCallInfo, Object invokedObj) {
		if (tagRequest.getTagName().equals(decodedStrings[8])) {
			String serviceName = config.getServiceName();
			return !StringUtil.isEmpty(serviceName) ? serviceName : decodedStrings[7];
		}

		if (tagRequest.getTagName().equals(decodedStrings[2])) {
			String endpoint = config.getTransportUrl();
			return !StringUtil.isEmpty(endpoint) ? endpoint : decodedStrings[7];
		}

		if (tagRequest.getTagName().equals(decodedStrings[4])) {
			return !StringUtil.isEmpty(getDefaultName()) ? getDefaultName() : decodedStrings[7];
		}

		if (tagRequest.getTagName().equals(decodedStrings[0])) {
			return config.getIdentityTagValue();
		}

		if (tagRequest.getTagName().equals(decodedStrings[3])) {
			return config.getAdditionalTagValue();
		}

		logger.debug(decodedStrings[6] + tagRequest.getTagName());
		throw new IllegalStateException(decodedStrings[1] + tagRequest.getTagName() + decodedStrings[5]);
	}

	@Override
	protected Map<String, String> resolveProperties(ExitCallInfo2 exitCallInfo2)
			throws Exception {
		// Simple mode skips rule evaluation and builds the tags straight from the call; otherwise
		// the rule matched in createExitPoint is evaluated.
		if (sharedStore.isSimpleMode()) {
			return buildTags();
		} 
		if (matchedInterceptor != null) {
			if (logger.isDebugEnabled()) {
				logger.debug(decodedStrings[11] + matchedInterceptor.getName() + decodedStrings[9]);
			}
			// we found a match
			String[] tags = new String[ExitPointConfig.getDefaults().getTagKeys().length];
			return evaluateProperties(tags, matchedInterceptor, exitCallInfo2, environment.getInvokedObject());
		}
		throw new IllegalStateException(decodedStrings[10]);
	}

	/**
	 * Outside debug mode it returns after the first value found, in this order: service name (cut
	 * to 50 characters), transport URL (cut to 100), then vendor name (cut to 50). In debug mode
	 * every present value is added, and the vendor entry is added with no emptiness check.
	 */
	protected Map<String, String> buildTags() throws Exception {
		boolean isDebugEnabled = RuntimeFlags.debugMode;

		Map<String, String> retMap = new HashMap<String, String>();

			String host = config.getServiceName();
			if (!StringUtil.isEmpty(host)) {
				retMap.put(EnumUtils.nameOf(WebServiceExitCallConstants.SERVICE_NAME, WebServiceExitCallConstants.SERVICE_NAME), StringUtil.truncate(host, 50));
				if (!isDebugEnabled) {
					return retMap;
				}
			}
			String port = config.getTransportUrl();
			if (!StringUtil.isEmpty(port)) {
				retMap.put(EnumUtils.nameOf(WebServiceExitCallConstants.TRANSPORT_URL, WebServiceExitCallConstants.TRANSPORT_URL), StringUtil.truncate(port, 100));
				if (!isDebugEnabled) {
					return retMap;
				}
			}
			
			String vendorString = getDefaultName();
			retMap.put(EnumUtils.nameOf(WebServiceExitCallConstants.VENDOR_NAME, WebServiceExitCallConstants.VENDOR_NAME), StringUtil.truncate(vendorString, 50));
		return retMap;
	}

	@Override
	protected String resolveName(Map<String, String> tags,
			Map<String, String> debugSnapshot) {
		String returnName = null;

		if (sharedStore.isSimpleMode()) {
			return resolveServiceName(tags, debugSnapshot);
		}
		// With a matched rule, non-empty tags are combined by buildName using the shared tagNames
		// and tagValues, and null or empty tags fall back to the rule's own name. Without a match,
		// null is returned.
		if (matchedInterceptor != null) {
			if (tags != null && !tags.isEmpty()) {
				returnName = buildName(tagNames, WebServiceExitCall.tagValues, tags, matchedInterceptor);
			} else {
				returnName = matchedInterceptor.getName();
			}
		}
		return returnName;
	}

	/**
	 * Falls back in order from the service name tag to the transport URL tag to the default name;
	 * e.g. tags holding only a transport URL return that URL.
	 */
	private String resolveServiceName(Map<String, String> tags, @SuppressWarnings("unused") Map<String, String> debugSnapshot) {
		String returnName = tags.get(EnumUtils.nameOf(WebServiceExitCallConstants.SERVICE_NAME, WebServiceExitCallConstants.SERVICE_NAME));
		if (StringUtil.isEmpty(returnName)) {
			returnName = tags.get(EnumUtils.nameOf(WebServiceExitCallConstants.TRANSPORT_URL, WebServiceExitCallConstants.TRANSPORT_URL));
			if (StringUtil.isEmpty(returnName)) {
				returnName = getDefaultName();
			}
		}
		return returnName;
	}
	
	protected abstract String getDefaultName();
	
	private static char[] toXorChars(String s) {
		char[] charArray = s.toCharArray();
		if (charArray.length == 1) {
			charArray[0] = (char) (charArray[0] ^ 111);
		}
		return charArray;
	}

	private static String xorDecode(char[] charArray) {
		int j = 0;
		char[] charArray2 = charArray;
		int k = charArray2.length;
		while (j < k) {
			char value = charArray2[j];
			int mask;
			switch (j % 5) {
			case 0:
				mask = 0x10;
				break;
			case 1:
				mask = 0x47;
				break;
			case 2:
				mask = 0x63;
				break;
			case 3:
				mask = 0x03;
				break;
			default:
				mask = 0x6f;
				break;
			}
			charArray2[j] = ((char) (value ^ mask));
			j++;
		}
		return new String(charArray2).intern();
	}
}
