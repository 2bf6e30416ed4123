/*
 * Protobuf enum of four HTTP methods. Each constant carries its wire number and its position among
 * the values of the file descriptor's first enum type. Numbers map to constants through
 * valueOf(int) and the value map, and descriptors map back through valueOf(EnumValueDescriptor).
 */
package appdynamics.pb;

public enum TransactionMatchPointConfig$HTTPMethod
    implements com.google.protobuf.ProtocolMessageEnum {
  GET(0, 0),
  POST(1, 1),
  PUT(2, 2),
  DELETE(3, 3),
  ;

  public static final int GET_VALUE = 0;
  public static final int POST_VALUE = 1;
  public static final int PUT_VALUE = 2;
  public static final int DELETE_VALUE = 3;

  public final int getNumber() { return value; }

  /**
   * Returns null for any number outside 0 to 3, so callers decoding wire data must treat null as
   * an unrecognised method.
   */
  public static TransactionMatchPointConfig$HTTPMethod valueOf(int value) {
    switch (value) {
      case 0: return GET;
      case 1: return POST;
      case 2: return PUT;
      case 3: return DELETE;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<TransactionMatchPointConfig$HTTPMethod>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * Lets protobuf runtime code turn wire numbers into constants without reflection by delegating
   * to valueOf(int).
   */
  private static com.google.protobuf.Internal.EnumLiteMap<TransactionMatchPointConfig$HTTPMethod>
      internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<TransactionMatchPointConfig$HTTPMethod>() {
          public TransactionMatchPointConfig$HTTPMethod findValueByNumber(int number) {
            return TransactionMatchPointConfig$HTTPMethod.valueOf(number);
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
    // Binds this enum to index 0 of the file's enum types, so it depends on HTTPMethod being
    // declared first there.
    return TransactionMatchPointConfig.getDescriptor().getEnumTypes().get(0);
  }

  private static final TransactionMatchPointConfig$HTTPMethod[] VALUES = values();

  public static TransactionMatchPointConfig$HTTPMethod valueOf(
      com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
    // Rejects descriptors from other enum types, because their index would point at an unrelated
    // constant here.
    if (desc.getType() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    // VALUES is in declaration order, and that order matches the descriptor index (GET at 0
    // through DELETE at 3), so the index selects the constant directly.
    return VALUES[desc.getIndex()];
  }

  private final int index;
  private final int value;

  /**
   * index is the descriptor position and value the wire number; the two are equal for all four
   * constants.
   */
  private TransactionMatchPointConfig$HTTPMethod(int index, int value) {
    this.index = index;
    this.value = value;
  }
}
