/*
 * Maps each call-element category in the call graph's protocol buffer messages between its wire
 * number, its slot in the enum descriptor and a Java constant. Each constant carries two numbers:
 * index is its position in the descriptor's value list, and value is the number written on the
 * wire. Lookups by wire number go through valueOf(int) or internalValueMap. Lookups by descriptor
 * go through valueOf(EnumValueDescriptor).
 */
package appdynamics.pb;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum PHPAgentProtobufs$CallElement$Type implements ProtocolMessageEnum {
    /**
     * Constructor arguments are (index, value). Index runs from 0 to 11 in declaration order and
     * value is always index plus one, so PY is slot 11 and wire number 12.
     */
    HTTP(0, 1),
    INTERNAL(1, 2),
    POPO(2, 3),
    SYMFONY(3, 4),
    DRUPAL(4, 5),
    ZEND(5, 6),
    CAKEPHP(6, 7),
    WORDPRESS(7, 8),
    CODEIGNITER(8, 9),
    FUELPHP(9, 10),
    JS(10, 11),
    PY(11, 12);

    public static final int HTTP_VALUE = 1;
    public static final int INTERNAL_VALUE = 2;
    public static final int POPO_VALUE = 3;
    public static final int SYMFONY_VALUE = 4;
    public static final int DRUPAL_VALUE = 5;
    public static final int ZEND_VALUE = 6;
    public static final int CAKEPHP_VALUE = 7;
    public static final int WORDPRESS_VALUE = 8;
    public static final int CODEIGNITER_VALUE = 9;
    public static final int FUELPHP_VALUE = 10;
    public static final int JS_VALUE = 11;
    public static final int PY_VALUE = 12;

    /**
     * Lookup handed out by internalGetValueMap. It delegates to valueOf(int), so an unknown number
     * such as 0 or 13 yields null rather than an exception.
     */
    private static final Internal.EnumLiteMap<PHPAgentProtobufs$CallElement$Type> internalValueMap = new Internal.EnumLiteMap<PHPAgentProtobufs$CallElement$Type>() {
        public PHPAgentProtobufs$CallElement$Type findValueByNumber(int number) {
            return PHPAgentProtobufs$CallElement$Type.valueOf(number);
        }
    };
    /**
     * Cached copy of values(), because values() returns a fresh array on each call. Indexing it by
     * descriptor position depends on the declaration order matching the descriptor order.
     */
    private static final PHPAgentProtobufs$CallElement$Type[] VALUES = values();

    private final int index;
    private final int value;

    PHPAgentProtobufs$CallElement$Type(int index, int value) {
        this.index = index;
        this.value = value;
    }

    public final int getNumber() {
        return value;
    }

    /**
     * Returns null for any number outside 1 to 12, so callers must handle an unrecognised wire
     * value.
     */
    public static PHPAgentProtobufs$CallElement$Type valueOf(int value) {
        switch (value) {
            case 1:
                return HTTP;
            case 2:
                return INTERNAL;
            case 3:
                return POPO;
            case 4:
                return SYMFONY;
            case 5:
                return DRUPAL;
            case 6:
                return ZEND;
            case 7:
                return CAKEPHP;
            case 8:
                return WORDPRESS;
            case 9:
                return CODEIGNITER;
            case 10:
                return FUELPHP;
            case 11:
                return JS;
            case 12:
                return PY;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<PHPAgentProtobufs$CallElement$Type> internalGetValueMap() {
        return internalValueMap;
    }

    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        return getDescriptor().getValues().get(index);
    }

    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static final Descriptors.EnumDescriptor getDescriptor() {
        return PHPAgentProtobufs$CallElement.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * A descriptor from another enum type raises IllegalArgumentException; otherwise the
     * descriptor's index picks the constant.
     */
    public static PHPAgentProtobufs$CallElement$Type valueOf(Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
    }
}
