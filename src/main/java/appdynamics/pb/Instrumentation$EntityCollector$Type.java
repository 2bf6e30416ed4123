/*
 * Enum of the four entity collector kinds, each carrying its position in the descriptor and its
 * wire number, which are equal here (0 to 3). Parsing maps wire numbers back through valueOf(int)
 * or the internal value map, while reflection maps descriptors back through valueOf(descriptor) by
 * position.
 */
package appdynamics.pb;

public enum Instrumentation$EntityCollector$Type
    implements com.google.protobuf.ProtocolMessageEnum {
  INVOKED_OBJECT(0, 0),
  PARAMETER(1, 1),
  RETURN_VALUE(2, 2),
  IDENTIFYING_PROPERTY(3, 3),
  ;

  public static final int INVOKED_OBJECT_VALUE = 0;
  public static final int PARAMETER_VALUE = 1;
  public static final int RETURN_VALUE_VALUE = 2;
  public static final int IDENTIFYING_PROPERTY_VALUE = 3;

  public final int getNumber() { return value; }

  /**
   * Returns null for any number outside 0 to 3; the message parser relies on that null to keep
   * such numbers as unknown fields instead of failing.
   */
  public static Instrumentation$EntityCollector$Type valueOf(int value) {
    switch (value) {
      case 0: return INVOKED_OBJECT;
      case 1: return PARAMETER;
      case 2: return RETURN_VALUE;
      case 3: return IDENTIFYING_PROPERTY;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<Instrumentation$EntityCollector$Type>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static com.google.protobuf.Internal.EnumLiteMap<Instrumentation$EntityCollector$Type>
      internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<Instrumentation$EntityCollector$Type>() {
          public Instrumentation$EntityCollector$Type findValueByNumber(int number) {
            return Instrumentation$EntityCollector$Type.valueOf(number);
          }
        };

  public final com.google.protobuf.Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    return getDescriptor().getValues().get(index);
  }
  public final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptorForType() {
    return getDescriptor();
  }
  public static final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptor() {
    return Instrumentation$EntityCollector.getDescriptor().getEnumTypes().get(0);
  }

  /**
   * Cached once, since values() builds a new array on every call.
   */
  private static final Instrumentation$EntityCollector$Type[] VALUES = values();

  /**
   * Looks up by descriptor position, not wire number; a descriptor of any other enum type is
   * rejected first, so the index cannot point into a foreign ordering.
   */
  public static Instrumentation$EntityCollector$Type valueOf(
      com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
    if (desc.getType() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    return VALUES[desc.getIndex()];
  }

  /**
   * Position within the enum descriptor, used by getValueDescriptor.
   */
  private final int index;
  private final int value;

  private Instrumentation$EntityCollector$Type(int index, int value) {
    this.index = index;
    this.value = value;
  }
}
