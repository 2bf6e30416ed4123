/*
 * Lists the SnapshotInfo trigger kinds and maps each between its wire number and its descriptor
 * entry. Each constant stores two numbers, its position in the descriptor's value list and its
 * number on the wire, and the lookups use the one that fits: valueOf(int) and the value map go by
 * wire number, while the descriptor methods go by position. The descriptor is the first enum type
 * declared in SnapshotInfo's descriptor.
 */
package appdynamics.pb;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Wire numbers start at 1 while positions start at 0, so REQUIRED is index 0 but number 1.
 */
public enum PHPAgentProtobufs$SnapshotInfo$Trigger implements ProtocolMessageEnum {
    REQUIRED(0, 1),
    ERROR(1, 2),
    SLOW(2, 3),
    CONTINUING(3, 4);

    public static final int REQUIRED_VALUE = 1;
    public static final int ERROR_VALUE = 2;
    public static final int SLOW_VALUE = 3;
    public static final int CONTINUING_VALUE = 4;

    /**
     * Map handed to the protobuf runtime for number lookups; it delegates to valueOf(int).
     */
    private static final Internal.EnumLiteMap<PHPAgentProtobufs$SnapshotInfo$Trigger> internalValueMap = new Internal.EnumLiteMap<PHPAgentProtobufs$SnapshotInfo$Trigger>() {
        public PHPAgentProtobufs$SnapshotInfo$Trigger findValueByNumber(int number) {
            return PHPAgentProtobufs$SnapshotInfo$Trigger.valueOf(number);
        }
    };
    /**
     * Cached copy of values(), indexed by descriptor position in valueOf(EnumValueDescriptor).
     */
    private static final PHPAgentProtobufs$SnapshotInfo$Trigger[] VALUES = values();

    private final int index;
    private final int value;

    PHPAgentProtobufs$SnapshotInfo$Trigger(int index, int value) {
        this.index = index;
        this.value = value;
    }

    public final int getNumber() {
        return value;
    }

    /**
     * Maps a wire number to its constant; any other number, such as 0 or 5, yields null, which
     * callers must check.
     */
    public static PHPAgentProtobufs$SnapshotInfo$Trigger valueOf(int value) {
        switch (value) {
            case 1:
                return REQUIRED;
            case 2:
                return ERROR;
            case 3:
                return SLOW;
            case 4:
                return CONTINUING;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<PHPAgentProtobufs$SnapshotInfo$Trigger> internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * Looks up by index, not by number: SLOW is index 2 but number 3.
     */
    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        return getDescriptor().getValues().get(index);
    }

    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static final Descriptors.EnumDescriptor getDescriptor() {
        return PHPAgentProtobufs$SnapshotInfo.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Rejects a descriptor from another enum type, then indexes VALUES by the descriptor's
     * position.
     */
    public static PHPAgentProtobufs$SnapshotInfo$Trigger valueOf(Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
    }
}
