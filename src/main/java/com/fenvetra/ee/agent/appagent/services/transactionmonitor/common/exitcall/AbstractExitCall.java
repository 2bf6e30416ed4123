package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallRequest;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallIdentity;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;
import java.util.Map;

/**
 * The exit call of one method execution that exit point rules name: the rule that matches the call is selected, its
 * identifying properties are evaluated with evaluateParameter and the call's name is built from them, as the exit
 * call handlers do it for the calls they see.
 */
public abstract class AbstractExitCall extends ExitCallResult {
    private static final Logger logger = Logger.getLogger(AbstractExitCall.class.getName());

    /**
     * Lends this class the rule logic of AbstractExitCallHandler: each hook forwards to an
     * abstract method of this class, so a subclass implements those methods instead.
     */
    private final AbstractExitCallHandler rules = new AbstractExitCallHandler() {
        @Override
        public String[] getArgNames() {
            return createValueArray();
        }

        @Override
        public String resolveDisplayName(ExitCallInfo2 exitCallInfo, Object invokedObject) {
            // Called without the call's properties, so resolveName gets null for both maps.
            return resolveName(null, null);
        }

        @Override
        protected String buildDisplayName(Object invokedObject, String methodClassName, String methodMatchString,
                                          Object[] invocationParameters, Throwable thrown, Object returnValue,
                                          ExitCallInfo2 exitCallInfo, Map<String, String> properties,
                                          Map<String, String> runtimeInfo) {
            // The properties go first, and the runtime info goes in as the override map.
            return resolveName(properties, runtimeInfo);
        }

        @Override
        protected TransactionExitPointType getExitPointType() {
            return AbstractExitCall.this.getExitPointType();
        }

        @Override
        protected Map<String, String> collectProperties(Object invokedObject, String methodClassName,
                                                        String methodMatchString, Object[] invocationParameters,
                                                        Throwable thrown, Object returnValue,
                                                        ExitCallInfo2 exitCallInfo) throws Exception {
            // Only exitCallInfo reaches resolveProperties; the invoked object, parameters, error
            // and return value are not passed on.
            return resolveProperties(exitCallInfo);
        }

        @Override
        public String resolveArgument(ExitCallRequest request, ExitCallInfo2 exitInfo, Object invokedObject) {
            return evaluateParameter(request, exitInfo, invokedObject);
        }
    };

    protected AbstractExitCall() {
        super();
    }

    protected AbstractExitCall(MethodExecutionEnvironment environment) {
        super(environment);
    }

    public abstract boolean isEnabled();

    /**
     * @return the array that receives the evaluated properties, indexed like the requests of a rule
     */
    public abstract String[] createValueArray();

    public abstract String evaluateParameter(ExitCallRequest request, ExitCallInfo2 exitCall, Object invokedObject);

    protected abstract TransactionExitPointType getExitPointType();

    /**
     * @return the identifying properties of the call's backend
     */
    protected abstract Map<String, String> resolveProperties(ExitCallInfo2 exitCall) throws Exception;

    /**
     * @return the display name of the call's backend, built from its identifying properties
     */
    protected abstract String resolveName(Map<String, String> properties, Map<String, String> override);

    /**
     * @return the first rule whose match criteria accept the call, or null
     */
    protected ExitPointConfig selectRule(List<ExitPointConfig> configs, String[] values, ExitCallInfo2 exitCall,
                                         Object invokedObject) {
        return rules.selectRule(configs, values, exitCall, invokedObject);
    }

    /**
     * @return the name that the rule gives the call, from the values of its requests
     */
    protected String evaluateRule(ExitPointConfig rule, String[] values, ExitCallInfo2 exitCall, Object invokedObject) {
        return rules.buildName(rule, values, exitCall, invokedObject);
    }

    protected Map<String, String> evaluateProperties(String[] values, ExitPointConfig rule, ExitCallInfo2 exitCall,
                                                     Object invokedObject) {
        return rules.collectRuleProperties(values, rule, exitCall, invokedObject);
    }

    protected String buildName(String[] expectedNames, String[] actualNames, Map<String, String> properties,
                               ExitPointConfig rule) {
        return rules.buildNameFromMap(expectedNames, actualNames, properties, rule);
    }

    /**
     * @return the identity of the backend that the call is named after: its identifying properties and the display
     * name built from them, or the name alone when it has no properties
     */
    protected ExitCallIdentity createIdentity(String name) {
        // A null name gives null before any properties are resolved.
        if (name == null) {
            return null;
        }
        Map<String, String> properties = null;
        try {
            // Properties come from the exit call that the monitor holds as current, not from an
            // argument, so the result depends on which call that is when this runs.
            properties = resolveProperties(TransactionMonitorService.getInstance().getCurrentExitCall());
        } catch (Exception e) {
            // A failure is logged at debug level with the name as the message, and is then treated
            // like having no properties.
            logger.debug(name, e);
        }
        // Null and empty both fall back to an identity named by the given name alone.
        if (properties == null || properties.isEmpty()) {
            return createIdentity(getExitPointType(), name);
        }
        final String displayName = resolveName(properties, null);
        // A null display name falls back to the given name, and the properties are kept: for name
        // "orders", properties {host=db1} and resolveName returning null, the identity is "orders"
        // with {host=db1}.
        return createIdentity(getExitPointType(), displayName != null ? displayName : name, properties);
    }
}
