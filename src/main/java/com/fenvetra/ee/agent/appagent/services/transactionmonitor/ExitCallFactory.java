/*
 * Names the exit calls of configured exit points from properties read off the invoked object by
 * reflection. update hands the rules to the inherited configure, and collectProperties reads the
 * enabled requests of the first rule into an ordered map. buildDisplayName then joins the resolved
 * values, falling back to the exit point name or the invoked object's class name when none
 * resolves. One shared instance serves all callers.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.AbstractExitCallHandler;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The exit call handler of the configured exit points: it names an exit call by the properties that the matching
 * rule asks for, each read from the invoked object by its name.
 */
public class ExitCallFactory extends AbstractExitCallHandler {
    private static final ExitCallFactory instance = new ExitCallFactory();

    public static ExitCallFactory getInstance() {
        return instance;
    }

    public void update(List<ExitPointConfig> configs, boolean autoDiscover, ExitPointConfig defaultRule) {
        configure(configs, autoDiscover, defaultRule);
    }

    @Override
    public String[] getArgNames() {
        // Sized by the longest request list among the rules; for example, rules with 2 and 3
        // requests give an array of 3 nulls, and no rules give an empty array.
        int size = 0;
        for (ExitPointConfig rule : config.getRules()) {
            size = Math.max(size, rule.getRequests().length);
        }
        return new String[size];
    }

    @Override
    public String resolveArgument(ExitCallRequest request, ExitCallInfo2 exitInfo, Object invokedObject) {
        // A missing object or an empty property name resolves to null before any path is read.
        if (invokedObject == null || request.getName() == null || request.getName().length() == 0) {
            return null;
        }
        try {
            // A ReflectionException while walking the path also yields null, so an unreadable
            // property only drops out of the name.
            final Object value = ReflectionUtility.getValueByPath(invokedObject, request.getName());
            return value == null ? null : String.valueOf(value);
        } catch (ReflectionException e) {
            return null;
        }
    }

    @Override
    public String resolveDisplayName(ExitCallInfo2 exitCallInfo, Object invokedObject) {
        final String name = exitCallInfo.getExitPointName();
        // The configured exit point name wins; without it the invoked object's class name is used,
        // and null comes back if both are missing.
        return name != null || invokedObject == null ? name : invokedObject.getClass().getName();
    }

    @Override
    protected String buildDisplayName(Object invokedObject, String methodClassName, String methodMatchString,
                                      Object[] invocationParameters, Throwable thrown, Object returnValue,
                                      ExitCallInfo2 exitCallInfo, Map<String, String> properties,
                                      Map<String, String> runtimeInfo) {
        final StringBuilder name = new StringBuilder();
        // Joins values in map order and skips nulls; for example, db1, null, orders gives db1,
        // separator, orders, and all nulls fall back to resolveDisplayName.
        for (String value : properties.values()) {
            if (value == null) {
                continue;
            }
            if (name.length() > 0) {
                name.append(getSeparator());
            }
            name.append(value);
        }
        return name.length() > 0 ? name.toString() : resolveDisplayName(exitCallInfo, invokedObject);
    }

    @Override
    protected TransactionExitPointType getExitPointType() {
        return TransactionExitPointType.CUSTOM;
    }

    @Override
    protected Map<String, String> collectProperties(Object invokedObject, String methodClassName,
                                                    String methodMatchString, Object[] invocationParameters,
                                                    Throwable thrown, Object returnValue, ExitCallInfo2 exitCallInfo) {
        // Insertion order keeps the requests' order, which buildDisplayName joins by; a repeated
        // name keeps its first slot but takes its last value.
        final Map<String, String> properties = new LinkedHashMap<String, String>();
        final List<ExitPointConfig> rules = config.getRules();
        if (rules.isEmpty()) {
            return properties;
        }
        for (ExitCallRequest request : rules.get(0).getRequests()) {
            // The requests array can hold null slots, since ExitPointConfig places each request at
            // its property's position among all rules.
            if (request != null && request.isEnabled()) {
                properties.put(request.getName(), resolveArgument(request, exitCallInfo, invokedObject));
            }
        }
        return properties;
    }
}
