/*
 * Models an agent event tied to one machine by its numeric ID, layered on AgentEventData's
 * timestamp, severity, type, properties and message. The message-object constructor formats its
 * message through the AgentBootstrap singleton and then defers to the string constructor.
 * Equality, hashing and text output all combine the superclass result with the machine ID and,
 * when present, the subtype.
 */
package com.fenvetra.ee.events;

import com.fenvetra.ee.agent.appagent.kernel.AgentBootstrap;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.controller.api.dto.ConfigObjectType;
import com.fenvetra.ee.controller.api.dto.FieldIndex;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.util.HashCodes;

import java.util.Map;

@ConfigObjectType
public class MachineEventData extends AgentEventData implements SingularitySerializable {

    @Persisted
    private static final long serialVersionUID = 1L;
    /**
     * Machine ID stored under field index 2; it is 0 after the no-arg constructor until
     * setMachineID is called.
     */
    @FieldIndex(2)
    private long machineID;

    public MachineEventData(long timestamp, NotificationSeverity severity, EventType type, Map<String, String> eventProperties, String message, long machineID) {
        super(timestamp, severity, type, eventProperties, message);
        this.machineID = machineID;
    }

    /**
     * Needs AgentBootstrap.getInstance() to be usable at construction time, since the message is
     * turned into a string before the other constructor runs.
     */
    public MachineEventData(long timestamp, NotificationSeverity severity, EventType type, Map<String, String> eventProperties, EventMessage message, long machineID) {
        this(timestamp, severity, type, eventProperties, AgentBootstrap.getInstance().formatMessage(message), machineID);
    }

    public MachineEventData() {
    }

    public long getMachineID() {
        return machineID;
    }

    public void setMachineID(long machineID) {
        this.machineID = machineID;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Superclass fields must match first; only then are subtype and machine ID compared.
        if (!super.equals(o)) return false;

        MachineEventData that = (MachineEventData) o;

        // The subtype check runs only when this event's own subtype is non-null; a null subtype
        // here skips straight to the machine ID comparison.
        if (getSubType() != null && !getSubType().equals(that.getSubType())) return false;
        if (machineID != that.machineID) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds each part in with multiplier 37: after the superclass step result is 629 +
        // super.hashCode(), and each later step multiplies that by 37 before adding the next part.
        int result = 17;
        result = 37 * result + super.hashCode();
        result = 37 * result + HashCodes.hashLong(machineID);
        // Subtype joins the hash only when non-null, matching the condition equals uses.
        if (getSubType() != null)
            result = 37 * result + getSubType().hashCode();
        return result;
    }


    /**
     * Text pieces for toString, built once at class load; index 1 comes before the subtype, index
     * 0 before the machine ID, and index 2 follows each value.
     */
    private static final String[] strings = new String[]{
            /*0*/    decode(""),
            /*1*/    decode(""),
            /*2*/    decode(""),
    };

    // Strings are stored XOR-masked with a repeating five-value key.
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key depends only on the character's position mod 5, so index 7 uses the case-2
            // value and index 10 starts the cycle again.
            switch (i % 5) {
                case 0:
                    key = 54;
                    break;
                case 1:
                    key = 28;
                    break;
                case 2:
                    key = 7;
                    break;
                case 3:
                    key = 1;
                    break;
                default:
                    key = 13;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes each decoded string share the JVM's single pooled instance of equal
        // text.
        return new String(chars).intern();
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // The subtype section is written only when a subtype exists; the machine ID section is
        // always written.
        if (getSubType() != null) {
            sb.append(strings[1]).append(getSubType()).append(strings[2]);
        }
        sb.append(strings[0]).append(machineID).append(strings[2]);
        // Superclass text comes last, after this class's own fields.
        return sb.toString() + super.toString();
    }
}
