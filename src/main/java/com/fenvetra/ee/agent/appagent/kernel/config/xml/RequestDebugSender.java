/*
 * Builds a config debug event from the string form of a request and its tag, then passes it to the
 * debug sender singleton.
 */
package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import com.fenvetra.ee.agent.debug.AgentDebugEventSender;
import com.fenvetra.ee.agent.debug.events.AgentDebugConfigEvent;
import com.fenvetra.ee.agent.debug.events.ConfigurationNotificationPayload;

/**
 * Hands a configuration request or answer to the agent's debug listeners.
 */
class RequestDebugSender {

    /**
     * The private constructor keeps the class static-only.
     */
    private RequestDebugSender() {
    }

    static void send(Object request, String tag) {
        // String.valueOf turns a null request into the text "null" rather than throwing.
        ConfigurationNotificationPayload payload = new ConfigurationNotificationPayload(String.valueOf(request));
        AgentDebugEventSender.getInstance().onEvent(new AgentDebugConfigEvent(tag, payload));
    }
}
