/*
 * Runs all registered call stack sessions from one scheduled task. The first registration
 * schedules the task at its own interval, and later registrations only join the list. The last
 * unregistration cancels the task. Register and unregister hold the registry's lock, while run
 * walks the list without it.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import com.fenvetra.ee.util.javaspecific.SamplingTask;
import com.fenvetra.ee.util.spi.AgentEventSink;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledHandle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Samples the registered call stack sessions together, with one task at the interval of the first of them, so that
 * many sessions do not each need their own task.
 */
public class SessionRegistry implements SamplingTask {
    /**
     * Static, so switching it off pauses sampling in every registry; the task stays scheduled and
     * its runs just return.
     */
    private static volatile boolean enabled = true;

    /**
     * A copy-on-write list lets run iterate a snapshot while register and unregister change it; a
     * session added twice runs twice per tick.
     */
    private final List<CallStackSession> sessions = new CopyOnWriteArrayList<CallStackSession>();
    private ScheduledHandle handle;
    private int interval;

    public static void setEnabled(boolean enabled) {
        SessionRegistry.enabled = enabled;
    }

    public synchronized void register(CallStackSession session, AgentEventSink eventSink, int interval) {
        sessions.add(session);
        if (handle == null) {
            this.interval = interval;
            handle = eventSink.schedule(this, interval, interval, AgentTimeUnit.MILLISECONDS);
        }
    }

    public synchronized void unregister(CallStackSession session, AgentEventSink eventSink) {
        sessions.remove(session);
        if (sessions.isEmpty() && handle != null) {
            handle.cancel(false);
            eventSink.unschedule(this);
            handle = null;
        }
    }

    public synchronized int getInterval() {
        return interval;
    }

    public void run() {
        if (!enabled) {
            return;
        }
        for (CallStackSession session : sessions) {
            session.run();
        }
    }
}
