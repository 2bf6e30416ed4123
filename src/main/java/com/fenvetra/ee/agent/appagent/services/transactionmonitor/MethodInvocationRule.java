/*
 * Decides per invocation whether the rule applies and, if it does, copies values taken from the
 * invocation into the current transaction's business data. matches is the check and execute does
 * the copying. Both read values through the gather helper, which picks the invoked object, the
 * return value or one argument according to each gatherer's settings. The name and the enabled
 * flag are volatile and are set through static setters, so other threads see a rename or a switch
 * as soon as it is made.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AgentModule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataMatchCondition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A rule of the method invocation data collection: when the values that its match conditions gather from an
 * invocation match, the values of its gatherers go into the business data of the running transaction.
 */
public class MethodInvocationRule implements AgentModule {
    private final MethodInvocationInterceptor interceptor;
    private volatile String name;
    /**
     * Starts as false, so a new rule matches nothing until setEnabled turns it on.
     */
    private volatile boolean enabled;
    final List<MethodInvocationDataGathererConfig> gathererConfigs = new ArrayList<MethodInvocationDataGathererConfig>();
    final POJOMethodDefinition matchDefinition = new POJOMethodDefinition();

    public MethodInvocationRule(MethodInvocationInterceptor interceptor, String name) {
        this.interceptor = interceptor;
        this.name = name;
    }

    public static void setName(MethodInvocationRule rule, String name) {
        rule.name = name;
    }

    public static void setEnabled(MethodInvocationRule rule, boolean enabled) {
        rule.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public boolean matches(Object invokedObject, String className, String methodName, Object[] params,
                           Throwable thrown, Object returnValue) {
        if (!enabled) {
            return false;
        }
        final MethodInvocationDataMatchCondition[] conditions = matchDefinition.getMatchConditions();
        // When there is no condition array, every invocation of an enabled rule matches.
        if (conditions == null) {
            return true;
        }
        for (MethodInvocationDataMatchCondition condition : conditions) {
            final Object value = gather(condition.getMethodDataGathererConfig(), invokedObject, params, returnValue);
            // A condition with no match is skipped. A null gathered value is compared as the text
            // "null". The first condition that fails ends the check.
            if (condition.getMatch() != null && !condition.getMatch().matchString(String.valueOf(value))) {
                return false;
            }
        }
        return true;
    }

    public void execute(Object invokedObject, String className, String methodName, Object[] params, Throwable thrown,
                        Object returnValue) {
        final TransactionContext context = TransactionMonitorService.getInstance().getCurrentContext();
        // Business data exist only inside a running transaction; without a context or its data
        // there is nowhere to store values, so nothing is gathered.
        final Map businessData = context == null ? null : context.getBusinessData();
        if (businessData == null) {
            return;
        }
        for (MethodInvocationDataGathererConfig config : gathererConfigs) {
            final Object value = gather(config, invokedObject, params, returnValue);
            // Null values are not stored, and a later gatherer with the same name overwrites the
            // entry of an earlier one.
            if (value != null) {
                businessData.put(config.getName(), String.valueOf(value));
            }
        }
    }

    private static Object gather(MethodInvocationDataGathererConfig config, Object invokedObject, Object[] params,
                                 Object returnValue) {
        if (config == null) {
            return null;
        }
        // The flags are checked in this order, so a config flagged as both an invoked-object and a
        // return-value gatherer yields the invoked object.
        if (config.isInvokedObjectGatherer()) {
            return invokedObject;
        }
        if (config.isReturnValueGatherer()) {
            return returnValue;
        }
        // The bounds check turns a position outside the arguments into null: position 2 with two
        // arguments gives null rather than an exception.
        if (config.isPositionGatherer() && params != null && config.getPosition() >= 0
                && config.getPosition() < params.length) {
            return params[config.getPosition()];
        }
        return null;
    }

    public String toString() {
        return name + '@' + interceptor.getName();
    }
}
