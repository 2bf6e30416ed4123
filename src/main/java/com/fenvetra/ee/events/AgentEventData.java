/*
 * Holds one agent-reported event for serialization: its time, severity, type, summary, detail map,
 * error ids, correlation ids and several descriptive fields. The detail map, error-id set and
 * correlation map start as null and are created only when the first entry is added; their getters
 * return an empty collection while the field is still null. Equality and hashing use the time,
 * severity, type, details, summary, error ids and correlations, so the other fields can differ
 * between equal events. toString writes one labelled line per field, using a static label table
 * that the static initializer fills before any instance can use it.
 */
package com.fenvetra.ee.events;

import com.fenvetra.ee.agent.appagent.kernel.AgentBootstrap;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.controller.api.constants.EventCorrelationType;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.controller.api.dto.ConfigObjectType;
import com.fenvetra.ee.controller.api.dto.EntityDefinition;
import com.fenvetra.ee.controller.api.dto.FieldIndex;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.util.HashCodes;
import com.fenvetra.ee.util.collections.CollectionEquality;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.EnumUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@ConfigObjectType
public class AgentEventData implements SingularitySerializable {
    @Persisted
    private static final long serialVersionUID = 1L;

    @FieldIndex(2)
    private long timestamp;

    @FieldIndex(13)
    private NotificationSeverity notificationSeverity;

    @FieldIndex(3)
    private EventType type;

    @FieldIndex(4)
    private String summary;

    /**
     * The lazily created collections below stay null until the first add, so events that never
     * receive details, errors or correlations carry no empty containers.
     */
    @FieldIndex(5)
    private Map<String, String> eventDetails = null;

    @FieldIndex(6)
    private Set<Long> errorIDs = null;

    @FieldIndex(7)
    private Map<String, EventCorrelationType> correlationMap = null;

    @FieldIndex(8)
    private boolean archived;

    @FieldIndex(9)
    private long endTime;

    @FieldIndex(10)
    private String guid;

    @FieldIndex(11)
    private String subType;

    @FieldIndex(12)
    private EntityDefinition triggeredEntity;

    @FieldIndex(14)
    private List<EntityDefinition> triggeredEntities;

    /**
     * Unlike the other collections, this map is handed out by its getter exactly as stored, so it
     * can be null, and it plays no part in equals or hashCode.
     */
    @Persisted
    private Map<String, Object> eventProperties = null;

    public AgentEventData() {
    }

    /**
     * Stores the supplied details by copying them into this event's own map, then records the
     * single error id, so the event starts with exactly one error id.
     */
    public AgentEventData(long timestamp, NotificationSeverity notificationSeverity, EventType type,
            Map<String, String> eventDetails, String summary, long errorId) {
        this();
        this.timestamp = timestamp;
        this.notificationSeverity = notificationSeverity;
        this.type = type;
        addEventDetails(eventDetails);
        this.summary = summary;
        addErrorID(errorId);
    }

    public AgentEventData(long timestamp, NotificationSeverity notificationSeverity, EventType type,
            Map<String, String> eventDetails, String summary) {
        this();
        this.timestamp = timestamp;
        this.notificationSeverity = notificationSeverity;
        this.type = type;
        addEventDetails(eventDetails);
        this.summary = summary;
    }

    /**
     * Formats the message through the running agent's bootstrap instance before any field is set,
     * so this constructor needs that instance to exist; the formatted text becomes the summary.
     */
    public AgentEventData(long timestamp, NotificationSeverity notificationSeverity, EventType type,
            Map<String, String> eventDetails, EventMessage eventMessage) {
        this(timestamp, notificationSeverity, type, eventDetails,
                AgentBootstrap.getInstance().formatMessage(eventMessage));
    }

    public boolean isArchived() {
        return archived;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    /**
     * A new set starts at capacity 1 with load factor 1, sized for the common single-id case;
     * HashSet grows it when more ids arrive, and adding an id already present leaves the set
     * unchanged.
     */
    public void addErrorID(long errorID) {
        if (errorIDs == null) {
            errorIDs = new HashSet<Long>(1, 1f);
        }
        errorIDs.add(errorID);
    }

    /**
     * On first use the incoming ids are copied into a new set, so later changes to the caller's
     * set do not reach this event. If that copy was just made, the addAll below would only re-add
     * the same ids, and the early return skips it while toggleEnabled is false.
     */
    public void addErrorID(Set<Long> errorIDs) {
        if (this.errorIDs == null) {
            this.errorIDs = new HashSet<Long>(errorIDs);
            if (!toggleEnabled) {
                return;
            }
        }
        this.errorIDs.addAll(errorIDs);
    }

    /**
     * Returns the live set once one exists, so changes made through it change this event; while no
     * id has been added it returns an empty set instead of null.
     */
    public Set<Long> getErrorIDs() {
        if (errorIDs == null) {
            return CollectionUtil.emptySet();
        }
        return errorIDs;
    }

    public void setErrorIDs(Set<Long> errorIDs) {
        this.errorIDs = errorIDs;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public NotificationSeverity getNotificationSeverity() {
        return notificationSeverity;
    }

    public void setNotificationSeverity(NotificationSeverity notificationSeverity) {
        this.notificationSeverity = notificationSeverity;
    }

    public EventType getType() {
        return type;
    }

    public void setType(EventType type) {
        this.type = type;
    }

    public Map<String, String> getEventDetails() {
        if (eventDetails == null) {
            return CollectionUtil.emptyMap();
        }
        return eventDetails;
    }

    /**
     * A null argument leaves the current details untouched. Otherwise the new entries are merged
     * in, and for a key already present the incoming value replaces the old one; this behaves the
     * same as addEventDetails.
     */
    public void setEventDetails(Map<String, String> eventDetails) {
        if (eventDetails != null) {
            if (this.eventDetails == null) {
                this.eventDetails = new HashMap<String, String>(eventDetails);
                if (!toggleEnabled) {
                    return;
                }
            }
            this.eventDetails.putAll(eventDetails);
        }
    }

    /**
     * Adding a key that already exists replaces its previous value.
     */
    public void addEventDetail(String key, String value) {
        if (eventDetails == null) {
            eventDetails = new HashMap<String, String>(1, 1f);
        }
        eventDetails.put(key, value);
    }

    /**
     * Merges rather than replaces: for example, existing {a=1} plus incoming {a=2, b=3} gives
     * {a=2, b=3}. The first call copies the map, so later changes to the caller's map do not reach
     * this event.
     */
    public void addEventDetails(Map<String, String> eventDetails) {
        if (eventDetails != null) {
            if (this.eventDetails == null) {
                this.eventDetails = new HashMap<String, String>(eventDetails);
                if (!toggleEnabled) {
                    return;
                }
            }
            this.eventDetails.putAll(eventDetails);
        }
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public Map<String, EventCorrelationType> getCorrelationMap() {
        if (correlationMap == null) {
            return CollectionUtil.emptyMap();
        }
        return correlationMap;
    }

    public void setCorrelationMap(Map<String, EventCorrelationType> correlationMap) {
        this.correlationMap = correlationMap;
    }

    /**
     * Keys are unique, so adding the same correlation id again overwrites its earlier correlation
     * type.
     */
    public void addCorrelationID(String correlationID, EventCorrelationType type) {
        if (correlationMap == null) {
            correlationMap = new HashMap<String, EventCorrelationType>(1, 1f);
        }
        correlationMap.put(correlationID, type);
    }

    @Override
    public int hashCode() {
        // Folds each field in with the usual 17/37 multiply-and-add scheme. A null severity, type
        // or summary skips its step instead of adding zero, so two events that differ only by a
        // null in one of these fields can hash differently.
        int hashCode = 17;
        hashCode = 37 * hashCode + HashCodes.hashLong(timestamp);
        hashCode = notificationSeverity != null ? 37 * hashCode + EnumUtils.hashOf(notificationSeverity) : hashCode;
        hashCode = type != null ? 37 * hashCode + EnumUtils.hashOf(type) : hashCode;
        hashCode = 37 * hashCode + CollectionUtil.hashOfMap(eventDetails);
        hashCode = summary != null ? 37 * hashCode + summary.hashCode() : hashCode;
        hashCode = 37 * hashCode + CollectionUtil.hashOfCollection(errorIDs);
        hashCode = 37 * hashCode + CollectionUtil.hashOfMap(correlationMap);
        return hashCode;
    }

    @Override
    public boolean equals(Object other) {
        // Compares through the getters, so a null collection and an empty one count as equal.
        // Severity and type are enum constants and are compared by reference.
        if (!(other instanceof AgentEventData)) {
            return false;
        }

        AgentEventData otherEvent = (AgentEventData) other;

        if (getTimestamp() != otherEvent.getTimestamp()) {
            return false;
        }

        if (getNotificationSeverity() != otherEvent.getNotificationSeverity()) {
            return false;
        }

        if (getType() != otherEvent.getType()) {
            return false;
        }

        // The remaining checks stop at the first difference; archived, endTime, guid, subType, the
        // triggered entities and eventProperties are never compared.
        if (!CollectionEquality.equal(getEventDetails(), otherEvent.getEventDetails())) {
            return false;
        }

        if (!CollectionEquality.equal(getSummary(), otherEvent.getSummary())) {
            return false;
        }

        if (!CollectionEquality.equal(getErrorIDs(), otherEvent.getErrorIDs())) {
            return false;
        }

        if (!CollectionEquality.equal(getCorrelationMap(), otherEvent.getCorrelationMap())) {
            return false;
        }

        return true;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public EntityDefinition getTriggeredEntity() {
        return triggeredEntity;
    }

    public void setTriggeredEntity(EntityDefinition triggeredEntity) {
        this.triggeredEntity = triggeredEntity;
    }

    public List<EntityDefinition> getTriggeredEntities() {
        return triggeredEntities;
    }

    public void setTriggeredEntities(List<EntityDefinition> triggeredEntities) {
        this.triggeredEntities = triggeredEntities;
    }

    public Map<String, Object> getEventProperties() {
        return eventProperties;
    }

    public void setEventProperties(Map<String, Object> eventProperties) {
        this.eventProperties = eventProperties;
    }

    /**
     * Static and shared by every event instance. Besides its use in toString, it only decides
     * whether the add methods re-merge entries into a map or set they have just copied.
     */
    public static boolean toggleEnabled;
    private static final String[] agentEventStrings;

    // Decodes the XOR-obfuscated labels used by toString().
    static {
        // Fills the eight label slots once at class load; toString looks them up by index, so the
        // array length and the index positions must stay in step with the labels it prints.
        String[] strings = new String[8];
        char[] chars;

        chars = "".toCharArray(); for (int i = 0; i < chars.length; i++) { int key; switch (i % 5) { case 0: key = 3; break; case 1: key = 102; break; case 2: key = 2; break; case 3: key = 13; break; default: key = 41; } chars[i] ^= key; } strings[0] = new String(chars).intern();

        chars = "".toCharArray(); for (int i = 0; i < chars.length; i++) { int key; switch (i % 5) { case 0: key = 3; break; case 1: key = 102; break; case 2: key = 2; break; case 3: key = 13; break; default: key = 41; } chars[i] ^= key; } strings[1] = new String(chars).intern();

        chars = "".toCharArray(); for (int i = 0; i < chars.length; i++) { int key; switch (i % 5) { case 0: key = 3; break; case 1: key = 102; break; case 2: key = 2; break; case 3: key = 13; break; default: key = 41; } chars[i] ^= key; } strings[2] = new String(chars).intern();

        chars = "".toCharArray(); for (int i = 0; i < chars.length; i++) { int key; switch (i % 5) { case 0: key = 3; break; case 1: key = 102; break; case 2: key = 2; break; case 3: key = 13; break; default: key = 41; } chars[i] ^= key; } strings[3] = new String(chars).intern();

        chars = "".toCharArray(); for (int i = 0; i < chars.length; i++) { int key; switch (i % 5) { case 0: key = 3; break; case 1: key = 102; break; case 2: key = 2; break; case 3: key = 13; break; default: key = 41; } chars[i] ^= key; } strings[4] = new String(chars).intern();

        chars = "".toCharArray(); for (int i = 0; i < chars.length; i++) { int key; switch (i % 5) { case 0: key = 3; break; case 1: key = 102; break; case 2: key = 2; break; case 3: key = 13; break; default: key = 41; } chars[i] ^= key; } strings[5] = new String(chars).intern();

        chars = "".toCharArray(); for (int i = 0; i < chars.length; i++) { int key; switch (i % 5) { case 0: key = 3; break; case 1: key = 102; break; case 2: key = 2; break; case 3: key = 13; break; default: key = 41; } chars[i] ^= key; } strings[6] = new String(chars).intern();

        chars = "".toCharArray(); for (int i = 0; i < chars.length; i++) { int key; switch (i % 5) { case 0: key = 3; break; case 1: key = 102; break; case 2: key = 2; break; case 3: key = 13; break; default: key = 41; } chars[i] ^= key; } strings[7] = new String(chars).intern();

        agentEventStrings = strings;
    }

    /**
     * Builds one line per field in a fixed order: type, timestamp, summary, severity, details,
     * error ids, correlations and properties, each with its label from agentEventStrings and
     * ending in a newline. Collections go through the CollectionUtil string helpers; details,
     * error ids and correlations come through the getters and so never reach them as null.
     */
    @Override
    public String toString() {

        boolean canInternalMethodInterceptors=AgentEventData.toggleEnabled;StringBuilder

str=new StringBuilder();

str.append(agentEventStrings[3]).append("").append(

getType()).append("").append("\n");
str.append(

agentEventStrings[4]).append("").append(

getTimestamp()).append("").append("\n");
str.append(

agentEventStrings[7]).append("").append(

getSummary()).append("").append("\n");
str.append(

agentEventStrings[1]).append("").append(

getNotificationSeverity()).append("").append("\n");
str.append(

agentEventStrings[6]).append("").append(

CollectionUtil.mapToString(getEventDetails())).append("").append("\n");
str.append(

agentEventStrings[5]).append("").append(

CollectionUtil.collectionToString(getErrorIDs())).append("").append("\n");
str.append(

agentEventStrings[0]).append("").append(

CollectionUtil.mapToString(getCorrelationMap())).append("").append("\n");
str.append(

agentEventStrings[2]).append("").append(

CollectionUtil.mapToString(getEventProperties())).append("").append("\n");
String rr=

str.toString();if(canInternalMethodInterceptors){AFastMethodInterceptor.toggled=!AFastMethodInterceptor.toggled;

}

return rr;

    }
}
