/*
 * Copies an exit call's originating transaction at construction: entry point name, btxn id,
 * cross-app flag, correlation id, a sequence id and the backend rules. The name, correlation id,
 * rules and snapshot match stay settable afterwards, and the finished flag marks the record for
 * flushing. Accessors that go through the transaction context return null or zero when there is
 * none, as for NONE.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CorrelationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CorrelationTimer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.DataContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext5;
import com.fenvetra.ee.controller.api.dto.AsyncTransactionConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The exit call that a transaction makes to continue in another thread or tier: the data it carries of the
 * transaction that made it, and the data context that a custom activity gathers for it.
 */
public class ExitCallRecord implements DataContext {
    /**
     * The shared empty record: its transaction context and every copied field are null or false,
     * which the guarded accessors turn into null or 0.
     */
    public static final ExitCallRecord NONE = new ExitCallRecord();

    private final TransactionContext transactionContext;
    private final String businessTransactionId;
    private final boolean async;
    private final TransactionContext5 requestContext;
    private String businessTransactionName;
    private final String entryPointName;
    private final String btxnId;
    private final boolean crossApp;
    private final String sequenceId;
    /**
     * Raw list that starts as a copy of the context's rules; setBackendRules swaps in the caller's
     * list as is.
     */
    private List backendRules = new ArrayList<BackendRule>();
    /**
     * Starts as the context's correlation id and can be overwritten afterwards.
     */
    private String correlationId;
    private boolean appendsSuffix;
    private String methodName;
    private boolean disabled;
    private boolean failOnError;
    private String snapshotType;
    private String snapshotExcludes;
    private AsyncTransactionConfig asyncConfig;
    /**
     * A non-null match is what makes isInstantSnapshot true.
     */
    private TransactionInfo snapshotMatch;
    /**
     * Volatile, so markFinished on one thread is seen by isFlushRequired on another.
     */
    private volatile boolean finished;

    /**
     * Only for NONE; every final field must be set, and the rest keep their defaults.
     */
    private ExitCallRecord() {
        this.transactionContext = null;
        this.businessTransactionId = null;
        this.async = false;
        this.requestContext = null;
        this.businessTransactionName = null;
        this.entryPointName = null;
        this.btxnId = null;
        this.crossApp = false;
        this.sequenceId = null;
    }

    public ExitCallRecord(TransactionContext transactionContext, String businessTransactionId, boolean async,
                          TransactionContext5 requestContext) {
        // The name defaults to the transaction's current name.
        this(transactionContext, businessTransactionId, async, requestContext, transactionContext.getTransactionName());
    }

    /**
     * The record that carries the given name for the transaction of the context, which is named through it.
     */
    public ExitCallRecord(TransactionContext transactionContext, String name) {
        // Used for naming only: no business transaction id, not async, no request context.
        this(transactionContext, null, false, null, name);
    }

    private ExitCallRecord(TransactionContext transactionContext, String businessTransactionId, boolean async,
                           TransactionContext5 requestContext, String businessTransactionName) {
        this.transactionContext = transactionContext;
        this.businessTransactionId = businessTransactionId;
        this.async = async;
        this.requestContext = requestContext;
        this.businessTransactionName = businessTransactionName;
        // The context must not be null here, because these copies dereference it.
        this.entryPointName = transactionContext.getEntryPointName();
        this.btxnId = transactionContext.getBtxnId();
        this.crossApp = transactionContext.isCrossApp();
        this.correlationId = transactionContext.getCorrelationId();
        final String prefix = transactionContext.getSequenceIdPrefix();
        // For example, prefix "a." with call sequence 3 gives "a.3"; without a prefix the result
        // is "3".
        this.sequenceId = prefix == null ? String.valueOf(transactionContext.getCallSequence())
                : prefix + transactionContext.getCallSequence();
        if (transactionContext.getBackendRules() != null) {
            // Copied so that later changes to the context's rule list do not reach this record.
            this.backendRules.addAll(transactionContext.getBackendRules());
        }
    }

    /**
     * @return the transaction that made the exit call, null for NONE
     */
    public TransactionContext getTransactionContext() {
        return transactionContext;
    }

    public String getName() {
        return businessTransactionName;
    }

    public void setName(String name) {
        this.businessTransactionName = name;
    }

    /**
     * @return the transaction that made the call, and its id (0 for none)
     */
    public TransactionContext getSourceContext() {
        return transactionContext;
    }

    public long getSourceId() {
        // NONE yields 0.
        return transactionContext == null ? 0L : transactionContext.getId();
    }

    public String getEntryPointSignature() {
        // Null for NONE and for contexts that are not TransactionContext3, since instanceof is
        // false for null.
        return transactionContext instanceof TransactionContext3
                ? ((TransactionContext3) transactionContext).getEntryPointSignature() : null;
    }

    /**
     * Marks the exit call finished: its record is to be flushed.
     */
    public void markFinished() {
        finished = true;
    }

    public boolean isFlushRequired() {
        return finished;
    }

    public boolean isAsync() {
        return async;
    }

    public AsyncTransactionConfig getAsyncConfig() {
        return asyncConfig;
    }

    /**
     * The timer of the correlation that the transaction of this exit call runs in, if any.
     */
    public CorrelationTimer getTimer() {
        final CorrelationContext correlation = transactionContext == null ? null
                : transactionContext.getCorrelationContext();
        // Null when there is no context or no correlation.
        return correlation == null ? null : correlation.getTimer();
    }

    /**
     * The exit call of the correlation that the transaction of this exit call continues, if any.
     */
    public ExitCallRecord getParentRecord() {
        final CorrelationContext correlation = transactionContext == null ? null
                : transactionContext.getCorrelationContext();
        final CorrelationContext parent = correlation == null ? null : correlation.getParentContext();
        // Walks context, then correlation, then parent correlation, then that parent's async exit
        // call, stopping at the first null.
        return parent == null ? null : parent.getAsyncExitCall();
    }

    public String getBusinessTransactionId() {
        return businessTransactionId;
    }

    /**
     * The sequence id of this exit call in its transaction: the transaction's sequence prefix and call sequence.
     */
    public String getSequenceId() {
        return sequenceId;
    }

    public String getEntryPointName() {
        return entryPointName;
    }

    public String getBtxnId() {
        return btxnId;
    }

    public boolean isCrossApp() {
        return crossApp;
    }

    public void setSnapshotMatch(TransactionInfo snapshotMatch) {
        this.snapshotMatch = snapshotMatch;
    }

    public String getBusinessTransactionName() {
        return businessTransactionName;
    }

    public String getMethodName() {
        return methodName;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public List<BackendRule> getExitPoints() {
        // Same list object as getBackendRules, so a change made through either one shows in both.
        return backendRules;
    }

    public List<BackendRule> getBackendRules() {
        return backendRules;
    }

    public void setBackendRules(List backendRules) {
        this.backendRules = backendRules;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    public void setAppendsSuffix(boolean appendsSuffix) {
        this.appendsSuffix = appendsSuffix;
    }

    public boolean isFailOnError() {
        return failOnError;
    }

    public boolean isInstantSnapshot() {
        return snapshotMatch != null;
    }

    public String getSnapshotType() {
        return snapshotType;
    }

    public String getSnapshotExcludes() {
        return snapshotExcludes;
    }
}
