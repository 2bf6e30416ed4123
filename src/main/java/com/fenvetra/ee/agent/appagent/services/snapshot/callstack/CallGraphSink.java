package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallGraph;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ResolvedCall;

/**
 * Where a call graph builder takes its frames' calls from and hands the call graph it built.
 */
public interface CallGraphSink {

    /**
     * In CallGraphBuffer this becomes true after cancel; the snapshot is then not told of
     * completion.
     */
    boolean isCancelled();

    ResolvedCall resolve(StackTraceElement frame);

    /**
     * @return whether the frame is a call that the call graph shows
     */
    boolean isTracked(ResolvedCall call, StackTraceElement frame, FrameList frames, int index);

    /**
     * Takes the call graph built so far, when it grew too large to wait for the end of the transaction.
     */
    void reportPartial(CallGraph callGraph);

    /**
     * Takes the finished call graph. Unlike reportPartial, it replaces the graph set so far as
     * given.
     */
    void report(CallGraph callGraph);

    /**
     * Called when the builder is done with the samples.
     */
    void complete();
}
