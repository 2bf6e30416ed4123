/*
 * Enum for the type field of InstanceInfo, with a single constant, SYSTEM. It maps between the
 * number used in the message and the enum constant, in both directions. It also links each
 * constant to its entry in the message descriptor, which lets reflection-based code resolve and
 * check values.
 */
package appdynamics.pb;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum PHPAgentProtobufs$InstanceInfo$Type implements ProtocolMessageEnum {
    /**
     * SYSTEM has descriptor index 0 and number 1. The index selects its descriptor entry; the
     * value is what getNumber() returns and what valueOf(int) accepts.
     */
    SYSTEM(0, 1);

    public static final int SYSTEM_VALUE = 1;

    /**
     * Lookup that the library uses to turn numbers into constants; it delegates to valueOf(int).
     */
    private static final Internal.EnumLiteMap<PHPAgentProtobufs$InstanceInfo$Type> internalValueMap = new Internal.EnumLiteMap<PHPAgentProtobufs$InstanceInfo$Type>() {
        public PHPAgentProtobufs$InstanceInfo$Type findValueByNumber(int number) {
            return PHPAgentProtobufs$InstanceInfo$Type.valueOf(number);
        }
    };
    private static final PHPAgentProtobufs$InstanceInfo$Type[] VALUES = values();

    private final int index;
    private final int value;

    PHPAgentProtobufs$InstanceInfo$Type(int index, int value) {
        this.index = index;
        this.value = value;
    }

    public final int getNumber() {
        return value;
    }

    /**
     * Any number other than 1 yields null instead of throwing; for example, valueOf(0) returns
     * null.
     */
    public static PHPAgentProtobufs$InstanceInfo$Type valueOf(int value) {
        switch (value) {
            case 1:
                return SYSTEM;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<PHPAgentProtobufs$InstanceInfo$Type> internalGetValueMap() {
        return internalValueMap;
    }

    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        return getDescriptor().getValues().get(index);
    }

    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    /**
     * The first enum type declared inside InstanceInfo's descriptor.
     */
    public static final Descriptors.EnumDescriptor getDescriptor() {
        return PHPAgentProtobufs$InstanceInfo.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Rejects descriptors of any other enum type. Otherwise the descriptor's index selects from
     * VALUES, so index 0 gives SYSTEM.
     */
    public static PHPAgentProtobufs$InstanceInfo$Type valueOf(Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
    }
}
