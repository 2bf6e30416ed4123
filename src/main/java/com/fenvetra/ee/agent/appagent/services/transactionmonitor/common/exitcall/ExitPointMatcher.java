package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The rules of the custom receivers, by the class and method that each names.
 */
public final class ExitPointMatcher {
    private static final Map<String, CustomExitPointRule> rules = new ConcurrentHashMap<String, CustomExitPointRule>();

    private ExitPointMatcher() {
    }

    public static void register(CustomExitPointRule rule) {
        // A second rule for the same class and method replaces the first.
        rules.put(keyOf(rule.getClassName(), rule.getMethodName()), rule);
    }

    /**
     * @return the rule of the receiver whose method runs, or null when none names it
     */
    public static CustomExitPointRule findExitPoint(MethodExecutionEnvironment menv) {
        final String className = menv.safeGetClassName();
        // The class name may come back null. A method without a class or name matches no rule.
        if (className == null || menv.getMethodName() == null) {
            return null;
        }
        return rules.get(keyOf(className, menv.getMethodName()));
    }

    private static String keyOf(String className, String methodName) {
        // The key has the form class#method, e.g. "a.B#run".
        return className + '#' + methodName;
    }
}
