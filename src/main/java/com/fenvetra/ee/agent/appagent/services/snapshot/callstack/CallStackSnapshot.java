/*
 * Holds one sampled thread stack with an optional exit call, threshold, service endpoint id,
 * per-object counters, and blocked, waited and CPU times. matches compares two samples by their
 * frames and, when both are contended, by lock name and owner; the lock hooks return null or false
 * here, and subclasses supply real values. UNSET serves as the sentinel both for a missing
 * threshold and for a missing service endpoint id.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import com.fenvetra.ee.agent.appagent.services.multiagentmanager.AgentBootstrap;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.javaspecific.SystemClock;
import com.fenvetra.ee.util.spi.Snapshotable;
import com.fenvetra.ee.util.string.StringUtil;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

public class CallStackSnapshot implements Snapshotable {
    private static final String encodedStrings[];

    static {
        // Decoded once at class load into the labels that dump prints.
        String[] strings = new String[3];
        strings[0] = decode("".toCharArray());
        strings[1] = decode("".toCharArray());
        strings[2] = decode("".toCharArray());
        encodedStrings = strings;
    }

        /**
         * Marks that no threshold was given.
         **/
    public static final long UNSET = SystemClock.minimum;
    private final long threadId;
    private final StackTraceElement[] stackTrace;
    /**
     * Built in the constructor from the same array that stackTrace holds.
     */
    private final FrameList<StackTraceElement> stackTraceList;
    private final long thresholdNanos;
    private long blockedTime;
    private long waitedTime;
    private SnapshotExitCall exitCall;
    /**
     * Created on the first addCount; while it is null, removeCount returns 0 and hasCount returns
     * false.
     */
    private Map<String, Integer> counts;
    private long cpuTime;
    private long serviceEndPointId = UNSET;

    public CallStackSnapshot(long threadId, StackTraceElement[] stackTrace) {
        this(threadId, stackTrace, null);
    }

    public CallStackSnapshot(long threadId, StackTraceElement[] stackTrace, SnapshotExitCall exitCall) {
        this(threadId, stackTrace, exitCall, UNSET);
    }

    /**
     * The array is stored as given, not copied, so later changes to it show in hasSameFrames, dump
     * and isEmpty.
     */
    public CallStackSnapshot(long threadId, StackTraceElement[] stackTrace, SnapshotExitCall exitCall, long thresholdNanos) {
        this.threadId = threadId;
        this.stackTrace = stackTrace;
        this.exitCall = exitCall;
        this.stackTraceList = new FrameList<StackTraceElement>(stackTrace);
        this.thresholdNanos = thresholdNanos;
    }

    public long getThreadId() {
        return this.threadId;
    }

    public SnapshotExitCall getExitCall() {
        return this.exitCall;
    }

    public void setExitCall(SnapshotExitCall exitCall2) {
        this.exitCall = exitCall2;
    }

    public FrameList<StackTraceElement> getStackTraceList() {
        return this.stackTraceList;
    }

    /**
     * Adds count to the running total for the pair, starting from 0; the key is the two names
     * joined with nothing between them, so ("ab","c") and ("a","bc") share one entry. Adding 3 and
     * then 2 leaves 5.
     */
    public void addCount(String objectType, String objectName, int count) {
        Integer currCount;
        boolean debugResult =  AgentBootstrap.debugEnabled;
        String key = objectType + "" + objectName;
        if (this.counts == null) {
            this.counts = new HashMap<String, Integer>();
            currCount = debugResult ? this.counts.get(key) : null;
        } else {
            currCount = this.counts.get(key);
        }
        int base = currCount == null ? 0 : currCount;
        this.counts.put(key, new Integer(base + count));
    }

    /**
     * Returns the total and deletes it, so a second call for the same pair returns 0.
     */
    public int removeCount(String objectType, String objectName) {
        if (this.counts == null) {
            return 0;
        }
        String key = objectType + "" + objectName;
        Integer removed = this.counts.remove(key);
        return removed == null ? 0 : removed;
    }

    public boolean hasCount(String objectType, String objectName) {
        if (this.counts == null) {
            return false;
        }
        String key = objectType + "" + objectName;
        return this.counts.containsKey(key);
    }

    public long getWaitedTime() {
        return this.waitedTime;
    }

    public long getBlockedTime() {
        return this.blockedTime;
    }

    public long getCpuTime() {
        return this.cpuTime;
    }

    /**
     * Overwrites all three times together; BlockingThreadSample calls it from its constructor.
     */
    public void setTimes(long blockedTime, long waitedTime, long cpuTime) {
        this.blockedTime = blockedTime;
        this.waitedTime = waitedTime;
        this.cpuTime = cpuTime;
    }

    /**
     * Frames must match first, and then both samples must agree on contention. Two uncontended
     * samples match outright, while two contended ones also need equal lock names and owners.
     */
    public boolean matches(CallStackSnapshot that) {
        if (!this.hasSameFrames(that)) {
            return false;
        }
        boolean contended = this.isContended();
        boolean currentlyContended = that.isContended();
        if (contended != currentlyContended) {
            return false;
        }
        if (!currentlyContended) {
            return true;
        }
        return StringUtil.equalsNullSafe2(this.getLockName(), that.getLockName()) && StringUtil.equalsNullSafe(this.getLockOwner(), that.getLockOwner());
    }

    public boolean hasSameFrames(CallStackSnapshot that) {
        return CollectionUtil.equalsArray(this.stackTrace, that.stackTrace);
    }

    public String getLockName() {
        return null;
    }

    public String getLockOwner() {
        return null;
    }

    public boolean isContended() {
        return false;
    }

    /**
     * Prints a header with blocked and waited time, then one line per frame giving its index and
     * its distance from the last frame; with three frames, the first line shows 0 and 2.
     */
    public void dump(PrintWriter pw) {
        boolean b = AgentBootstrap.debugEnabled;
        pw.println(encodedStrings[2] + this.blockedTime + encodedStrings[0] + this.waitedTime + "");
        int i = 0;
        while (i < this.stackTrace.length) {
            StackTraceElement element = this.stackTrace[i];
            pw.println(encodedStrings[1] + i + "" + (this.stackTrace.length - i - 1) + "" + element.getClassName() + "" + element.getMethodName() + "" + element.getLineNumber());
            i++;
            if (b) {
                return;
            }
        }
    }

    /**
     * A stored id equal to UNSET counts as absent, so setting UNSET clears it.
     */
    public boolean hasServiceEndPointId() {
        return this.serviceEndPointId != UNSET;
    }

    public long getServiceEndPointId() {
        return this.serviceEndPointId;
    }

    public void setServiceEndPointId(long serviceEndPointId) {
        this.serviceEndPointId = serviceEndPointId;
    }

    public boolean isEmpty() {
        return this.stackTrace.length == 0;
    }

    public long getThresholdNanos() {
        return this.thresholdNanos;
    }

    public boolean hasThreshold() {
        return this.thresholdNanos != UNSET;
    }

    // reverses the string obfuscation
    private static String decode(char[] data) {
        // Same scheme as CallResolver.decode, with different keys per position modulo 5; the
        // result is interned.
        for (int i = 0, limit = data.length; i < limit; i++) {
            switch (i % 5) {
                case 0: {
                    data[i] = (char)(data[i] ^ 56);
                    break;
                }
                case 1: {
                    data[i] = (char)(data[i] ^ 8);
                    break;
                }
                case 2: {
                    data[i] = (char)(data[i] ^ 80);
                    break;
                }
                case 3: {
                    data[i] = (char)(data[i] ^ 94);
                    break;
                }
                default: {
                    data[i] = (char)(data[i] ^ 49);
                }
            }
        }
        return new String(data).intern();
    }
}
