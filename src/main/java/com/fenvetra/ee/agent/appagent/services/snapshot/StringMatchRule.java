package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.bciengine.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AgentModule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;

import java.util.HashSet;
import java.util.Set;

public class StringMatchRule extends InterceptorBinding {

    /**
     * Binds a snapshot interceptor to the given methods of the matching classes
     * @param targetClassName Name of the class
     * @param methodNames Names of the methods
     * @param useFastInterceptor If true, matches classes whose names start with the given name
     * @param tag The owning module
     */
    StringMatchRule(final String targetClassName, final Set<String> methodNames, boolean useFastInterceptor, final AgentModule tag) {
        super(buildMatcher(targetClassName, methodNames, useFastInterceptor), (BciEngine.getInstance().isHotspotMode()) ? HotspotSnapshotInterceptor.class : LeafSamplingInterceptor.class, tag, false);

        this.pattern = targetClassName;
        this.names = methodNames.toArray(new String[methodNames.size()]);

        setOption(DEFAULT_OPTION);
    }

    /**
     * Creates the class and method matcher
     * @param targetClassName Name of the class
     * @param methodNames Names of the methods
     * @param useFastInterceptor If true, matches classes whose names start with the given name
     * @return The matcher
     */
    private static ClassMatchRule buildMatcher(String targetClassName, Set<String> methodNames, boolean useFastInterceptor) {
        ClassMatchRule newMatcher;
        if (useFastInterceptor) {
            // match classes by name prefix
            Set<String> matched = new HashSet<String>();
            matched.addAll(methodNames);
            newMatcher =  new ClassMatchRule(new StringMatch(StringMatchType.STARTSWITH, targetClassName), matched);
        }
        else {
            // single class - list of method names
            newMatcher =  new ClassMatchRule(targetClassName, methodNames.toArray(new String[methodNames.size()]));
        }
        return newMatcher;
    }

    final String pattern;
    final String[] names;
}
