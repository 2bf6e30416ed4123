/*
 * Turns finished request executions into segment records and ships them, together with process
 * snapshots, to the controller. submitRequest, or buildSegment called directly, fills a
 * RequestSegmentData from the frame's timing, call chain, filtered exit calls, compressed call
 * graph and summary, then offers it to a bounded queue. Segments that the sampler asks to defer go
 * to the SegmentBuilder instead. run drains the builder's pending segments and both queues into
 * one batch, sends it in a single controller request, and hands the segments' exit calls to
 * ExitCallReporter. The shared AbstractSnapshotRecorder.recordAll flag, which the constructor can
 * flip, makes several loops here stop after their first element.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallReporter;
import com.fenvetra.ee.agent.debug.AgentDebugEventSender;
import com.fenvetra.ee.agent.debug.events.AgentDebugSnapshotEvent;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallGraph;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ProcessSnapshotData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestUserExperience;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionSnapshotData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransaction;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * Submit the segment to Controller
 */
public class SegmentSubmitter implements com.fenvetra.ee.util.javaspecific.JavaSpecificHook {

    private static final Logger logger;

    /**
     * Adapter over logger that filterExitCalls passes to removeExitCall when it detaches exit
     * calls from their call element.
     */
    private final LoggerAdapter callTracker;

    /**
     * Upper bound for the retry warning in sendToController: the warning is logged only while
     * retryCount, read before its increment, is below this value.
     */
    private static final int maxRetryCount = 5;

    /**
     * Capacities of the two ArrayBlockingQueues. Once a queue is full, offer returns false instead
     * of blocking, and the callers drop the item, most of them with a warning.
     */
    private static final int SEGMENT_QUEUE_CAPACITY = 500;
    private static final int PROCESS_QUEUE_CAPACITY = 100;

    /**
     * Counter for tracking number of call samples in the queue.
     */
    private final com.fenvetra.ee.util.spi.CounterValue segmentCounter =
            new com.fenvetra.ee.util.javaspecific.FailureCounter(0);

    /**
     * Queue of segments that must be sent to the controller.
     */
    private final BlockingQueue<RequestSegmentData> segmentQueue =
            new ArrayBlockingQueue<RequestSegmentData>(SEGMENT_QUEUE_CAPACITY);

    /**
     * Counter for tracking number of Snapshots in the queue.
     */
    private final com.fenvetra.ee.util.spi.CounterValue processCounter =
            new com.fenvetra.ee.util.javaspecific.FailureCounter(0);

    /**
     * Queue of process snapshots that must be sent to the controller.
     */
    private final BlockingQueue<ProcessSnapshotData> processQueue =
            new ArrayBlockingQueue<ProcessSnapshotData>(PROCESS_QUEUE_CAPACITY);


    /**
     * Supplies controller host, port, machine and node IDs, the clock skew handler, and the
     * initialized-and-enabled check that gates run.
     */
    private final IConfigurationChannel configChannel;

    /**
     * Builds the outgoing controller request and also turns the controller's response back into a
     * request object in sendToController.
     */
    private final com.fenvetra.ee.agent.appagent.kernel.spi.RequestFactory requestFactory;

    /**
     * Used only while debug logging is on, to record each segment that buildSegment returns.
     */
    private final RequestSegmentRecorder debugPrinter;

    /**
     * Default sampler that submitRequest passes to buildSegment; a true result from its
     * populateSegment defers the segment.
     */
    private final RequestSegmentPopulator snapshotSampler;

    /**
     * Updates are sent to the controller only while this flag is true
     */
    private volatile boolean enabled = true;
    /**
     * Holds deferred segments; run takes them through getPendingSegments ahead of the queued ones.
     */
    private final SegmentBuilder segmentBuilder;
    /**
     * Passed to the sampler in buildSegment and used by notifyDebugListeners to look up the
     * business transaction by ID.
     */
    private final TransactionMonitor monitor;
    /**
     * Plain field, not volatile, touched only by sendToController; it is reset to zero whenever
     * the controller's response turns into a non-null object.
     */
    private int retryCount = 0;

    /**
     * Shared zero-length array used when the collector returns no exit calls, so setExitCallData
     * never stores a null array.
     */
    private static final SnapshotExitCall[] EMPTY_EXIT_CALLS = new SnapshotExitCall[0];

    /**
     * True when assertions are disabled for this class; buildSegment tests it first, so its
     * ID-consistency check is skipped in normal runs.
     */
    static final boolean assertionsDisabled = !SegmentSubmitter.class.desiredAssertionStatus();

    private static final String[] messages;

    static {
        // Log message texts addressed by index from the methods below; each entry is decoded once,
        // at class load, by xorDecode.
        messages = new String[]{
//      0
                xorDecode(toXorChars("")),
//      1
                xorDecode(toXorChars("")),
//      2
                xorDecode(toXorChars("")),
//      3
                xorDecode(toXorChars("")),
//      4
                xorDecode(toXorChars("")),
//      5
                xorDecode(toXorChars("")),
//      6
                xorDecode(toXorChars("")),
//      7
                xorDecode(toXorChars("")),
//      8
                xorDecode(toXorChars("")),
//      9
                xorDecode(toXorChars("")),
//      10
                xorDecode(toXorChars("")),
//      11
                xorDecode(toXorChars("")),
//      12
                xorDecode(toXorChars("")),
//      13
                xorDecode(toXorChars("")),
//      14
                xorDecode(toXorChars("")),
//      15
                xorDecode(toXorChars("")),
//      16
                xorDecode(toXorChars("")),
//      17
                xorDecode(toXorChars("")),
//      18
                xorDecode(toXorChars("")),
//      19
                xorDecode(toXorChars("")),
//      20
                xorDecode(toXorChars("")),
//      21
                xorDecode(toXorChars("")),
//      22
                xorDecode(toXorChars("")),
//      23
                xorDecode(toXorChars("")),
//      24
                xorDecode(toXorChars("")),
//      25
                xorDecode(toXorChars("")),
//      26
                xorDecode(toXorChars("")),
//      27
                xorDecode(toXorChars("")),
//      28
                xorDecode(toXorChars("")),
//      29
                xorDecode(toXorChars("")),
//      30
                xorDecode(toXorChars("")),
//      31
                xorDecode(toXorChars("")),
//      32
                xorDecode(toXorChars("")),
//      33
                xorDecode(toXorChars("")),
//      34
                xorDecode(toXorChars("")),
//      35
                xorDecode(toXorChars("")),
//      36
                xorDecode(toXorChars("")),
//      37
                xorDecode(toXorChars(""))};

        // The logger name goes through the same decoding as the messages.
        logger = Logger.getLogger(xorDecode(toXorChars("")));
    }

    /**
     * Stores the collaborators. When the interceptor toggle is set, it inverts the global
     * recordAll flag rather than setting it, so each instance built with the toggle on flips the
     * flag again, and two such instances restore its earlier value.
     */
    public SegmentSubmitter(
            IConfigurationChannel configChannel,
            RequestSegmentRecorder debugPrinter,
            com.fenvetra.ee.agent.appagent.kernel.spi.RequestFactory requestFactory,
            RequestSegmentPopulator snapshotSampler,
            SegmentBuilder segmentBuilder,
            TransactionMonitor monitor) {

        this.callTracker = new LoggerAdapter(logger);
        this.configChannel = configChannel;
        this.debugPrinter = debugPrinter;
        this.requestFactory = requestFactory;
        this.snapshotSampler = snapshotSampler;
        this.segmentBuilder = segmentBuilder;
        this.monitor = monitor;

        // flip the shared recording flag when the interceptor toggle is set
        if (AFastMethodInterceptor.toggleEnabled) {
            AbstractSnapshotRecorder.recordAll = !AbstractSnapshotRecorder.recordAll;
        }
    }

    /**
     * Returns true only when a built segment was accepted by segmentQueue. It returns false for an
     * ignored frame, a backlog, a null build (missing state, non-positive ID or deferral), a full
     * queue, or any Throwable, which is logged rather than rethrown.
     */
    public boolean submitRequest(SnapshotProperties executionFrame) {
        if (logger.isDebugEnabled()) {
            logger.debug(
                    messages[11] +
                            executionFrame.getDeepDivePolicy() +
                            messages[15] +
                            messages[17] +
                            executionFrame.getSummaryText() +
                            messages[15] +
                            messages[14] + executionFrame.getSequence() + ""
            );
        }

        if (executionFrame.isIgnored()) {
            if (logger.isDebugEnabled()) {
                logger.debug(messages[9] + executionFrame);
            }
            return false;
        }

        // This check is to prevent unbounded samples on the queue.
        if (isBacklogged()) {
            logger.info(messages[10]
                    + SnapshotService2.callSampleLimit +
                    messages[16] +
                    messages[8]);
            return false;
        }
        try {
            RequestSegmentData requestSegmentData = buildSegment(executionFrame, snapshotSampler);
            if (requestSegmentData == null) {
                return false;
            }
            boolean added = this.segmentQueue.offer(requestSegmentData);
            if (!added) {
                logger.warn(messages[12]);
            }
            // Debug listeners are notified after the offer whatever its outcome, so a segment
            // dropped by a full queue still reaches them.
            notifyDebugListeners(requestSegmentData, monitor);
            return added;
        } catch (Throwable t) {
            logger.error(messages[13], t);
            return false;
        }
    }

    /**
     * Adds an already built segment without the backlog check that submitRequest makes; when the
     * queue is full the segment is dropped with a warning.
     */
    public void enqueueSegment(RequestSegmentData segment) {
        if (!segmentQueue.offer(segment)) {
            logger.warn(messages[34]);
            return;
        }
    }

    /**
     * First passes the snapshot to sendProcessSnapshot, then queues it for run. An IOException
     * from the send is logged, and the snapshot is still queued.
     */
    public void enqueueProcessSnapshot(ProcessSnapshotData processSnapshotData) {
        try {
            sendProcessSnapshot(processSnapshotData);
        } catch (IOException e) {
            logger.error(messages[20], e);
        }
        if (!processQueue.offer(processSnapshotData)) {
            logger.warn(messages[21]);
            return;
        }
    }

    /**
     * Clears both pending queues.
     */
    public void clearQueues() {
        segmentQueue.clear();
        processQueue.clear();
    }

    /**
     * Zeroes both counters without touching the queues. isBacklogged reads segmentCounter, so
     * after this call submitRequest no longer sees a backlog.
     */
    public void resetCounters() {
        segmentCounter.setValue(0);
        processCounter.setValue(0);
    }

    @Override
    public void run() {
        // Read once, so both debug messages at the end of the pass follow the same setting.
        final boolean debugEnabled = logger.isDebugEnabled();
        try {
            if (!configChannel.isInitializedAndAgentEnabled()) {
                // nothing can be sent before the agent is initialized and enabled
                return;
            }
            // The builder's deferred segments come first in the batch, followed by whatever is
            // drained from segmentQueue, in queue order.
            List<RequestSegmentData> segments = new ArrayList<RequestSegmentData>();
            segments.addAll(segmentBuilder.getPendingSegments());
            segmentQueue.drainTo(segments);
            List<ProcessSnapshotData> processSnapshots = new ArrayList<ProcessSnapshotData>();
            processQueue.drainTo(processSnapshots);

            if (segments.isEmpty() && processSnapshots.isEmpty()) {
                return;
            }

            // Both queues were already drained above, so when sending is disabled this batch is
            // discarded rather than kept for a later pass.
            if (!enabled) {
                if (debugEnabled) {
                    logger.debug(messages[2]);
                }
                return;
            }
            // Process snapshots are sent even when the batch holds no segments; exit calls are
            // reported only when it holds at least one.
            sendToController(segments, processSnapshots, requestFactory);

            if (segments.isEmpty()) {
                return;
            }

            reportExitCalls(segments);
            if (debugEnabled) {
                logger.debug(
                        messages[1] +
                        segments.size() +
                        messages[3] +
                        segmentCounter +
                        messages[5]
                );
                logger.debug(
                        messages[1] +
                        processSnapshots.size() +
                        messages[4] +
                        processCounter +
                        messages[5]
                );
            }
        } catch (Throwable e) {
            // Any failure, including one in the debug messages, ends the pass with a warning, and
            // drained items are not put back.
            logger.warn(messages[0], e);
        }
    }

    /**
     * Builds one controller request from the configured host, port and machine ID, attaches the
     * node ID and both lists, and sends it. An error or failed response is logged. Otherwise the
     * factory turns the response into a request object; a non-null one resets retryCount, records
     * any needed config update against the original request, and logs an unsuccessful status.
     * Every exception is caught here, so run never sees a send failure.
     */
    private void sendToController(List<RequestSegmentData> segments, List<ProcessSnapshotData> processSnapshots,
                                  com.fenvetra.ee.agent.appagent.kernel.spi.RequestFactory requestFactory) {
        try {
            final LoggerAdapter requestLogger = new LoggerAdapter(logger);
            final com.fenvetra.ee.rest.controller.request.ControllerRequest controllerRequest = requestFactory
                    .newControllerRequest(configChannel.getControllerHost(), configChannel.getControllerPort(), configChannel.getMachineID(), requestLogger);
            controllerRequest.setNodeId(configChannel.getNodeIDString());
            controllerRequest.setSegments(segments);
            controllerRequest.setProcessSnapshots(processSnapshots);

            logSegmentDetails(segments);
            com.fenvetra.ee.util.spi.ControllerResponse agentResponse = null;
            agentResponse = controllerRequest.send();
            if (agentResponse.isError() || agentResponse.hasFailed()) {
                logger.error(messages[30] + agentResponse.getErrorMessage());
            } else {
                try {
                    final com.fenvetra.ee.rest.controller.request.ControllerRequest response =
                            requestFactory.newControllerRequest(agentResponse, requestLogger);
                    if (response != null) {
                        retryCount = 0;
                        if (response.needsConfigUpdate()) {
                            com.fenvetra.ee.agent.appagent.kernel.config.ConfigChangeTracker.record(
                                    messages[28],
                                    controllerRequest,
                                    response
                            );
                        }
                        if (!response.isSuccessful()){
                            logger.warn(messages[26] + response.getMessage());
                        }
                        if (!logger.isDebugEnabled()) {
                            return;
                        }
                        logger.debug(messages[27] + response.getMessage());
                        if (!AbstractSnapshotRecorder.recordAll) {
                            return;
                        }
                    }
                    // Reached when the parsed response is null, or when debug logging and
                    // recordAll both hold. While counts 0 to 4 pass the check before their
                    // increment, the warning appears, so it is logged for at most five consecutive
                    // passes.
                    if (retryCount++ < maxRetryCount) {
                        logger.warn(messages[31]);
                    }
                } catch (com.fenvetra.ee.rest.ControllerException e) {
                    logger.error(messages[29] + e);
                }
            }
        } catch (Exception e) {
            logger.warn(messages[32], e);
        }
    }

    /**
     * Report the exit calls of the given segments
     *
     * @param segments segments whose exit calls are reported
     */
    private void reportExitCalls(List<RequestSegmentData> segments) {
        boolean reportED = false;
        // One leading message slot, plus a GUID and an exit-call array per segment: for three
        // segments the array holds 1 + 3 * 2 = 7 entries.
        Object[] args = new Object[1 + segments.size() * 2];
        int i = 0;

        args[i++] = messages[25];

        for (RequestSegmentData segment : segments) {
            args[i++] = segment.getRequestGUID();
            args[i++] = segment.getSnapshotExitCalls();

            // The whole array is enqueued if any one segment has at least one exit call; segments
            // with none still fill their two slots.
            if (null != segment.getSnapshotExitCalls() && segment.getSnapshotExitCalls().length > 0) {
                reportED = true;
            }

            // With recordAll set, the loop stops after the first segment and leaves the later
            // slots null.
            if (AbstractSnapshotRecorder.recordAll) {
                break;
            }
        }
        if (reportED) {
            ExitCallReporter.enqueue(args);
        }
    }

    /**
     * Same as enqueueSegment, but reports acceptance to the caller instead of logging a full
     * queue.
     */
    public boolean offerSegment(RequestSegmentData requestSegmentData) {
        return segmentQueue.offer(requestSegmentData);
    }

    /**
     * Returns segmentCounter, which is tracked separately from segmentQueue.size().
     */
    public int getSegmentCount() {
        return segmentCounter.getValue();
    }

    /**
     * Adds delta to segmentCounter and returns the new total; a negative delta lowers the count.
     */
    public int getCounterValue(int delta) {
        return segmentCounter.addAndGet(delta);
    }

    /**
     * Adds delta to processCounter and returns the new total.
     */
    public int getProcessCounterValue(int delta) {
        return processCounter.addAndGet(delta);
    }

    /**
     * Returns null when the frame has no transaction state or its business transaction ID is zero
     * or negative. It also returns null when the sampler's populateSegment returns true outside
     * debug mode; the segment then goes to segmentBuilder and reaches the controller later through
     * run. Otherwise it returns the filled segment with its summary extended.
     */
    public RequestSegmentData buildSegment(
            SnapshotProperties executionFrame,
            RequestSegmentPopulator requestSegmentSampler) throws IOException {

        final long transactionId = executionFrame.getBusinessTransactionId();
        final SnapshotProperties transactionState = executionFrame.getTransactionState();
        // In debug mode the missing state is also logged at debug level. With recordAll set,
        // control falls through to the warning and still returns null.
        if (null == transactionState) {
            if (com.fenvetra.ee.agent.appagent.kernel.AgentRuntime.getInstance().isDebugMode()) {
                logger.debug(messages[37]);
                if (!AbstractSnapshotRecorder.recordAll) {
                    return null;
                }
            }
            logger.warn(messages[37]);
            return null;
        }
        if (transactionId <= 0) {
            return null;
        }

        RequestSegmentData segment = new RequestSegmentData();
        com.fenvetra.ee.agent.util.EndpointInfo ei = transactionState.getServiceEndpoints();
        if (null != ei && ei.getCount() > 0) {
            segment.setServiceEndPointIds(ei.getIds());
        }
        final long machineId = configChannel.getNodeID();
        segment.setApplicationComponentNodeId(machineId);
        segment.setBusinessTransactionId(transactionId);
        // populateSegment runs before the assertion, so the frame's data is already attached when
        // the context ID check fails.
        populateSegment(segment, executionFrame, configChannel.getSkewHandler());
        if (!assertionsDisabled && transactionState.getContext().getId() != transactionId) {
            throw new AssertionError();
        }
        RequestUserExperience requestUserExperience = transactionState.getUserExperience();
        segment.setUserExperience(com.fenvetra.ee.util.EnumUtils.nameOfOther(requestUserExperience, requestUserExperience));
        // A true result from the sampler means the segment is deferred: it is passed to
        // segmentBuilder.deferSegment with the correlation ID, summary text and errors.
        if (requestSegmentSampler.populateSegment(segment, transactionState, monitor)) {
            if (!com.fenvetra.ee.agent.appagent.kernel.AgentRuntime.getInstance().isDebugMode()) {
                if (logger.isDebugEnabled()) {
                    logger.debug(messages[35] + segment.getRequestGUID() + messages[36]);
                }
                segmentBuilder.deferSegment(segment, transactionState.getCorrelationId(), executionFrame.getSummaryText(),
                        transactionState.getErrors());
                return null;
            }
        }
        // Only segments returned now have their summary extended here; deferred ones skip
        // appendSummary.
        appendSummary(segment, executionFrame.getSummaryText());
        if (logger.isDebugEnabled()) {
            debugPrinter.recordSegment(segment, true);
        }
        return segment;
    }

    /**
     * Fills timing, log messages, the server-adjusted start time, call chain, exit calls and
     * snapshot data, in that order. The generic truncation message below depends on
     * setExitCallData having already copied the collector's truncation flag.
     */
    private void populateSegment(RequestSegmentData segmentData, SnapshotProperties executionFrame,
                                 com.fenvetra.ee.agent.commonservices.SkewHandler skewHandler) throws IOException {

        segmentData.setTimeTakenInMilliSecs(executionFrame.getTimeTakenMs());
        segmentData.setSnapshotExitSequence(executionFrame.getSnapshotExitSequence());
        if (executionFrame.getLogMessageCount() > 0) {
            segmentData.setLogMessages(executionFrame.getLogMessages());
        }

        // translate to server time
        segmentData.setServerStartTime(skewHandler.toServerTime(executionFrame.getStartTime()));

        setCallChainData(segmentData, executionFrame.getCallChain());

        setExitCallData(segmentData, executionFrame.getExitCallData());

        attachSnapshotData(segmentData, executionFrame);

        // If there are truncated exit calls, and we did not record a message, embed a generic message
        // indicating truncation of exit calls
        if (executionFrame.isExitCallsTruncated() && !segmentData.isExitCallsDataTruncated()) {
            segmentData.setExitCallsDataTruncated(true);
            segmentData.setExitCallsDataTruncationMessage(messages[33]);
        }

        /* Set Transaction Properties */
        segmentData.setTransactionProperties(NameValuePair.convertMap(executionFrame.getTransactionProperties()));

        segmentData.setEndToEndLatency(executionFrame.getEndToEndLatency());
        segmentData.setEndToEndUserExperience(executionFrame.getEndToEndUserExperience());
    }

    /**
     * Filter-out exit calls that are no longer valid.
     *
     * @param exitCalls Unfiltered list of exit calls.
     * @return Filtered list of exit calls.
     */
    private SnapshotExitCall[] filterExitCalls(SnapshotExitCall[] exitCalls) {
        // Read once, so the whole loop uses one value. When false, valid calls are kept and every
        // invalid one is detached from its call element. When true, the loop handles only the
        // first call, keeping it if valid and detaching it either way.
        boolean recordAll = AbstractSnapshotRecorder.recordAll;
        ArrayList<SnapshotExitCall> filteredCalls = new ArrayList<SnapshotExitCall>(exitCalls.length);

        for (int ii = 0; ii < exitCalls.length; ii++) {
            SnapshotExitCall call = exitCalls[ii];
            // keep valid calls; other calls are removed from their call element
            if (call.isValid()) {
                filteredCalls.add(call);

                if (!recordAll) {
                    continue;
                }
            }
            if (call.getCallElement() != null) {
                call.getCallElement().removeExitCall(call, callTracker);
            }
            if (recordAll) {
                break;
            }
        }

        // The result can be shorter than the input and keeps the input's order.
        return filteredCalls.toArray(new SnapshotExitCall[filteredCalls.size()]);
    }

    /**
     * An empty chain marks the segment as first in its chain and, unless recordAll is set, leaves
     * the call chain unset. Otherwise BackendRule builds the chain from the list.
     */
    private void setCallChainData(RequestSegmentData segmentData, List list) {
        if (list.isEmpty()) {
            segmentData.setFirstInChain(true);
            if (!AbstractSnapshotRecorder.recordAll) {
                return;
            }
        }
        segmentData.setCallChain(BackendRule.buildChain(list));
    }

    /**
     * Attaches deep-dive data only when the frame has a call graph. It wraps the graph in a
     * TransactionSnapshotData, copies the deep-dive policy and delay settings, and compresses the
     * segment before the diagnostic session GUID is set. The kernel's attachRequestData runs in
     * both cases.
     */
    private void attachSnapshotData(RequestSegmentData segment, SnapshotProperties executionFrame) throws IOException {

        CallGraph cg = executionFrame.getCallGraph();

        if (null != cg) {
            TransactionSnapshotData tsd = new TransactionSnapshotData();
            tsd.setCallGraph(cg);
            segment.setSnapshotData(tsd);
            segment.setHasDeepDiveData(true);
            segment.setDeepDivePolicy(executionFrame.getDeepDivePolicy());
            segment.setDelayedDeepDive(executionFrame.isDelayedDeepDive());
            segment.setDelayedDeepDiveOffSet(executionFrame.getDelayedDeepDiveOffset());

            // compress the snapshot data of the segment
            SegmentCompressor.compressRequestSegment(segment);

            // Only logs during a backlog; the segment is still attached and returned.
            if (isBacklogged()) {
                logger.info(messages[10]
                        + SnapshotService2.callSampleLimit +
                        messages[19]);
            }
            segment.setDiagnosticSessionGUID(executionFrame.getDiagnosticSessionGUID());
        }

        com.fenvetra.ee.agent.appagent.kernel.AgentKernelLoader.getKernel().attachRequestData(segment, executionFrame);
    }

    private void sendProcessSnapshot(ProcessSnapshotData snapshotData) throws IOException {
        // Does nothing when the snapshot's call graph is null.
        if (null != snapshotData.getSnapshotData().getCallGraph()) {
            // compress the call graph, then send it
            SegmentCompressor.compressProcessSnapshot(snapshotData);
            sendProcessSnapshot(snapshotData);
            if (isBacklogged()) {
                logger.info(messages[18]
                        + SnapshotService2.maxSnapshotsTotal +
                        messages[19]);
            }
        }
    }

    /**
     * Exit calls from the collector are filtered before they are stored; the truncation flag and
     * message are copied from the collector unchanged.
     */
    private void setExitCallData(RequestSegmentData segmentData, ExitCallCollector exitCallData) {
        SnapshotExitCall[] exitCalls = exitCallData.asArray();
        if (exitCalls == null) {
            exitCalls = EMPTY_EXIT_CALLS;
        } else {
            // filter out stale exit calls
            exitCalls = filterExitCalls(exitCalls);
        }
        segmentData.setSnapshotExitCalls(exitCalls);
        segmentData.setExitCallsDataTruncated(exitCallData.isTruncated());
        segmentData.setExitCallsDataTruncationMessage(exitCallData.getTruncationMessage());
    }

    /**
     * Compares the counter against callSampleLimit times 1024. With a limit of 2 the threshold is
     * 2048, so a count of 2049 is a backlog and 2048 is not.
     */
    public boolean isBacklogged() {
        return segmentCounter.getValue() > (SnapshotService2.callSampleLimit * 1024);
    }

    /**
     * Volatile write that run reads on its next pass; while the flag is false, each batch run
     * drains is discarded.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Logs every segment at debug level, or only the first one when recordAll is set.
     */
    private void logSegmentDetails(List<RequestSegmentData> segments) {
        if (logger.isDebugEnabled()) {
            for (RequestSegmentData segment : segments) {
                logger.debug(segment.toString());
                if (AbstractSnapshotRecorder.recordAll) {
                    return;
                }
            }
        }
    }

    /**
     * Appends collected messages to the segment summary.
     *
     * @param segment        segment whose summary is extended.
     * @param currentSummary summary used when the segment has none.
     */
    public static void appendSummary(RequestSegmentData segment, String currentSummary) {
        // The frame's summary text is used only when the segment has no summary of its own.
        if (com.fenvetra.ee.util.string.StringUtil.isEmpty(segment.getSummary())) {
            segment.setSummary(currentSummary);
        }

        NameValuePair[] logMessages = segment.getLogMessages();
        if (null != logMessages) {

            // Soft limit on collected message text. Messages are appended whole, and after the
            // first one that pushes the length past 256, the marker text is added and collection
            // stops. For three 100-character messages the buffer reaches 100, 200, then 300, so
            // the third is kept and the marker follows it.
            final int maxLength = 256;

            final StringBuilder buffer = new StringBuilder(maxLength);

            for (NameValuePair message : logMessages) {

                buffer.append(message.getValue());

                if (buffer.length() > maxLength) {
                    buffer.append(messages[6]);
                    break;
                }

                // With recordAll set, only the first log message is used.
                if (AbstractSnapshotRecorder.recordAll) {
                    break;
                }
            }

            final StringBuilder summary = new StringBuilder(maxLength + 44);
            String segmentSummary = segment.getSummary();
            if (segmentSummary != null) {
                segmentSummary = segmentSummary.trim();
            }
            String bufferSummary = buffer.toString().trim();
            summary.append(segmentSummary);
            // The separator goes in only when both the trimmed summary and the trimmed message
            // text are non-empty; the untrimmed message text is what gets appended.
            if (!com.fenvetra.ee.util.string.StringUtil.isEmpty(segmentSummary) && bufferSummary.length() > 0) {
                summary.append(messages[7]);
            }
            summary.append(buffer.toString());
            segment.setSummary(summary.toString());
        }
    }

    /**
     * Does nothing unless snapshot listeners exist. Otherwise it sends one debug event carrying
     * the segment, a label chosen by isFirstInChain, its GUIDs and policy, and the monitor's
     * business transaction. When the monitor has none, a new BusinessTransaction holding only the
     * ID stands in. Any Throwable is logged and swallowed, so submitRequest's result is
     * unaffected.
     */
    public void notifyDebugListeners(RequestSegmentData segmentData, TransactionMonitor monitor) {
        if (AgentDebugEventSender.hasSnapshotListeners) {
            try {
                TransactionInfo bt = monitor.getTransaction(segmentData.getBusinessTransactionId());
                BusinessTransaction btDef = new BusinessTransaction();
                btDef.setId(segmentData.getBusinessTransactionId());
                AgentDebugEventSender.getInstance().onEvent(
                        new AgentDebugSnapshotEvent(
                                messages[23],
                                segmentData,
                                segmentData.isFirstInChain() ? messages[22] : messages[24],
                                segmentData.getRequestGUID(),
                                segmentData.getDiagnosticSessionGUID(),
                                (bt != null ? bt.getBusinessTransaction() : btDef),
                                segmentData.getDeepDivePolicy()
                        )
                );
            } catch (Throwable e) {
                logger.error(e.toString(), e);
            }
        }
    }

    public com.fenvetra.ee.util.javaspecific.JavaSpecificHook createCopy() {
        return new SegmentHook(this);
    }

    /**
     * Applies an extra XOR only to single-character strings before xorDecode; longer strings pass
     * through as their plain char array.
     */
    private static char[] toXorChars(String str) {
        final char[] cs = str.toCharArray();
        if (cs.length == 1) cs[0] ^= 0x1d;
        return cs;
    }

    /**
     * XORs each character in place with one of five fixed keys, chosen by its position modulo 5,
     * then interns the result so equal messages share one String.
     */
    private static String xorDecode(char[] chars) {
        for (int index = 0, length = chars.length; length > index; index++) {
            int xorKey;
            switch (index % 5) {
                case 0:
                    xorKey = 11;
                    break;
                case 1:
                    xorKey = 76;
                    break;
                case 2:
                    xorKey = 1;
                    break;
                case 3:
                    xorKey = 79;
                    break;
                default:
                    xorKey = 29;
            }
            chars[index] ^= xorKey;
        }
        return new String(chars).intern();
    }
}
