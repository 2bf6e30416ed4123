/*
 * Collects method calls for a rule into a shared buffer, gated by the monitor state. onStart and
 * onEnd mark and unmark the current thread in RecordingGuard, and onEvent adds one line per call.
 */
package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;

/**
 * Records the calls of the instrumented methods in the buffer while the monitor is enabled.
 */
public class ActiveCollector implements MethodInterceptor {
    protected final RuleBuffer buffer;
    protected final MonitorState state;

    public ActiveCollector(RuleBuffer buffer, MonitorState state) {
        this.buffer = buffer;
        this.state = state;
    }

    public void onStart() {
        // Sets the thread-local flag that tells later calls on this thread that they are nested.
        RecordingGuard.enter();
    }

    public void onEnd() {
        RecordingGuard.exit();
    }

    public void onEvent(boolean nested, String className, String methodName, int id, Class clazz) {
        if (state.isEnabled()) {
            // Nested calls are indented by two spaces, so "Foo.bar" inside another recorded call
            // is stored as "  Foo.bar".
            buffer.add((nested ? "  " : "") + className + "." + methodName);
        }
    }

    public void onInvocation(boolean nested, MethodExecutionEnvironment environment) {
    }
}
