/*
 * start schedules run with a ten-second first delay and ten seconds between runs. stop cancels the
 * schedule. Both are synchronized and check the handle, so repeated calls keep at most one
 * schedule. Each run fetches operations and routes each by its session type to a handler. It then
 * gathers every handler's ready results and sends them all in one call.
 */
package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.controller.api.constants.TransientOperationConstants.SESSION_TYPE;
import com.fenvetra.ee.events.OperationEvent;
import com.fenvetra.ee.events.TransientEventData;
import com.fenvetra.ee.events.TransientOperationEvent;
import com.fenvetra.ee.util.EnumUtils;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.logging.AgentLogger;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledHandle;
import com.fenvetra.ee.util.spi.Scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Exchanges transient events with the controller every interval while the configuration allows it: fetches
 * the events the controller has for the agent, hands each to the handler of its session type, and sends back
 * what the handlers produced. The subclass talks to the controller.
 */
public abstract class TransientEventExchange implements JavaSpecificHook, EventChannel {
    /**
     * Used both as the first delay and as the delay between runs, in seconds.
     */
    private static final long INTERVAL_SECONDS = 10L;

    protected final AgentLogger logger;
    private final ConfigState configState;
    private final Map<SESSION_TYPE, SessionHandler> sessions;
    private final Scheduler scheduler;
    private ScheduledHandle handle;

    protected TransientEventExchange(AgentLogger logger, ConfigState configState,
                                     Map<SESSION_TYPE, SessionHandler> sessions, Scheduler scheduler) {
        this.logger = logger;
        this.configState = configState;
        this.sessions = sessions;
        this.scheduler = scheduler;
    }

    protected abstract List<OperationEvent> fetchEvents(AgentLogger logger) throws Exception;

    protected abstract List<OperationEvent> sendEvents(List<TransientEventData> events, AgentLogger logger)
            throws Exception;

    public synchronized void start() {
        if (handle == null) {
            // Schedules this object itself, so run is the scheduled task.
            handle = scheduler.scheduleWithFixedDelay(this, INTERVAL_SECONDS, INTERVAL_SECONDS, AgentTimeUnit.SECONDS);
        }
    }

    public synchronized void stop() {
        if (handle != null) {
            handle.cancel(false);
            // Clearing the handle lets a later start schedule again.
            handle = null;
        }
    }

    public void run() {
        // A null config state counts as active. An inactive one skips the whole run, including
        // buildResults.
        if (configState != null && !configState.isActive()) {
            return;
        }
        try {
            List<TransientEventData> results = new ArrayList<TransientEventData>();
            for (OperationEvent event : fetchEvents(logger)) {
                // An event whose session type maps to no handler, or that is not a
                // TransientOperationEvent, is skipped without notice.
                SessionHandler handler = sessions.get(EnumUtils.enumValueOf(SESSION_TYPE.class, event.getSessionType()));
                if (handler != null && event instanceof TransientOperationEvent) {
                    TransientEventData result = handler.processOperation((TransientOperationEvent) event);
                    // A null result means the operation has nothing to return now.
                    if (result != null) {
                        results.add(result);
                    }
                }
            }
            // Every handler is asked for its ready results on each run, even when no event reached
            // it.
            for (SessionHandler handler : sessions.values()) {
                List<TransientEventData> produced = handler.buildResults();
                if (produced != null) {
                    results.addAll(produced);
                }
            }
            // Nothing is sent when there are no results, and the events that sendEvents returns
            // are not used.
            if (!results.isEmpty()) {
                sendEvents(results, logger);
            }
        } catch (Exception e) {
            // Any failure in fetching, handling or sending ends only this run. The results
            // gathered so far are lost, but later runs still happen.
            logger.warn(e.toString(), e);
        }
    }
}
