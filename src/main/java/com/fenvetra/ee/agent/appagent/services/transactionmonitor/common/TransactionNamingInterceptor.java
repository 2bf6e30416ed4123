package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;

/**
 * A method split interceptor under the names of the naming interceptors: it names the business transaction of the
 * current thread from a method that the transaction calls (on the method's begin, and on its end from its return
 * value).
 */
public abstract class TransactionNamingInterceptor extends AbstractMethodInterceptor {

    /**
     * @return whether the name needs a rule that matched the transaction
     */
    protected abstract boolean isMatchRequired();

    protected abstract boolean shouldCheckExit();

    protected abstract boolean isRootEntry();

    /**
     * @return the new name of the transaction, or null to keep its name
     */
    protected abstract String extractName(Object invoked, String methodName, String type, Object[] params,
                                          Object returnValue, int methodId, TransactionEntryPointType txnType,
                                          IMatchPointRule matchPoint, String currentName, boolean replaceName,
                                          InterceptorState context);

    @Override
    protected boolean isSplittingEnabled() {
        return true;
    }

    @Override
    protected boolean isSplitOnMatch() {
        // The split needs a matched rule exactly when the subclass says that the name needs one.
        return isMatchRequired();
    }

    @Override
    protected boolean isReturnSplitAllowed() {
        // Needed for the name to be taken from the return value when the method ends.
        return true;
    }

    @Override
    protected String resolveSplitName(Object target, String className, String methodName, Object[] args,
                                      Object returnValue, int methodId, TransactionEntryPointType transactionType,
                                      IMatchPointRule matchRule, String currentSplitName, boolean methodScoped,
                                      InterceptorState interceptorState) {
        // extractName takes the method name before the class name (its type parameter), so the two
        // swap places here, and methodScoped arrives as replaceName; passing the arguments in
        // their own order would mix up the names.
        return extractName(target, methodName, className, args, returnValue, methodId, transactionType, matchRule,
                currentSplitName, methodScoped, interceptorState);
    }
}
