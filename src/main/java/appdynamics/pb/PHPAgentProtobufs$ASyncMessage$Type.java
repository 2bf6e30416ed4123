/*
 * Enum for the first enum type in ASyncMessage's descriptor. Each constant holds index, its
 * position among the descriptor's values, and value, the number sent on the wire; here value is
 * always index + 1. valueOf(int) maps wire numbers back to constants, and internalGetValueMap
 * gives that mapping to the protobuf runtime. The descriptor methods resolve through
 * ASyncMessage's descriptor, so the constants must keep the schema's declaration order.
 */
package appdynamics.pb;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum PHPAgentProtobufs$ASyncMessage$Type implements ProtocolMessageEnum {
    BTDETAILS(0, 1),
    SELFRERESOLUTION(1, 2),
    PROCESSSNAPSHOT(2, 3),
    APPEXCEPTION(3, 4),
    INSTANCEDATA(4, 5);

    public static final int BTDETAILS_VALUE = 1;
    public static final int SELFRERESOLUTION_VALUE = 2;
    public static final int PROCESSSNAPSHOT_VALUE = 3;
    public static final int APPEXCEPTION_VALUE = 4;
    public static final int INSTANCEDATA_VALUE = 5;

    /**
     * Forwards to valueOf(int), so a number with no constant maps to null.
     */
    private static final Internal.EnumLiteMap<PHPAgentProtobufs$ASyncMessage$Type> internalValueMap = new Internal.EnumLiteMap<PHPAgentProtobufs$ASyncMessage$Type>() {
        public PHPAgentProtobufs$ASyncMessage$Type findValueByNumber(int number) {
            return PHPAgentProtobufs$ASyncMessage$Type.valueOf(number);
        }
    };
    /**
     * values() returns a new array on every call, so it is cached once for valueOf(desc).
     */
    private static final PHPAgentProtobufs$ASyncMessage$Type[] VALUES = values();

    private final int index;
    private final int value;

    PHPAgentProtobufs$ASyncMessage$Type(int index, int value) {
        this.index = index;
        this.value = value;
    }

    public final int getNumber() {
        return value;
    }

    /**
     * Maps a wire number to its constant, e.g. 3 gives PROCESSSNAPSHOT; numbers outside 1 to 5,
     * such as 0 or 6, give null.
     */
    public static PHPAgentProtobufs$ASyncMessage$Type valueOf(int value) {
        switch (value) {
            case 1:
                return BTDETAILS;
            case 2:
                return SELFRERESOLUTION;
            case 3:
                return PROCESSSNAPSHOT;
            case 4:
                return APPEXCEPTION;
            case 5:
                return INSTANCEDATA;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<PHPAgentProtobufs$ASyncMessage$Type> internalGetValueMap() {
        return internalValueMap;
    }

    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        // Uses the position, not the wire number, e.g. PROCESSSNAPSHOT has index 2 and so gets the
        // third value descriptor, whose number is 3.
        return getDescriptor().getValues().get(index);
    }

    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static final Descriptors.EnumDescriptor getDescriptor() {
        return PHPAgentProtobufs$ASyncMessage.getDescriptor().getEnumTypes().get(0);
    }

    public static PHPAgentProtobufs$ASyncMessage$Type valueOf(Descriptors.EnumValueDescriptor desc) {
        // Rejects a value descriptor from another enum type, whose index would otherwise pick an
        // unrelated constant from VALUES.
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
    }
}
