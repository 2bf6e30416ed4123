/*
 * Translates the agent state carried in a configuration response between its wire number, its slot
 * in the enum descriptor and a Java constant. The four constants are built with (index, value),
 * where value is one more than index, so DISABLED is slot 3 and wire number 4. valueOf(int) and
 * internalValueMap look up by wire number, and valueOf(EnumValueDescriptor) looks up by descriptor
 * position.
 */
package appdynamics.pb;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum PHPAgentProtobufs$ConfigResponse$AgentState implements ProtocolMessageEnum {
    UNREGISTERED(0, 1),
    REGISTERED(1, 2),
    INITIALIZED(2, 3),
    DISABLED(3, 4);

    public static final int UNREGISTERED_VALUE = 1;
    public static final int REGISTERED_VALUE = 2;
    public static final int INITIALIZED_VALUE = 3;
    public static final int DISABLED_VALUE = 4;

    /**
     * Wire-number lookup returned by internalGetValueMap. Because it delegates to valueOf(int), a
     * number such as 0 or 5 comes back as null.
     */
    private static final Internal.EnumLiteMap<PHPAgentProtobufs$ConfigResponse$AgentState> internalValueMap = new Internal.EnumLiteMap<PHPAgentProtobufs$ConfigResponse$AgentState>() {
        public PHPAgentProtobufs$ConfigResponse$AgentState findValueByNumber(int number) {
            return PHPAgentProtobufs$ConfigResponse$AgentState.valueOf(number);
        }
    };
    /**
     * values() is cached here because it returns a fresh array on each call; the descriptor lookup
     * indexes this array by position.
     */
    private static final PHPAgentProtobufs$ConfigResponse$AgentState[] VALUES = values();

    private final int index;
    private final int value;

    PHPAgentProtobufs$ConfigResponse$AgentState(int index, int value) {
        this.index = index;
        this.value = value;
    }

    public final int getNumber() {
        return value;
    }

    public static PHPAgentProtobufs$ConfigResponse$AgentState valueOf(int value) {
        switch (value) {
            case 1:
                return UNREGISTERED;
            case 2:
                return REGISTERED;
            case 3:
                return INITIALIZED;
            case 4:
                return DISABLED;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<PHPAgentProtobufs$ConfigResponse$AgentState> internalGetValueMap() {
        return internalValueMap;
    }

    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        return getDescriptor().getValues().get(index);
    }

    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    /**
     * This is the first enum declared in the configuration response's descriptor and Command is
     * the second, so that order has to stay in step with these indexes.
     */
    public static final Descriptors.EnumDescriptor getDescriptor() {
        return PHPAgentProtobufs$ConfigResponse.getDescriptor().getEnumTypes().get(0);
    }

    public static PHPAgentProtobufs$ConfigResponse$AgentState valueOf(Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
    }
}
