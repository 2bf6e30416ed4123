/*
 * Python error threshold levels carry wire numbers 1 to 4. A level is found from its number
 * through valueOf or the shared value map. Each constant's index ties it to the second enum type
 * in the PHPAgentProtobufs file descriptor.
 */
package appdynamics.pb;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum PHPAgentProtobufs$PythonErrorThreshold implements ProtocolMessageEnum {
    /**
     * The first argument is the position in the descriptor's value list and the second is the wire
     * number; for example, PY_WARNING sits at index 2 and is sent as 3.
     */
    PY_HTTP_ERROR(0, 1),
    PY_INFO(1, 2),
    PY_WARNING(2, 3),
    PY_ERROR(3, 4);

    public static final int PY_HTTP_ERROR_VALUE = 1;
    public static final int PY_INFO_VALUE = 2;
    public static final int PY_WARNING_VALUE = 3;
    public static final int PY_ERROR_VALUE = 4;

    private static final Internal.EnumLiteMap<PHPAgentProtobufs$PythonErrorThreshold> internalValueMap = new Internal.EnumLiteMap<PHPAgentProtobufs$PythonErrorThreshold>() {
        public PHPAgentProtobufs$PythonErrorThreshold findValueByNumber(int number) {
            return PHPAgentProtobufs$PythonErrorThreshold.valueOf(number);
        }
    };
    private static final PHPAgentProtobufs$PythonErrorThreshold[] VALUES = values();

    private final int index;
    private final int value;

    PHPAgentProtobufs$PythonErrorThreshold(int index, int value) {
        this.index = index;
        this.value = value;
    }

    public final int getNumber() {
        return value;
    }

    /**
     * Unknown numbers, such as 0 or 5, return null instead of throwing, so callers must check the
     * result for null.
     */
    public static PHPAgentProtobufs$PythonErrorThreshold valueOf(int value) {
        switch (value) {
            case 1:
                return PY_HTTP_ERROR;
            case 2:
                return PY_INFO;
            case 3:
                return PY_WARNING;
            case 4:
                return PY_ERROR;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<PHPAgentProtobufs$PythonErrorThreshold> internalGetValueMap() {
        return internalValueMap;
    }

    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        return getDescriptor().getValues().get(index);
    }

    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static final Descriptors.EnumDescriptor getDescriptor() {
        return PHPAgentProtobufs.getDescriptor().getEnumTypes().get(1);
    }

    /**
     * A descriptor of another enum type is rejected first. The lookup then indexes VALUES by the
     * descriptor's position, which works because each constant's index equals its ordinal.
     */
    public static PHPAgentProtobufs$PythonErrorThreshold valueOf(Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
    }
}
