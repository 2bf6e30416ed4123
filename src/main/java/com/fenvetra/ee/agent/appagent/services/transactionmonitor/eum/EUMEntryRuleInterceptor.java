package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.appagent.services.bciengine.InterceptorContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;

/**
 * The interceptor of the EUM entry rules: the intercepted method is where a request enters, so the EUM context of
 * the request begins there when none has, and is cleared when the method ends.
 */
public class EUMEntryRuleInterceptor extends RuleInterceptor implements InterceptorContext {
    @Override
    public Object onMethodBegin(Object invokedObject, String className, String methodName, Object[] params,
                                int methodId) {
        EUMContextApi eumContext = TransactionMonitorService.getInstance().getEumContext();
        Object began = null;
        // Begins the context only if no enclosing entry method has. The non-null state returned
        // then marks this call as its owner.
        if (EumSettingsManager.getInstance().isEumActive() && !eumContext.isInitialized()) {
            eumContext.beginFilterRequest(EUMConstants$ContextInitType.SERVLET);
            began = Boolean.TRUE;
        }
        super.onMethodBegin(invokedObject, className, methodName, params, methodId);
        return began;
    }

    @Override
    public void onMethodEnd(Object state, Object invokedObject, String className, String methodName,
                            Object[] params, Throwable thrown, Object returnValue, int methodId) {
        super.onMethodEnd(state, invokedObject, className, methodName, params, thrown, returnValue, methodId);
        // Only the call that began the context clears it, so a nested entry method leaves the
        // outer request's context in place.
        if (state != null) {
            TransactionMonitorService.getInstance().getEumContext().clearContext();
        }
    }
}
