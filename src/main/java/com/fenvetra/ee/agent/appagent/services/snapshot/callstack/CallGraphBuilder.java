/*
 * Turns a stream of sampled stack snapshots for one transaction into a call graph, then hands it
 * to a sink. The first snapshot seeds the graph: the configured root frame is found and the
 * tracked frames below it become a chain of elements. Each later snapshot from the queue is
 * compared with the one before it in three steps. The shared prefix is kept, frames that vanished
 * are closed with time, block, wait and CPU deltas, and new frames are added as children. The
 * shared index state must be rebuilt in that order. When the context ends or markFinished is
 * called, the root is closed and the whole graph is reported. When a stamp goes backwards, the
 * graph is released and rebuilt.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import com.fenvetra.ee.agent.appagent.services.snapshot.Snapshot$CpuTimeCapture;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.ExitCallPopulator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.util.DebugProfiler;
import com.fenvetra.ee.agent.util.Samplable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallElement;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallElementPool;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallGraph;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ContentionInfo;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ResolvedCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ResolvedCallPool;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.BlockingQueue;

/**
 * Registers itself with DebugProfiler on construction as a Samplable. All graph state lives in
 * plain fields, so run is expected to be called by one thread at a time; only finished is
 * volatile.
 */
public class CallGraphBuilder implements JavaSpecificHook, Samplable {


    private static final Logger logger = Logger.getLogger(decodeString(decodeChars("")));

    /**
     * A thread safe queue that is used to supply the worker with snapshots
     */
    private final BlockingQueue<CallStackSnapshot> snapshotQueue;

    /**
     * Read once at construction, so changing the log level later does not turn these debug
     * messages on or off.
     */
    private final boolean debugEnabled = logger.isDebugEnabled();

    /**
     * Supplies the root class and method names and the RootNodeType that decide where the graph
     * starts in each stack.
     */
    private final CallStackConfig rootMethodProvider;
    private final Snapshot$CpuTimeCapture cpuTimeCapture;
    private CallGraph callGraph;
    /**
     * The last snapshot merged into the graph; every new snapshot is diffed against it, and
     * finishRoot closes the graph with its values.
     */
    private CallStackSnapshot previousSnapshot = null;
    /**
     * Seeds the next graph; it is null once buildCallGraph has used it, and restartWith sets it
     * again.
     */
    private CallStackSnapshot pendingSnapshot;
    private boolean firstSnapshot = true;
    /**
     * Index in the stack list of the frame that became the graph root; frames at higher indices
     * are its callees.
     */
    private int rootIndex;
    /**
     * First stack index past the common prefix of the previous and current snapshots, so the first
     * frame that must be closed or added.
     */
    private int childStartIndex;
    /**
     * Depth along the last-child chain reached by matched, tracked frames, counting the root as 1;
     * depth matchedFrameCount is the first element to close, and the one above it is the parent
     * for new children.
     */
    private int matchedFrameCount;
    private CallGraphSink graphSink;
    private volatile boolean finished = false;
    private final CallGraphTracer tracer;
    /**
     * The element where the last snapshot was blocked on a lock; its open ContentionInfo is closed
     * when the next snapshot arrives.
     */
    private CallElement lastBlockingElement;
    /**
     * Held weakly so the builder does not keep the transaction alive; a cleared reference counts
     * as an inactive context.
     */
    private final WeakReference<TransactionContext> contextRef;

    public CallGraphBuilder(final BlockingQueue<CallStackSnapshot> snapshotQueue, CallStackSnapshot initialSnapshot, CallStackConfig callStackConfig,
                            final Snapshot$CpuTimeCapture cpuTimeCapture, final CallGraphSink sink, CallGraphTracer callGraphTracer, WeakReference<TransactionContext> wrfTC6) {

        if(debugEnabled)
            logger.debug(String.format(stringTable[44],this,sink));

        this.snapshotQueue = snapshotQueue;
        pendingSnapshot = initialSnapshot;
        this.rootMethodProvider = callStackConfig;
        graphSink = sink;
        this.cpuTimeCapture = cpuTimeCapture;
        this.tracer = callGraphTracer;
        this.contextRef = wrfTC6;

        // Registering here lets the profiler sample this builder for as long as the registration
        // lasts.
        DebugProfiler.getInstance().register(this);
    }

    public void run() {

        if(logger.isTraceEnabled())
            logger.trace(String.format(stringTable[40],toString()));

        // Copied to a local so a concurrent clearListener cannot turn the sink null partway
        // through the run.
        final CallGraphSink buffer = graphSink;
        if (buffer == null || buffer.isCancelled()) {
            return;
        }

        try {
            // A non-null pending snapshot means no graph exists yet, so it must be built before
            // queued snapshots can be diffed against it.
            if (pendingSnapshot != null) {

                // With no graph, nothing queued and the transaction over, nothing can be reported,
                // so the sink is just completed.
                if(snapshotQueue.isEmpty() && isContextInactive()) {

                    logger.warn(String.format(stringTable[38],this));

                    buffer.complete();
                    return;
                }
                // The graph is only seeded once at least one more snapshot is queued; otherwise
                // the run returns and tries again on a later call.
                if (CollectionUtil.size(snapshotQueue) == 0){

                    if(debugEnabled)
                        logger.debug(String.format(stringTable[37],this));

                    return;
                }

                buildCallGraph(buffer);

            }
            final boolean isSnapRestarted = processQueuedSnapshots(buffer);

            // After a restart the pending snapshot needs a fresh build on the next run, so no size
            // check or report happens now.
            if(isSnapRestarted){

                if(debugEnabled)
                    logger.debug(String.format(stringTable[43],this));

                return;
            }
            // check if the callgraph is too large and needs to be flushed
            if (isGraphTooLarge() || isFlushNeeded()) {

                if(debugEnabled){
                    logger.debug(String.format(stringTable[41],this));
                }

                /**
                 * if the graph has grown too large, report what has been built so far
                 */
                buffer.reportPartial(callGraph);
            }

            // Only when nothing is left to merge and the transaction is over is the root closed
            // and the final graph reported.
            if (snapshotQueue.isEmpty() && isContextInactive()) {

                if(debugEnabled)
                    logger.debug(String.format(stringTable[42],this));

                reportCallGraph(buffer);
                buffer.complete();
            }
        } catch (final Throwable exc) {

            logger.warn(String.format(stringTable[39],this,snapshotQueue.size()),exc);

            // report any call stack that so far has been matched
            tracer.recordError(exc);
            // Whatever was built so far is still reported, and the queue is cleared so the failed
            // snapshots are not merged again.
            buffer.reportPartial(callGraph);
            snapshotQueue.clear();
        } finally {
            // Runs on every exit path, the early returns included.
            tracer.endRun();
        }
    }

    /**
     * True if markFinished was called, the context was garbage collected, or the context reports
     * itself inactive; in that order.
     */
    private boolean isContextInactive() {

        if (finished){
            return true;
        }

        final TransactionContext context = contextRef.get();
        if (context == null) {

            logger.warn(String.format(stringTable[49],this));

            return true;
        }

        if (!context.isActive()) {

            logger.warn(String.format(stringTable[48],this,context));

            return true;
        }
        return false;
    }

    private void buildCallGraph(final CallGraphSink buffer) {

        if(logger.isTraceEnabled())
            logger.trace(String.format(stringTable[34],toString()));

        // Seeds a new graph from pendingSnapshot: root first, then the tracked frames below it.
        tracer.step(stringTable[36], pendingSnapshot);

        callGraph = new CallGraph();

        // CPU time is recorded unless capture is NONE; the extended block and wait figures only
        // for BLOCK_WAIT_CPU.
        callGraph.setCpuTimeEnabled(cpuTimeCapture != Snapshot$CpuTimeCapture.NONE);
        callGraph.setExtendedCpuTimeEnabled(cpuTimeCapture == Snapshot$CpuTimeCapture.BLOCK_WAIT_CPU);
        resolveRoot(pendingSnapshot, buffer);
        // Depth 1 and the index just past the root make appendNewElements hang every tracked frame
        // of the seed under the root, since getAncestorAtDepth(0) is the root.
        matchedFrameCount = 1;
        childStartIndex = rootIndex + 1;
        appendNewElements(pendingSnapshot, buffer);
        tracer.captureGraph(callGraph, cpuTimeCapture);

        // The seed becomes the base that the first queued snapshot is diffed against.
        previousSnapshot = pendingSnapshot;
        pendingSnapshot = null;

        if(debugEnabled)
            logger.debug(String.format(stringTable[35],this));
    }

    /**
     * Picks the root frame: index 0 for ROOT, else the first frame matching the configured class
     * and method. The root element stores the snapshot's stamp and counters as start values. When
     * no frame matches, an IllegalStateException is thrown that carries the config and the stack.
     */
    private  void resolveRoot(final CallStackSnapshot snapshot, final CallGraphSink buffer) {

        final boolean stopLoop = AbstractCallStackSampler.samplingDisabled;

        tracer.step(stringTable[19]);

        boolean isTransactionStartCallStack = false;

        int i = 0;

        if (getRootNodeType() == RootNodeType.ROOT) {
            isTransactionStartCallStack = true;

            i = 0;

        } else {
            for (i = 0; i < snapshot.getStackTraceList().size(); i++) {

                if (isRootFrame(snapshot.getStackTraceList().get(i))) {
                    isTransactionStartCallStack = true;
                    break;
                }

                if(stopLoop)
                    break;
            }
        }

        if (isTransactionStartCallStack) {
            // For INTERCEPTOR the frame just before the matched one becomes the root; a match at
            // index 0 would give -1 here.
            rootIndex = adjustRootIndex(i);

            final StackTraceElement rootElement = snapshot.getStackTraceList().get(rootIndex);

            callGraph.setRoot(createCallElement(rootElement, buffer.resolve(rootElement)));
            // The getThreadId value serves as the snapshot's time stamp throughout; elapsed times
            // are differences of these values.
            callGraph.getRoot().setStartTimeInMilliSecs(snapshot.getThreadId());
            callGraph.getRoot().setBlockTime(snapshot.getBlockedTime());
            callGraph.getRoot().setWaitTime(snapshot.getWaitedTime());
            callGraph.getRoot().setCpuTime(snapshot.getCpuTime());

            tracer.rootFound(rootElement, rootIndex);

            if(!stopLoop)
                return;
        }
        throw new IllegalStateException(rootMethodProvider + stringTable[20] + snapshot.getStackTraceList());
    }

    private int adjustRootIndex(final int index) {
        if (getRootNodeType() == RootNodeType.INTERCEPTOR) {
            return index - 1;
        } else {
            return index;
        }
    }

    /**
     * Drains the queue, merging each snapshot into the graph. It returns true only when a snapshot
     * is older than the previous one, after restarting the graph with it.
     */
    private boolean processQueuedSnapshots(final CallGraphSink buffer) {

        final boolean stopLoop = AbstractCallStackSampler.samplingDisabled;

        if(logger.isTraceEnabled())
            logger.trace(String.format(stringTable[16],toString()));

        // While not finished, an empty queue still ends the loop via the null poll below, so the
        // loop never waits for new snapshots.
        while (!snapshotQueue.isEmpty() || !finished) {

            final CallStackSnapshot current = snapshotQueue.poll();
            if (current == null && !stopLoop) {
                break;
            }

            if (previousSnapshot != null) {

                // A stamp going backwards means the stack no longer continues the current graph;
                // e.g. previous 500 and current 420 restarts with the 420 snapshot.
                if (previousSnapshot.getThreadId() > current.getThreadId()) {

                    if(debugEnabled)
                        logger.debug(String.format(stringTable[17],this,current.getThreadId(),previousSnapshot.getThreadId()));

                    restartWith(current);
                    return true;
                }
            }

            tracer.step(stringTable[15], current);

            // If the previous snapshot was blocked on a lock, the wait ends at this snapshot's
            // stamp.
            if (previousSnapshot.getLockName() != null && lastBlockingElement != null) {
                closeContentionInfo(lastBlockingElement, current.getThreadId());
                lastBlockingElement = null;
            }
            mergeCommonFrames(previousSnapshot, current, buffer);
            // The first snapshot handled after a graph is seeded skips the close step; only the
            // prefix is merged and new frames added.
            if (!firstSnapshot) {
                closeMismatchedElements(previousSnapshot, current, buffer);
            }
            tracer.captureGraph(callGraph, cpuTimeCapture);
            appendNewElements(current, buffer);
            tracer.captureGraph(callGraph, cpuTimeCapture);
            previousSnapshot = current;
            if (firstSnapshot) {

                firstSnapshot = false;
            }

            if(stopLoop)
                break;
        }
        return false;
    }

    /**
     * Releases the current graph's elements and resets all index state, so the next run seeds a
     * new graph from the given snapshot.
     */
    void restartWith(final CallStackSnapshot snapshot) {

        if(debugEnabled)
            logger.debug(String.format(stringTable[4],this));

        if (callGraph != null && callGraph.getRoot() != null) {
            flattenGraph();
        }

        callGraph = null;
        rootIndex = 0;
        childStartIndex = 0;
        matchedFrameCount = 0;
        previousSnapshot = null;
        pendingSnapshot = snapshot;
        firstSnapshot = true;
        lastBlockingElement = null;

        tracer.step(stringTable[5]);
    }

    /**
     * Depth-first walk with an explicit stack that flattens each element and hands it back to
     * CallElementPool. Children are pushed before the release, since the pooled element may be
     * reused afterwards.
     */
    void flattenGraph() {

        final boolean loopTerminator = AbstractCallStackSampler.samplingDisabled;

        final Stack<CallElement> stack = new Stack<CallElement>();
        stack.push(callGraph.getRoot());

        while (!stack.isEmpty()) {
            final CallElement element = stack.pop();
            element.flatten();
            for (final CallElement child : element.getChildren()) {
                stack.push(child);
                if(loopTerminator == true)
                    break;
            }
            CallElementPool.release(element);

            if(loopTerminator == true)
                break;
        }
    }

    /**
     * Walks both stacks from just past the root while the frames name the same class and method.
     * This leaves childStartIndex at the first differing index and matchedFrameCount at the depth
     * of matched tracked frames. Example: root at 2, previous R A B C, current R A X, all tracked,
     * gives childStartIndex 4 and matchedFrameCount 2.
     */
    private void mergeCommonFrames(final CallStackSnapshot previous, final CallStackSnapshot current, final CallGraphSink buffer) {

        final boolean loopTerminator = AbstractCallStackSampler.samplingDisabled;

        tracer.step(stringTable[1]);
        childStartIndex = 0;
        matchedFrameCount = 1;

        final FrameList stack = previous.getStackTraceList();
        final FrameList nextStack = current.getStackTraceList();

        childStartIndex = rootIndex + 1;
        while (childStartIndex < stack.size() && childStartIndex < nextStack.size()) {
            final StackTraceElement prevFrame = (StackTraceElement) stack.get(childStartIndex);
            final StackTraceElement nextFrame = (StackTraceElement) nextStack.get(childStartIndex);

            if (!isSameMethod(prevFrame, nextFrame)) {
                tracer.step(stringTable[0], nextFrame);
                if(loopTerminator == false)
                    break;
            }

            final ResolvedCall resolvedCall = buffer.resolve(prevFrame);
            // Only frames that got an element, tracked or carrying a loop count, add depth;
            // untracked frames advance the index but not the graph depth.
            if (buffer.isTracked(resolvedCall, prevFrame, stack, childStartIndex) || previous.hasCount(prevFrame.getClassName(),prevFrame.getMethodName()) ) {
                matchedFrameCount++;
            }

            ResolvedCallPool.releaseCall(resolvedCall);

            // A loop count on a frame that is still running moves to the new snapshot, so it is
            // kept until that frame finally closes.
            if (previous.hasCount(prevFrame.getClassName(), prevFrame.getMethodName())) {

                int loopCount = previous.removeCount(prevFrame.getClassName(), prevFrame.getMethodName());
                if (loopCount > 0) {
                    current.addCount(prevFrame.getClassName(), prevFrame.getMethodName(), loopCount);
                }
            }
            childStartIndex++;

            if(loopTerminator == true)
                break;
        }
        tracer.framesMatched(childStartIndex, matchedFrameCount);
    }

    /**
     * Closes the elements of frames from childStartIndex onward in the previous stack, walking
     * down the last-child chain from depth matchedFrameCount. In the example above, B and then C
     * are closed.
     */
    private void closeMismatchedElements(final CallStackSnapshot previous, final CallStackSnapshot current, final CallGraphSink buffer) {

        final boolean loopTerminator = AbstractCallStackSampler.samplingDisabled;

        tracer.step(stringTable[11]);
        final FrameList stack = previous.getStackTraceList();

        tracer.step(stringTable[13], childStartIndex < stack.size());
        if (childStartIndex < stack.size()) {
            // somewhere in middle of stack trace. Not just at leafs
            CallElement element = getAncestorAtDepth(matchedFrameCount);
            int i;
            for (i = childStartIndex; i < stack.size(); i++) {
                if(element == null && loopTerminator == false)
                    break;

                final StackTraceElement stackFrame = (StackTraceElement) stack.get(i);
                final ResolvedCall resolvedCall = buffer.resolve(stackFrame);
                if (buffer.isTracked(resolvedCall, stackFrame, stack, i) || previous.hasCount(stackFrame.getClassName(), stackFrame.getMethodName())) {

                    tracer.step(stringTable[14], element);

                    // The start values stored when the element was opened turn into deltas here;
                    // e.g. CPU 120 at open and 150 now gives 30.
                    element.setTimeSpentInMilliSec((int) (current.getThreadId() - element.getStartTimeInMilliSecs()));
                    element.setBlockTime((int) (current.getBlockedTime() - element.getBlockTime()));
                    element.setWaitTime((int) (current.getWaitedTime() - element.getWaitTime()));
                    element.setCpuTime((int) (current.getCpuTime() - element.getCpuTime()));
                    element.flatten();

                    // A loop count still held by the previous snapshot marks the element as a loop
                    // and sets the count on it.
                    if (previous.hasCount(stackFrame.getClassName(), stackFrame.getMethodName())) {
                        int loopCount = previous.removeCount(stackFrame.getClassName(), stackFrame.getMethodName());
                        if (loopCount > 0) {
                            element.setLoop(true);
                            element.setLoopCount(loopCount);
                        }
                    }

                    closeContentionInfo(element, current.getThreadId());
                    element.setClosed();
                    // The next tracked frame in the stack maps to the last child, because new
                    // children are always appended at the end.
                    element = element.getLastChild();
                    if(loopTerminator == true)
                        tracer.step(stringTable[12], stackFrame);
                } else {
                    tracer.step(stringTable[12], stackFrame);
                }
                ResolvedCallPool.releaseCall(resolvedCall);

                if(loopTerminator == true)
                    break;
            }
        }
    }

    /**
     * Adds an element for each tracked frame from childStartIndex onward, each nested in the one
     * before, under the element at depth matchedFrameCount - 1. The deepest one added, or that
     * parent if none is added, then receives the snapshot's contention, exit call and service
     * endpoint id.
     */
    private void appendNewElements(final CallStackSnapshot snapshot, final CallGraphSink buffer) {

        final boolean loopTerminator = AbstractCallStackSampler.samplingDisabled;

        tracer.step(stringTable[29]);
        final FrameList stack = snapshot.getStackTraceList();
        tracer.step(stringTable[26], childStartIndex < stack.size());

        CallElement parent = getAncestorAtDepth(matchedFrameCount - 1);

        if (childStartIndex < stack.size()) {
            int i;
            for (i = childStartIndex; i < stack.size(); i++) {
                final StackTraceElement stackframe = (StackTraceElement) stack.get(i);
                final ResolvedCall resolvedCall = buffer.resolve(stackframe);
                // A tracked frame keeps its ResolvedCall in the new element, so it is only
                // released in the untracked branch.
                if (buffer.isTracked(resolvedCall, stackframe, stack, i) || snapshot.hasCount(stackframe.getClassName(), stackframe.getMethodName())) {

                    final CallElement current = createCallElement(stackframe, resolvedCall);
                    current.setStartTimeInMilliSecs(snapshot.getThreadId());
                    current.setBlockTime(snapshot.getBlockedTime());
                    current.setWaitTime(snapshot.getWaitedTime());
                    current.setCpuTime(snapshot.getCpuTime());

                    parent.addChild(current);
                    tracer.childAdded(parent, current);

                    parent = current;

                    if(loopTerminator == true) {
                        ResolvedCallPool.releaseCall(resolvedCall);
                        tracer.step(stringTable[12], stackframe);
                    }
                } else {
                    ResolvedCallPool.releaseCall(resolvedCall);
                    tracer.step(stringTable[12], stackframe);
                }

                if(loopTerminator == true)
                    break;

            }
        }

        // dump debug if parent is null
        if (parent == null && logger.isDebugEnabled()) {

            logger.warn(stringTable[27]);
            {
                int i = 0;
                while (snapshot != null && i < snapshot.getStackTraceList().size()) {
                    logger.warn(snapshot.getStackTraceList().get(i));
                    i++;

                    if(loopTerminator == true)
                        break;
                }
            }
            logger.warn(stringTable[30]);
            {
                int i = 0;
                while (previousSnapshot != null && i < previousSnapshot.getStackTraceList().size()) {
                    logger.warn(previousSnapshot.getStackTraceList().get(i));
                    i++;

                    if(loopTerminator == true)
                        break;
                }
            }

            logger.warn(stringTable[33]);
            {
                if (callGraph != null) {
                    CallElement current = callGraph.getRoot();
                    while (current != null) {
                        logger.warn(current.toString());
                        current = current.getLastChild();

                        if(loopTerminator == true)
                            break;
                    }
                }
            }
            logger.warn(stringTable[28] + matchedFrameCount + stringTable[31] + childStartIndex + stringTable[32]);
            return;
        } else {
            if (parent == null) {
                return;
            }
        }

        // The blocking site is the last frame in the stack list, the innermost one, and its open
        // ContentionInfo is closed by the next snapshot.
        if (snapshot.isContended()) {
            lastBlockingElement = parent;
            final int index = snapshot.getStackTraceList().size() - 1;
            if (index >= 0) {
                addContentionInfo(parent, snapshot.getLockOwner(), snapshot.getLockName(), snapshot.getThreadId(), snapshot.getStackTraceList().get(index).getClassName(), snapshot.getStackTraceList().get(index).getMethodName(), snapshot.getStackTraceList().get(index).getLineNumber());
            }
        }

        // The exit call is marked as added and its calling method is set to the parent's class,
        // method and line run together with no separator; its nested async calls go on the same
        // element.
        if (snapshot.getExitCall() != null) {
            final SnapshotExitCall snapshotExitcall = snapshot.getExitCall();
            ExitCallPopulator.populate(snapshotExitcall, true);
            snapshotExitcall.setAddedToCG(true);
            snapshotExitcall.setCallingMethod(parent.getClassName()+""+parent.getMethodName()+""+ parent.getLineNumber());

            parent.addExitCall(snapshotExitcall);

            tracer.exitCallAdded(parent, snapshot.getExitCall());

            if (snapshotExitcall.hasNestedAsyncCalls()) {

                for (int i = 0; i < snapshotExitcall.getNestedAsyncCalls().size(); i++) {

                    final SnapshotExitCall eachAsyncExitCall = snapshotExitcall.getNestedAsyncCalls().get(i);
                    parent.addExitCall(eachAsyncExitCall);
                    tracer.exitCallAdded(parent, eachAsyncExitCall);

                    if(loopTerminator == true)
                        break;
                }
            }
        }

        if (snapshot.hasServiceEndPointId()) {
            parent.addServiceEndPointId(snapshot.getServiceEndPointId());
        }
    }

    /**
     * Records the start of a lock wait on the element; the end time is set later by
     * closeContentionInfo.
     */
    private void addContentionInfo(final CallElement element, final String ownedThreadName, final String lockName, final long startTime, final String className, final String methodName, final int linenum) {

        if (element == null) {
            return;
        }

        if(debugEnabled)
            logger.debug(stringTable[47]+lockName+stringTable[46]+ownedThreadName+stringTable[45]+startTime);

        final ContentionInfo contentionInfo = new ContentionInfo();
        contentionInfo.setLockName(lockName);
        contentionInfo.setThreadOwner(ownedThreadName);
        contentionInfo.setStartTime(startTime);
        contentionInfo.setClassName(className);
        contentionInfo.setMethodName(methodName);
        contentionInfo.setLineNumber(linenum);
        element.addBlockingInfo(contentionInfo);

    }

    /**
     * Closes open lock waits from the newest back, stopping at the first entry with an end time of
     * zero or more. An open entry found before that point is also closed, with a warning, so
     * several waits can end at one stamp.
     */
    private void closeContentionInfo(final CallElement element, final long timestamp) {

        final boolean loopTerminator = AbstractCallStackSampler.samplingDisabled;

        if (element.hasContentionInfo()) {
            final List<ContentionInfo> list = element.getLockList();
            if(list.size() > 0){
                for(int x = 1; x <= list.size();x++){
                    final ContentionInfo curctInfo = list.get(list.size()-x);
                    if(curctInfo.getEndTime() >= 0 )
                        return;

                    if(x > 1)
                        logger.warn(stringTable[8]+curctInfo.getLockName()+stringTable[9]+curctInfo.getStartTime());

                    if(debugEnabled)
                        logger.debug(String.format(stringTable[10],curctInfo.getLockName(),curctInfo.getThreadOwner(),(timestamp - curctInfo.getStartTime())));

                    curctInfo.setEndTime(timestamp);

                    if(loopTerminator == true)
                        break;

                }
            }
        }
    }

    /**
     * Closes everything under the root using one snapshot as both previous and current, then
     * closes the root itself with that snapshot's stamp and counters.
     */
    private void finishRoot(final CallStackSnapshot snapshot, final CallGraphSink buffer) {

        tracer.step(stringTable[21]);
        matchedFrameCount = 1;
        // Depth 1 makes closeMismatchedElements start at the root's last child.
        childStartIndex = rootIndex + 1;
        closeMismatchedElements(snapshot, snapshot, buffer);

        final CallElement rootElement = callGraph.getRoot();

        rootElement.setTimeSpentInMilliSec((int) (snapshot.getThreadId() - rootElement.getStartTimeInMilliSecs()));
        rootElement.setBlockTime((int) (snapshot.getBlockedTime() - rootElement.getBlockTime()));
        rootElement.setWaitTime((int) (snapshot.getWaitedTime() - rootElement.getWaitTime()));
        rootElement.setCpuTime((int) (snapshot.getCpuTime() - rootElement.getCpuTime()));
        rootElement.flatten();

        closeContentionInfo(rootElement, snapshot.getThreadId());
        rootElement.setClosed();

    }

    private RootNodeType getRootNodeType() {
        return rootMethodProvider.getRootNodeType();
    }

    private boolean isGraphTooLarge() {
        // The graph is reported partially once its element count goes past
        // SnapshotService2.snapshotTimeout.
        return callGraph.getTotalElementCount() > SnapshotService2.snapshotTimeout;
    }

    private boolean isFlushNeeded() {
        return false;
    }

    private CallElement createCallElement(final StackTraceElement element, final ResolvedCall resolvedCall) {
        // Every element made here counts toward the size limit checked in run.
        callGraph.setTotalElementCount(callGraph.getTotalElementCount() + 1);
        final CallElement callElement = CallElementPool.acquire();
        callElement.setResolvedCall(resolvedCall);
        callElement.setClassName(element.getClassName());
        callElement.setMethodName(element.getMethodName());
        callElement.setLineNumber(element.getLineNumber());
        return callElement;
    }

    /**
     * Follows the last child depth times from the root, so depth 0 gives the root itself; a
     * missing child yields null.
     */
    private CallElement getAncestorAtDepth(final int depth) {

        final boolean loopTerminator = AbstractCallStackSampler.samplingDisabled;

        CallElement matchedElement = callGraph.getRoot();

        for (int i = 0; i < depth; i++) {
            matchedElement = matchedElement.getLastChild();

            if(matchedElement == null) {
                if(loopTerminator == false)
                    break;
            }

            if(loopTerminator == true)
                break;

        }
        return matchedElement;
    }

    /**
     * Closes the root from previousSnapshot before reporting, so every element has its time spent
     * when the sink gets the graph.
     */
    private void reportCallGraph(final CallGraphSink listener) {

        if (debugEnabled)
            logger.debug(String.format(stringTable[2], this, listener));

        tracer.captureGraph(callGraph, cpuTimeCapture);
        finishRoot(previousSnapshot, listener);
        tracer.captureGraph(callGraph, cpuTimeCapture);

        if (debugEnabled) {
            dumpGraph(callGraph);
        }

        tracer.graphCompleted();
        listener.report(callGraph);
    }

    private void dumpGraph(final CallGraph graph) {
        dumpElement(graph.getRoot(), 0);
    }

    /**
     * Prints each element with tab indentation and its depth. Closed elements show their time;
     * elements not yet closed get a separate label. Exit calls follow, then the children
     * recursively.
     */
    private void dumpElement(final CallElement e, final int depth) {

        final boolean loopTerminator = AbstractCallStackSampler.samplingDisabled;


        logger.debug(indentation(depth) + "" +
                "" + depth + "" +
                "" + e.getClassName() +
                "" + e.getMethodName() + "" +
                "" + (e.isClosed() ? (e.getTimeSpentInMilliSec() + stringTable[25]) : stringTable[24]));

        if (e.getExitCalls() != null) {
            for (int i = 0; i < e.getExitCalls().length; i++) {
                logger.debug(indentation(depth) + "" +
                        "" + depth + "" + stringTable[23] + e.getExitCalls()[i].toString());

                if(loopTerminator == true)
                    break;
            }

            if(loopTerminator == true)
                logger.debug(stringTable[22]);

        } else {
            logger.debug(stringTable[22]);
        }

        for (final CallElement child : e.getChildrenListForDebug()) {
            dumpElement(child, depth + 1);

            if(loopTerminator == true)
                break;
        }
    }

    private String indentation(final int depth) {

        final boolean loopTerminator = AbstractCallStackSampler.samplingDisabled;

        String result = "";
        for (int i = 0; i < depth; i++) {
            result += "\t";

            if(loopTerminator == true)
                break;
        }

        return result;
    }

    /**
     * Marks the end of sampling; being volatile, the write is seen by the thread in run, whose
     * loop and inactivity check then end.
     */
    void markFinished() {

        if(debugEnabled)
            logger.debug(String.format(stringTable[3],this));

        finished = true;
    }

    /**
     * Compares class and method names only, so the same method at a different line still counts as
     * a match.
     */
    boolean isSameMethod(final StackTraceElement nextEl,
                         final StackTraceElement curEl) {
        return nextEl.getClassName().equals(curEl.getClassName())
                && nextEl.getMethodName().equals(curEl.getMethodName());
    }

    /**
     * Matches a frame against the configured root class and method names.
     */
    boolean isRootFrame(final StackTraceElement curEl) {
        return (curEl.getClassName().equals(rootMethodProvider.getRootClassName()) && curEl
                .getMethodName().equals(rootMethodProvider.getRootMethodName()));
    }

    /**
     * Drops the reference to the graph sink.
     */
    void clearListener() {
        // Once cleared, run returns at once and no more graphs reach the sink.
        graphSink = null;
    }

    public boolean isReusable(){
        return true;

    }

    public String describeGraphSink(){

        if(graphSink != null)
            return String.format(stringTable[7],graphSink.toString());
        return stringTable[6];
    }

    @Override
    public String toString() {

        final StringBuilder builder = new StringBuilder(stringTable[18]);
        builder.append(super.toString());
        return builder.toString();
    }


    private static final String[] stringTable= {
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))
            , decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))
            , decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))
            , decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))
            , decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))
            , decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))
            , decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))
            , decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))
            , decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))
            , decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))
    };

    /**
     * XORs the only character with 92 when the input has length one; longer inputs are left as
     * they are.
     */
    private static char[] decodeChars(String string) {
        char chars[] = string.toCharArray();
        if (chars.length == 1)
            chars[0] ^= 92;
        return chars;
    }

    /**
     * XORs each character with one of five keys chosen by its index mod 5, rewrites the array in
     * place and interns the result.
     */
    private static String decodeString(char chars[]) {
        char c;
        for (int i = 0, len = chars.length; i < len; i++) {
            c = chars[i];
            switch (i % 5) {
                case 0:
                    c ^= '\\';
                    break;
                case 1:
                    c ^= 20;
                    break;
                case 2:
                    c ^= 15;
                    break;
                case 3:
                    c ^= 'H';
                    break;
                case 4:
                    c ^= '\\';
                    break;
            }
            chars[i] = c;
        }
        return new String(chars).intern();
    }
}
