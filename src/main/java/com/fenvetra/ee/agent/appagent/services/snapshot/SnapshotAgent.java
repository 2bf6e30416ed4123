/*
 * Keeps a hotspot recorder bound to each thread for snapshot collection and routes transaction
 * start and end events and exit-call events to the recorder bound to the calling thread. A
 * recorder's boot data is stored in a shared static array indexed by thread id when the id fits,
 * and in a thread-local holder otherwise; the per-thread entry points all look it up through
 * getCurrentHotspotData. Transactions start through beginSnapshotIfSampled or
 * startTransactionTracking, which bind a recorder on first use, and detachNonBootData unbinds it,
 * which runs updateHotspotStats on it. The instance methods act as an instrumentation callback
 * that filters call sites against the shared hotspot table.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.boot.hotspot.BootHotspotData;
import com.fenvetra.ee.agent.appagent.boot.hotspot.INonBootHotspotData;
import com.fenvetra.ee.agent.appagent.services.bciengine.CachingClassWriter;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstructionOwner;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstructionOwnerFactory;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallstackCollectionPolicy;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;
import com.fenvetra.ee.agent.util.HotspotArrayRegistry;
import com.fenvetra.ee.agent.util.ThreadLocalHolder;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.util.org.apache.log4j.Logger;

public abstract class SnapshotAgent extends CachingClassWriter {

    /**
     * The static logger.
     */
    private static final Logger LOG;

    /**
     * Volatile, so the array that reinitHotspotArray swaps in is visible to every thread; slot i
     * holds the boot data of the thread whose id is i.
     */
    private static volatile BootHotspotData[] hotspotArray;
    /**
     * Fallback storage for threads whose id is at or beyond the length of the current array.
     */
    private static final ThreadLocalHolder<BootHotspotData> hotspotThreadLocal;

    private static final String[] strings = {decodeToString(decodeToChars("")), decodeToString(decodeToChars("")),
            decodeToString(decodeToChars("")), decodeToString(decodeToChars("")),
            decodeToString(decodeToChars("")),
            decodeToString(decodeToChars("")),
            decodeToString(decodeToChars("")), decodeToString(decodeToChars("")),
            decodeToString(decodeToChars("")),
            decodeToString(decodeToChars("")), decodeToString(decodeToChars("")),
            decodeToString(decodeToChars("")), decodeToString(decodeToChars("")),
            decodeToString(decodeToChars(""))};

    static {
        LOG = Logger.getLogger(decodeToString(decodeToChars("")));

        //Initialization code
        hotspotArray = new BootHotspotData[500];
        hotspotThreadLocal = new ThreadLocalHolder<BootHotspotData>();

        // The array goes both to BootHotspotData and to the registry, and the holder goes to
        // BootHotspotData. reinitHotspotArray repeats the array steps for its new array, so those
        // copies stay pointed at the live array.
        BootHotspotData.setHotspotArray(hotspotArray);
        HotspotArrayRegistry.getInstance().register(SnapshotAgent.hotspotArray);
        BootHotspotData.setHotspotThreadLocal(hotspotThreadLocal);
    }

    /**
     * The method callbacks do no work here, and onMethodBegin returns null as the state. Tracking
     * happens only through the static entry points.
     */
    @Override
    public Object onMethodBegin(Object obj, String className, String methodName, Object[] params, int updatedMinBusyTime) {
        return null;
    }

    @Override
    public void onMethodEnd(Object obj, Object returnVal, String className, String methodName, Object[] params,
                            Throwable exception, Object state,
                            int updatedMinBusyTime) {
    }

    public static void beginSnapshot(TransactionContext context) {
        beginSnapshotIfSampled(context, false);
    }

    /**
     * Starts tracking when the id is sampled and not excluded, when the context asks for a
     * snapshot, or when collection is enabled in the agent config. Otherwise it only logs, at
     * debug level, why tracking was skipped.
     */
    public static void beginSnapshotIfSampled(TransactionContext context, boolean isError) {
        long transId = context.getTransactionInfo().getId();
        HotspotTable tranTable = TransactionMonitorService.getInstance().getSnapshotContext().getHotspotTable();
        // The exclusion check guards only the sampling branch. For example, an excluded id still
        // starts tracking when context.isSnapshotRequested() returns true.
        if ((!tranTable.isExcluded(transId) && tranTable.isSampled(transId)) || context.isSnapshotRequested()
                || AgentConfig.isCollectionEnabled()) {

            boolean collectCPU;
            boolean collectCallStack;
            boolean collectExits;
            // The CPU and call-stack flags come from the collection policy for the context's
            // interceptor state; the exit flag comes from the context itself.
            InterceptorState interceptorState = context.getInterceptorState();
            collectCPU =
                    CallstackCollectionPolicy.shouldCollectCPU(
                            interceptorState);
            collectCallStack =
                    CallstackCollectionPolicy.shouldCollectCallStack(
                            interceptorState);
            collectExits =
                    context.isCollectExitCalls();

            // The start time is read from the clock now, not taken from the context.
            startTransactionTracking(transId, context.getTransactionName(), Clock.now(), isError, collectCPU, collectCallStack, collectExits);
            if (LOG.isDebugEnabled()) {

                LOG.debug(strings[12] + transId
                        + strings[13]);
            }
            return;
        }

        // The excluded message returns early, so the not-sampled message below is logged only for
        // ids that are not excluded.
        if (LOG.isDebugEnabled()) {
            if (tranTable.isExcluded(transId)) {
                LOG.debug(strings[9] + transId
                        + strings[11]);
                return;
            }
        }

        if (LOG.isDebugEnabled()) {

            LOG.debug(strings[9] + transId
                    + strings[10]);
        }

    }

    /**
     * Returns false whenever sampling is disabled in the config, without asking the snapshot
     * context.
     */
    public static boolean isTransactionSampled(long transId) {
        boolean isSnapshotCapture = AgentConfig.isSamplingEnabled();
        if (isSnapshotCapture) {
            boolean sampled = TransactionMonitorService.getInstance().getSnapshotContext().shouldSample(transId);
            return sampled;
        } else {
            return false;
        }
    }

    /**
     * Thread ids below the array length index the array directly. With the initial 500 slots, id
     * 42 reads slot 42, while id 700 falls back to the thread-local holder. Returns null when
     * nothing is bound.
     */
    private static BootHotspotData getCurrentHotspotData() {
        long threadId = Thread.currentThread().getId();
        if (threadId < hotspotArray.length) {
            return hotspotArray[(int) threadId];
        } else {
            return hotspotThreadLocal.get();
        }
    }

    /**
     * Uses the same split between array and thread-local as getCurrentHotspotData. When hd is null
     * and data was already bound, the old recorder's updateHotspotStats runs before the slot is
     * cleared. Replacing bound data with non-null data skips that call.
     */
    private static void setCurrentHotspotData(BootHotspotData hd) {
        long threadId = Thread.currentThread().getId();
        if (threadId < hotspotArray.length) {
            int id = (int) threadId;
            if (hotspotArray[id] != null && hd == null) {
                hotspotArray[id].getNonBootHotspotData().updateHotspotStats();
            }
            hotspotArray[id] = hd;
            return;
        }

        BootHotspotData oldHD = hotspotThreadLocal.get();
        if (oldHD != null && hd == null) {
            oldHD.getNonBootHotspotData().updateHotspotStats();
        }
        hotspotThreadLocal.set(hd);
    }

    /**
     * Short form of startTransactionTracking with error, CPU, call-stack and exit collection all
     * turned off.
     */
    public static void startTransaction(long transId, String transactionName, long currTime) {
        startTransactionTracking(transId, transactionName, currTime, false, false, false, false);
    }

    /**
     * Starts hotspot tracking for the transaction on the current thread, creating its thread data if needed.
     */
    public static void startTransactionTracking(long transId, String transactionName, long currTime, boolean isError, boolean collectCPU, boolean collectCallStack, boolean collectExits) {
        BootHotspotData currentHotspotData = getCurrentHotspotData();
        INonBootHotspotData hdc = null;
        if (currentHotspotData != null)
            hdc = currentHotspotData.getNonBootHotspotData();
        // A recorder is created with the service's snapshot timeout and bound only when the thread
        // has none. An existing recorder is reused, so repeated starts on one thread all go to the
        // same recorder.
        if (hdc == null) {
            hdc = new HotspotRecorder(SnapshotService2.snapshotTimeout);
            setCurrentHotspotData(hdc.getBootHotspotData());
            if (LOG.isDebugEnabled()) {
                LOG.debug(
                        strings[4] + transId + strings[0] + transactionName
                                + strings[1] + SnapshotService2.snapshotTimeout
                                + strings[2] + isError
                                + strings[3] + collectExits);
            }

        }

        // The start is forwarded whether the recorder is new or reused.
        hdc.startTransaction(transId, transactionName, currTime, isError, collectCPU,
                collectCallStack, collectExits);
    }

    /**
     * Unbinds the current thread's recorder and returns it, or returns null when none was bound.
     * The cast requires the bound non-boot data to be a HotspotRecorder.
     */
    public static HotspotRecorder detachNonBootData() {
        BootHotspotData bhd = getCurrentHotspotData();
        INonBootHotspotData hdc = null;
        if (bhd != null)
            hdc = bhd.getNonBootHotspotData();
        HotspotRecorder ret = (HotspotRecorder) hdc;
        // Clearing through setCurrentHotspotData runs updateHotspotStats on the recorder before it
        // is returned.
        setCurrentHotspotData((BootHotspotData) null);
        return ret;
    }

    /**
     * Returns the recorder's endTransaction result, or -1 when the thread has no recorder. The
     * recorder stays bound to the thread afterwards.
     */
    public static int getActiveSnapshotCount() {
        BootHotspotData bhd = getCurrentHotspotData();
        INonBootHotspotData hdc = null;
        if (bhd != null)
            hdc = bhd.getNonBootHotspotData();
        HotspotRecorder hr = (HotspotRecorder) hdc;
        int ret = -1;
        if (hr != null) {
            ret = hr.endTransaction();
        }

        return ret;
    }

    /**
     * Passes the exit call to the current thread's recorder unless CPU is collected globally.
     *
     * @param exitCall
     */
    public static void recordCpuSample(ExitCallInfo2 exitCall) {

        // Does nothing when CPU is collected globally, or when the thread's recorder is missing or
        // not initialized.
        if (!BootHotspotData.isGlobalCollectCPU()) {
            BootHotspotData bhd = getCurrentHotspotData();
            INonBootHotspotData hdc = null;
            if (bhd != null)
                hdc = bhd.getNonBootHotspotData();
            HotspotRecorder hr = (HotspotRecorder) hdc;
            if (hr != null && hr.isInitialized()) {
                hr.markExitPoint(exitCall);
            }
        }

    }

    /**
     * Uses the same guards as recordCpuSample and hands the entry call and the processed call
     * together to addExitCall.
     */
    public static void recordExitCallPair(SnapshotExitCall exitCallEntry, SnapshotExitCall exitCallProcessed) {

        if (!BootHotspotData.isGlobalCollectCPU()) {
            BootHotspotData bhd = getCurrentHotspotData();
            INonBootHotspotData hdc = null;
            if (bhd != null)
                hdc = bhd.getNonBootHotspotData();
            HotspotRecorder hr = (HotspotRecorder) hdc;
            if (hr != null && hr.isInitialized()) {
                hr.addExitCall(exitCallEntry, exitCallProcessed);
            }
        }
    }

    /**
     * Uses the same guards as recordCpuSample and hands the single call to addSelfExitCall.
     */
    public static void recordExitCall(SnapshotExitCall exitCall) {
        if (!BootHotspotData.isGlobalCollectCPU()) {
            BootHotspotData bhd = getCurrentHotspotData();
            INonBootHotspotData hdc = null;
            if (bhd != null)
                hdc = bhd.getNonBootHotspotData();
            HotspotRecorder hr = (HotspotRecorder) hdc;
            if (hr != null && hr.isInitialized()) {
                hr.addSelfExitCall(exitCall);
            }
        }

    }

    /**
     * Callback contract: onMethodEnd is requested, while parameters and return values are not
     * passed to the callbacks.
     */
    @Override
    public boolean shouldCallOnMethodEnd() {
        return true;
    }

    @Override
    public boolean shouldPassParamsToOnMethodBegin() {
        return false;
    }

    @Override
    public boolean shouldPassReturnValueToOnMethodEnd() {
        return false;
    }


    /**
     * Clears the calling thread's binding through setCurrentHotspotData, which runs
     * updateHotspotStats on any recorder that was bound.
     */
    public static void clearHotspotData(Thread t) {
        setCurrentHotspotData((BootHotspotData) null);
    }

    /**
     * Clears every thread-local entry, then swaps in a new array of 5000 slots and updates
     * BootHotspotData and the registry to match. Bindings held in the old array are dropped
     * without updateHotspotStats, and any exception is logged as a warning.
     */
    public static void reinitHotspotArray() {
        try {
            hotspotThreadLocal.clearAll();
            HotspotArrayRegistry.getInstance().unregister(SnapshotAgent.hotspotArray);
            hotspotArray = new BootHotspotData[5000];
            BootHotspotData.setHotspotArray(hotspotArray);
            HotspotArrayRegistry.getInstance().register(SnapshotAgent.hotspotArray);
        }
        catch (Exception e) {
            LOG.warn(strings[8], e);
        }
    }

    /**
     * Returns true when no initialized recorder is bound; otherwise returns whether the recorder's
     * last hotspot is an exit point.
     */
    public static boolean shouldCollectCallstack() {
        BootHotspotData bhd = getCurrentHotspotData();
        INonBootHotspotData hdc = null;
        if (bhd != null)
            hdc = bhd.getNonBootHotspotData();
        HotspotRecorder hr = (HotspotRecorder) hdc;
        if (hr != null && hr.isInitialized()) {
            return hr.isLastHotspotAnExitPoint();
        } else {
            return true;
        }
    }

    @Override
    public int getPriority() {
        return 8000;
    }

    @Override
    public InstructionOwner getInstructionOwner() {
        return InstructionOwnerFactory.create(this);
    }

    /**
     * Finds the call site's stats in the shared hotspot table, registering the site if it is
     * missing, then records its offset and returns whether to keep it. keep starts as true and
     * stays true if the stats still cannot be found after adding the site.
     */
    @Override
    public boolean matchCallSite(int callSiteId, int subQueryId, long currentTime, long threadId, String className, String methodName, String appContext) {

        boolean keep = true;
        HotspotTable qt = TransactionMonitorService.getInstance().getSnapshotContext().getHotspotTable();
        CallSiteStats qd = qt.getCallSiteStats(className, methodName);
        if (qd == null) {
            qt.addCallSite(callSiteId, className, methodName);
            qd = qt.getCallSiteStats(className, methodName);
        }
        if (qd != null) {
            // A negative id is stored as its absolute value, so -12 and 12 both add offset 12.
            if (callSiteId < 0) {
                callSiteId = -callSiteId;
            }
            qd.addOffset(callSiteId);
            // updateSignature decides first. A site it keeps is then rejected, with an info log,
            // when the table has no room for another hotspot.
            keep = qd.updateSignature(currentTime, threadId);
            if (keep) {
                if (!qt.hasRoomForHotspot()) {
                    keep = false;
                    LOG.info(strings[6] + className + strings[7] + methodName + strings[5]);
                }
            }
        }
        return keep;
    }

    public static boolean isCpuCollectionEnabled() {
        return BootHotspotData.isGlobalCollectCPU();
    }

    private static char[] decodeToChars(String obfuscated) {
        char[] value = obfuscated.toCharArray();
        // Strings shorter than two characters get an extra XOR on the first character
        if (value.length == 1) {
            final char key = '2';
            value[0] = (char) (value[0] ^ key);
        }

        return value;
    }

    /**
     * XORs each character of toDecode in place with KEYS[i % 5], then interns the result; the
     * caller's array is changed.
     */
    private static String decodeToString(char[] toDecode) {
        final char[] KEYS = new char[]{53, 57, 60, 15, 50};

        for (int i = 0, len = toDecode.length; i < len; i++) {
            int pos = i % KEYS.length;
            toDecode[i] = (char) (toDecode[i] ^ KEYS[pos]);
        }

        return new String(toDecode).intern();
    }

}
