/*
 * Maps the two kinds of backend identifier between their wire numbers and enum constants, and
 * links each constant to its protobuf enum value descriptor. Each constant stores its position in
 * the descriptor's value list (index) and its wire number (value), so UNREGISTERED is at position
 * 0 but is sent as 1.
 */
package appdynamics.pb;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum PHPAgentProtobufs$BackendIdentifier$Type implements ProtocolMessageEnum {
    UNREGISTERED(0, 1),
    REGISTERED(1, 2);

    public static final int UNREGISTERED_VALUE = 1;
    public static final int REGISTERED_VALUE = 2;

    /**
     * Lookup object handed to the protobuf runtime; it delegates to valueOf(int), so an unknown
     * number comes back as null.
     */
    private static final Internal.EnumLiteMap<PHPAgentProtobufs$BackendIdentifier$Type> internalValueMap = new Internal.EnumLiteMap<PHPAgentProtobufs$BackendIdentifier$Type>() {
        public PHPAgentProtobufs$BackendIdentifier$Type findValueByNumber(int number) {
            return PHPAgentProtobufs$BackendIdentifier$Type.valueOf(number);
        }
    };
    private static final PHPAgentProtobufs$BackendIdentifier$Type[] VALUES = values();

    private final int index;
    private final int value;

    PHPAgentProtobufs$BackendIdentifier$Type(int index, int value) {
        this.index = index;
        this.value = value;
    }

    public final int getNumber() {
        return value;
    }

    /**
     * Any number other than 1 or 2, for example 0 or 3, yields null instead of an exception.
     */
    public static PHPAgentProtobufs$BackendIdentifier$Type valueOf(int value) {
        switch (value) {
            case 1:
                return UNREGISTERED;
            case 2:
                return REGISTERED;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<PHPAgentProtobufs$BackendIdentifier$Type> internalGetValueMap() {
        return internalValueMap;
    }

    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        // Uses the stored position, not the wire number, because the descriptor lists values in
        // declaration order.
        return getDescriptor().getValues().get(index);
    }

    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static final Descriptors.EnumDescriptor getDescriptor() {
        // This kind's descriptor is the first enum type nested in the backend identifier message's
        // descriptor.
        return PHPAgentProtobufs$BackendIdentifier.getDescriptor().getEnumTypes().get(0);
    }

    public static PHPAgentProtobufs$BackendIdentifier$Type valueOf(Descriptors.EnumValueDescriptor desc) {
        // Rejects descriptors from any other enum; for this enum desc.getIndex() equals the stored
        // position, so index 0 gives UNREGISTERED.
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
    }
}
