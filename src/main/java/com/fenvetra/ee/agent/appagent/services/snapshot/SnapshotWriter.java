/*
 * Turns the start of a slow or error diagnostic session into one agent warning event. The two
 * entry points differ only in the policy they pass to the shared writer, and the writer returns
 * without publishing when there is no agent.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.kernel.spi.AgentContext2;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotPolicy;
import com.fenvetra.ee.util.DurationFormat;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the start of a diagnostic session of a business transaction as an agent event: its alert, the session
 * of its policy, and when it started.
 */
class SnapshotWriter {

    static void writeSlowSnapshot(AgentContext2 agent, long businessTransactionId, SnapshotSettings settings,
                                  String alert, long startTime, String sessionId) {
        write(agent, SnapshotPolicy.SLOW_DIAGNOSTIC_SESSION, businessTransactionId, settings, alert, startTime, sessionId);
    }

    static void writeErrorSnapshot(AgentContext2 agent, long businessTransactionId, SnapshotSettings settings,
                                   String alert, long startTime, String sessionId) {
        write(agent, SnapshotPolicy.ERROR_DIAGNOSTIC_SESSION, businessTransactionId, settings, alert, startTime, sessionId);
    }

    private static void write(AgentContext2 agent, SnapshotPolicy policy, long businessTransactionId,
                              SnapshotSettings settings, String alert, long startTime, String sessionId) {
        if (agent == null) {
            return;
        }
        // The event carries two properties. The policy's name maps to the session id, and the
        // business transaction id, as a decimal string, maps to the formatted start time; a slow
        // session "s1" of transaction 42 gives SLOW_DIAGNOSTIC_SESSION=s1 and "42" mapped to its
        // start time.
        final Map<String, String> properties = new HashMap<String, String>();
        properties.put(policy.name(), sessionId);
        properties.put(String.valueOf(businessTransactionId), DurationFormat.formatTimestamp(startTime));
        agent.publishEvent(alert, NotificationSeverity.WARN, EventType.AGENT_DIAGNOSTICS, properties);
    }
}
