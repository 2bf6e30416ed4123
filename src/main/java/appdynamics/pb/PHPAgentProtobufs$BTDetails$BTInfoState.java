/*
 * Maps the three BTInfoState values of a BTDetails message to wire numbers 1 to 3 and back.
 * valueOf(int) serves number lookups, including those made through the map from
 * internalGetValueMap. valueOf(EnumValueDescriptor) and getValueDescriptor use the declaration
 * index instead, which must line up with the order of values in the first enum type of the
 * BTDetails descriptor.
 */
package appdynamics.pb;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum PHPAgentProtobufs$BTDetails$BTInfoState implements ProtocolMessageEnum {
    /**
     * The arguments are the descriptor index, then the wire number; here the number is always the
     * index plus one.
     */
    RESPONSE_RECEIVED(0, 1),
    MISSING_RESPONSE(1, 2),
    NO_REQUEST_SENT(2, 3);

    public static final int RESPONSE_RECEIVED_VALUE = 1;
    public static final int MISSING_RESPONSE_VALUE = 2;
    public static final int NO_REQUEST_SENT_VALUE = 3;

    private static final Internal.EnumLiteMap<PHPAgentProtobufs$BTDetails$BTInfoState> internalValueMap = new Internal.EnumLiteMap<PHPAgentProtobufs$BTDetails$BTInfoState>() {
        public PHPAgentProtobufs$BTDetails$BTInfoState findValueByNumber(int number) {
            return PHPAgentProtobufs$BTDetails$BTInfoState.valueOf(number);
        }
    };
    private static final PHPAgentProtobufs$BTDetails$BTInfoState[] VALUES = values();

    private final int index;
    private final int value;

    PHPAgentProtobufs$BTDetails$BTInfoState(int index, int value) {
        this.index = index;
        this.value = value;
    }

    public final int getNumber() {
        return value;
    }

    /**
     * Returns null for numbers outside 1 to 3, such as 0 or 4; valueOf(3) returns NO_REQUEST_SENT.
     */
    public static PHPAgentProtobufs$BTDetails$BTInfoState valueOf(int value) {
        switch (value) {
            case 1:
                return RESPONSE_RECEIVED;
            case 2:
                return MISSING_RESPONSE;
            case 3:
                return NO_REQUEST_SENT;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<PHPAgentProtobufs$BTDetails$BTInfoState> internalGetValueMap() {
        return internalValueMap;
    }

    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        return getDescriptor().getValues().get(index);
    }

    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static final Descriptors.EnumDescriptor getDescriptor() {
        return PHPAgentProtobufs$BTDetails.getDescriptor().getEnumTypes().get(0);
    }

    public static PHPAgentProtobufs$BTDetails$BTInfoState valueOf(Descriptors.EnumValueDescriptor desc) {
        // Rejects descriptors of any other enum type before indexing VALUES with the descriptor's
        // position.
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
    }
}
