/*
 * Maps the three error-threshold levels to their protobuf wire numbers 1 to 3 and back, and links
 * each constant to a value of the first enum type in the PHPAgentProtobufs file descriptor. Lookup
 * by number goes through valueOf(int), which internalValueMap also calls; lookup by descriptor
 * uses the declaration-order index stored in each constant.
 */
package appdynamics.pb;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum PHPAgentProtobufs$PHPErrorThreshold implements ProtocolMessageEnum {
    /**
     * The first argument is the position in the descriptor's value list and the second is the wire
     * number; for example, WARNING sits at index 1 and has number 2.
     */
    NOTICE(0, 1),
    WARNING(1, 2),
    ERROR(2, 3);

    public static final int NOTICE_VALUE = 1;
    public static final int WARNING_VALUE = 2;
    public static final int ERROR_VALUE = 3;

    private static final Internal.EnumLiteMap<PHPAgentProtobufs$PHPErrorThreshold> internalValueMap = new Internal.EnumLiteMap<PHPAgentProtobufs$PHPErrorThreshold>() {
        public PHPAgentProtobufs$PHPErrorThreshold findValueByNumber(int number) {
            return PHPAgentProtobufs$PHPErrorThreshold.valueOf(number);
        }
    };
    private static final PHPAgentProtobufs$PHPErrorThreshold[] VALUES = values();

    private final int index;
    private final int value;

    PHPAgentProtobufs$PHPErrorThreshold(int index, int value) {
        this.index = index;
        this.value = value;
    }

    public final int getNumber() {
        return value;
    }

    public static PHPAgentProtobufs$PHPErrorThreshold valueOf(int value) {
        switch (value) {
            case 1:
                return NOTICE;
            case 2:
                return WARNING;
            case 3:
                return ERROR;
            default:
                // Unrecognised numbers such as 0 or 4 give null rather than an exception, so
                // callers must check the result.
                return null;
        }
    }

    public static Internal.EnumLiteMap<PHPAgentProtobufs$PHPErrorThreshold> internalGetValueMap() {
        return internalValueMap;
    }

    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        return getDescriptor().getValues().get(index);
    }

    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static final Descriptors.EnumDescriptor getDescriptor() {
        return PHPAgentProtobufs.getDescriptor().getEnumTypes().get(0);
    }

    public static PHPAgentProtobufs$PHPErrorThreshold valueOf(Descriptors.EnumValueDescriptor desc) {
        // This is an identity comparison, so a descriptor from any other enum type is rejected
        // even when its index would be in range.
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
    }
}
