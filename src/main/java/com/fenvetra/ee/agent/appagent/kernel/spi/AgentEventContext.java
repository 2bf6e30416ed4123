/*
 * Declares five ways to publish an event: two error overloads, two info overloads, and a general
 * one that takes severity and type.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;

import java.util.Map;

/**
 * Sends the agent's events to the controller.
 */
public interface AgentEventContext {

    public void publishErrorEvent(String eventSummary, Map<String, String> properties, boolean alertImmediately);

    /**
     * Adds a detailedSummary parameter to the shorter error overload's parameters.
     */
    public void publishErrorEvent(String eventSummary, Map<String, String> properties, String detailedSummary,
                                  boolean alertImmediately);

    public void publishInfoEvent(String eventSummary, Map<String, String> properties);

    /**
     * Adds a detailedSummary parameter to the shorter info overload's parameters.
     */
    public void publishInfoEvent(String eventSummary, Map<String, String> properties, String detailedSummary);

    /**
     * This is the only method here where the caller picks the NotificationSeverity and EventType.
     */
    public void publishEvent(String eventSummary, NotificationSeverity severity, EventType type,
                             Map<String, String> properties);
}
