/*
 * Holds the matching data of one exit point in final fields, and its tuning in mutable fields that
 * callers set after construction. The first constructor knows the interceptor only by name and
 * takes the parameter types as an array. The second takes the interceptor class, gets the name
 * from it, and turns a parameter list into an array.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;

import java.util.List;
import java.util.Map;

/**
 * An exit point to instrument: how the class is matched (by name, super class, interface or annotation), the class
 * name, the method name (matched exactly unless another match type is set) and parameter types, and the interceptor,
 * by class or by name.
 */
public class ExitPointInterceptorSpec {
    private final POJOMatchType matchType;
    private final String classMatch;
    private final String methodName;
    private final String[] paramTypes;
    private final Class<?> interceptorClass;
    /**
     * Both constructors fill this, so it is set even when interceptorClass is null.
     */
    private final String interceptorClassName;
    /**
     * Method names are compared for equality unless setMethodMatchType picks another match.
     */
    private StringMatchType methodMatchType = StringMatchType.EQUALS;
    /**
     * Options and order start at 0, and properties and interceptor config start at null, until
     * their setters are called.
     */
    private int options;
    private int order;
    private Map<String, String> properties;
    private Object interceptorConfig;

    public ExitPointInterceptorSpec(POJOMatchType matchType, String classMatch, String methodName, String[] paramTypes,
            String interceptorClassName) {
        this.matchType = matchType;
        this.classMatch = classMatch;
        this.methodName = methodName;
        this.paramTypes = paramTypes;
        // Only the name is known here, so getInterceptorClass returns null for specs built this
        // way.
        this.interceptorClass = null;
        this.interceptorClassName = interceptorClassName;
    }

    public ExitPointInterceptorSpec(POJOMatchType matchType, String classMatch, String methodName,
            List<String> paramTypes, Class<?> interceptorClass) {
        this.matchType = matchType;
        this.classMatch = classMatch;
        this.methodName = methodName;
        // A null list stays null, which means any parameters. A list such as [int,
        // java.lang.String] becomes a two-element array in the same order.
        this.paramTypes = paramTypes == null ? null : paramTypes.toArray(new String[paramTypes.size()]);
        this.interceptorClass = interceptorClass;
        // The name is read from the class, so a null interceptorClass fails here with a
        // NullPointerException.
        this.interceptorClassName = interceptorClass.getName();
    }

    public POJOMatchType getMatchType() {
        return matchType;
    }

    public String getClassMatch() {
        return classMatch;
    }

    public String getMethodName() {
        return methodName;
    }

    /**
     * @return the parameter types (Java names), or null for any
     */
    public String[] getParamTypes() {
        return paramTypes;
    }

    public StringMatchType getMethodMatchType() {
        return methodMatchType;
    }

    public void setMethodMatchType(StringMatchType methodMatchType) {
        this.methodMatchType = methodMatchType;
    }

    /**
     * @return the binding options of the interceptor
     */
    public int getOptions() {
        return options;
    }

    public void setOptions(int options) {
        this.options = options;
    }

    public Class<?> getInterceptorClass() {
        return interceptorClass;
    }

    public String getInterceptorClassName() {
        return interceptorClassName;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }

    public Object getInterceptorConfig() {
        return interceptorConfig;
    }

    public void setInterceptorConfig(Object interceptorConfig) {
        this.interceptorConfig = interceptorConfig;
    }

    public String toString() {
        // For the class match com.acme.Orders, the method place and the interceptor
        // com.acme.Tracer, this prints the match type, then com.acme.Orders.place ->
        // com.acme.Tracer. Parameter types, options and order are left out.
        return matchType + " " + classMatch + '.' + methodName + " -> " + interceptorClassName;
    }
}
