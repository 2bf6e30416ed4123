/*
 * Maps the two data-gatherer kinds between wire numbers, descriptor slots and Java constants: HTTP
 * is slot 0 and number 1, and METHOD is slot 1 and number 2. Number lookups go through
 * valueOf(int) or internalValueMap. Descriptor lookups go through valueOf(EnumValueDescriptor),
 * which rejects a descriptor of any other enum type.
 */
package appdynamics.pb;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum PHPAgentProtobufs$DataGatherer$Type implements ProtocolMessageEnum {
    HTTP(0, 1),
    METHOD(1, 2);

    public static final int HTTP_VALUE = 1;
    public static final int METHOD_VALUE = 2;

    private static final Internal.EnumLiteMap<PHPAgentProtobufs$DataGatherer$Type> internalValueMap = new Internal.EnumLiteMap<PHPAgentProtobufs$DataGatherer$Type>() {
        public PHPAgentProtobufs$DataGatherer$Type findValueByNumber(int number) {
            return PHPAgentProtobufs$DataGatherer$Type.valueOf(number);
        }
    };
    private static final PHPAgentProtobufs$DataGatherer$Type[] VALUES = values();

    private final int index;
    private final int value;

    PHPAgentProtobufs$DataGatherer$Type(int index, int value) {
        this.index = index;
        this.value = value;
    }

    public final int getNumber() {
        return value;
    }

    /**
     * Returns null for any number other than 1 or 2, such as 0 or 3, instead of throwing.
     */
    public static PHPAgentProtobufs$DataGatherer$Type valueOf(int value) {
        switch (value) {
            case 1:
                return HTTP;
            case 2:
                return METHOD;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<PHPAgentProtobufs$DataGatherer$Type> internalGetValueMap() {
        return internalValueMap;
    }

    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        return getDescriptor().getValues().get(index);
    }

    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    /**
     * First enum type declared in the data-gatherer message descriptor.
     */
    public static final Descriptors.EnumDescriptor getDescriptor() {
        return PHPAgentProtobufs$DataGatherer.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * The descriptor's index selects from the cached VALUES array. This works because each
     * constant's index matches its declaration position.
     */
    public static PHPAgentProtobufs$DataGatherer$Type valueOf(Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
    }
}
