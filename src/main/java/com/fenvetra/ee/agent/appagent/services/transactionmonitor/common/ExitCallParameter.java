/*
 * Keeps a unique-id map of API-demarcated transactions and starts, joins, leaves and ends them on
 * request. Every start path ends in begin, which binds the context in the store, copies the shared
 * properties into its attributes, registers it under its id, counts it, starts snapshot tracking
 * and, unless detached, makes it the thread's current context. Ending by id removes the entry and
 * calls finish, which clears the thread, unbinds, completes and submits the transaction and counts
 * it. Joining or leaving a thread only swaps the current context and touches neither the map nor
 * the counters.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorRuleRegistry;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.RandomIds;
import com.fenvetra.ee.util.spi.Scheduler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The transactions that other agents demarcate through the agent API, by their unique identifiers: those they
 * begin, those they continue from a correlation header or from an exit call record, and the threads they add to
 * them. Without the current thread ("detached"), a transaction is begun or ended without running on the thread.
 */
public class ExitCallParameter {
    /**
     * Entries are added only in begin and dropped by the end methods, cleanup and reset. Callers
     * check for a null id before get or remove because ConcurrentHashMap rejects null keys.
     */
    private final Map<String, TransactionContext> transactions = new ConcurrentHashMap<String, TransactionContext>();
    /**
     * Shared attributes that begin copies into each new transaction; changing them later does not
     * affect transactions already begun.
     */
    private final Map<String, String> properties = new ConcurrentHashMap<String, String>();
    private final TransactionContextStore contextStore;
    /**
     * Incremented once per successful finish.
     */
    private final AtomicInteger exitCallCount;
    /**
     * Incremented once per begin, including resumes from a record.
     */
    private final AtomicInteger exitCallTotal;

    public ExitCallParameter(IConfigManager configManager, Scheduler scheduler, int exitCallCount,
                             TransactionContextStore contextStore) {
        // Both counters start from the same value.
        this(configManager, scheduler, exitCallCount, exitCallCount, contextStore);
    }

    /**
     * @param exitCallCount the count of transactions ended, to go on from
     * @param exitCallTotal the count of transactions begun, to go on from
     */
    public ExitCallParameter(IConfigManager configManager, Scheduler scheduler, int exitCallCount, int exitCallTotal,
                             TransactionContextStore contextStore) {
        this.exitCallCount = new AtomicInteger(exitCallCount);
        this.exitCallTotal = new AtomicInteger(exitCallTotal);
        this.contextStore = contextStore;
    }

    public int getExitCallCount() {
        return exitCallCount.get();
    }

    public int getExitCallTotal() {
        return exitCallTotal.get();
    }

    /**
     * Sets a property that each transaction begun from now on carries.
     */
    public void setProperty(String name, String value) {
        // A null value removes the name, since ConcurrentHashMap cannot hold null values.
        if (value == null) {
            properties.remove(name);
        } else {
            properties.put(name, value);
        }
    }

    public String beginOriginating(String transactionName, String uniqueId, boolean detached) {
        // An unresolvable name returns null before anything is registered or counted.
        final TransactionInfo entryPoint = TransactionCallHelper.resolveEntryPoint(transactionName);
        if (entryPoint == null) {
            return null;
        }
        return begin(new TransactionContext3(entryPoint), uniqueId, detached);
    }

    /**
     * Continues the transaction whose correlation header is given.
     */
    public String beginContinuing(String correlationHeader, String uniqueId, boolean detached) {
        // Null when no transaction can be started from the header; nothing is registered then.
        final TransactionContext context = TransactionCallHelper.startPojoTransaction(correlationHeader, false);
        if (context == null) {
            return null;
        }
        // Only a TransactionContext3 gets a record, carrying its own transaction id and request
        // context, marked not async.
        if (context instanceof TransactionContext3) {
            ((TransactionContext3) context).setExitCallRecord(
                    new ExitCallRecord(context, context.getTransactionId(), false, context.getRequestContext()));
        }
        // Generates an id when none is given and returns it, because the end methods look the
        // transaction up by that id.
        return begin(context, uniqueId != null ? uniqueId : RandomIds.randomId(), detached);
    }

    /**
     * Continues the transaction that made the exit call record.
     */
    public ExitCallRecord resumeRecord(ExitCallRecord record, boolean detached) {
        // The new transaction is registered under a fresh random id that is not handed back, so
        // the caller keeps the record instead; null when the record has no originating
        // transaction.
        return resume(record, RandomIds.randomId(), detached) != null ? record : null;
    }

    public boolean addRecordThread(ExitCallRecord record, String uniqueId, Map<String, String> data) {
        // Resumes attached, so the new transaction becomes current and addProperties then writes
        // the data to it; with null data the result is true.
        if (resume(record, uniqueId != null ? uniqueId : RandomIds.randomId(), false) == null) {
            return false;
        }
        return data == null || addProperties(data);
    }

    /**
     * Adds the current thread to the transaction of that unique identifier.
     */
    public boolean addCurrentThread(String transactionName, String uniqueId, Map<String, String> newProperties) {
        // A null or unknown id returns false and leaves the thread unchanged.
        final TransactionContext context = uniqueId == null ? null : transactions.get(uniqueId);
        if (context == null) {
            return false;
        }
        // Only the thread's current context changes; the store, the map and the counters stay as
        // they were.
        TransactionMonitorService.getInstance().setCurrentContext(context);
        return newProperties == null || addProperties(newProperties);
    }

    /**
     * Takes the current thread out of its transaction (the one of that unique identifier, when one is given),
     * which goes on; the error, if any, is the transaction's.
     */
    public boolean removeCurrentThread(String uniqueId, Throwable error) {
        final TransactionMonitor monitor = TransactionMonitorService.getInstance();
        final TransactionContext current = monitor.getCurrentTransaction();
        // Without an id any current transaction qualifies; with one, the registered context must
        // be the very same object, so an unknown id (null from get) fails against a non-null
        // current one.
        if (current == null || (uniqueId != null && transactions.get(uniqueId) != current)) {
            return false;
        }
        if (error != null) {
            // Added as a record on the transaction, unlike endOriginatingWithError, which ties the
            // error to a thread id.
            current.getCompletionListener().getErrorDetails().addRecord(ErrorRuleRegistry.getErrorReport(error, null));
        }
        // The transaction stays registered and unfinished; only this thread lets go of it.
        monitor.clearCurrentContext();
        return true;
    }

    public boolean endOriginating(String uniqueId, boolean detached) {
        // Removing before finishing makes a second end with the same id return false, since remove
        // then yields null.
        return finish(uniqueId == null ? null : transactions.remove(uniqueId), detached);
    }

    /**
     * Ends the transaction with the error, which the thread of the given identifier had.
     */
    public boolean endOriginatingWithError(String uniqueId, boolean detached, String threadId, Throwable error) {
        // Only looks the context up here, so the error is added to a still-registered transaction
        // before endOriginating removes and finishes it.
        final TransactionContext context = uniqueId == null ? null : transactions.get(uniqueId);
        if (context != null && error != null) {
            context.getCompletionListener().getErrorDetails().addError(ErrorRuleRegistry.getErrorReport(error, null),
                    threadId);
        }
        return endOriginating(uniqueId, detached);
    }

    public boolean endContinuing(String uniqueId, boolean detached) {
        // Continued transactions are registered by unique id just like originating ones, so ending
        // them follows the same path.
        return endOriginating(uniqueId, detached);
    }

    /**
     * Ends the current thread's transaction that continues from the record.
     */
    public boolean endContinuingRecord(ExitCallRecord record, boolean detached) {
        final TransactionContext context = TransactionMonitorService.getInstance().getCurrentTransaction();
        // Compared by identity: the record must be the exact object held by the thread's current
        // transaction.
        if (context == null || context.getExitCallRecord() != record) {
            return false;
        }
        // Removes the entry through the values view, since the id under which it was registered is
        // not known here.
        transactions.values().remove(context);
        return finish(context, detached);
    }

    public boolean setActivityName(String activityName) {
        final TransactionContext context = TransactionMonitorService.getInstance().getCurrentTransaction();
        if (context == null || activityName == null) {
            return false;
        }
        context.setCurrentBusinessTransactionName(activityName);
        return true;
    }

    public boolean addProperty(String property, String value) {
        final TransactionContext context = TransactionMonitorService.getInstance().getCurrentTransaction();
        if (context == null || property == null) {
            return false;
        }
        context.getAttributes().put(property, value);
        return true;
    }

    public boolean addProperties(Map<String, String> newProperties) {
        final TransactionContext context = TransactionMonitorService.getInstance().getCurrentTransaction();
        if (context == null || newProperties == null) {
            return false;
        }
        context.getAttributes().putAll(newProperties);
        return true;
    }

    /**
     * Forgets the transaction, which ended elsewhere.
     */
    public void cleanup(TransactionContext context) {
        // Unlike finish, this neither completes, submits nor counts the transaction.
        transactions.values().remove(context);
        contextStore.removeContext(context);
    }

    public void reset() {
        // The counters and the context store are left as they are.
        transactions.clear();
        properties.clear();
    }

    private TransactionContext resume(ExitCallRecord record, String uniqueId, boolean detached) {
        // NONE and any record without an originating transaction produce null, which the callers
        // turn into a failure.
        final TransactionContext origin = record.getTransactionContext();
        if (origin == null) {
            return null;
        }
        final TransactionContext context = TransactionCallHelper.createTransaction(record, origin.getTransactionInfo());
        // Only a TransactionContext3 gets its parent linked to the transaction that made the exit
        // call.
        if (context instanceof TransactionContext3) {
            ((TransactionContext3) context).setParentContext(origin);
        }
        begin(context, uniqueId, detached);
        return context;
    }

    private String begin(TransactionContext context, String uniqueId, boolean detached) {
        contextStore.bindTransaction(context.getCorrelationContext(), uniqueId, context);
        // Shared properties are put after anything already on the context, so a property with the
        // same name overrides the context's attribute.
        context.getAttributes().putAll(properties);
        transactions.put(uniqueId, context);
        exitCallTotal.incrementAndGet();
        final TransactionMonitor monitor = TransactionMonitorService.getInstance();
        monitor.getSnapshotService().startTransaction(context);
        // A detached begin registers and starts the transaction but leaves the calling thread's
        // context untouched.
        if (!detached) {
            monitor.setCurrentContext(context);
        }
        return uniqueId;
    }

    private boolean finish(TransactionContext context, boolean detached) {
        if (context == null) {
            return false;
        }
        final TransactionMonitor monitor = TransactionMonitorService.getInstance();
        // The thread is cleared only when this very transaction is current on it; a detached end,
        // or an end from another thread, leaves the thread as it is.
        if (!detached && monitor.getCurrentTransaction() == context) {
            monitor.clearCurrentContext();
        }
        contextStore.removeContext(context);
        // Elapsed time is now minus the start time in Clock units, for example 1250 − 1000 = 250.
        context.getCompletionListener().complete(context, null, Clock.now() - context.getStartTime());
        monitor.submitTransaction(context);
        // The ended count rises only after the transaction has been submitted.
        exitCallCount.incrementAndGet();
        return true;
    }
}
