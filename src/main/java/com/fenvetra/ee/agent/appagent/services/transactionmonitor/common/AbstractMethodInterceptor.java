package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;

import java.util.List;

/**
 * Base of the interceptors that split the business transaction of the current thread by a method that the
 * transaction calls: on the method's begin (by its arguments) and, when allowed, on its end (by its return value)
 * the subclass resolves the new name from the rules that named the transaction.
 */
public abstract class AbstractMethodInterceptor extends AbstractInterceptor {

    protected abstract boolean isSplittingEnabled();

    /**
     * @return whether the split needs a rule that matched the transaction
     */
    protected abstract boolean isSplitOnMatch();

    protected abstract boolean isReturnSplitAllowed();

    /**
     * @return the new name of the transaction, or null to keep its name
     */
    protected abstract String resolveSplitName(Object target, String className, String methodName, Object[] args,
                                               Object returnValue, int methodId,
                                               TransactionEntryPointType transactionType, IMatchPointRule matchRule,
                                               String currentSplitName, boolean methodScoped,
                                               InterceptorState interceptorState);

    /**
     * Begin splits by the arguments with no return value, and returns no state for the end.
     */
    @Override
    public Object startTransaction(Object target, String className, String methodName, Object[] args, int methodId) {
        split(target, className, methodName, args, null, methodId, true);
        return null;
    }

    @Override
    public void endTransaction(Object state, Object target, String className, String methodName, Object[] args,
                               Throwable thrown, Object returnValue, int methodId) {
        // A call that threw is never split by its return value.
        if (thrown == null && isReturnSplitAllowed()) {
            split(target, className, methodName, args, returnValue, methodId, false);
        }
    }

    private void split(Object target, String className, String methodName, Object[] args, Object returnValue,
                       int methodId, boolean methodScoped) {
        if (!isSplittingEnabled()) {
            return;
        }
        // The thread's invocation context must be a ThreadTransactionState, or this cast fails.
        final ThreadTransactionState state =
                (ThreadTransactionState) TransactionMonitor.getInstance().getInvocationContext();
        final String currentName = state.getTransactionName();
        // Without a transaction name there is nothing to split.
        if (currentName == null) {
            return;
        }
        final List<IMatchPointRule> rules = state.getMatchPointRules();
        // With no rules the split is asked once, with no type and no rule, and only when it does
        // not need a matched rule.
        if (rules == null || rules.isEmpty()) {
            if (!isSplitOnMatch()) {
                rename(state, resolveSplitName(target, className, methodName, args, returnValue, methodId, null, null,
                        currentName, methodScoped, state));
            }
            return;
        }
        // Rules are tried in order and the first that yields a name wins; later rules are not
        // asked. Only servlet rules get a type; others get null.
        for (IMatchPointRule rule : rules) {
            final TransactionEntryPointType type = rule instanceof ServletMatchRule
                    ? TransactionEntryPointType.SERVLET : null;
            if (rename(state, resolveSplitName(target, className, methodName, args, returnValue, methodId, type, rule,
                    currentName, methodScoped, state))) {
                return;
            }
        }
    }

    /**
     * A null name keeps the transaction's name, and the next rule is tried.
     */
    private static boolean rename(ThreadTransactionState state, String splitName) {
        if (splitName == null) {
            return false;
        }
        state.setCurrentBusinessTransactionName(splitName);
        return true;
    }
}
