/*
 * Enum of the seven match kinds a StringMatchCondition can carry, tied to the Type enum in
 * Common's descriptor. Each constant holds its position in the descriptor's value list and its
 * wire number; the two are equal for all seven. valueOf(int) maps wire numbers back to constants
 * and is what parsing uses to spot unknown numbers, while valueOf(descriptor) maps reflection
 * descriptors back.
 */
package appdynamics.pb;

public enum Common$StringMatchCondition$Type
    implements com.google.protobuf.ProtocolMessageEnum {
  EQUALS(0, 0),
  STARTS_WITH(1, 1),
  ENDS_WITH(2, 2),
  CONTAINS(3, 3),
  MATCHES_REGEX(4, 4),
  IS_IN_LIST(5, 5),
  IS_NOT_EMPTY(6, 6),
  ;

  public static final int EQUALS_VALUE = 0;
  public static final int STARTS_WITH_VALUE = 1;
  public static final int ENDS_WITH_VALUE = 2;
  public static final int CONTAINS_VALUE = 3;
  public static final int MATCHES_REGEX_VALUE = 4;
  public static final int IS_IN_LIST_VALUE = 5;
  public static final int IS_NOT_EMPTY_VALUE = 6;

  public final int getNumber() { return value; }

  /**
   * Returns null for any number outside 0 to 6 instead of throwing; the message parser relies on
   * this to keep unknown numbers as unknown fields.
   */
  public static Common$StringMatchCondition$Type valueOf(int value) {
    switch (value) {
      case 0: return EQUALS;
      case 1: return STARTS_WITH;
      case 2: return ENDS_WITH;
      case 3: return CONTAINS;
      case 4: return MATCHES_REGEX;
      case 5: return IS_IN_LIST;
      case 6: return IS_NOT_EMPTY;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<Common$StringMatchCondition$Type>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * Adapter that exposes valueOf(int) through the EnumLiteMap interface used by the protobuf
   * runtime.
   */
  private static com.google.protobuf.Internal.EnumLiteMap<Common$StringMatchCondition$Type>
      internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<Common$StringMatchCondition$Type>() {
          public Common$StringMatchCondition$Type findValueByNumber(int number) {
            return Common$StringMatchCondition$Type.valueOf(number);
          }
        };

  /**
   * Looks up by index, the position in the descriptor's value list, not by wire number; both
   * happen to match for every constant here.
   */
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
    // Type is the first and only enum declared inside StringMatchCondition in Common's schema
    // text, hence index 0.
    return Common$StringMatchCondition.getDescriptor().getEnumTypes().get(0);
  }

  /**
   * Cached because values() returns a new array clone on every call.
   */
  private static final Common$StringMatchCondition$Type[] VALUES = values();

  public static Common$StringMatchCondition$Type valueOf(
      com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
    // Descriptors are compared by identity, so a value descriptor from any other enum is rejected
    // before VALUES is indexed.
    if (desc.getType() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    return VALUES[desc.getIndex()];
  }

  private final int index;
  private final int value;

  private Common$StringMatchCondition$Type(int index, int value) {
    this.index = index;
    this.value = value;
  }
}
