/*
 * Represents the one command a configuration response can carry, RESET, and maps it between wire
 * number 1, descriptor slot 0 and a Java constant. Lookups by wire number go through valueOf(int)
 * or internalValueMap. Lookups by descriptor go through valueOf(EnumValueDescriptor), which first
 * checks that the descriptor belongs to this enum.
 */
package appdynamics.pb;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum PHPAgentProtobufs$ConfigResponse$Command implements ProtocolMessageEnum {
    RESET(0, 1);

    public static final int RESET_VALUE = 1;

    private static final Internal.EnumLiteMap<PHPAgentProtobufs$ConfigResponse$Command> internalValueMap = new Internal.EnumLiteMap<PHPAgentProtobufs$ConfigResponse$Command>() {
        public PHPAgentProtobufs$ConfigResponse$Command findValueByNumber(int number) {
            return PHPAgentProtobufs$ConfigResponse$Command.valueOf(number);
        }
    };
    private static final PHPAgentProtobufs$ConfigResponse$Command[] VALUES = values();

    private final int index;
    private final int value;

    PHPAgentProtobufs$ConfigResponse$Command(int index, int value) {
        this.index = index;
        this.value = value;
    }

    public final int getNumber() {
        return value;
    }

    /**
     * Any number other than 1 returns null, so an unknown command from the wire is not turned into
     * RESET.
     */
    public static PHPAgentProtobufs$ConfigResponse$Command valueOf(int value) {
        switch (value) {
            case 1:
                return RESET;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<PHPAgentProtobufs$ConfigResponse$Command> internalGetValueMap() {
        return internalValueMap;
    }

    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        return getDescriptor().getValues().get(index);
    }

    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    /**
     * Takes enum type 1 of the response descriptor, the one declared after the agent state enum at
     * position 0.
     */
    public static final Descriptors.EnumDescriptor getDescriptor() {
        return PHPAgentProtobufs$ConfigResponse.getDescriptor().getEnumTypes().get(1);
    }

    /**
     * A descriptor from another enum raises IllegalArgumentException; otherwise index 0 yields
     * RESET.
     */
    public static PHPAgentProtobufs$ConfigResponse$Command valueOf(Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
    }
}
