/*
 * Counts the steps of one builder run and writes each step as a trace line when tracing was on at
 * construction. graphCompleted reports the count and endRun zeroes it, while the last recorded
 * error is kept across runs.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import com.fenvetra.ee.agent.appagent.services.snapshot.Snapshot$CpuTimeCapture;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallElement;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallGraph;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Traces the steps of a call graph builder to the log, when its logger traces.
 */
public class CallGraphTracer {
    private static final Logger logger = Logger.getLogger(CallGraphTracer.class);
    /**
     * Read once per tracer, so a log level changed later does not affect this instance.
     */
    private final boolean enabled = logger.isTraceEnabled();
    private int steps;
    private Throwable lastError;

    public void step(String step) {
        // The counter grows even when tracing is off.
        steps++;
        if (enabled) {
            logger.trace(step);
        }
    }

    public void step(String step, Object detail) {
        steps++;
        if (enabled) {
            logger.trace(step + detail);
        }
    }

    public void rootFound(StackTraceElement root, int index) {
        step(root.toString(), Integer.valueOf(index));
    }

    public void framesMatched(int index, int matched) {
        step(String.valueOf(index), Integer.valueOf(matched));
    }

    public void childAdded(CallElement parent, CallElement child) {
        // Unlike rootFound and framesMatched, this helper and exitCallAdded count a step only when
        // tracing is on, because step is called inside the check.
        if (enabled) {
            step(parent.getClassName() + '.' + parent.getMethodName(), child.getClassName() + '.' + child.getMethodName());
        }
    }

    public void exitCallAdded(CallElement parent, SnapshotExitCall exitCall) {
        if (enabled) {
            step(parent.getClassName() + '.' + parent.getMethodName(), exitCall);
        }
    }

    public void captureGraph(CallGraph callGraph, Snapshot$CpuTimeCapture cpuTimeCapture) {
        if (enabled && callGraph != null) {
            step(String.valueOf(cpuTimeCapture), callGraph);
        }
    }

    public void graphCompleted() {
        if (enabled) {
            // Logs the step count, followed by the last recorded error if there is one, for
            // example "12 java.lang.IllegalStateException".
            logger.trace(steps + (lastError == null ? "" : " " + lastError));
        }
    }

    public void recordError(Throwable error) {
        lastError = error;
        if (enabled) {
            logger.trace(error.toString(), error);
        }
    }

    /**
     * Ends one run of the builder: the next run counts its steps anew.
     */
    public void endRun() {
        steps = 0;
    }
}
