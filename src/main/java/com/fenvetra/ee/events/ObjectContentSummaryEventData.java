/*
 * Holds an agent event that also carries the ID of an affected entity, on top of the fields kept
 * by AgentEventData. Values come in through the full constructor or the setter after default
 * construction.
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
public class ObjectContentSummaryEventData extends AgentEventData implements SingularitySerializable {

    @Persisted
    private static final long serialVersionUID = 1L;

    @FieldIndex(2)
    private long affectedEntityAddId = 0L;


    public ObjectContentSummaryEventData(long timestamp, NotificationSeverity severity, EventType type, Map<String, String> eventProperties, String message,long affectedEntityAddId) {
        super(timestamp, severity, type, eventProperties, message);
        this.affectedEntityAddId = affectedEntityAddId;        
    }

    public ObjectContentSummaryEventData() {
        
    }

    public long getAffectedEntityAddId() {
        return affectedEntityAddId;
    }

    public void setAffectedEntityAddId(long affectedEntityAddId) {
        this.affectedEntityAddId = affectedEntityAddId;
    }
}
