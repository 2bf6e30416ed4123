/*
 * Enum of nine entry-point kinds, each with a wire number equal to its position. Numbers map back
 * through valueOf(int), which returns null when out of range, and value descriptors map back
 * through valueOf(descriptor), which indexes a cached array. The descriptor is taken as the first
 * enum type of EPType's file descriptor, so the order of constants here must match that schema.
 */
package appdynamics.pb;

public enum EPType$EntryPointType
    implements com.google.protobuf.ProtocolMessageEnum {
  PHP_WEB(0, 0),
  PHP_MVC(1, 1),
  PHP_DRUPAL(2, 2),
  PHP_WORDPRESS(3, 3),
  PHP_CLI(4, 4),
  PHP_WEB_SERVICE(5, 5),
  NODEJS_WEB(6, 6),
  WEB(7, 7),
  PYTHON_WEB(8, 8),
  ;

  public static final int PHP_WEB_VALUE = 0;
  public static final int PHP_MVC_VALUE = 1;
  public static final int PHP_DRUPAL_VALUE = 2;
  public static final int PHP_WORDPRESS_VALUE = 3;
  public static final int PHP_CLI_VALUE = 4;
  public static final int PHP_WEB_SERVICE_VALUE = 5;
  public static final int NODEJS_WEB_VALUE = 6;
  public static final int WEB_VALUE = 7;
  public static final int PYTHON_WEB_VALUE = 8;

  public final int getNumber() { return value; }

  /**
   * Example: 7 gives WEB, while 9 or -1 gives null; callers decoding wire data must treat null as
   * an unknown value.
   */
  public static EPType$EntryPointType valueOf(int value) {
    switch (value) {
      case 0: return PHP_WEB;
      case 1: return PHP_MVC;
      case 2: return PHP_DRUPAL;
      case 3: return PHP_WORDPRESS;
      case 4: return PHP_CLI;
      case 5: return PHP_WEB_SERVICE;
      case 6: return NODEJS_WEB;
      case 7: return WEB;
      case 8: return PYTHON_WEB;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<EPType$EntryPointType>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * EnumLiteMap adapter over valueOf(int), for runtime lookups by wire number.
   */
  private static com.google.protobuf.Internal.EnumLiteMap<EPType$EntryPointType>
      internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<EPType$EntryPointType>() {
          public EPType$EntryPointType findValueByNumber(int number) {
            return EPType$EntryPointType.valueOf(number);
          }
        };

  /**
   * Uses index, the position in the descriptor's value list, which equals the wire number for
   * every constant here.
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
    return EPType.getDescriptor().getEnumTypes().get(0);
  }

  /**
   * Cached because values() clones its array on every call.
   */
  private static final EPType$EntryPointType[] VALUES = values();

  public static EPType$EntryPointType valueOf(
      com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
    // Rejects descriptors of any other enum, compared by identity, before VALUES is indexed with
    // the descriptor's position.
    if (desc.getType() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    return VALUES[desc.getIndex()];
  }

  private final int index;
  private final int value;

  private EPType$EntryPointType(int index, int value) {
    this.index = index;
    this.value = value;
  }
}
