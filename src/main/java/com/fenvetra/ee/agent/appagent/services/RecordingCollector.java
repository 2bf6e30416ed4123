package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;

/**
 * The collector once recording is on: it records the invocations with their instances as well.
 */
public class RecordingCollector extends ActiveCollector {

    public RecordingCollector(RuleBuffer buffer, MonitorState state) {
        super(buffer, state);
    }

    /**
     * Logs the environment's string form, indented two spaces when the call is nested.
     */
    public void onInvocation(boolean nested, MethodExecutionEnvironment environment) {
        if (state.isEnabled()) {
            buffer.add((nested ? "  " : "") + environment);
        }
    }
}
