package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Collects the exit calls of a snapshot: those that a language agent reported, or those that the transaction made
 * while its snapshot ran. It keeps at most {@link SnapshotConfig#maxExitCalls}; the calls past that are dropped and
 * the collection is marked truncated.
 */
public class ExitCallCollector extends SnapshotOptions {
    private final List<SnapshotExitCall> exitCalls = new ArrayList<SnapshotExitCall>();
    private boolean truncated;
    private boolean active;
    private boolean finished;

    public ExitCallCollector() {
        super(0);
    }

    /**
     * @return false when the collection is full and the call was dropped
     */
    public synchronized boolean addExitCall(SnapshotExitCall exitCall) {
        // Checked before adding, so the list never holds more than maxExitCalls; with a limit of 0
        // every call is dropped.
        if (exitCalls.size() >= SnapshotConfig.maxExitCalls) {
            truncated = true;
            return false;
        }
        exitCalls.add(exitCall);
        return true;
    }

    public synchronized void addExitCallAt(SnapshotExitCall exitCall, int index) {
        if (exitCalls.size() >= SnapshotConfig.maxExitCalls) {
            truncated = true;
            return;
        }
        // The index is clamped to the list: -2 inserts at the front, and 10 on a list of 3 appends
        // at the end.
        exitCalls.add(Math.max(0, Math.min(index, exitCalls.size())), exitCall);
    }

    /**
     * Adds the pending exit calls of a transaction, grouped by exit point and call.
     */
    public void addExitCalls(Map<String, Map<String, SnapshotExitCall>> pendingExitCalls) {
        // Each call goes through addExitCall, so the limit holds; calls past it are dropped in the
        // maps' iteration order.
        for (Map<String, SnapshotExitCall> calls : pendingExitCalls.values()) {
            for (SnapshotExitCall exitCall : calls.values()) {
                addExitCall(exitCall);
            }
        }
    }

    public synchronized SnapshotExitCall[] asArray() {
        // A copy: later additions don't change an array already handed out.
        return exitCalls.toArray(new SnapshotExitCall[exitCalls.size()]);
    }

    public synchronized int size() {
        return exitCalls.size();
    }

    /**
     * @return true when calls past the limit were dropped
     */
    public synchronized boolean isLimitReached() {
        return truncated;
    }

    /**
     * @return true when the calls come with a truncation message of their own; the collector records none
     */
    public synchronized boolean isTruncated() {
        // False unless getTruncationMessage is overridden to return a message; isLimitReached
        // reports the dropped calls.
        return getTruncationMessage() != null;
    }

    public String getTruncationMessage() {
        return null;
    }

    /**
     * Marks whether the exit calls are reported with the snapshot.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Ends the exit call that the snapshot recorded last: the next one starts anew.
     */
    public void finish() {
        finished = true;
    }

}
