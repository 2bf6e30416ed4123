package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.debug.AgentDebugEventSender;
import com.fenvetra.ee.agent.debug.events.AgentDebugAgentEvent;

import java.util.List;

/**
 * Hands the transient business transaction discovery configurations that the controller sends to the agent
 * debugger's listeners.
 */
public final class TransientChannelNotifier {

    private TransientChannelNotifier() {
    }

    public static void notifyListeners(List<?> configurations) {
        // The whole list travels in one event under the name transientChannel.
        AgentDebugEventSender.getInstance().onEvent(new AgentDebugAgentEvent("transientChannel", configurations));
    }
}
