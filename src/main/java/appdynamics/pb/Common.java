/*
 * Holds the descriptor for the Common.proto schema, which defines NameValuePair and
 * StringMatchCondition with its Type enum. A static block parses the text-format schema in PROTO
 * into a FileDescriptor with no dependencies, then looks up each message's descriptor and builds
 * the field accessor tables that the message and builder classes fetch for reflection. All of this
 * is set during class initialization, so those classes only read these statics.
 */
package appdynamics.pb;

public final class Common {
  private Common() {}
  /**
   * Empty because the schema declares no extensions.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Package-private so the message, builder and enum classes in this package can read them
   * directly.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_NameValuePair_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_NameValuePair_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_StringMatchCondition_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_StringMatchCondition_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  /**
   * Text-format FileDescriptorProto; its field and enum numbers must match the tags and constants
   * that the message and enum classes hard-code.
   */
  private static final String PROTO =
      "name: \"Common.proto\"\n" +
      "package: \"appdynamics.pb\"\n" +
      "message_type { name: \"NameValuePair\"\n" +
      "  field { name: \"name\" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }\n" +
      "  field { name: \"value\" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }\n" +
      "}\n" +
      "message_type { name: \"StringMatchCondition\"\n" +
      "  field { name: \"type\" number: 1 label: LABEL_OPTIONAL type: TYPE_ENUM type_name: \".appdynamics.pb.StringMatchCondition.Type\" }\n" +
      "  field { name: \"matchStrings\" number: 2 label: LABEL_REPEATED type: TYPE_STRING }\n" +
      "  field { name: \"isNot\" number: 3 label: LABEL_OPTIONAL type: TYPE_BOOL }\n" +
      "  enum_type { name: \"Type\"\n" +
      "    value { name: \"EQUALS\" number: 0 }\n" +
      "    value { name: \"STARTS_WITH\" number: 1 }\n" +
      "    value { name: \"ENDS_WITH\" number: 2 }\n" +
      "    value { name: \"CONTAINS\" number: 3 }\n" +
      "    value { name: \"MATCHES_REGEX\" number: 4 }\n" +
      "    value { name: \"IS_IN_LIST\" number: 5 }\n" +
      "    value { name: \"IS_NOT_EMPTY\" number: 6 }\n" +
      "  }\n" +
      "}\n";
  static {
    try {
      com.google.protobuf.DescriptorProtos.FileDescriptorProto.Builder proto =
          com.google.protobuf.DescriptorProtos.FileDescriptorProto.newBuilder();
      // Fills the proto builder from the text; a syntax error throws ParseException.
      com.google.protobuf.TextFormat.merge(PROTO, proto);
      descriptor = com.google.protobuf.Descriptors.FileDescriptor.buildFrom(proto.build(),
          new com.google.protobuf.Descriptors.FileDescriptor[] {  });
    } catch (com.google.protobuf.TextFormat.ParseException e) {
      // Both failures are rethrown unchecked, so loading Common fails with an initialization error
      // and the message classes that read these descriptors can't be used.
      throw new IllegalStateException(e);
    } catch (com.google.protobuf.Descriptors.DescriptorValidationException e) {
      throw new IllegalStateException(e);
    }
    internal_static_appdynamics_pb_NameValuePair_descriptor =
      descriptor.findMessageTypeByName("NameValuePair");
    // Names are camel-cased field names paired with the descriptor's fields by position; accessors
    // such as getName and hasName are found from them, so their order must follow the field order
    // in PROTO.
    internal_static_appdynamics_pb_NameValuePair_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_NameValuePair_descriptor,
        new String[] { "Name", "Value", });
    internal_static_appdynamics_pb_StringMatchCondition_descriptor =
      descriptor.findMessageTypeByName("StringMatchCondition");
    // Same pairing for type, matchStrings and isNot; ensureFieldAccessorsInitialized later binds
    // the table to the message and builder classes.
    internal_static_appdynamics_pb_StringMatchCondition_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_StringMatchCondition_descriptor,
        new String[] { "Type", "MatchStrings", "IsNot", });
  }

}
