/*
 * Carries an agent event that also records a trace target id as a long. It passes the usual event
 * fields to the shared event base class and keeps the id in its own indexed field, which is 0
 * until the constructor or setter assigns it.
 */
package com.fenvetra.ee.events;

import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.controller.api.dto.ConfigObjectType;
import com.fenvetra.ee.controller.api.dto.FieldIndex;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

import java.util.Map;

@ConfigObjectType
public class ActivityTraceEventData extends AgentEventData implements SingularitySerializable {
    @Persisted
    private static final long serialVersionUID = 1L;

    @FieldIndex(2)
    private long traceTargetAddId = 0L;

    /**
     * Uses the base constructor that takes no error id, so a trace event built here starts with no
     * error IDs and getErrorIDs returns the empty set until one is added.
     */
    public ActivityTraceEventData(long timestamp, NotificationSeverity notificationSeverity, EventType type,
            Map<String, String> eventDetails, String summary, long traceTargetAddId) {
        super(timestamp, notificationSeverity, type, eventDetails, summary);
        this.traceTargetAddId = traceTargetAddId;
    }

    public ActivityTraceEventData() {
        super();
    }

    public long getTraceTargetAddId() {
        return traceTargetAddId;
    }

    public void setTraceTargetAddId(long traceTargetAddId) {
        this.traceTargetAddId = traceTargetAddId;
    }
}
