package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;

/**
 * Makes the interceptor rule of a method definition.
 */
public final class InterceptorRuleFactory {
    private InterceptorRuleFactory() {
    }

    /**
     * @param paramTypes the parameter types (Java names), or null for any
     * @param matchSubclasses whether a class match takes the sub classes of the class too
     * @param methodMatchType how the method name is matched, null for exactly
     */
    public static InterceptorRule create(POJOMatchType matchType, String className, String methodName,
            List<String> paramTypes, boolean matchSubclasses, StringMatchType methodMatchType, Logger logger) {
        // A class match that should take sub classes becomes an inherits-from match; the other
        // match types keep their meaning.
        if (matchSubclasses && matchType == POJOMatchType.MATCHES_CLASS) {
            matchType = POJOMatchType.INHERITS_FROM_CLASS;
        }
        // Null stays null, so the rule takes any parameters rather than an empty array of them.
        String[] params = paramTypes == null ? null : paramTypes.toArray(new String[paramTypes.size()]);
        // The options are 0: no binding options, and they do not change the rule anyway.
        return MatcherFactory.createRule(matchType, className, methodName, params, methodMatchType, 0, logger);
    }
}
