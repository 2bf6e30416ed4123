/*
 * Names a parameter exit call's backend from one argument of the running method. RuleRegistry
 * supplies the first matching rule, the rule's index picks the argument, and an optional path
 * reads a value inside it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallIdentity;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

/**
 * Identifies a parameter exit call by the value of the parameter that its rule names.
 */
public class ParamExitCallHandler extends ExitCallResult {

    public ParamExitCallHandler(MethodExecutionEnvironment environment) {
        super(environment);
    }

    @Override
    public ExitCallIdentity createExitPoint() {
        final MatchRule rule = RuleRegistry.findMatchingRule(environment);
        if (rule == null) {
            return null;
        }
        final int index = Integer.parseInt(rule.getArgIndex());
        final Object[] params = environment.getParamValues();
        // Absent parameters, an index outside the array or a null argument all leave the call
        // unresolved.
        if (params == null || index < 0 || index >= params.length || params[index] == null) {
            return null;
        }
        Object value = params[index];
        if (rule.getPath() != null && rule.getPath().length() > 0) {
            // A path lookup that throws leaves the call unresolved instead of passing the
            // exception on.
            try {
                value = ReflectionUtility.getValueByPathArray(value, new String[] {rule.getPath()});
            } catch (Exception e) {
                return null;
            }
        }
        // The value's toString becomes both the backend name and its single CUSTOM property.
        return value != null ? createIdentity(TransactionExitPointType.CUSTOM, value.toString()) : null;
    }
}
