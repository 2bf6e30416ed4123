/*
 * Defines the protocol buffer enum for the kind of an expression node. Each constant maps to a
 * wire number and to its position in the descriptor's list of values. valueOf(int) turns a wire
 * number into a constant, and the runtime's value map delegates to it. valueOf(descriptor) and
 * getValueDescriptor go the other way, through the first enum type that the ExpressionNode message
 * declares.
 */
package appdynamics.pb;

public enum Instrumentation$ExpressionNode$Type
    implements com.google.protobuf.ProtocolMessageEnum {
  /**
   * Each constant takes (index, value): index is its position in the descriptor's value list, and
   * value is the number written on the wire; here the two are equal.
   */
  ENTITY(0, 0),
  CALLER(1, 1),
  STRINGMATCH(2, 2),
  SPLIT(3, 3),
  REGEXCAPTURE(4, 4),
  MERGE(5, 5),
  AND(6, 6),
  ;

  public static final int ENTITY_VALUE = 0;
  public static final int CALLER_VALUE = 1;
  public static final int STRINGMATCH_VALUE = 2;
  public static final int SPLIT_VALUE = 3;
  public static final int REGEXCAPTURE_VALUE = 4;
  public static final int MERGE_VALUE = 5;
  public static final int AND_VALUE = 6;

  public final int getNumber() { return value; }

  public static Instrumentation$ExpressionNode$Type valueOf(int value) {
    switch (value) {
      case 0: return ENTITY;
      case 1: return CALLER;
      case 2: return STRINGMATCH;
      case 3: return SPLIT;
      case 4: return REGEXCAPTURE;
      case 5: return MERGE;
      case 6: return AND;
      // Returns null for any number outside 0 to 6, so callers such as the message parser can keep
      // an unrecognised number rather than fail.
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<Instrumentation$ExpressionNode$Type>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * Hands the protobuf runtime a number-to-constant lookup without reflection.
   */
  private static com.google.protobuf.Internal.EnumLiteMap<Instrumentation$ExpressionNode$Type>
      internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<Instrumentation$ExpressionNode$Type>() {
          public Instrumentation$ExpressionNode$Type findValueByNumber(int number) {
            return Instrumentation$ExpressionNode$Type.valueOf(number);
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
    return Instrumentation$ExpressionNode.getDescriptor().getEnumTypes().get(0);
  }

  /**
   * Cached once, because values() returns a fresh array on every call.
   */
  private static final Instrumentation$ExpressionNode$Type[] VALUES = values();

  public static Instrumentation$ExpressionNode$Type valueOf(
      com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
    // Rejects a descriptor from another enum, since its index would select an unrelated constant.
    if (desc.getType() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    return VALUES[desc.getIndex()];
  }

  private final int index;
  private final int value;

  private Instrumentation$ExpressionNode$Type(int index, int value) {
    this.index = index;
    this.value = value;
  }
}
