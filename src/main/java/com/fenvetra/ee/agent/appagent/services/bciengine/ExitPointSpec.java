package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointIdentifier;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;

/**
 * A custom exit point to instrument: the method that a definition names, the interceptor, and the exit point that
 * the calls are reported as.
 */
public class ExitPointSpec extends ExitPointInterceptorSpec {
    private ExitPointIdentifier exitPointIdentifier;

    public ExitPointSpec(POJOMatchType matchType, String classMatch, String methodName, String[] paramTypes,
            String interceptorClassName) {
        super(matchType, classMatch, methodName, paramTypes, interceptorClassName);
    }

    public static ExitPointSpec create(POJOMethodDefinition definition, String interceptorClassName) {
        // The match type, class, method and parameter types all come from the definition; the exit
        // point is set afterward.
        return new ExitPointSpec(definition.getMatchType(), definition.getClassName(), definition.getMethodName(),
                definition.getMethodParameterTypes(), interceptorClassName);
    }

    public ExitPointIdentifier getExitPointIdentifier() {
        return exitPointIdentifier;
    }

    /**
     * The exit point is what the binding of the spec hands its interceptor.
     */
    public void setExitPointIdentifier(ExitPointIdentifier exitPointIdentifier) {
        this.exitPointIdentifier = exitPointIdentifier;
        // This overwrites any interceptor config set earlier; a later setInterceptorConfig would
        // make the two differ.
        setInterceptorConfig(exitPointIdentifier);
    }
}
