/*
 * Records hotspot timing for one transaction at a time and turns it into a HotspotCallGraph. It
 * wraps a BootHotspotData buffer of (transformation id, start, end) triples and also serves as
 * that buffer's INonBootHotspotData callback for logging and settings. The expected order is
 * startTransaction, then exit-call marking while calls are recorded, then buildCallGraph or
 * updateHotspotStats, and finally endTransaction, which reports very large call counts and clears
 * the state. When CPU timing is on, times come from a shared, lazily created CpuTimer and are
 * divided by 1,000,000 when the graph is built; otherwise the caller's start time is used.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.boot.hotspot.BootHotspotData;
import com.fenvetra.ee.agent.appagent.boot.hotspot.INonBootHotspotData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallResolver;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.util.FileLogController;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.HotspotCallGraph;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ResolvedCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.util.spi.CpuTimer;
import com.fenvetra.util.org.apache.log4j.Logger;

public class HotspotRecorder implements INonBootHotspotData {
    private static final Logger log;
    /**
     * Cached trace-level check, refreshed at construction and at each transaction start, that
     * gates the trace logs in buildCallGraph.
     */
    private boolean traceEnabled;
    /**
     * Shared by every instance and created on the first CPU-enabled transaction start. If creation
     * yields null, the start time falls back to 0 and the next such start tries again.
     */
    private static CpuTimer clock;
    /**
     * One resolver shared by all instances, turning class and method names into ResolvedCall
     * objects.
     */
    private static final CallResolver resolver;
    /**
     * Both capture flags are set per transaction and cleared by resetData, and both are passed to
     * the resolver when the graph is built.
     */
    private boolean captureReturn;
    private boolean captureArgs;
    /**
     * Buffer holding the triples, stack pointer, times and transaction identity; this recorder
     * passes itself to it as the callback.
     */
    private final BootHotspotData hotspotData;
    private static final String[] strings;

    static {
        final String[] values = new String[13];
        values[12] = decode(prepare(""));
        values[11] = decode(prepare(""));
        values[10] = decode(prepare(""));
        values[9] = decode(prepare(""));
        values[8] = decode(prepare(""));
        values[7] = decode(prepare(""));
        values[6] = decode(prepare(""));
        values[5] = decode(prepare(""));
        values[4] = decode(prepare(""));
        values[3] = decode(prepare(""));
        values[2] = decode(prepare(""));
        values[1] = decode(prepare(""));
        values[0] = decode(prepare(""));
        strings = values;
        log = Logger.getLogger(decode(prepare("")));
        resolver = new CallResolver();
    }

    /**
     * Rejects lengths of 32767 (Short.MAX_VALUE) or more; the exit-call methods narrow buffer
     * positions to short.
     */
    public HotspotRecorder(final int dataLength) {
        super();
        this.traceEnabled = HotspotRecorder.log.isTraceEnabled();
        if (dataLength >= 32767) {
            throw new IllegalArgumentException(HotspotRecorder.strings[12] + dataLength + HotspotRecorder.strings[11] + 32767 + HotspotRecorder.strings[10]);
        }
        this.hotspotData = new BootHotspotData(this, dataLength);
    }

    /**
     * Clears the previous data first, so one recorder can be reused across transactions. With CPU
     * support the start time is read from the shared clock, unless AgentConfig.flowFlag is set, in
     * which case the caller's txnStartTime is used. Without CPU support the caller's value is used
     * directly. mostRecentTime begins equal to the start time, so elapsed time is zero until it is
     * updated.
     */
    public void startTransaction(final long bTid, final String txnId, final long txnStartTime, final boolean corruptStack, final boolean captureArgs, final boolean captureReturn, final boolean jvmSupportsCPU) {
        this.resetData();
        this.captureArgs = captureArgs;
        this.captureReturn = captureReturn;
        if (jvmSupportsCPU) {
            if (HotspotRecorder.clock == null) {
                initClock();
            }
            this.hotspotData.setCollectCPU(true);
            this.hotspotData.txnStartTime = ((HotspotRecorder.clock != null) ? HotspotRecorder.clock.now() : 0L);
            if (AgentConfig.flowFlag) {
                this.hotspotData.txnStartTime = txnStartTime;
            }
        }
        else {
            this.hotspotData.txnStartTime = txnStartTime;
        }
        this.hotspotData.mostRecentTime = this.hotspotData.txnStartTime;
        this.hotspotData.setTxnName(txnId);
        this.hotspotData.setBTid(bTid);
        this.hotspotData.setTolerateStackCorruption(corruptStack);
        this.traceEnabled = HotspotRecorder.log.isTraceEnabled();
    }

    /**
     * Creates the shared timer only when none exists yet; startTransaction also checks for null
     * before calling it.
     */
    private static void initClock() {
        boolean clock;
        if (HotspotRecorder.clock == null) {
            clock = true;
        }
        else {
            clock = false;
        }
        if (clock) {
            HotspotRecorder.clock = FileLogController.createTimer();
        }
    }

    private void resetData() {
        this.hotspotData.resetData();
        this.captureArgs = false;
        this.captureReturn = false;
    }

    /**
     * Reads the call count before the reset clears it. Above 100,000 calls the HotspotTable is
     * told the bt id and transaction name, so 120000 triggers the report and returns 120000.
     */
    public int endTransaction() {
        final int callCount = this.hotspotData.getCallCount();
        if (callCount > 100000) {
            TransactionMonitorService.getInstance().getSnapshotContext().getHotspotTable().reportLargeCallCount(this.hotspotData.getBtId(), this.hotspotData.getTxnName());
        }
        this.resetData();
        return callCount;
    }

    public boolean isInitialized() {
        return this.hotspotData.isInitialized();
    }

    public boolean isLastHotspotAnExitPoint() {
        return this.hotspotData.isLastHotspotAnExitPoint();
    }

    /**
     * Acts only when CPU is not being collected. It links the exit call to the last recorded
     * triple, which begins three slots before dataPtr (dataPtr 12 gives index 9), then marks the
     * stack pointer as an exit.
     */
    public void markExitPoint(final ExitCallInfo2 info) {
        if (!this.hotspotData.collectCPU) {
            info.setHotspotIndex((short)(this.hotspotData.dataPtr - 3));
            this.markStackExit();
        }
    }

    /**
     * Uses the same hotspot-index rule; the time and error details are taken from call but
     * recorded on transform.
     */
    public void addExitCall(final SnapshotExitCall transform, final SnapshotExitCall call) {
        if (!this.hotspotData.collectCPU) {
            transform.addHotspotIndex((short)(this.hotspotData.dataPtr - 3), call.getTimeTakenInMillis(), call.getErrorDetails());
            this.markStackExit();
        }
    }

    /**
     * Works like addExitCall, with the exit call supplying its own time and error details.
     */
    public void addSelfExitCall(final SnapshotExitCall exitCall) {
        if (!this.hotspotData.collectCPU) {
            exitCall.addHotspotIndex((short)(this.hotspotData.dataPtr - 3), exitCall.getTimeTakenInMillis(), exitCall.getErrorDetails());
            this.markStackExit();
        }
    }

    private void markStackExit() {
        this.hotspotData.markStackPointerAsExit();
    }

    public int size() {
        return this.hotspotData.size();
    }

    @Override
    public String toString() {
        return HotspotRecorder.strings[9] + this.hotspotData.toString();
    }

    /**
     * Copies the buffer's triples into parallel id, start and end arrays and builds the graph from
     * them. Each id is then looked up in the index; when a lookup misses, a warning with the index
     * contents is logged and null is returned. Otherwise the class, method and resolved call are
     * attached to each id.
     */
    public HotspotCallGraph buildCallGraph(final SnapshotIndex index, final SnapshotExitCall[] exitCalls) {
        final boolean state = AgentConfig.flowFlag;
        // Run data holds one (id, start, end) triple per hotspot.
        final int hotspotsVector = this.hotspotData.getDataPtr() / 3;
        final int[] transfIDs = new int[hotspotsVector];
        final int[] startTimes = new int[hotspotsVector];
        final int[] endTimes = new int[hotspotsVector];
        final int[] hotspotData = this.hotspotData.getRunData();
        int ptr = 0;
        for (int i = 0; i < hotspotsVector; ++i) {
            transfIDs[i] = hotspotData[ptr++];
            startTimes[i] = hotspotData[ptr++];
            endTimes[i] = hotspotData[ptr++];
            // CPU readings are divided by 1,000,000 with truncation, so 2,500,000 becomes 2;
            // wall-clock values stay as recorded.
            if (this.hotspotData.collectCPU) {
                startTimes[i] /= 1000000;
                endTimes[i] /= 1000000;
            }
            if (state) {
                break;
            }
        }
        // The graph keeps the ids as stored; only the index lookup below uses the restored value.
        final HotspotCallGraph hsGraph = new HotspotCallGraph(transfIDs, startTimes, endTimes, hotspotsVector, exitCalls);
        CallSiteStats rootStats = null;
        for (int j = 0; j < hotspotsVector; ++j) {
            // Transformation ids are recorded negated.
            final int methodId = ~transfIDs[j] + 1;
            // ~x + 1 equals -x, so a stored -42 looks up id 42.
            final CallSiteStats stats = index.get(methodId);
            if (stats != null) {
                final ResolvedCall resolvedMethod = HotspotRecorder.resolver.resolve(stats.className, stats.methodName, null, this.captureArgs, this.captureReturn);
                hsGraph.addTransformationIdInfo(transfIDs[j], stats.className, stats.methodName, resolvedMethod);
                // The first hotspot is taken as the root; its names are traced here and again
                // after the loop.
                if (j == 0) {
                    rootStats = stats;
                    if (this.traceEnabled) {
                        HotspotRecorder.log.trace(HotspotRecorder.strings[2] + stats.className + "" + stats.methodName);
                    }
                }
                if (!state) {
                    continue;
                }
            }
            HotspotRecorder.log.warn(HotspotRecorder.strings[4] + methodId + HotspotRecorder.strings[0] + transfIDs[j] + HotspotRecorder.strings[1] + index.toString());
            return null;
        }
        if (this.traceEnabled & rootStats != null) {
            HotspotRecorder.log.trace(HotspotRecorder.strings[5] + rootStats.className + "" + rootStats.methodName);
        }
        if (HotspotRecorder.log.isDebugEnabled()) {
            // Elapsed time is mostRecentTime minus the start, divided by 1,000,000 and truncated
            // to int.
            final int totalTime = (int)((this.hotspotData.mostRecentTime - this.hotspotData.txnStartTime) / 1000000L);
            HotspotRecorder.log.debug(HotspotRecorder.strings[3] + Integer.toString(totalTime));
        }
        if (AFastMethodInterceptor.flowToggle) {
            AgentConfig.flowFlag = !state;
        }
        return hsGraph;
    }

    /**
     * Rejects corrupted data and any run whose call stack did not unwind back to zero, logging the
     * transaction name and start time. Otherwise the run is valid only if at least one value was
     * recorded.
     */
    public boolean isValid() {
        if (this.hotspotData.isCorrupted()) {
            HotspotRecorder.log.warn(HotspotRecorder.strings[7] + this.hotspotData.getTxnName() + HotspotRecorder.strings[6] + this.hotspotData.getTxnStartTime());
            return false;
        }
        if (this.hotspotData.getStackPtr() != 0) {
            HotspotRecorder.log.warn(HotspotRecorder.strings[8] + this.hotspotData.getTxnName() + HotspotRecorder.strings[6] + this.hotspotData.getTxnStartTime());
            return false;
        }
        return this.hotspotData.getDataPtr() > 0;
    }

    public boolean isCorrupted() {
        return this.hotspotData.isCorrupted();
    }

    public int getCallCount() {
        return this.hotspotData.getCallCount();
    }

    /**
     * These INonBootHotspotData overrides send logging through this class's logger and read their
     * settings from AgentConfig.
     */
    @Override
    public boolean isTracingEnabled() {
        return HotspotRecorder.log.isTraceEnabled();
    }

    @Override
    public void trace(final Object msg) {
        HotspotRecorder.log.trace(msg);
    }

    @Override
    public void logError(final Throwable e) {
        HotspotRecorder.log.error(e.toString(), e);
    }

    @Override
    public void info(final Object msg) {
        HotspotRecorder.log.info(msg);
    }

    /**
     * The trim threshold comes from AgentConfig.threshold.
     */
    @Override
    public int getTrimThreshold() {
        return AgentConfig.threshold;
    }

    @Override
    public BootHotspotData getBootHotspotData() {
        return this.hotspotData;
    }

    /**
     * Reports the verboseLogging setting rather than the logger's debug level.
     */
    @Override
    public boolean isDebugEnabled() {
        return AgentConfig.verboseLogging;
    }

    /**
     * Does nothing unless the table has stats enabled. It walks the buffer one triple at a time up
     * to size(), and only triples with positive start and end times count, each adding 1 to the
     * normal count of its matching stats.
     */
    @Override
    public void updateHotspotStats() {
        final boolean state = AgentConfig.flowFlag;
        final HotspotTable hashTable = TransactionMonitorService.getInstance().getSnapshotContext().getHotspotTable();
        if (hashTable.isStatsEnabled()) {
            final int[] hotspotData = this.hotspotData.getRunData();
            for (int hotspotCount = this.hotspotData.size(), i = 0; i < hotspotCount; i += 3) {
                final int tid = hotspotData[i];
                final int startTime = hotspotData[i + 1];
                final int endTime = hotspotData[i + 2];
                if (startTime > 0 && endTime > 0) {
                    // Uses the same sign restore as buildCallGraph, so -7 finds the stats for 7.
                    final CallSiteStats ts = hashTable.findStats(~tid + 1);
                    if (ts != null) {
                        ts.addNormal(1);
                    }
                }
                if (state) {
                    break;
                }
            }
        }
    }

    /**
     * Returns false when there is no buffer.
     */
    public boolean isCollectingCPU() {
        return (this.hotspotData != null) ? this.hotspotData.collectCPU : false;
    }

    // Flips the first character of one-character inputs before decoding.
    private static char[] prepare(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length == 1) {
            final char[] array = charArray;
            final int index = 0;
            array[index] ^= 'w';
        }
        return charArray;
    }

    // XORs each character with a key that repeats every five positions.
    private static String decode(final char[] array) {
        for (int length = array.length, i = 0; i < length; ++i) {
            array[i] ^= (char)((i % 5 != 0) ? ((i % 5 != 1) ? ((i % 5 != 2) ? ((i % 5 != 3) ? 119 : 1) : 24) : 16) : 100);
        }
        return new String(array).intern();
    }
}
