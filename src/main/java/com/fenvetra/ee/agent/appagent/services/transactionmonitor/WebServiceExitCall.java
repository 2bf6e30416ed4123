/*
 * Describes one web service exit call, using the intercepted method's environment. It reads the
 * service class, the operation name and the transport URL by reflection from the invoked object
 * and the first parameter. createExitPoint builds the identity from the transport URL. In the
 * static config's simple mode, properties and the name come from those fields directly. Otherwise
 * createExitPoint chooses a matching ExitPointConfig and stores it in matchedPoint, which
 * resolveProperties and resolveName depend on. So outside simple mode createExitPoint must run
 * first, or resolveProperties throws and resolveName returns null.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallIdentity;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.AbstractExitCall;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallConfig;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.WebServiceExitCallConstants;
import com.fenvetra.ee.util.EnumUtils;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebServiceExitCall extends AbstractExitCall {

	private static final Logger logger = Logger.getLogger(decode(unmask("")));

	/**
	 * Guards resolveTarget. It is set even when reflection fails, so each instance tries the
	 * lookups once.
	 */
	private boolean initialized = false;
	Class serviceClass = null;
    String operationName = null;
    String serviceClassName = null;
    String transportUrl = null;
    String resolvedUrl = null;
	/**
	 * Static and shared by every instance. setExitCallConfig replaces it as a whole object instead
	 * of changing it in place.
	 */
	private static volatile ExitCallConfig exitCallConfig = new ExitCallConfig();
	/**
	 * Null until createExitPoint runs outside simple mode.
	 */
	private ExitPointConfig matchedPoint = null;

	public static final String 	defaultName = decode(unmask(""));

	@Override
	public boolean isEnabled() {
		// Enabled only when the shared config is not in simple mode.
		return !exitCallConfig.isSimpleMode();
	}

	public static void setExitCallConfig(List<ExitPointConfig> matchPointsList, boolean exitPointEnabled)
	{
		// Builds the new shared config with the default ExitPointConfig as the fallback.
		exitCallConfig = new ExitCallConfig(exitPointEnabled, matchPointsList, ExitPointConfig.getDefaultConfig());
	}

	public WebServiceExitCall(MethodExecutionEnvironment execution) {
		super(execution);
		if (AFastMethodInterceptor.controlFlag) {
			instrumentationFlag = !instrumentationFlag;
		}
	}

	@Override
	public String evaluateParameter(ExitCallRequest request, ExitCallInfo2 eb, Object owner) {
        if (!initialized) {
    		resolveTarget();
        }
		// Maps three attribute names to the resolved fields. A null or empty value becomes a fixed
		// substitute. Any other name is logged and raises IllegalStateException.
		if (request.getAttributeName().equals(strings[13])) {
            return !StringUtil.isEmpty(serviceClassName) ? serviceClassName : strings[12];
		} else if (request.getAttributeName().equals(strings[15])) {
            return !StringUtil.isEmpty(transportUrl) ? transportUrl : strings[12];
		} else if (request.getAttributeName().equals(strings[17])) {
            return !StringUtil.isEmpty(operationName) ? operationName : strings[12];
		}
		logger.debug(strings[16] + request.getAttributeName());
		throw new IllegalStateException(strings[11] + request.getAttributeName() + strings[14]);
	}


	@Override
	protected TransactionExitPointType getExitPointType() {
		return TransactionExitPointType.WEB_SERVICE;
	}

	/**
	 * Builds a property map from the data
	 *
	 * @param data data
	 * @return a property map
	 */
	@Override
	protected Map<String, String> resolveProperties(ExitCallInfo2 data)
	throws Exception {

		// Simple mode skips rule evaluation and uses the fields read by reflection.
		if (exitCallConfig.isSimpleMode()) {
			return collectDefaultProperties(data);
		}

		if (matchedPoint != null) {
			if (logger.isDebugEnabled()) {
				logger.debug(strings[7] + matchedPoint.getDisplayName() + strings[6]);
			}
			// The value array has one slot per property name of the default config.
			String[] customProperties = new String[ExitPointConfig.getDefaultConfig().getPropertyNames().length];
			return this.evaluateProperties(customProperties, matchedPoint, data, environment.getInvokedObject());
		}
		// Reached outside simple mode when createExitPoint has not set a matched point.
		throw new IllegalStateException(strings[5]);
	}

	protected Map<String, String> collectDefaultProperties(ExitCallInfo2 data) throws Exception {
		boolean flag = instrumentationFlag;
		if (!initialized) {
			resolveTarget();
		}
		Map<String, String> propertyGroup = new HashMap<String, String>();
		// The transport URL is cut to 100 characters and the service name to 50. The operation
		// name is not cut and may be stored as null. The service name is added only when the class
		// was found.
		propertyGroup.put(EnumUtils.nameOf(WebServiceExitCallConstants.TRANSPORT_URL, WebServiceExitCallConstants.TRANSPORT_URL), StringUtil
				.truncate(transportUrl, 100));
		propertyGroup.put(EnumUtils.nameOf(WebServiceExitCallConstants.OPERATION_NAME, WebServiceExitCallConstants.OPERATION_NAME), operationName);
		if (serviceClass != null) {
			propertyGroup.put(EnumUtils.nameOf(WebServiceExitCallConstants.SERVICE_NAME, WebServiceExitCallConstants.SERVICE_NAME), StringUtil.truncate(serviceClass
					.getName(), 50));
		}
		if (flag) {
			AFastMethodInterceptor.controlFlag = !AFastMethodInterceptor.controlFlag;
		}
		return propertyGroup;
	}

	/**
     * Resolve target class, method, and service url.
     */
	private void resolveTarget() {
		// Needs at least one parameter. An empty array would throw here, outside the try, which
		// catches only ReflectionException.
		Object soapRequest = environment.getParamValues()[0];
		try {
			// read the service class from the invoked object
			serviceClass = (Class) ReflectionUtility.getByPath(environment.getInvokedObject(), strings[9]);

			// read the operation name from the first parameter
			operationName = (String) ReflectionUtility.getByPath(soapRequest, strings[8]);

			// read the transport url from the invoked object unless already known
			if (transportUrl == null) {
				// Keeps a URL that createExitPoint has already stored.
				transportUrl = (String) ReflectionUtility.getByPath(environment.getInvokedObject(), strings[0]);
			}
		} catch (ReflectionException e) {
			logger.debug(strings[10], e);
		}
		//read the service class name
		if(serviceClass != null){
            serviceClassName = serviceClass.getName();
		}
		initialized = true;
	}

	/**
	 * Generates an appropriate display name for this exit call.
	 *
	 * @param properties2 properties2
	 * @param properties properties
	 * @return the display name
	 */
	@Override
	protected String resolveName(Map<String, String> properties2, Map<String, String> properties) {
        String displayName = null;

		// In simple mode the name is built from the reflected fields, not from the config.
		if (exitCallConfig.isSimpleMode()) {
			return buildFallbackName(properties2, properties);
		}

        // Without a matched point the name stays null. With one, an empty or missing property map
        // falls back to the point's display name.
        if (matchedPoint != null) {
			if (properties2 != null && !properties2.isEmpty()) {
                displayName = buildName(WebServiceExitCall.serviceAttributeKeys, WebServiceExitCall.serviceAttributeValues, properties2, matchedPoint);
            } else {
            	displayName = matchedPoint.getDisplayName();
            }
        }
        return displayName;
    }

	protected String buildFallbackName(Map<String, String> properties2, Map<String, String> properties) {
		try {
			if (serviceClass != null) {
				// A null operation name shows up as the text "null" here.
				return serviceClass.getSimpleName() + "" + operationName;
			} else if (operationName != null) {
				// Used when only the operation name is known. With neither value, defaultName is
				// returned.
				return strings[4] + operationName;
			}
		} catch (Exception e) {
			logger.warn(strings[3], e);
		}
		return defaultName;
	}

	@Override
	public ExitCallIdentity createExitPoint() {
		try {
			// The exit call currently being recorded, taken from the service singleton. Its URL
			// and config are updated below.
			ExitCallInfo2 data = TransactionMonitorService.getInstance().getCurrentExitCall();

			// Always read fresh, overwriting any earlier value. A null or empty result becomes
			// defaultName.
			transportUrl = (String) ReflectionUtility.getByPath(environment.getInvokedObject(), strings[0]);
			if (StringUtil.isEmpty(transportUrl)) {
				transportUrl = defaultName;
			}
			resolvedUrl = transportUrl;
			data.setTransportUrl(resolvedUrl);
			
			// With no rules configured, a warning is logged and no identity is created.
			if (exitCallConfig.getRules() == null || exitCallConfig.getRules().isEmpty()) {
				logger.warn(strings[1] + data.getExitPointType().name());
				return null;
			}

			if (exitCallConfig.isSimpleMode()) {
				// Simple mode takes the first rule. The identity comes straight from the URL,
				// unless instrumentationFlag is set, in which case it falls through to rule
				// matching.
				data.setExitPointConfig(exitCallConfig.getRules().get(0));
				if (!instrumentationFlag) {
					return createIdentity(resolvedUrl);
				}
			}

			String[] customProperties = new String[ExitPointConfig.getDefaultConfig().getPropertyNames().length];

			// The same array is passed to selectRule and evaluateRule, and the evaluated result
			// becomes the identity key.
			matchedPoint = selectRule(exitCallConfig.getRules(), customProperties, data, environment.getInvokedObject());

			resolvedUrl = evaluateRule(matchedPoint, customProperties, data, environment.getInvokedObject());

			data.setExitPointConfig(matchedPoint);
			
			return createIdentity(resolvedUrl);
		} catch (Exception e) {
			// Any failure, including a null current exit call, is logged and gives a null
			// identity.
			logger.warn(strings[2], e);
		}
		return null;
	}

	@Override
	public String[] createValueArray() {
		// Same size as the arrays used in createExitPoint and resolveProperties.
		return new String[ExitPointConfig.getDefaultConfig().getPropertyNames().length];
	}

	private static final String[] strings = {decode(unmask("")), decode(unmask("")), decode(unmask("")),
			decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
			decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
			decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask(""))};
    /**
     * Key names for buildName: one table entry followed by the three enum names. The values array
     * beside it has the same length.
     */
    private static final String[] serviceAttributeKeys = {decode(unmask("")),
			WebServiceExitCallConstants.SERVICE_NAME.name(), WebServiceExitCallConstants.OPERATION_NAME.name(),
			WebServiceExitCallConstants.TRANSPORT_URL.name()};
	private static final String[] serviceAttributeValues = new String[serviceAttributeKeys.length];
	public static boolean instrumentationFlag;

	/**
	 * Only a one-character input has its character XORed with a fixed constant. Any other input is
	 * returned unchanged.
	 */
	private static char[] unmask(String value) {
		char[] chars = value.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0xc;
		}
		return chars;
	}

	/**
	 * XORs each character with a key chosen by the index mod 5, then interns the result. For
	 * example, index 3 gives 3 % 5 = 3, so key 127 is used.
	 */
	private static String decode(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 55;
					break;
				case 1:
					key = 98;
					break;
				case 2:
					key = 98;
					break;
				case 3:
					key = 127;
					break;
				default:
					key = 12;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
