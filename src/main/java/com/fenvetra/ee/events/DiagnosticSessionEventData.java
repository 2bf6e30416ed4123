/*
 * Describes a diagnostic-session event using the base event fields plus an array of
 * business-transaction ids. The full constructor hands an empty detail map to the base class and
 * then fills the base end time, guid, sub-type and triggered entity through their setters. It adds
 * no equals or hashCode of its own, so the id array and those extra fields never affect equality.
 */
package com.fenvetra.ee.events;

import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.controller.api.dto.ConfigObjectType;
import com.fenvetra.ee.controller.api.dto.EntityDefinition;
import com.fenvetra.ee.controller.api.dto.FieldIndex;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.util.collections.CollectionUtil;

@ConfigObjectType
public class DiagnosticSessionEventData extends AgentEventData implements SingularitySerializable {
    @Persisted
    private static final long serialVersionUID = 1L;
    
    @FieldIndex(2)
    private long[] businessTransactionIds;

    /**
     * The array is stored by reference, so later changes the caller makes to it show up in this
     * event, and the getter hands out that same array.
     */
    public DiagnosticSessionEventData(long timestamp, NotificationSeverity notificationSeverity, EventType type,
            String summary, long[] businessTransactionIds, long endTime, String guid, String subType, EntityDefinition triggeredEntity) {
        super(timestamp, notificationSeverity, type, CollectionUtil.emptyMap(), summary);
        setEndTime(endTime);
        setGuid(guid);
        setSubType(subType);
        setTriggeredEntity(triggeredEntity);
        this.businessTransactionIds = businessTransactionIds;
    }

    /**
     * Leaves businessTransactionIds null until setBusinessTransactionIds is called.
     */
    public DiagnosticSessionEventData() {
        super();
    }

    public long[] getBusinessTransactionIds() {
        return businessTransactionIds;
    }

    public void setBusinessTransactionIds(long[] businessTransactionIds) {
        this.businessTransactionIds = businessTransactionIds;
    }

}
