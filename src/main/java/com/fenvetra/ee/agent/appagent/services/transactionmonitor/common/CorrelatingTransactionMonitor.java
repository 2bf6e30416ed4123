/*
 * Tracks custom transactions by string id: it starts them through TransactionCallHelper or the
 * monitor service, links async children to a parent, and closes them by submitting them to
 * TransactionMonitorService. Open contexts live in the transactions map. Ids whose start or resume
 * found no transaction go into deferredLookups, so later end and join calls for them log at info
 * instead of warning. A CallTimeoutMonitor delegate is built with this instance and calls back the
 * package-private timeout methods at the end. Per-thread state holds the captured async exit call
 * and a suppressed flag that turns the detail and property setters into no-ops.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotAgent;
import com.fenvetra.ee.agent.appagent.services.snapshot.AgentConfig;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotProperties;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BciInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.SnapshotHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ErrorRegistrar;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorRuleRegistry;
import com.fenvetra.ee.agent.util.BoundedCache;
import com.fenvetra.ee.agent.util.ThreadLocalHolder;
import com.fenvetra.ee.agent.util.TransactionIdFormatter;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestUserExperience;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Iterator;
import java.util.Map;

/**
 * A TransactionMonitor that supports both synchronous and asynchronous transactions.
 */
@Deprecated
public class CorrelatingTransactionMonitor implements ErrorRegistrar {
    /**
     * Message table built once at class load by running each entry through decodeToChars and then
     * decodeString. Methods pick entries by index for log text, and the BoundedCache below takes
     * two entries as constructor arguments.
     */
    private static final String[] encodedStrings = {decodeString(decodeToChars("")),
            decodeString(decodeToChars("")),
            decodeString(decodeToChars("")),
            decodeString(decodeToChars("")),
            decodeString(decodeToChars("")),
            decodeString(decodeToChars("")),
            decodeString(decodeToChars("")),
            decodeString(decodeToChars("")),
            decodeString(decodeToChars("")),
            decodeString(decodeToChars("")),
            decodeString(decodeToChars("")),
            decodeString(decodeToChars("")),
            decodeString(decodeToChars("")),
            decodeString(decodeToChars("")),
            decodeString(decodeToChars("")),
            decodeString(decodeToChars("")),
            decodeString(decodeToChars("")),
            decodeString(decodeToChars("")),
            decodeString(decodeToChars("")),
            decodeString(decodeToChars("")),
            decodeString(decodeToChars("")),
            decodeString(decodeToChars("")),
            decodeString(decodeToChars("")),
            decodeString(decodeToChars("")),
            decodeString(decodeToChars("")),
            decodeString(decodeToChars("")),
            decodeString(decodeToChars("")),
            decodeString(decodeToChars("")),
            decodeString(decodeToChars("")),
            decodeString(decodeToChars("")),
            decodeString(decodeToChars(""))};
    /**
     * The logger name comes from the same two-step routine as the message table.
     */
    private static final Logger logger = Logger.getLogger(decodeString(decodeToChars("")));
    /**
     * One static interceptor shared by all instances and attached to every transaction that this
     * class starts, resumes or joins.
     */
    private static final BciInterceptor contextFilter = JavaSpecificHookPlaceholder.getInterceptor();
    /**
     * Holds ids that produced no transaction. startTransaction stores category to category and
     * resumeTransaction stores did to category, with a capacity of 5000 given to BoundedCache. The
     * end methods remove an entry the first time they see it. joinAsyncTransaction only reads
     * entries. reset clears the whole cache.
     */
    private final SafeMap<String, String> deferredLookups = new BoundedCache<String, String>(5000,
            encodedStrings[7], encodedStrings[8]);
    /**
     * Open contexts keyed by category (startTransaction), did (resumeTransaction) or correlation
     * token (joinAsyncTransaction). Closing code removes entries by value, so it does not need to
     * know which key was used.
     */
    private final SafeMap<String, TransactionContext3> transactions = new SafeMap<String, TransactionContext3>();

    /**
     * Timeout bookkeeping for pending and tracked calls. It holds this monitor and calls back
     * timeoutTrackedCall, timeoutReportedCall or timeoutPendingCall.
     */
    private final CallTimeoutMonitor delegate;
    /**
     * Per-thread exit call captured in joinAsyncTransaction just before that exit is ended on the
     * parent. setDetail copies detail text into it, and reportError removes it. The field is
     * static, so every instance shares it.
     */
    private static final ThreadLocalHolder<SnapshotExitCall> exitCallHolder = new ThreadLocalHolder<SnapshotExitCall>();
    /**
     * Per-thread flag. It is set true when a join targets a parent id that is only in
     * deferredLookups, and set false after a successful join. While true, setDetail,
     * addSnapshotProperty and addSnapshotProperties return false.
     */
    private final ThreadLocalHolder<Boolean> suppressed = new ThreadLocalFlag();

    /**
     * Static counter shared by all instances and raised only in resumeTransaction, when
     * AFastMethodInterceptor.enabled is set. Several methods copy it into a local n on entry and
     * branch on whether n is zero.
     */
    public static int activeCount;

    public CorrelatingTransactionMonitor(
            IConfigManager agentConfig,
            Scheduler scheduler,
            Map<String, String> ignoredExceptions) {
        // Passes this monitor and the ignored-exception map to the timeout delegate, which keeps
        // them.
        this.delegate = new CallTimeoutMonitor(this, agentConfig, scheduler, ignoredExceptions);
    }

    public CorrelatingTransactionMonitor(
            IConfigManager agentConfig,
            Scheduler scheduler,
            int timeoutMs,
            int interval) {
        // Passes the timeout and interval as given to the timeout delegate, which does the
        // scheduling.
        this.delegate = new CallTimeoutMonitor(this, agentConfig, scheduler, timeoutMs, interval);
    }

    public int getActiveCount() {
        return this.delegate.getTimeoutSeconds();
    }

    public int getCompletedCount() {
        return this.delegate.getMaxSize();
    }

    /**
     * Clears the delegate's calls, the deferred ids, every thread's exit call and suppressed flag,
     * and TransactionCallHelper state. Each thread-local clear has its own try block, so a failure
     * in the first does not skip the later steps. A ReflectionException marked ignorable is
     * dropped silently; any other is logged as a warning.
     */
    public void reset() {
        this.delegate.clearCalls();
        deferredLookups.clear();
        try {
            exitCallHolder.clearAll();
        } catch (ReflectionException e) {
            if (!e.isIgnorable()) {
                logger.warn(encodedStrings[24], e);
            }
        }
        TransactionCallHelper.reset();
        try {
            suppressed.clearAll();
        } catch (ReflectionException e) {
            if (!e.isIgnorable()) {
                logger.warn(encodedStrings[25], e);
            }
        }
    }

    public void onShutdown() {
    }

    public String startTransaction(String category, String did, boolean isAsync) {
        // Starts the transaction with sampling turned on.
        return this.startTransaction(category, did, isAsync, true);
    }

    /**
     * Uses category both as the map key and as the returned id. A null return means no transaction
     * was started. For async starts, the context becomes current and active on this thread only
     * when activeCount is non-zero; synchronous starts always become current and active.
     */
    public String startTransaction(String category, String did, boolean isAsync, boolean transactionSamplingEnabled) {
        TransactionContext3 tx;
        if (transactions.get(category) != null) {
            logger.info(encodedStrings[26]);
            // isAsync is passed as noResumeCalls, so replacing an async transaction removes it
            // from the async list and leaves this thread's current context in place.
            endTransaction(category, isAsync);
        }
        tx = (TransactionContext3) TransactionCallHelper.startPojoTransaction(category, true);
        if (tx == null) {
            // Only categories with this table prefix are remembered as deferred. Later end calls
            // for them log at info and remove the entry, instead of warning about an unknown id.
            if (category.startsWith(encodedStrings[28])) {
                deferredLookups.put(category, category);
                logger.info(encodedStrings[27]);
                return null;
            }
            logger.warn(encodedStrings[29] + category + "");
            return null;
        }
        tx.setSampled(transactionSamplingEnabled);
        if (isAsync) {
            // reportError and the end methods later read this listener to record errors and signal
            // completion.
            tx.setCompletionListener(new TransactionCompletionListener(tx));
            tx.setAsyncFlag(true);
            if (activeCount != 0) {
                TransactionMonitorService.getInstance().setCurrentContext(tx);
                tx.activate();
            }
        } else {
            TransactionMonitorService.getInstance().setCurrentContext(tx);
            tx.activate();
        }
        tx.addInterceptor(contextFilter);
        transactions.put(category, tx);
        TransactionMonitorService.getInstance().requestCallStack(tx, CallStackConfig.DEFAULT);
        if (isAsync) {
            TransactionMonitorService.getInstance().getAsyncTransactions().add(tx);
        }
        if (AgentConfig.enabled) {
            SnapshotAgent.beginSnapshot(tx);
        }
        // Registers a pending call with the delegate, using category as both id and call id. The
        // final true marks the call as coming from a start, where resumeTransaction passes false.
        this.delegate.startPendingCall(category, category, isAsync, true);
        return category;
    }

    public String resumeTransaction(String category, String did, boolean isAsync) {
        TransactionContext3 tx;
        // activeCount is read once on entry. Both the activation choice and the later increment
        // use this copy rather than re-reading the field.
        int n = activeCount;
        if (transactions.get(did) != null) {
            logger.info(encodedStrings[23]);
            // An open transaction already stored under did is closed without an error before the
            // replacement begins.
            this.endTransactionNoError(did, isAsync);
        }
        // If category resolves to no entry point, did is remembered with its category and the
        // method returns null. Later end or join calls for did then take the deferred path.
        TransactionInfo tx1 = TransactionCallHelper.resolveEntryPoint(category);
        if (tx1 == null) {
            this.deferredLookups.put(did, category);
            logger.warn(encodedStrings[19] + category + encodedStrings[20] + did + encodedStrings[22]);
            return null;
        }
        if (logger.isDebugEnabled()) {
            logger.debug(encodedStrings[21] + tx1 + "");
        }
        TransactionMonitorService.getInstance().startTransaction(tx1);
        // The service's startTransaction is expected to have made its new context current on this
        // thread. The cast relies on that context being a TransactionContext3.
        tx = (TransactionContext3) TransactionMonitorService.getInstance().getCurrentTransaction();
        tx.addInterceptor(contextFilter);
        transactions.put(did, tx);
        TransactionMonitorService.getInstance().requestCallStack(tx, CallStackConfig.DEFAULT);
        if (isAsync) {
            tx.setAsyncFlag(true);
            TransactionMonitorService.getInstance().getAsyncTransactions().add(tx);
            // Async resumes detach the context from this thread after adding it to the async list.
            // The context is activated only when the count read on entry was non-zero.
            TransactionMonitorService.getInstance().clearCurrentContext();
            if (n != 0) {
                tx.activate();
            }
        } else {
            tx.activate();
        }
        if (AgentConfig.enabled) {
            SnapshotAgent.beginSnapshot(tx);
        }
        this.delegate.startPendingCall(category, did, isAsync, false);
        if (AFastMethodInterceptor.enabled) {
            // Stores the entry value plus one. For example, with n read as 0, activeCount becomes
            // 1.
            activeCount = ++n;
        }
        return did;
    }

    /**
     * Creates a child transaction for parent did and makes it current on this thread. It returns
     * false if the parent is unknown or the child could not start. Callers must start or resume
     * the parent under did first.
     */
    public boolean joinAsyncTransaction(String did, String category, Map<String, String> properties) {
        TransactionContext3 tx;
        TransactionContext3 parentTx;
        parentTx = transactions.get(did);
        if (parentTx == null) {
            if (deferredLookups.get(did) != null) {
                logger.info(encodedStrings[11]);
                // A join against a deferred parent marks this thread suppressed, so the detail and
                // property calls that follow are ignored.
                suppressed.set(true);
            } else {
                logger.warn(encodedStrings[9] + did + encodedStrings[0] + encodedStrings[12]);
            }
            return false;
        }
        if (TransactionMonitorService.getInstance().getCurrentTransaction() != null) {
            logger.warn(encodedStrings[13]);
            // An existing current transaction on this thread is completed with no error, and the
            // context is cleared, before the child replaces it.
            this.reportError((String) null, (Throwable) null);
        }
        if (this.getSnapshotProperties(parentTx) == null && logger.isDebugEnabled()) {
            logger.debug(encodedStrings[10]);
        }
        // Builds the correlation token from the parent and category as a custom async exit. The
        // exit call is captured into exitCallHolder before endExitCall closes it on the parent, so
        // setDetail can still write to it afterwards.
        String token = TransactionCallHelper.buildExitCorrelationString(parentTx, category, TransactionExitPointType.CUSTOM_ASYNC);
        exitCallHolder.set(TransactionCallHelper.getSnapshotExitCall());
        TransactionCallHelper.endExitCall(parentTx, 0, TransactionExitPointType.CUSTOM_ASYNC, false);
        // The token becomes the child's id and map key. If the start fails here, the parent's exit
        // has already been ended and recorded.
        tx = (TransactionContext3) TransactionCallHelper.startPojoTransaction(token, false);
        if (tx == null) {
            return false;
        }
        transactions.put(token, tx);
        tx.setCurrentBusinessTransactionName(category);
        tx.setParentId(did);
        tx.setParentContext(parentTx);
        TransactionMonitorService.getInstance().setCurrentContext(tx);
        tx.addInterceptor(contextFilter);
        TransactionMonitorService.getInstance().requestCallStack(tx, CallStackConfig.DEFAULT);
        // Properties are added after setCurrentContext, so they land on the child's snapshot.
        this.addSnapshotProperties(properties);
        this.suppressed.set(false);
        // The delegate now tracks the child. On timeout it calls timeoutTrackedCall, which
        // completes the child.
        this.delegate.startTrackedCall(tx);
        return true;
    }

    /**
     * Renames the current transaction. If this thread holds a captured async exit call, the same
     * text becomes its detail string.
     */
    public boolean setDetail(String detail) {
        TransactionContext tx;
        if (this.isSuppressed()) {
            return false;
        }
        if (detail == null) {
            return false;
        }
        tx = TransactionMonitorService.getInstance().getCurrentTransaction();
        if (tx == null) {
            return false;
        }
        tx.setCurrentBusinessTransactionName(detail);
        SnapshotExitCall exitCall = exitCallHolder.get();
        if (exitCall != null) {
            exitCall.setDetailString(detail);
        }
        return true;
    }

    private boolean isSuppressed() {
        return this.suppressed.get();
    }

    /**
     * Returns true whenever a current transaction exists, even if it has no snapshot properties
     * and the pair is dropped. A null value is passed through unchanged.
     */
    public boolean addSnapshotProperty(String key, String value) {
        if (key == null || this.isSuppressed()) {
            return false;
        }
        TransactionContext tx = TransactionMonitorService.getInstance().getCurrentTransaction();
        if (tx == null) {
            return false;
        }
        SnapshotProperties sp = this.currentSnapshot();
        if (sp != null) {
            sp.addProperty(key, value);
        }
        return true;
    }

    /**
     * A null or empty map returns false before the suppressed flag or the current transaction is
     * checked.
     */
    public boolean addSnapshotProperties(Map<String, String> properties) {
        int n = activeCount;
        if (properties == null || properties.isEmpty() || this.isSuppressed()) {
            return false;
        }
        TransactionContext tx = TransactionMonitorService.getInstance().getCurrentTransaction();
        if (tx == null) {
            return false;
        }
        SnapshotProperties sp = this.currentSnapshot();
        if (sp != null) {
            for (String key : properties.keySet()) {
                sp.addProperty(key, properties.get(key));
                if (n != 0) return true;
            }
        }
        return true;
    }

    /**
     * Returns null when this thread has no current transaction; otherwise returns that
     * transaction's snapshot properties, which may themselves be null.
     */
    private SnapshotProperties currentSnapshot() {
        TransactionContext tx = TransactionMonitorService.getInstance().getCurrentTransaction();
        if (tx == null) {
            return null;
        }
        return this.getSnapshotProperties(tx);
    }

    private SnapshotProperties getSnapshotProperties(TransactionContext th) {
        return th.getSnapshotProperties();
    }

    /**
     * Completes this thread's current transaction. A non-null throwable is first turned into an
     * ErrorRecord, reported to the error handler and attached to the completion listener. The
     * finally block clears the current context and the exit call even if completion throws. A null
     * throwable, as joinAsyncTransaction passes, only completes the transaction.
     */
    public boolean reportError(String detail, Throwable throwable) {
        TransactionContext3 tx = (TransactionContext3) TransactionMonitorService.getInstance().getCurrentTransaction();
        if (tx == null) {
            logger.info(encodedStrings[30]);
            return false;
        }
        if (throwable != null) {
            ErrorRecord report = ErrorRuleRegistry.getErrorReport(throwable, detail);
            TransactionMonitorService.getInstance().getErrorHandler().report(report);
            tx.getCompletionListener().getErrorDetails().addRecord(report);
        }
        try {
            this.completeTransaction(tx);
            return true;
        } finally {
            TransactionMonitorService.getInstance().clearCurrentContext();
            exitCallHolder.remove();
        }
    }

    public void completeTransaction(TransactionContext3 threadMon) {
        int n = activeCount;
        // Locking on the context serializes completion by a caller and by the timeout callback.
        // The isClosed check means only the first of them submits.
        synchronized (threadMon) {
            if (!threadMon.isClosed()) {
                // For a joined child whose parent is still open in the map, the child's errors are
                // reported and added to the parent's error details, tagged with the child's
                // formatted id.
                if (threadMon.getParentId() != null && threadMon.getErrors() != null) {
                    TransactionContext3 standAlonePojoTransaction = transactions.get(threadMon.getParentId());
                    if (standAlonePojoTransaction != null) {
                        Iterator iterator = threadMon.getErrors().iterator();
                        while (iterator.hasNext()) {
                            ErrorRecord rec = (ErrorRecord) iterator.next();
                            TransactionMonitorService.getInstance().getErrorHandler().report(rec);
                            String tranID = TransactionIdFormatter.format(threadMon);
                            standAlonePojoTransaction.getCompletionListener().getErrorDetails().addError(rec, tranID);
                            if (n != 0) break;
                        }
                    }
                }
                final long ts = Clock.now();
                // Elapsed time in Clock.now units, truncated to int. For example, a start of 1000
                // and now of 1250 gives tr = 250.
                int tr = (int) (ts - threadMon.getStartTime());
                TransactionMonitor.prepareSnapshot(threadMon);
                TransactionMonitorService.getInstance().submitTransaction(threadMon);
                // Removes by value because the key may be a token, a did or a category.
                transactions.values().remove(threadMon);
                // Marking the context closed only after submitting means any later completion or
                // end call takes the already-closed branch.
                threadMon.setClosed(true);
                this.delegate.endTrackedCall(threadMon);
                if (logger.isDebugEnabled()) {
                    logger.debug(encodedStrings[17] + threadMon.getId() + encodedStrings[18] + Thread.currentThread() + encodedStrings[16] + tr);
                }
                if (n == 0) {
                    return;
                }
            }
            logger.info(encodedStrings[15] + threadMon.getId() + encodedStrings[14]);
        }
    }

    public boolean endTransaction(String tranID, boolean noResumeCalls) {
        // Ends the transaction with no error detail and no throwable.
        return this.endTransactionWithError(tranID, noResumeCalls, null, null);
    }

    /**
     * noResumeCalls true removes the transaction from the async list and leaves this thread's
     * current context alone; false clears the context in the finally block. Returns false only
     * when did has no open transaction. An already-closed transaction still returns true.
     */
    public boolean endTransactionWithError(String did, boolean noResumeCalls, String detail, Throwable t) {
        TransactionContext3 tx = transactions.get(did);
        if (tx == null) {
            if (deferredLookups.get(did) != null) {
                logger.info(encodedStrings[5]);
                // Removing the deferred entry means only the first end call for a deferred id gets
                // this info message; later calls take the unknown-id branch.
                deferredLookups.remove(did);
            } else {
                logger.info(encodedStrings[6] + did + encodedStrings[0] + encodedStrings[3]);
            }
            return false;
        }
        if (t != null) {
            ErrorRecord report = ErrorRuleRegistry.getErrorReport(t, detail);
            // The error goes to the error handler before the lock is taken and is not attached to
            // the transaction, unlike in reportError.
            TransactionMonitorService.getInstance().getErrorHandler().report(report);
        }
        synchronized (tx) {
            try {
                if (!tx.isClosed()) {
                    TransactionMonitor transactionMonitorService = TransactionMonitorService.getInstance();
                    if (noResumeCalls) {
                        TransactionMonitorService.getInstance().getAsyncTransactions().remove(tx);
                    }
                    SnapshotHandler.handleSnapshot(tx);
                    // A transaction with errors but no snapshot gets a call stack request using
                    // its own config, not the default.
                    if (null != tx.getErrors() && !tx.hasSnapshot()) {
                        TransactionMonitorService.getInstance().requestCallStack(tx, tx.getCallStackConfig());
                    }
                    final long ts = Clock.now();
                    int tr;
                    // Monitored transactions get their elapsed time through the completion
                    // listener below. Unmonitored ones set it here and are marked NORMAL.
                    if (tx.isMonitored()) {
                        tr = (int) (ts - tx.getStartTime());
                    } else {
                        tr = (int) (ts - tx.getStartTime());
                        tx.setElapsed(tr);
                        tx.setUserExperience(RequestUserExperience.NORMAL);
                    }
                    TransactionMonitor.prepareSnapshot(tx);
                    transactionMonitorService.submitTransaction(tx);
                    if (tx.isMonitored()) {
                        tx.getCompletionListener().complete(tx, null, tr);
                    }
                    transactions.values().remove(tx);
                    tx.setClosed(true);
                    tx.cleanup();
                    // Drops the delegate's pending call for did, so no timeout callback fires for
                    // this transaction afterwards.
                    this.delegate.removePendingCall(did);
                    if (logger.isDebugEnabled()) {
                        logger.debug(encodedStrings[2] + tx + encodedStrings[4] + tr);
                    }
                } else {
                    logger.info(encodedStrings[1]);
                }
            } finally {
                if (!noResumeCalls) {
                    TransactionMonitorService.getInstance().clearCurrentContext();
                }
            }
        }
        return true;
    }

    /**
     * Follows the same steps as endTransactionWithError but reports no error. resumeTransaction
     * uses it to close a transaction it is replacing.
     */
    public boolean endTransactionNoError(String did, boolean noResumeCalls) {
        TransactionContext3 tx = transactions.get(did);
        if (tx == null) {
            if (deferredLookups.get(did) != null) {
                logger.info(encodedStrings[5]);
                deferredLookups.remove(did);
            } else {
                logger.info(encodedStrings[6] + did + encodedStrings[0] + encodedStrings[3]);
            }
            return false;
        }
        synchronized (tx) {
            try {
                if (!tx.isClosed()) {
                    TransactionMonitor transactionMonitorService = TransactionMonitorService.getInstance();
                    if (noResumeCalls) {
                        TransactionMonitorService.getInstance().getAsyncTransactions().remove(tx);
                    }
                    SnapshotHandler.handleSnapshot(tx);
                    if (null != tx.getErrors() && !tx.hasSnapshot()) {
                        TransactionMonitorService.getInstance().requestCallStack(tx, tx.getCallStackConfig());
                    }
                    final long ts = Clock.now();
                    int tr;
                    if (tx.isMonitored()) {
                        tr = (int) (ts - tx.getStartTime());
                    } else {
                        tr = (int) (ts - tx.getStartTime());
                        tx.setElapsed(tr);
                        tx.setUserExperience(RequestUserExperience.NORMAL);
                    }
                    TransactionMonitor.prepareSnapshot(tx);
                    transactionMonitorService.submitTransaction(tx);
                    if (tx.isMonitored()) {
                        tx.getCompletionListener().complete(tx, null, tr);
                    }
                    transactions.values().remove(tx);
                    tx.setClosed(true);
                    tx.cleanup();
                    this.delegate.removePendingCall(did);
                    if (logger.isDebugEnabled()) {
                        logger.debug(encodedStrings[2] + tx + encodedStrings[4] + tr);
                    }
                } else {
                    logger.info(encodedStrings[1]);
                }
            } finally {
                if (!noResumeCalls) {
                    TransactionMonitorService.getInstance().clearCurrentContext();
                }
            }
        }
        return true;
    }

    public void discardTransaction(String did) {
        // Only the delegate's pending call is dropped. A transaction stored under did stays open
        // in the map.
        this.delegate.removePendingCall(did);
    }

    /**
     * Completes the tracked transaction that stayed open past the limit of the timeout monitor.
     */
    void timeoutTrackedCall(TransactionContext threadMon) {
        this.completeTransaction((TransactionContext3) threadMon);
    }

    /**
     * Ends the transaction of the pending call that timed out after it reported its entry.
     */
    void timeoutReportedCall(String did, String callId) {
        // Passes true, so the transaction leaves the async list and the calling thread's current
        // context is not cleared. callId is not used.
        this.endTransaction(did, true);
    }

    /**
     * Forgets the pending call that timed out.
     */
    void timeoutPendingCall(String did, String callId) {
        // callId is not used, and no transaction is ended here.
        this.discardTransaction(did);
    }

    /**
     * Writes into the passed array: each char is XORed with a key chosen by index mod 5. For
     * example, index 6 gives 6 % 5 = 1, so key 102. The result is interned, so equal strings share
     * one instance.
     */
    private static String decodeString(char[] obfuscated) {
        int length = obfuscated.length;
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 17;
                    break;
                case 1:
                    key = 102;
                    break;
                case 2:
                    key = 120;
                    break;
                case 3:
                    key = 54;
                    break;
                default:
                    key = 13;
                    break;
            }
            obfuscated[i] = (char) (obfuscated[i] ^ key);
        }
        return new String(obfuscated).intern();
    }

    /**
     * Only a one-char input has its char XORed with 13. Any other length is returned as
     * toCharArray produced it, and decodeString then transforms it.
     */
    private static char[] decodeToChars(String chars) {
        char[] ch = chars.toCharArray();
        if (ch.length > 0 && ch.length < 2) {
            ch[0] = (char) (ch[0] ^ 13);
        }
        return ch;
    }
}
