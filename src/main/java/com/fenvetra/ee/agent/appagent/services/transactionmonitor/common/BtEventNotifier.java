package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.debug.AgentDebugEventSender;
import com.fenvetra.ee.agent.debug.events.AgentDebugAgentEvent;
import com.fenvetra.ee.rest.controller.request.BTRegistrationRequest;

/**
 * Hands a business transaction registration with the controller, and the controller's answer, to the agent's
 * debug listeners of the business transaction channel. The code gives no name for these events: it stays empty.
 */
final class BtEventNotifier {
    /**
     * Both kinds of event go out under this same type; listeners tell them apart by what they
     * carry.
     */
    private static final String EVENT_TYPE = "";

    /**
     * Static methods only; no instances.
     */
    private BtEventNotifier() {
    }

    static void notifyRequest(BTRegistrationRequest request) {
        AgentDebugEventSender.getInstance().onEvent(new AgentDebugAgentEvent(EVENT_TYPE, request));
    }

    static void notifyResponse(BTRegistrationRequest request, BTRegistrationRequest response, Object detail) {
        AgentDebugEventSender.getInstance().onEvent(new AgentDebugAgentEvent(EVENT_TYPE, request, response, detail));
    }
}
