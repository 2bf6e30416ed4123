/*
 * Enum of the four kinds of BT identifier, each carrying two numbers: its position in the protobuf
 * enum descriptor and the number used on the wire. valueOf(int) maps wire numbers back to
 * constants, while the descriptor methods map between constants and reflective descriptor entries
 * through the position.
 */
package appdynamics.pb;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum PHPAgentProtobufs$BTIdentifier$Type implements ProtocolMessageEnum {
    UNREGISTERED(0, 1),
    REGISTERED(1, 2),
    REMOTE_UNREGISTERED(2, 3),
    REMOTE_REGISTERED(3, 4);

    public static final int UNREGISTERED_VALUE = 1;
    public static final int REGISTERED_VALUE = 2;
    public static final int REMOTE_UNREGISTERED_VALUE = 3;
    public static final int REMOTE_REGISTERED_VALUE = 4;

    /**
     * Lets the protobuf runtime turn wire numbers into constants through valueOf(int), so an
     * unknown number comes back null there too.
     */
    private static final Internal.EnumLiteMap<PHPAgentProtobufs$BTIdentifier$Type> internalValueMap = new Internal.EnumLiteMap<PHPAgentProtobufs$BTIdentifier$Type>() {
        public PHPAgentProtobufs$BTIdentifier$Type findValueByNumber(int number) {
            return PHPAgentProtobufs$BTIdentifier$Type.valueOf(number);
        }
    };
    private static final PHPAgentProtobufs$BTIdentifier$Type[] VALUES = values();

    private final int index;
    private final int value;

    /**
     * index is the position in the descriptor's value list, 0 to 3, and value is the wire number,
     * which is index plus one for all four constants; for example REMOTE_REGISTERED has index 3
     * and number 4.
     */
    PHPAgentProtobufs$BTIdentifier$Type(int index, int value) {
        this.index = index;
        this.value = value;
    }

    public final int getNumber() {
        return value;
    }

    /**
     * Unknown numbers such as 0 or 5 yield null rather than throwing, so callers must check the
     * result before using it.
     */
    public static PHPAgentProtobufs$BTIdentifier$Type valueOf(int value) {
        switch (value) {
            case 1:
                return UNREGISTERED;
            case 2:
                return REGISTERED;
            case 3:
                return REMOTE_UNREGISTERED;
            case 4:
                return REMOTE_REGISTERED;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<PHPAgentProtobufs$BTIdentifier$Type> internalGetValueMap() {
        return internalValueMap;
    }

    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        // Looks up by position, not by wire number, so UNREGISTERED maps to entry 0 even though
        // its number is 1.
        return getDescriptor().getValues().get(index);
    }

    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static final Descriptors.EnumDescriptor getDescriptor() {
        // This enum is the first enum type declared inside the BTIdentifier message descriptor.
        return PHPAgentProtobufs$BTIdentifier.getDescriptor().getEnumTypes().get(0);
    }

    public static PHPAgentProtobufs$BTIdentifier$Type valueOf(Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        // Indexes VALUES by the descriptor's position, which matches the declaration order of the
        // constants; a descriptor from any other enum throws IllegalArgumentException first.
        return VALUES[desc.getIndex()];
    }
}
