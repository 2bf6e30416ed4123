/*
 * Protocol buffer enum of four ways a class can be matched, each constant's wire number equal to
 * its declaration index. valueOf(int) and the value map translate wire numbers to constants. The
 * descriptor methods link each constant to the first enum nested in the class-match message
 * descriptor.
 */
package appdynamics.pb;

public enum Instrumentation$ClassMatch$Type
    implements com.google.protobuf.ProtocolMessageEnum {
  MATCHES_CLASS(0, 0),
  INHERITS_CLASS(1, 1),
  IMPLEMENTS_INTERFACE(2, 2),
  HAS_ANNOTATION(3, 3),
  ;

  public static final int MATCHES_CLASS_VALUE = 0;
  public static final int INHERITS_CLASS_VALUE = 1;
  public static final int IMPLEMENTS_INTERFACE_VALUE = 2;
  public static final int HAS_ANNOTATION_VALUE = 3;

  public final int getNumber() { return value; }

  /**
   * Returns null for numbers outside 0 to 3; the class-match parser relies on this to keep such
   * numbers as unknown fields.
   */
  public static Instrumentation$ClassMatch$Type valueOf(int value) {
    switch (value) {
      case 0: return MATCHES_CLASS;
      case 1: return INHERITS_CLASS;
      case 2: return IMPLEMENTS_INTERFACE;
      case 3: return HAS_ANNOTATION;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<Instrumentation$ClassMatch$Type>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static com.google.protobuf.Internal.EnumLiteMap<Instrumentation$ClassMatch$Type>
      internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<Instrumentation$ClassMatch$Type>() {
          public Instrumentation$ClassMatch$Type findValueByNumber(int number) {
            return Instrumentation$ClassMatch$Type.valueOf(number);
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
    // Index 0 is this enum's position among the enums nested in the class-match message type.
    return Instrumentation$ClassMatch.getDescriptor().getEnumTypes().get(0);
  }

  private static final Instrumentation$ClassMatch$Type[] VALUES = values();

  public static Instrumentation$ClassMatch$Type valueOf(
      com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
    if (desc.getType() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    // Assumes VALUES follows descriptor order, so for HAS_ANNOTATION the descriptor index 3 picks
    // VALUES[3].
    return VALUES[desc.getIndex()];
  }

  private final int index;
  private final int value;

  private Instrumentation$ClassMatch$Type(int index, int value) {
    this.index = index;
    this.value = value;
  }
}
