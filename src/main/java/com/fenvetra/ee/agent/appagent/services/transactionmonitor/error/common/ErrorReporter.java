/*
 * Accepts error records, skips those the ignore rules exclude, and tells a registered handler
 * about the ones it asked for. It then attaches each record to the current thread's transaction
 * and puts it on a bounded queue. An ErrorRegistrationProcessor is given that queue and runs every
 * five seconds. Ids the processor already knows are set on a record before it is queued. Three
 * counters track reported, ignored and dropped records, and the processor's own counters are reset
 * every minute.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ErrorRecord;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpErrorInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpRequestContext;
import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.util.javaspecific.FailureCounter;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.CounterValue;
import com.fenvetra.ee.util.spi.Scheduler;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Consumer;

/**
 * Takes the errors of the transactions: attaches each to the transaction of its thread and queues it for its
 * registration with the controller, which the registration processor does in the background; one of a kind that is
 * registered already is queued with its id.
 */
public class ErrorReporter {
    /**
     * Indexes into statistics; these three are the only valid arguments to getStatistic.
     */
    public static final int REPORTED = 0;
    public static final int IGNORED = 1;
    public static final int DROPPED = 2;

    private static final int QUEUE_CAPACITY = 1000;
    private static final long REGISTRATION_PERIOD_SECONDS = 5;
    private static final long EVENT_RESET_PERIOD_SECONDS = 60;

    /**
     * Holds at most 1000 records. report uses offer, which never blocks, so when the queue is full
     * the record is lost and counted as DROPPED.
     */
    private final BlockingQueue<ErrorRecord> errorQueue = new LinkedBlockingQueue<ErrorRecord>(QUEUE_CAPACITY);
    private final ErrorRegistrationProcessor processor;
    private final HttpRequestContext httpContext;
    /**
     * Counters in REPORTED, IGNORED, DROPPED order, each starting at 0.
     */
    private final CounterValue[] statistics = {new FailureCounter(0), new FailureCounter(0), new FailureCounter(0)};
    private volatile Consumer<ErrorRecord> registeredHandler;
    /**
     * Starts empty, so notifyRegistered matches nothing until register is called; like the handler
     * it is volatile, so report on any thread sees the latest value.
     */
    private volatile String[] registeredErrors = new String[0];

    public ErrorReporter(IConfigManager configManager, AgentServices agentServices, TransactionMonitorContext monitorContext,
                         HttpRequestContext httpContext) {
        final TransactionMonitor monitor = TransactionMonitorService.getInstance();
        final Scheduler scheduler = monitor.getScheduler();
        this.httpContext = httpContext;
        this.processor = new ErrorRegistrationProcessor(errorQueue, configManager.getIConfigChannel(), agentServices, monitor,
                scheduler, httpContext);
        // The processor first runs five seconds after construction and then every five seconds;
        // the counter reset below first runs after sixty seconds and then every minute.
        scheduler.scheduleAtFixedRate(processor, REGISTRATION_PERIOD_SECONDS, REGISTRATION_PERIOD_SECONDS, AgentTimeUnit.SECONDS);
        scheduler.scheduleAtFixedRate(new JavaSpecificHook() {
            public void run() {
                processor.resetCounters();
            }
        }, EVENT_RESET_PERIOD_SECONDS, EVENT_RESET_PERIOD_SECONDS, AgentTimeUnit.SECONDS);
    }

    public void reset() {
        processor.reset();
    }

    public void report(ErrorRecord error) {
        if (error == null) {
            return;
        }
        // Only throwable errors not marked unfiltered are checked against the ignore rules; error
        // pages and other records always go on.
        if (error instanceof ErrorReportWrapper && !((ErrorReportWrapper) error).isUnfiltered()
                && ErrorRuleRegistry.isIgnored(((ErrorReportWrapper) error).getReport())) {
            statistics[IGNORED].incrementAndGet();
            return;
        }
        // The handler hears of the record before it is queued, so it also sees records that are
        // later dropped because the queue is full.
        notifyRegistered(error);
        final long id = processor.lookupId(error);
        // A result of -1 from lookupId means no id is known yet, and the record keeps whatever id
        // it had.
        if (id != -1) {
            error.setId(id);
        }
        final TransactionContext transaction = TransactionMonitorService.getInstance().getCurrentTransaction();
        // With no transaction on this thread the record is still queued, just not attached to
        // anything.
        if (transaction != null) {
            transaction.setErrorRecord(error);
            transaction.getCompletionListener().getErrorDetails().addRecord(error);
        }
        if (errorQueue.offer(error)) {
            statistics[REPORTED].incrementAndGet();
        } else {
            statistics[DROPPED].incrementAndGet();
        }
    }

    /**
     * The handler is told each reported error that one of the names matches; it replaces the one registered before.
     */
    public synchronized void register(Consumer<ErrorRecord> handler, String... errorNames) {
        registeredErrors = errorNames;
        registeredHandler = handler;
    }

    private void notifyRegistered(ErrorRecord error) {
        final Consumer<ErrorRecord> handler = registeredHandler;
        if (handler == null) {
            return;
        }
        for (String name : registeredErrors) {
            // Stops at the first matching name, so the handler receives a record at most once.
            if (error.matches(name)) {
                handler.accept(error);
                return;
            }
        }
    }

    public void release(ErrorRecord error) {
        processor.requeue(error);
    }

    public ErrorRegistrationProcessor getProcessor() {
        return processor;
    }

    public void setIgnoredExceptions(String[] exceptions, StringMatch[] messagePatterns) {
        ErrorRuleRegistry.setIgnoredExceptions(exceptions, messagePatterns);
    }

    public void addStringMatches(StringMatch[] messagePatterns) {
        ErrorRuleRegistry.addStringMatches(messagePatterns);
    }

    /**
     * dimension must be REPORTED, IGNORED or DROPPED; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public long getStatistic(int dimension) {
        return statistics[dimension].get();
    }

    public HttpErrorInfo getErrorInfo(int index) {
        HttpErrorInfo info = httpContext.getErrorInfos().get(index);
        if (info == null) {
            // Two threads may each create an info here. putIfAbsent keeps whichever is stored
            // first, and the other thread returns that one, so all callers share it.
            final HttpErrorInfo created = processor.createHttpContext(index);
            info = httpContext.getErrorInfos().putIfAbsent(index, created);
            if (info == null) {
                info = created;
            }
        }
        return info;
    }
}
