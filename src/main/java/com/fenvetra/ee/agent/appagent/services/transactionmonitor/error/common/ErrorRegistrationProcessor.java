/*
 * Drains queued error records on each run, registers error names it has not seen with a backend
 * resolver to get numeric ids, writes those ids onto the records, and then publishes error metrics
 * and a capped number of error events. Maps from key to name, name to key and name to id persist
 * across runs, while four scratch lists are filled by partitionErrors, read by the resolve and
 * assign steps, and emptied at the end of every run. Names the resolver rejects put their keys in
 * a blocked set, so later records with those keys get SKIPPED_ID. A static limit on registered
 * names stops a pass early and raises a rate-limited agent event.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ErrorIdResolver;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.DiagnosticDataFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ErrorRecord;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ErrorTimeWindow;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ErrorMetrics;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.TransactionErrorMetrics;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ErrorRegistrar;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpErrorInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpErrorReport;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpStatusReport;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.ErrorLogRecord;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpRequestContext;
import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.agent.util.BackendRef;
import com.fenvetra.ee.agent.util.BoundedList;
import com.fenvetra.ee.agent.util.BoundedCache;
import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.ee.controller.api.constants.EntityType;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.controller.api.dto.ApplicationDiagnosticData;
import com.fenvetra.ee.controller.api.dto.EntityDefinition;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.Serializer;
import com.fenvetra.ee.util.JavaSerializer;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.collections.TypeSummary;
import com.fenvetra.ee.util.javaspecific.FailureCounter;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.ee.util.javaspecific.SynchronizedHolder;
import com.fenvetra.ee.util.javaspecific.ValueIterator;
import com.fenvetra.ee.util.javaspecific.ValueSet;
import com.fenvetra.ee.util.spi.CounterValue;
import com.fenvetra.ee.util.spi.Holder;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;

public class ErrorRegistrationProcessor implements ErrorRegistrar, JavaSpecificHook {

    /**
     * Not final because the static initializer assigns it after building the message table.
     */
    static Logger LOGGER;

    private final Serializer stackTraceSerializer;

    /**
     * Key to registered name; filled by register and applyIds. A key here means lookupId and
     * partitionErrors treat the error as already known.
     */
    private final SafeMap<ErrorClassKey, String> nameByKey;

    /**
     * Name to key, bounded to DEFAULT_CAPACITY entries. putIfAbsent on this map decides which
     * record first claims a new name and so triggers a registration request.
     */
    private final SafeMap<String, ErrorClassKey> keyByName;

    /**
     * Name to backend id, bounded to DEFAULT_CAPACITY. Its size is the starting count that
     * partitionErrors compares against maxQueuedErrors.
     */
    private final SafeMap<String, BackendRef> idByName;

    /**
     * Keys whose names the resolver rejected; applyIgnored and lookupId map these to SKIPPED_ID.
     */
    private final ValueSet<ErrorClassKey> blockedKeys;
    /**
     * Events published since the last resetCounters call; sendEvents stops once it passes
     * maxBatchSize.
     */
    private final CounterValue pendingCounter = new FailureCounter(0);
    /**
     * Per error id count of published events, so each id is sent at most once between calls to
     * resetCounters.
     */
    private final SafeMap<Long, CounterValue> counterById = new SafeMap<Long, CounterValue>();

    /**
     * Caps sendEvents at five published events between calls to resetCounters.
     */
    private final int maxBatchSize = 5;
    private final int minBatchSize = 1;
    /**
     * Backend ids by record index, filled by resolveIds only for entries whose index is above zero
     * and read by getIdForIndex.
     */
    private final SafeMap<Integer, BackendRef> idByIndex = new SafeMap<Integer, BackendRef>();

    /**
     * Scratch lists owned by run: pendingBatch holds non stack trace registration requests,
     * diagnosticData holds stack trace payloads, and the two error lists hold the records to stamp
     * with ids.
     */
    private final List<AbstractExitCallMonitor> pendingBatch = new ArrayList<AbstractExitCallMonitor>();
    private final List<ApplicationDiagnosticData> diagnosticData;
    private final List<ErrorRecord> unresolvedErrors;
    private final List<ErrorRecord> pendingErrors;
    private final BlockingQueue<ErrorRecord> errorQueue;
    /**
     * Holder of buffered records; snapshotIds reports their display names with id 0 and reset
     * swaps in a fresh empty list.
     */
    private final Holder<List<ErrorRecord>> errorBuffer = new SynchronizedHolder<List<ErrorRecord>>(new ArrayList<ErrorRecord>());

    private final IConfigurationChannel configurationChannel;

    /**
     * Fifteen minutes in milliseconds, the minimum gap between repeated limit-reached agent
     * events.
     */
    private static final int REGISTRATION_LIMIT_TIMEOUT = 15 * 60 * 1000;

    protected static final int DEFAULT_CAPACITY = 500;

    protected static final String textSuffix;
    protected static final String textPrefix;

    /**
     * Static and volatile, so the limit and the two flags below are shared by every instance and
     * seen at once by all threads.
     */
    private static volatile int maxQueuedErrors = DEFAULT_CAPACITY;

    private static volatile boolean limitReached = false;
    private static volatile boolean registrationComplete = false;

    // Id given to errors whose registration was rejected.
    public static final long SKIPPED_ID = -3;

    private final AgentServices eventService;
    private final ErrorIdResolver idResolver;
    private final ErrorEventReporter contextFactory;

    private static final String[] messageTable;

    ErrorRegistrationProcessor(BlockingQueue<ErrorRecord> errorQueue, IConfigurationChannel configurationChannel, AgentServices agentServices, TransactionMonitor monitorService, Scheduler scheduler, HttpRequestContext httpContext) {
        // Delegates with a resolver built from the same configuration channel.
        this(errorQueue, configurationChannel, agentServices, monitorService, scheduler, new ErrorIdResolver(configurationChannel), httpContext);
    }

    ErrorRegistrationProcessor(BlockingQueue<ErrorRecord> errorQueue, IConfigurationChannel configurationChannel, AgentServices agentServices, TransactionMonitor monitorService, Scheduler scheduler, ErrorIdResolver resolver, HttpRequestContext httpContext) {
        super();
        this.errorQueue = errorQueue;
        this.configurationChannel = configurationChannel;
        this.eventService = agentServices;
        this.idResolver = resolver;

        // Keys and names go into bounded caches and lists sized by DEFAULT_CAPACITY; pendingErrors
        // gets ten times that (5000) because it holds every non stack trace record drained in one
        // run.
        nameByKey = new SafeMap<ErrorClassKey, String>(32);
        this.blockedKeys = new ValueSet<ErrorClassKey>();

        this.keyByName = new BoundedCache<>(32, DEFAULT_CAPACITY, messageTable[19], messageTable[18], monitorService);
        this.idByName = new BoundedCache<>(32, DEFAULT_CAPACITY, messageTable[19], messageTable[20], monitorService);
        this.stackTraceSerializer = new JavaSerializer();
        this.diagnosticData = new BoundedList<ApplicationDiagnosticData>(DEFAULT_CAPACITY, messageTable[19], messageTable[17], monitorService);
        this.unresolvedErrors = new BoundedList<ErrorRecord>(DEFAULT_CAPACITY, messageTable[19], messageTable[15], monitorService);
        this.pendingErrors = new BoundedList<ErrorRecord>(DEFAULT_CAPACITY * 10, messageTable[19], messageTable[16], monitorService);
        this.contextFactory = new ErrorEventReporter(this, LOGGER, agentServices, scheduler, httpContext);
    }

    public SafeMap<Integer, BackendRef> getIdByIndex() {
        return idByIndex;
    }

    /**
     * Builds a fresh map on each call: every registered name with its id, then the display names
     * of buffered records with 0, which replaces an id when a display name equals a registered
     * name.
     */
    public Map<String, Long> snapshotIds() {
        Map<String, Long> result = new HashMap<String, Long>();
        ValueIterator nameSet = idByName.keyIterator();
        while (nameSet.hasNext()) {
            String name = (String) nameSet.next();
            // Reads idByName again for each name, relying on the entry still being present when
            // the iterator yields it.
            result.put(name, idByName.get(name).getValue());
        }
        // Copies the buffered list to an array first, so iteration is not disturbed if the buffer
        // changes meanwhile.
        for (ErrorRecord error : CollectionUtil.toArray((Collection) errorBuffer.get(), new ErrorRecord[0])) {
            result.put(error.getDisplayName(), 0L);
        }
        return result;
    }
    
    /**
     * Clears names, keys, ids, the blocked set, the queue and the limit flag; event counters,
     * idByIndex and registrationComplete keep their values.
     */
    public void reset() {
        errorQueue.clear();
        idByName.clear();
        limitReached = false;
        errorBuffer.set(new ArrayList<ErrorRecord>());
        nameByKey.clear();
        keyByName.clear();
        blockedKeys.clear();
        idResolver.reset();
    }

    public void onIdle() {
    }

    /**
     * Returns the backend id when the key has a name with an id, -1 when the name has no id yet or
     * the key is unknown and not blocked, and SKIPPED_ID (-3) when the key is blocked.
     */
    public long lookupId(ErrorRecord error) {
        ErrorClassKey key = error.getErrorClassKey();
        String name = nameByKey.get(key);
        if (name != null) {
            BackendRef ref = idByName.get(name);
            return ref == null ? -1 : ref.getValue();
        } else {
            if (blockedKeys.contains(key)) {
                return SKIPPED_ID;
            } else {
                return -1;
            }
        }
    }

    public BlockingQueue<ErrorRecord> getErrorQueue() {
        return errorQueue;
    }

    /**
     * Raising the limit clears limitReached so registration can resume; lowering it or setting the
     * same value leaves the flag as it is.
     */
    protected static void updateLimit(int value) {
        if (value > maxQueuedErrors) {
            limitReached = false;
        }
        maxQueuedErrors = value;
    }

    /**
     * Does nothing while the agent is not initialized and enabled. Otherwise drains the queue,
     * sorts records into new registrations and ids to fill in, resolves names in two rounds (plain
     * errors, then stack traces), stamps ids or SKIPPED_ID, and reports metrics.
     */
    public void run() {
        if (!(configurationChannel.isInitializedAndAgentEnabled())) {
            return;
        }
        // Re-raises the limit event on every run while the flag is set; the event limiter keeps it
        // to once per fifteen minutes.
        if (limitReached) {
            reportRegistrationLimit();
        }
        // Uses a size snapshot so an empty queue returns before any work, and the drain list is
        // presized to it.
        int queueSize = CollectionUtil.sizeOf(errorQueue);
        if (queueSize == 0) {
            return;
        }
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace(messageTable[12] + queueSize + messageTable[10] + keyByName.size() + messageTable[3] + nameByKey.size() + messageTable[4] + idByName.size());
        }
        long start = 0;
        if (LOGGER.isDebugEnabled()) {
            start = Clock.now();
        }
        try {
            Collection<ErrorRecord> errors = new ArrayList<ErrorRecord>(queueSize);
            // drainTo moves everything queued at this moment, including records added after the
            // size was read.
            errorQueue.drainTo(errors);
            // Clears the shared scratch lists before partitioning, so nothing from an earlier pass
            // is resolved twice.
            pendingBatch.clear();
            diagnosticData.clear();
            unresolvedErrors.clear();
            pendingErrors.clear();
            partitionErrors(errors, pendingBatch, diagnosticData, unresolvedErrors, pendingErrors);
            Map<String, Long> resolvedNames = null;
            List<String> ignored = null;

            // First round: names of non stack trace errors go to the resolver, and returned ids
            // are copied to idByName and onto the pending records.
            if (!pendingBatch.isEmpty()) {
                TypeSummary resolveSummary = resolveIds(pendingBatch);
                resolvedNames = resolveSummary.getRegisteredIds();
                ignored = resolveSummary.getRejectedNames();
            }
            if (resolvedNames != null) {
                LOGGER.info(messageTable[5] + resolvedNames);
                applyIds(resolvedNames);
                assignIds(pendingErrors);
            }
            // Rejected names block their keys and set registrationComplete; records with those
            // keys then get SKIPPED_ID.
            if ((ignored != null) && !ignored.isEmpty()) {
                LOGGER.info(messageTable[11] + ignored);
                completeRegistration(ignored);
                applyIgnored(pendingErrors);
            }
            List<ErrorRecord> toReport = new ArrayList<ErrorRecord>();
            // Builds stack trace records from throwable reports and adds their payloads to
            // diagnosticData, so the second round can register them with the stack traces from
            // partitionErrors.
            collectNewErrors(pendingErrors, diagnosticData, toReport);
            if (!diagnosticData.isEmpty()) {
                Map<String, Long> ids = null;
                List<String> skipped = null;
                // Copies the bounded list, so the resolver works on a plain list the finally block
                // will not empty under it.
                TypeSummary resolveSummary = idResolver.resolve(new ArrayList<ApplicationDiagnosticData>(diagnosticData), LOGGER);
                ids = resolveSummary.getRegisteredIds();
                skipped = resolveSummary.getRejectedNames();
                if (null != ids && !ids.isEmpty()) {
                    LOGGER.info(messageTable[7] + ids);
                    applyIds(ids);
                    // Ids from the second round apply to stack trace records from the queue and to
                    // the ones just built from throwable reports.
                    assignIds(unresolvedErrors);
                    assignIds(toReport);
                }
                if ((skipped != null) && !skipped.isEmpty()) {
                    LOGGER.info(messageTable[8] + skipped);
                    // Unlike the first round, this blocks keys without setting
                    // registrationComplete.
                    ignoreNames(skipped);
                    applyIgnored(unresolvedErrors);
                    applyIgnored(toReport);
                }
            }
            // Only pendingErrors is passed, so metrics and events cover non stack trace records
            // alone.
            reportMetrics(pendingErrors);
        } catch (Throwable t) {
            LOGGER.error(messageTable[13], t);
        } finally {
            if (queueSize > 0 && LOGGER.isDebugEnabled()) {
                LOGGER.debug(messageTable[6] + queueSize + messageTable[9] + (Clock.now() - start));
            }
            // Clears the scratch lists again so they hold no records between runs.
            pendingBatch.clear();
            diagnosticData.clear();
            unresolvedErrors.clear();
            pendingErrors.clear();
        }
    }

    private void reportRegistrationLimit() {
        // Asks the event limiter whether the fifteen minute window allows another report before
        // publishing one.
        if (eventService.getEventLimiter().shouldReport(EventType.AGENT_ERROR_ADD_REG_LIMIT_REACHED, REGISTRATION_LIMIT_TIMEOUT)) {
            eventService.getEventLimiter().report(EventType.AGENT_ERROR_ADD_REG_LIMIT_REACHED, messageTable[23] + maxQueuedErrors + messageTable[24]);
        }
    }

    public boolean isLimitReached() {
        return limitReached;
    }

    public boolean isRegistrationComplete() {
        return registrationComplete;
    }

    /**
     * Links a message and key both ways; afterwards lookupId finds the name, and partitionErrors
     * skips the key.
     */
    public void register(String message, ErrorClassKey key) {
        keyByName.put(message, key);
        nameByKey.put(key, message);
    }

    /**
     * Only records of THROWABLE type that are not AbstractErrorRecord instances are handled; they
     * are cast to ErrorReportWrapper to reach the underlying log record.
     */
    private void collectNewErrors(Collection<ErrorRecord> origins, List<ApplicationDiagnosticData> diagnosticData, List<ErrorRecord> unresolvedErrors) {
        for (ErrorRecord error : origins) {
            try {
                if (error.getErrorType() == ErrorType.THROWABLE && !(error instanceof AbstractErrorRecord)) {
                    ErrorReportWrapper throwableWrapper = (ErrorReportWrapper) error;

                    ErrorLogRecord record = throwableWrapper.getReport();
                    long errorId = record.getErrorId();
                    // Needs a positive id on the log record that the time window still accepts;
                    // other reports yield no stack trace record.
                    if (errorId > 0 && ErrorTimeWindow.getInstance().accepts(errorId)) {

                        // Links the new stack trace record to its log record and adds it to the
                        // output list, so the second round can stamp its id.
                        StackTraceError stError = new StackTraceError(record);
                        record.setStackTraceError(stError);
                        unresolvedErrors.add(stError);

                        // A name with an id already reuses that id and needs no registration.
                        BackendRef r = idByName.get(stError.getName());
                        if (null != r) {
                            stError.setId(r.getValue());
                        } else {

                            ErrorClassKey key = stError.getErrorClassKey();
                            String message = stError.getName();

                            // Only the first record to claim this name sends a payload; later ones
                            // wait for the id from that request.
                            ErrorClassKey existing = keyByName.putIfAbsent(message, key);
                            if (existing == null) {
                                // Looks up by the wrapper's own key; only a positive id is written
                                // back and a payload built, so -1 or SKIPPED_ID sends nothing.
                                long id = lookupId(throwableWrapper);

                                if (id > 0) {
                                    record.setErrorId(id);
                                    diagnosticData.add(buildStackTraceData(stError));
                                }
                            }
                        }
                    }
                }
            } catch (IOException e1) {
                // A serialization failure drops just this record's payload; the loop goes on with
                // the rest.
                LOGGER.error(messageTable[28] + e1);
            }
        }
    }

    /**
     * Sets each record's id from idByName through the key's name; a key with no name only logs a
     * warning and keeps its current id.
     */
    private void assignIds(Collection<ErrorRecord> errors) {
        for (ErrorRecord error : errors) {
            ErrorClassKey key = error.getErrorClassKey();
            String name = nameByKey.get(key);
            if (name == null) {
                LOGGER.warn(messageTable[21] + key + "");
            } else {
                error.setId(idByName.get(name).getValue());
            }
        }
    }

    /**
     * Wraps each returned id in a BackendRef under its name, and links the name's key back to it
     * when keyByName still holds one, so assignIds and lookupId can find it.
     */
    public void applyIds(Map<String, Long> processed) {
        for (String message : processed.keySet()) {
            Long original = processed.get(message);
            BackendRef r = new BackendRef(original);
            idByName.put(message, r);
            ErrorClassKey key = keyByName.get(message);
            if (key != null) {
                nameByKey.put(key, message);
                LOGGER.info(messageTable[2] + r + messageTable[1] + key + messageTable[0] + message);
            }
        }
    }

    /**
     * Blocks the key of each rejected name still in keyByName; the static completion flag is set
     * and logged only the first time.
     */
    public void completeRegistration(List<String> skipped) {
        for (String message : skipped) {
            ErrorClassKey key = keyByName.get(message);
            if (key != null) {
                blockedKeys.add(key);
            }
        }
        if (!registrationComplete) {
            registrationComplete = true;
            LOGGER.info(messageTable[14]);
        }
    }

    /**
     * Sets SKIPPED_ID on records whose key is blocked and leaves the others unchanged.
     */
    public void applyIgnored(Collection<ErrorRecord> errors) {
        for (ErrorRecord error : errors) {
            ErrorClassKey key = error.getErrorClassKey();
            if (blockedKeys.contains(key)) {
                error.setId(SKIPPED_ID);
            }
        }

    }

    public void ignoreNames(List<String> skipped) {
        for (String message : skipped) {
            ErrorClassKey key = keyByName.get(message);
            if (key != null) {
                blockedKeys.add(key);
            }
        }
    }

    /**
     * Sums counts per positive id and sorts each record into one of three buckets:
     * HttpErrorReport, HttpStatusReport, or neither. Records with id -1 or SKIPPED_ID add nothing.
     */
    private void reportMetrics(List<ErrorRecord> errors) {
        Map<Long, CounterValue> errorAppIds = new HashMap<Long, CounterValue>();
        ErrorMetrics metrics = TransactionMonitorService.getInstance().getErrorMetrics();
        TransactionErrorMetrics threadMetrics = TransactionMonitorService.getInstance().getTransactionErrorMetrics();
        for (ErrorRecord error : errors) {
            long errorAppId = error.getId();
            if (errorAppId > 0) {
                int count = error.getCount();
                addCount(errorAppIds, errorAppId, count);
                if (error.raisesEvent()) {
                    metrics.addEventErrors(count);
                    // A null context is passed, so the count goes to the shared transaction error
                    // metrics, not to any one transaction.
                    threadMetrics.addErrors((TransactionContext) null, count);
                }
                if (error instanceof HttpErrorReport) {
                    metrics.addHttpErrors(count);
                } else if (!(error instanceof HttpStatusReport)) {
                    metrics.addNonHttpErrors(count);
                } else {
                    metrics.addHttpStatusErrors(count);
                }
            }
        }
        // Events come first, then per id totals.
        sendEvents(errors);
        reportCounts(errorAppIds);
    }

    /**
     * Requeues only StackTraceError records whose key is still unresolved (-1); resolved and
     * blocked records are dropped. The result of offer is ignored, so a full queue drops the
     * record.
     */
    public void requeue(ErrorRecord error) {
        if (error instanceof StackTraceError) {
            StackTraceError stError = (StackTraceError) error;
            long validId = lookupId(stError);
            if (validId == -1) {
                errorQueue.offer(stError);
            }
        }
    }

    /**
     * Wraps a plain error's diagnostic payload with its index, so resolveIds can store the id it
     * gets by index.
     */
    private AbstractExitCallMonitor createPendingEntry(ErrorRecord error) {
        ApplicationDiagnosticData data = DiagnosticDataFactory.create(error.getName(), error.getDisplayName(), error.getDescription(), ApplicationDiagnosticDataType.ERROR);
        AbstractExitCallMonitor entry = new AbstractExitCallMonitor(data, error.getIndex());
        return entry;
    }

    /**
     * Serializes the stack trace into the payload and ties it to an ERROR entity with the log
     * record's id, so this throws IOException when serialization fails.
     */
    private ApplicationDiagnosticData buildStackTraceData(StackTraceError error) throws IOException {
        EntityDefinition definition = new EntityDefinition(EntityType.ERROR, error.getSourceRecord().getErrorId());

        ApplicationDiagnosticData diagnosticData = DiagnosticDataFactory.createWithEntities(error.getName(), error.getDisplayName(), error.getDescription(), ApplicationDiagnosticDataType.STACK_TRACE, new EntityDefinition[]{ definition }, stackTraceSerializer.serialize(error.getStackTrace()));
        return diagnosticData;
    }

    /**
     * Splits drained records into stack traces and others, and queues a registration only for a
     * key with no name whose name was not yet claimed. Stops once registered plus newly queued
     * names pass maxQueuedErrors: with 499 registered and a limit of 500, two new names get in and
     * the third record ends the pass, so it and the rest are not added to either list.
     */
    private void partitionErrors(Collection<ErrorRecord> errors, List<AbstractExitCallMonitor> pending, List<ApplicationDiagnosticData> traces, List<ErrorRecord> toReport, List<ErrorRecord> unprocessed) {
        int total = idByName.size();
        int added = 0;
        for (ErrorRecord error : errors) {
            if ((total + added) > maxQueuedErrors) {
                // Logs the warning only when the flag flips; the event limiter still bounds the
                // agent event.
                if (!limitReached) {
                    LOGGER.warn(messageTable[23] + maxQueuedErrors + messageTable[26]);
                }
                limitReached = true;
                reportRegistrationLimit();
                return;
            }
            try {
                // Every record is kept for id assignment, whether or not it needs a registration.
                if (error.getErrorType() == ErrorType.STACK_TRACE) {
                    toReport.add(error);
                } else {
                    unprocessed.add(error);
                }
                ErrorClassKey key = error.getErrorClassKey();
                String message = nameByKey.get(key);
                if (message == null) {
                    message = error.getName();
                    ErrorClassKey existing = keyByName.putIfAbsent(message, key);
                    // putIfAbsent returning null means this record claimed the name; duplicates of
                    // a name in one pass send a single request.
                    if (existing == null) {
                        if (error.getErrorType() == ErrorType.STACK_TRACE) {
                            StackTraceError stError = (StackTraceError) error;
                            traces.add(buildStackTraceData(stError));
                        } else {
                            pending.add(createPendingEntry(error));
                        }
                        // Counts only queued registrations, which are what the limit check above
                        // measures.
                        added++;
                        if (LOGGER.isDebugEnabled()) {
                            LOGGER.debug(messageTable[25] + message + messageTable[0] + key);
                        }
                    }
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Creates a counter the first time an id is seen, then adds this record's count to it.
     */
    private void addCount(Map<Long, CounterValue> errorAppIds, long errorAppId, int count) {
        CounterValue counter = errorAppIds.get(errorAppId);
        if (counter == null) {
            counter = new FailureCounter(0);
            errorAppIds.put(errorAppId, counter);
        }
        counter.addAndGet(count);
    }

    private void reportCounts(Map<Long, CounterValue> errorCounts) {
        ErrorMetrics metrics = TransactionMonitorService.getInstance().getErrorMetrics();
        for (Long errorAppId : errorCounts.keySet()) {
            metrics.addErrorCount(errorAppId.longValue(), errorCounts.get(errorAppId).get());
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug(messageTable[22] + errorAppId + " " + errorCounts.get(errorAppId));
            }
        }
    }

    /**
     * Returns at once when the cap is used up. The counter goes up for every event-raising record
     * before the id check, so records with negative ids also use the five-event budget.
     */
    private void sendEvents(List<ErrorRecord> errors) {
        if (pendingCounter.get() >= maxBatchSize)
            return;
        for (ErrorRecord error : errors) {
            if (error.raisesEvent()) {
                if (pendingCounter.incrementAndGet() > maxBatchSize)
                    return;
                long errorId = error.getId();
                if (errorId < 0)
                    continue;
                // An id that already has a published event is skipped until resetCounters zeroes
                // its counter.
                if (lookupCounter(errorId).get() >= 1) {
                    continue;
                }
                lookupCounter(errorId).incrementAndGet();
                // The summary starts empty and is built from the record's summary, which
                // appendErrorDetails appends.
                String errorText = "";
                AgentEventData eventData = new AgentEventData(Clock.now(), NotificationSeverity.ERROR, EventType.APPLICATION_ERROR, null, errorText);

                StringBuilder builder = new StringBuilder(errorText);
                appendErrorDetails(eventData, builder, error);
                eventData.setSummary(builder.toString());

                eventService.publishEvent(eventData);
            }
        }
    }

    /**
     * Creates and stores a zeroed counter for an id seen the first time, so later calls share it.
     */
    private CounterValue lookupCounter(long errorId) {
        CounterValue result = counterById.get(errorId);
        if (result == null) {
            result = new FailureCounter(0);
            counterById.put(errorId, result);
        }
        return result;
    }

    private void appendErrorDetails(AgentEventData eventData, StringBuilder builder, ErrorRecord error) {
        builder.append(error.getSummary());
        String errorData = error.getDetails();
        eventData.addErrorID(error.getId());
        eventData.addEventDetail(error.getDetailKey(), errorData);
    }

    /**
     * Skips work when nothing was sent. Otherwise zeroes the shared cap and each per id counter in
     * place, keeping the entries, so sendEvents can publish again.
     */
    void resetCounters() {
        if (pendingCounter.get() == 0)
            return;
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(messageTable[27] + pendingCounter);
        }
        pendingCounter.set(0);
        ValueIterator counters = counterById.keyIterator();
        while (counters.hasNext()) {
            Long error = (Long) counters.next();
            counterById.get(error).set(0);
        }
    }

    /**
     * Returns -1 when resolveIds stored no id for this index.
     */
    long getIdForIndex(int index) {
        long result = -1;
        BackendRef ref = idByIndex.get(index);
        if (ref != null) {
            result = ref.getValue();
        }
        return result;
    }

    /**
     * Sends the batch payloads to the resolver and stores by index each id the result has under a
     * payload's key; entries with index 0 or below are left out.
     */
    private TypeSummary resolveIds(List<AbstractExitCallMonitor> batch) {
        List<ApplicationDiagnosticData> diagnosticData = new ArrayList<ApplicationDiagnosticData>(batch.size());
        for (AbstractExitCallMonitor entry : batch) {
            diagnosticData.add(entry.data);
        }

        TypeSummary resolveSummary = idResolver.resolve(diagnosticData, LOGGER);
        Map<String, Long> resolvedNames = resolveSummary.getRegisteredIds();
        // A null id map leaves idByIndex untouched, but the summary is still returned, so run can
        // apply rejected names.
        if (resolvedNames != null) {
            for (AbstractExitCallMonitor entry : batch) {
                if (entry.index > 0) {
                    Long id = resolvedNames.get(entry.data.getKey());
                    if (id != null) {
                        idByIndex.put(entry.index, new BackendRef(id));
                    }

                }
            }
        }
        return resolveSummary;
    }

    /**
     * Each call builds a new empty counter map and asks the event reporter for a new context.
     */
    HttpErrorInfo createHttpContext(int idx) {
        HttpErrorInfo result = new HttpErrorInfo(idx, new SafeMap<String, CounterValue>(), contextFactory.create());
        return result;
    }

    static {
        // Fills the 29-entry message table used for log text and bounded collection labels, then
        // the logger; it runs before any constructor, which reads entries 15 to 20.
        String[] table = new String[29];
        textPrefix = decodeChars(encodeChars(""));
        textSuffix = decodeChars(encodeChars(""));
        table[0] = decodeChars(encodeChars(""));
        table[1] = decodeChars(encodeChars(""));
        table[2] = decodeChars(encodeChars(""));
        table[3] = decodeChars(encodeChars(""));
        table[4] = decodeChars(encodeChars(""));
        table[5] = decodeChars(encodeChars(""));
        table[6] = decodeChars(encodeChars(""));
        table[7] = decodeChars(encodeChars(""));
        table[8] = decodeChars(encodeChars(""));
        table[9] = decodeChars(encodeChars(""));
        table[10] = decodeChars(encodeChars(""));
        table[11] = decodeChars(encodeChars(""));
        table[12] = decodeChars(encodeChars(""));
        table[13] = decodeChars(encodeChars(""));
        table[14] = decodeChars(encodeChars(""));
        table[15] = decodeChars(encodeChars(""));
        table[16] = decodeChars(encodeChars(""));
        table[17] = decodeChars(encodeChars(""));
        table[18] = decodeChars(encodeChars(""));
        table[19] = decodeChars(encodeChars(""));
        table[20] = decodeChars(encodeChars(""));
        table[21] = decodeChars(encodeChars(""));
        table[22] = decodeChars(encodeChars(""));
        table[23] = decodeChars(encodeChars(""));
        table[24] = decodeChars(encodeChars(""));
        table[25] = decodeChars(encodeChars(""));
        table[26] = decodeChars(encodeChars(""));
        table[27] = decodeChars(encodeChars(""));
        table[28] = decodeChars(encodeChars(""));
        messageTable = table;
        LOGGER = Logger.getLogger(decodeChars(encodeChars("")));
    }

    // First step of decoding the string table: flips a single-character string.
    private static final char[] encodeChars(String s) {
        char[] chars = s.toCharArray();
        // Empty and longer arrays come back unchanged.
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 24);
        }
        return chars;
    }

    // Second step of decoding the string table: XORs with a repeating five-value key.
    private static final String decodeChars(char[] chars) {
        char[] decoded = chars;
            for (int i = 0, length = decoded.length; i < length; i++) {
                switch (i % 5) {
                    case 0:
                        decoded[i] = (char) (decoded[i] ^ 74);
                        break;
                    case 1:
                        decoded[i] = (char) (decoded[i] ^ 20);
                        break;
                    case 2:
                        decoded[i] = (char) (decoded[i] ^ 74);
                        break;
                    case 3:
                        decoded[i] = (char) (decoded[i] ^ 99);
                        break;
                    default:
                        decoded[i] = (char) (decoded[i] ^ 24);
                        break;
                }
            }
        // Interning makes equal results share one String instance.
        return new String(decoded).intern();
    }

}
