/*
 * Defines the two rollup modes, AVERAGE with wire value 0 and SUM with wire value 1, and maps
 * between the constants, their wire numbers and the protobuf descriptors. The number lookup
 * returns null for numbers it does not know, and the message parser relies on that null to keep
 * such values as unknown fields.
 */
package appdynamics.pb;

public enum Instrumentation$CustomMetricDefinition$Rollup
    implements com.google.protobuf.ProtocolMessageEnum {
  AVERAGE(0, 0),
  SUM(1, 1),
  ;

  public static final int AVERAGE_VALUE = 0;
  public static final int SUM_VALUE = 1;

  public final int getNumber() { return value; }

  /**
   * Returns null for any number other than 0 or 1, for example 7.
   */
  public static Instrumentation$CustomMetricDefinition$Rollup valueOf(int value) {
    switch (value) {
      case 0: return AVERAGE;
      case 1: return SUM;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<Instrumentation$CustomMetricDefinition$Rollup>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static com.google.protobuf.Internal.EnumLiteMap<Instrumentation$CustomMetricDefinition$Rollup>
      internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<Instrumentation$CustomMetricDefinition$Rollup>() {
          public Instrumentation$CustomMetricDefinition$Rollup findValueByNumber(int number) {
            return Instrumentation$CustomMetricDefinition$Rollup.valueOf(number);
          }
        };

  public final com.google.protobuf.Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    // index is the constant's position in the descriptor's value list, which is separate from its
    // wire number even though the two match here.
    return getDescriptor().getValues().get(index);
  }
  public final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptorForType() {
    return getDescriptor();
  }
  public static final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptor() {
    // Uses the first enum type declared inside CustomMetricDefinition's descriptor.
    return Instrumentation$CustomMetricDefinition.getDescriptor().getEnumTypes().get(0);
  }

  /**
   * Cached once, because values() returns a new array on every call.
   */
  private static final Instrumentation$CustomMetricDefinition$Rollup[] VALUES = values();

  /**
   * Rejects descriptors that belong to other enum types, then looks up the constant by the
   * descriptor's index.
   */
  public static Instrumentation$CustomMetricDefinition$Rollup valueOf(
      com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
    if (desc.getType() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    return VALUES[desc.getIndex()];
  }

  private final int index;
  private final int value;

  private Instrumentation$CustomMetricDefinition$Rollup(int index, int value) {
    this.index = index;
    this.value = value;
  }
}
