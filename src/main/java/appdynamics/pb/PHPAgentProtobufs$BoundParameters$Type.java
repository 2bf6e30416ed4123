/*
 * Protobuf enum for the kind of bound parameters, pairing each constant's zero-based position in
 * the message descriptor with its one-based wire number. Numbers read from the wire go through
 * valueOf(int) or the lite value map, and descriptor values map back to constants through
 * valueOf(EnumValueDescriptor).
 */
package appdynamics.pb;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum PHPAgentProtobufs$BoundParameters$Type implements ProtocolMessageEnum {
    /**
     * The first argument is the position in the descriptor's value list and the second is the
     * number written on the wire, so POSITIONAL sits at position 1 but encodes as 2.
     */
    SUBSTITUTED(0, 1),
    POSITIONAL(1, 2),
    OCI_NAMED(2, 3);

    public static final int SUBSTITUTED_VALUE = 1;
    public static final int POSITIONAL_VALUE = 2;
    public static final int OCI_NAMED_VALUE = 3;

    /**
     * Lookup the protobuf runtime uses to turn wire numbers into constants; it delegates to
     * valueOf(int), so unknown numbers also come back as null here.
     */
    private static final Internal.EnumLiteMap<PHPAgentProtobufs$BoundParameters$Type> internalValueMap = new Internal.EnumLiteMap<PHPAgentProtobufs$BoundParameters$Type>() {
        public PHPAgentProtobufs$BoundParameters$Type findValueByNumber(int number) {
            return PHPAgentProtobufs$BoundParameters$Type.valueOf(number);
        }
    };
    /**
     * Cached once because values() returns a fresh array on each call;
     * valueOf(EnumValueDescriptor) indexes it by descriptor position.
     */
    private static final PHPAgentProtobufs$BoundParameters$Type[] VALUES = values();

    private final int index;
    private final int value;

    PHPAgentProtobufs$BoundParameters$Type(int index, int value) {
        this.index = index;
        this.value = value;
    }

    public final int getNumber() {
        return value;
    }

    /**
     * Maps a wire number to its constant; any number other than 1, 2 or 3 yields null, which
     * callers must handle, as the message parser does by keeping the raw number as an unknown
     * field.
     */
    public static PHPAgentProtobufs$BoundParameters$Type valueOf(int value) {
        switch (value) {
            case 1:
                return SUBSTITUTED;
            case 2:
                return POSITIONAL;
            case 3:
                return OCI_NAMED;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<PHPAgentProtobufs$BoundParameters$Type> internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * Uses index rather than the wire number because the descriptor's value list is zero-based, so
     * OCI_NAMED fetches entry 2.
     */
    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        return getDescriptor().getValues().get(index);
    }

    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static final Descriptors.EnumDescriptor getDescriptor() {
        return PHPAgentProtobufs$BoundParameters.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Rejects descriptors from any other enum type, then uses the descriptor's index straight into
     * VALUES, which relies on declaration order matching descriptor order.
     */
    public static PHPAgentProtobufs$BoundParameters$Type valueOf(Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
    }
}
