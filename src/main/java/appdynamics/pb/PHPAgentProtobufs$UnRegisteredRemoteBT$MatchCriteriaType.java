/*
 * Enum for the matchCriteriaType field of UnRegisteredRemoteBT, with one constant, DISCOVERED,
 * whose wire number is 1. There are two lookups: by wire number through valueOf(int) and the
 * EnumLiteMap, and by descriptor through valueOf(EnumValueDescriptor), which indexes VALUES by
 * position.
 */
package appdynamics.pb;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum PHPAgentProtobufs$UnRegisteredRemoteBT$MatchCriteriaType implements ProtocolMessageEnum {
    /**
     * 0 is the position among the descriptor's values, used by getValueDescriptor; 1 is the wire
     * number that getNumber returns.
     */
    DISCOVERED(0, 1);

    public static final int DISCOVERED_VALUE = 1;

    private static final Internal.EnumLiteMap<PHPAgentProtobufs$UnRegisteredRemoteBT$MatchCriteriaType> internalValueMap = new Internal.EnumLiteMap<PHPAgentProtobufs$UnRegisteredRemoteBT$MatchCriteriaType>() {
        public PHPAgentProtobufs$UnRegisteredRemoteBT$MatchCriteriaType findValueByNumber(int number) {
            return PHPAgentProtobufs$UnRegisteredRemoteBT$MatchCriteriaType.valueOf(number);
        }
    };
    private static final PHPAgentProtobufs$UnRegisteredRemoteBT$MatchCriteriaType[] VALUES = values();

    private final int index;
    private final int value;

    PHPAgentProtobufs$UnRegisteredRemoteBT$MatchCriteriaType(int index, int value) {
        this.index = index;
        this.value = value;
    }

    public final int getNumber() {
        return value;
    }

    /**
     * Any number other than 1, such as 0 or 2, gives null rather than an exception.
     */
    public static PHPAgentProtobufs$UnRegisteredRemoteBT$MatchCriteriaType valueOf(int value) {
        switch (value) {
            case 1:
                return DISCOVERED;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<PHPAgentProtobufs$UnRegisteredRemoteBT$MatchCriteriaType> internalGetValueMap() {
        return internalValueMap;
    }

    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        return getDescriptor().getValues().get(index);
    }

    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    /**
     * Takes the first enum nested in UnRegisteredRemoteBT's descriptor; PROTO declares only
     * MatchCriteriaType there.
     */
    public static final Descriptors.EnumDescriptor getDescriptor() {
        return PHPAgentProtobufs$UnRegisteredRemoteBT.getDescriptor().getEnumTypes().get(0);
    }

    public static PHPAgentProtobufs$UnRegisteredRemoteBT$MatchCriteriaType valueOf(Descriptors.EnumValueDescriptor desc) {
        // Rejects values of other enums, whose index would otherwise pick an unrelated constant
        // from VALUES.
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
    }
}
