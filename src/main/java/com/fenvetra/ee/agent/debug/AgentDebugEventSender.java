/*
 * Routes agent debug events to one shared AgentDebugLogger held in a static field. initLogger sets
 * that logger and turns every has-listeners flag on when it is non-null, or off when it is null,
 * so callers can test a flag before building an event. Each send method wraps its arguments in an
 * AgentDebugAgentEvent with a fixed type name and hands it to onEvent, which drops the event while
 * no logger is set.
 */
package com.fenvetra.ee.agent.debug;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricBatch;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricRegistrationItem;
import com.fenvetra.ee.agent.debug.events.AgentDebugAgentEvent;
import com.fenvetra.ee.controller.api.dto.RawMetricIdentifier;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Hands the agent debug events to the debug logger. Until a debug logger is set the has-listeners flags are
 * off, and the callers create no events.
 */
public class AgentDebugEventSender {
    /**
     * Public and volatile so callers on any thread can check them cheaply; within this class only
     * initLogger writes them, and it sets all ten to the same value.
     */
    public static volatile boolean hasAgentListeners;
    public static volatile boolean hasBTChannelListeners;
    public static volatile boolean hasConfigChannelListeners;
    public static volatile boolean hasEventListeners;
    public static volatile boolean hasMetricListeners;
    public static volatile boolean hasSnapshotListeners;
    public static volatile boolean hasTSSListeners;
    public static volatile boolean hasTransactionEventListeners;
    public static volatile boolean hasTransformationListeners;
    public static volatile boolean hasTransientChannelListeners;

    /**
     * The single shared sender; its state is all static, so every caller reaches the same logger.
     */
    private static final AgentDebugEventSender instance = new AgentDebugEventSender();
    /**
     * Volatile so that a logger set by initLogger is seen by the threads that send events.
     */
    private static volatile AgentDebugLogger logger;

    public static AgentDebugEventSender getInstance() {
        return instance;
    }

    public static void initLogger(AgentDebugLogger debugLogger) {
        logger = debugLogger;
        boolean on = debugLogger != null;
        hasAgentListeners = on;
        hasBTChannelListeners = on;
        hasConfigChannelListeners = on;
        hasEventListeners = on;
        hasMetricListeners = on;
        hasSnapshotListeners = on;
        hasTSSListeners = on;
        hasTransactionEventListeners = on;
        hasTransformationListeners = on;
        hasTransientChannelListeners = on;
    }

    public void onEvent(AgentDebugSerializable event) {
        // Read into a local once, so a concurrent initLogger(null) between the null check and the
        // log call cannot cause a NullPointerException.
        AgentDebugLogger debugLogger = logger;
        if (debugLogger != null) {
            debugLogger.log(event);
        }
    }

    public void sendMetricRegistrationEvent(List<MetricRegistrationItem> items) {
        onEvent(new AgentDebugAgentEvent("metricRegistration", items));
    }

    public void sendMetricRegistrationFailedEvent(List<MetricRegistrationItem> items) {
        onEvent(new AgentDebugAgentEvent("metricRegistrationFailed", items));
    }

    public void sendInvalidMetricsEvent(Set<String> invalid) {
        onEvent(new AgentDebugAgentEvent("invalidMetrics", invalid));
    }

    public void sendRegisteredMetricsEvent(Map<String, String> registered, List<RawMetricIdentifier> requested) {
        onEvent(new AgentDebugAgentEvent("registeredMetrics", registered, requested));
    }

    /**
     * Only the batch's description goes into the event, not the batch itself.
     */
    public void sendMetricSendEvent(MetricBatch batch) {
        onEvent(new AgentDebugAgentEvent("metricSend", batch.getDescription()));
    }

    public void sendMetricSendFailureEvent(MetricBatch batch) {
        onEvent(new AgentDebugAgentEvent("metricSendFailure", batch.getDescription()));
    }

    public void onSnapshotStarted() {
        onEvent(new AgentDebugAgentEvent("snapshotStarted"));
    }
}
