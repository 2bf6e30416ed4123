package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;

/**
 * The interceptor of an EUM injection rule (InterceptorRule): its binding carries the index under which the rule
 * is registered. When the intercepted method begins, the rule writes the EUM header of the thread's sampled
 * request into the invoked object; when it ends, the footer.
 */
public class RuleInterceptor extends AbstractInterceptor {
    @Override
    public int getInterceptorId() {
        return EUMInjectInterceptor.interceptorIdOf(getClass());
    }

    @Override
    public Object onMethodBegin(Object invokedObject, String className, String methodName, Object[] params,
                                int methodId) {
        EUMContextApi eumContext = getSampledContext();
        // Without a sampled context no rule is looked up, so unsampled requests skip the registry
        // lookup.
        InterceptorRule rule = eumContext == null ? null : findRule(methodId);
        // The header is written once per request. The first rule call to begin marks it reported,
        // and later rule calls skip it.
        if (rule != null && !eumContext.isReported()) {
            rule.applyHeader(invokedObject, getArgument(rule, params));
            eumContext.markReported();
        }
        return null;
    }

    @Override
    public void onMethodEnd(Object state, Object invokedObject, String className, String methodName,
                            Object[] params, Throwable thrown, Object returnValue, int methodId) {
        EUMContextApi eumContext = getSampledContext();
        InterceptorRule rule = eumContext == null ? null : findRule(methodId);
        // The footer needs the header written first and goes in at most once. Without a header
        // before it, the footer is skipped.
        if (rule != null && eumContext.isReported() && !eumContext.isCompleted()) {
            rule.applyFooter(invokedObject, getArgument(rule, params));
            eumContext.markCompleted();
        }
    }

    /**
     * @return the EUM context of the thread's request when EUM is on and the request is sampled, else null
     */
    static EUMContextApi getSampledContext() {
        if (!EumSettingsManager.getInstance().isEumActive()) {
            return null;
        }
        EUMContextApi eumContext = TransactionMonitorService.getInstance().getEumContext();
        return eumContext.isInitialized() && eumContext.isSampled() ? eumContext : null;
    }

    private InterceptorRule findRule(int methodId) {
        // Only a binding to this exact class whose config is an Integer names a rule. The first
        // such binding wins.
        InterceptorBinding[] bindings = TransactionMonitorService.getTransactionMonitor().getBciEngine()
                .getMethodRegistry().getMethod(methodId).getBindings();
        for (InterceptorBinding binding : bindings) {
            if (binding.getInterceptor() == getClass() && binding.getInterceptorConfig() instanceof Integer) {
                return InterceptorRule.getByIndex(((Integer) binding.getInterceptorConfig()).intValue());
            }
        }
        return null;
    }

    /**
     * @return the string argument of the call at the rule's parameter index, or null
     */
    private static String getArgument(InterceptorRule rule, Object[] params) {
        int[] indexes = rule.getParamIndexes();
        // Only the first parameter index is used. A missing or out-of-range index, or a non-string
        // argument, gives null instead of an exception.
        if (indexes == null || indexes.length == 0 || params == null || indexes[0] < 0
                || indexes[0] >= params.length || !(params[indexes[0]] instanceof String)) {
            return null;
        }
        return (String) params[indexes[0]];
    }
}
