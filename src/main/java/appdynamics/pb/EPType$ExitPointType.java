/*
 * Protocol buffer enum listing six exit point kinds, each carrying a wire number equal to its
 * declaration index. Numbers map to constants through valueOf(int), which the value map hands to
 * the protobuf runtime. The descriptor methods tie each constant to the second enum declared in
 * the EPType file descriptor, so the declaration order here must match that descriptor.
 */
package appdynamics.pb;

public enum EPType$ExitPointType
    implements com.google.protobuf.ProtocolMessageEnum {
  EXIT_HTTP(0, 0),
  EXIT_DB(1, 1),
  EXIT_CACHE(2, 2),
  EXIT_RABBITMQ(3, 3),
  EXIT_WEBSERVICE(4, 4),
  EXIT_CUSTOM(5, 5),
  ;

  public static final int EXIT_HTTP_VALUE = 0;
  public static final int EXIT_DB_VALUE = 1;
  public static final int EXIT_CACHE_VALUE = 2;
  public static final int EXIT_RABBITMQ_VALUE = 3;
  public static final int EXIT_WEBSERVICE_VALUE = 4;
  public static final int EXIT_CUSTOM_VALUE = 5;

  public final int getNumber() { return value; }

  /**
   * Returns null, not an exception, for any number outside 0 to 5, so a caller reading wire data
   * must treat null as an unrecognized value.
   */
  public static EPType$ExitPointType valueOf(int value) {
    switch (value) {
      case 0: return EXIT_HTTP;
      case 1: return EXIT_DB;
      case 2: return EXIT_CACHE;
      case 3: return EXIT_RABBITMQ;
      case 4: return EXIT_WEBSERVICE;
      case 5: return EXIT_CUSTOM;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<EPType$ExitPointType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static com.google.protobuf.Internal.EnumLiteMap<EPType$ExitPointType>
      internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<EPType$ExitPointType>() {
          public EPType$ExitPointType findValueByNumber(int number) {
            return EPType$ExitPointType.valueOf(number);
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
    // Index 1 selects ExitPointType because the PROTO text in EPType declares EntryPointType first
    // and ExitPointType second.
    return EPType.getDescriptor().getEnumTypes().get(1);
  }

  private static final EPType$ExitPointType[] VALUES = values();

  public static EPType$ExitPointType valueOf(
      com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
    if (desc.getType() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    // Relies on VALUES being in the same order as the descriptor's values; for example, the
    // descriptor for EXIT_CACHE has index 2 and yields VALUES[2].
    return VALUES[desc.getIndex()];
  }

  private final int index;
  private final int value;

  private EPType$ExitPointType(int index, int value) {
    this.index = index;
    this.value = value;
  }
}
