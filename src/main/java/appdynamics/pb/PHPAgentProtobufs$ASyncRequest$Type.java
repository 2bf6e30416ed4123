/*
 * Maps the two request kinds of an ASyncRequest message to their wire numbers, CONFIG to 1 and
 * BTINFO to 2, and back. Number lookups go through valueOf(int), and the map returned by
 * internalGetValueMap answers through it as well. Descriptor lookups use the declaration index
 * instead, so the order of constants here must match the order of values in the first enum type of
 * the ASyncRequest descriptor.
 */
package appdynamics.pb;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum PHPAgentProtobufs$ASyncRequest$Type implements ProtocolMessageEnum {
    /**
     * The first argument is the position in the descriptor's value list, the second the number
     * sent on the wire.
     */
    CONFIG(0, 1),
    BTINFO(1, 2);

    public static final int CONFIG_VALUE = 1;
    public static final int BTINFO_VALUE = 2;

    private static final Internal.EnumLiteMap<PHPAgentProtobufs$ASyncRequest$Type> internalValueMap = new Internal.EnumLiteMap<PHPAgentProtobufs$ASyncRequest$Type>() {
        public PHPAgentProtobufs$ASyncRequest$Type findValueByNumber(int number) {
            return PHPAgentProtobufs$ASyncRequest$Type.valueOf(number);
        }
    };
    private static final PHPAgentProtobufs$ASyncRequest$Type[] VALUES = values();

    private final int index;
    private final int value;

    PHPAgentProtobufs$ASyncRequest$Type(int index, int value) {
        this.index = index;
        this.value = value;
    }

    public final int getNumber() {
        return value;
    }

    /**
     * Unknown numbers give null, not an exception: valueOf(0) or valueOf(3) returns null, while
     * valueOf(2) returns BTINFO.
     */
    public static PHPAgentProtobufs$ASyncRequest$Type valueOf(int value) {
        switch (value) {
            case 1:
                return CONFIG;
            case 2:
                return BTINFO;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<PHPAgentProtobufs$ASyncRequest$Type> internalGetValueMap() {
        return internalValueMap;
    }

    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        return getDescriptor().getValues().get(index);
    }

    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static final Descriptors.EnumDescriptor getDescriptor() {
        return PHPAgentProtobufs$ASyncRequest.getDescriptor().getEnumTypes().get(0);
    }

    public static PHPAgentProtobufs$ASyncRequest$Type valueOf(Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        // Indexes VALUES by descriptor position, so the descriptor for BTINFO (index 1) returns
        // BTINFO even though its number is 2.
        return VALUES[desc.getIndex()];
    }
}
