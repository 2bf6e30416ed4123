/*
 * Carries one call's receiver, class name, method name and arguments, fixed at construction, plus
 * a result or exception set on exit. The static toString overloads format the same data for
 * callers that don't hold an instance; argument and return values go through safeString.
 */
package com.fenvetra.ee.agent.appagent.entrypoint.bciengine;

/**
 * One call of an instrumented method: the object, class, method and arguments, and on exit its result.
 */
public class MethodExecutionEnvironment {
    private final Object invokedObject;
    private final String className;
    private final String methodName;
    private final Object[] paramValues;
    /**
     * Unlike the fields above, these two are set after construction and stay null until then.
     */
    private Object returnValue;
    private Throwable thrownException;

    public MethodExecutionEnvironment(Object invokedObject, String className, String methodName, Object[] paramValues) {
        this.invokedObject = invokedObject;
        this.className = className;
        this.methodName = methodName;
        this.paramValues = paramValues;
    }

    public Object getInvokedObject() {
        return invokedObject;
    }

    public String getClassName() {
        return className;
    }

    /**
     * Falls back to the receiver's runtime class when no name was given. For example, a null
     * className with an ArrayList receiver gives "java.util.ArrayList". The result is null when
     * both are null.
     */
    public String safeGetClassName() {
        return className != null ? className : invokedObject != null ? invokedObject.getClass().getName() : null;
    }

    public String getMethodName() {
        return methodName;
    }

    public Object[] getParamValues() {
        return paramValues;
    }

    public Object getReturnValue() {
        return returnValue;
    }

    public void setReturnValue(Object returnValue) {
        this.returnValue = returnValue;
    }

    public Throwable getThrownException() {
        return thrownException;
    }

    public void setThrownException(Throwable thrownException) {
        this.thrownException = thrownException;
    }

    public String toString() {
        return toString(invokedObject, className, methodName, paramValues, thrownException, returnValue);
    }

    public static String toString(Object invokedObject, String className, String methodName, Object[] params) {
        return toString(invokedObject, className, methodName, params, null, null);
    }

    public static String toString(Object invokedObject, String className, String methodName, Object[] params,
            Throwable thrown, Object returnValue) {
        StringBuilder sb = new StringBuilder();
        sb.append(className).append('.').append(methodName).append('(');
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(safeString(params[i]));
            }
        }
        sb.append(')');
        if (invokedObject != null) {
            sb.append(" on ").append(invokedObject.getClass().getName());
        }
        // An exception wins over a return value, and a null return adds nothing. For example,
        // className "Foo", method "bar", params {1, "x"}, a Foo receiver and a return of 2 give
        // "Foo.bar(1, x) on Foo returned 2".
        if (thrown != null) {
            sb.append(" threw ").append(thrown);
        } else if (returnValue != null) {
            sb.append(" returned ").append(safeString(returnValue));
        }
        return sb.toString();
    }

    /**
     * If the value's toString throws, its class name stands in. o can't be null in the catch,
     * since String.valueOf turns null into "null" without calling anything.
     */
    private static String safeString(Object o) {
        try {
            return String.valueOf(o);
        } catch (Throwable t) {
            return o.getClass().getName();
        }
    }
}
