/*
 * Builds the descriptor for three message types when the class loads, from an embedded text-form
 * file description linked to two dependency descriptors. It then looks up each message type and
 * pairs it with a reflection accessor table. Other classes reach these through the static fields
 * and the small getter methods. All of them are ready once the static block has run.
 */
package appdynamics.pb;

public final class AppAgentConfigRequest {
  /**
   * Holds only static state, so it is never instantiated.
   */
  private AppAgentConfigRequest() {}
  /**
   * Left empty because the description declares no extensions.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Descriptor and accessor-table fields stay null until the static block assigns them, one pair
   * per message type.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_BTConfigurations_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_BTConfigurations_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_InformationPointDefinition_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_InformationPointDefinition_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_InformationPointDefinitions_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_InformationPointDefinitions_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  /**
   * Protobuf text format of a FileDescriptorProto; type_name values starting with a dot are fully
   * qualified and must resolve against the dependency descriptors passed in below.
   */
  private static final String PROTO =
      "name: \"AppAgentConfigRequest.proto\"\n" +
      "package: \"appdynamics.pb\"\n" +
      "dependency: \"DependencyDescriptors.proto\"\n" +
      "dependency: \"Instrumentation.proto\"\n" +
      "message_type { name: \"BTConfigurations\"\n" +
      "  field { name: \"timestamp\" number: 1 label: LABEL_REQUIRED type: TYPE_INT64 }\n" +
      "  field { name: \"configurations\" number: 2 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".com.fenvetra.config.BTConfiguration2\" }\n" +
      "}\n" +
      "message_type { name: \"InformationPointDefinition\"\n" +
      "  field { name: \"id\" number: 1 label: LABEL_OPTIONAL type: TYPE_INT64 }\n" +
      "  field { name: \"name\" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }\n" +
      "  field { name: \"infoPoint\" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.InformationPoint\" }\n" +
      "}\n" +
      "message_type { name: \"InformationPointDefinitions\"\n" +
      "  field { name: \"timestamp\" number: 1 label: LABEL_REQUIRED type: TYPE_INT64 }\n" +
      "  field { name: \"definitions\" number: 2 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.InformationPointDefinition\" }\n" +
      "}\n";
  static {
    try {
      com.google.protobuf.DescriptorProtos.FileDescriptorProto.Builder proto =
          com.google.protobuf.DescriptorProtos.FileDescriptorProto.newBuilder();
      // Parses the text into the builder; a syntax error surfaces as ParseException.
      com.google.protobuf.TextFormat.merge(PROTO, proto);
      // buildFrom validates the description and resolves cross-file type references, so both
      // dependency descriptors must already be built when this runs.
      descriptor = com.google.protobuf.Descriptors.FileDescriptor.buildFrom(proto.build(),
          new com.google.protobuf.Descriptors.FileDescriptor[] { com.fenvetra.config.DependencyDescriptors.getDescriptor(), Instrumentation.getDescriptor() });
    } catch (com.google.protobuf.TextFormat.ParseException e) {
      // Rethrown unchecked, which inside a static initializer makes class loading fail with
      // ExceptionInInitializerError; later uses of the class then get NoClassDefFoundError.
      throw new IllegalStateException(e);
    } catch (com.google.protobuf.Descriptors.DescriptorValidationException e) {
      throw new IllegalStateException(e);
    }
    // findMessageTypeByName returns null for an unknown name, so each string must match a
    // message_type name in the text exactly.
    internal_static_appdynamics_pb_BTConfigurations_descriptor =
      descriptor.findMessageTypeByName("BTConfigurations");
    // The array holds camel-case field names in declaration order, which the table uses to find
    // get and has methods reflectively, e.g. "Timestamp" for getTimestamp and hasTimestamp.
    internal_static_appdynamics_pb_BTConfigurations_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_BTConfigurations_descriptor,
        new String[] { "Timestamp", "Configurations", });
    internal_static_appdynamics_pb_InformationPointDefinition_descriptor =
      descriptor.findMessageTypeByName("InformationPointDefinition");
    internal_static_appdynamics_pb_InformationPointDefinition_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_InformationPointDefinition_descriptor,
        new String[] { "Id", "Name", "InfoPoint", });
    internal_static_appdynamics_pb_InformationPointDefinitions_descriptor =
      descriptor.findMessageTypeByName("InformationPointDefinitions");
    internal_static_appdynamics_pb_InformationPointDefinitions_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_InformationPointDefinitions_descriptor,
        new String[] { "Timestamp", "Definitions", });
  }

  /**
   * Exposes the BTConfigurations descriptor to code in the package.
   */
  static com.google.protobuf.Descriptors.Descriptor descriptor() {
    return internal_static_appdynamics_pb_BTConfigurations_descriptor;
  }

  /**
   * Returns the BTConfigurations accessor table as built, without binding it to message classes.
   */
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable fieldAccessorTable() {
    return internal_static_appdynamics_pb_BTConfigurations_fieldAccessorTable;
  }

  /**
   * Package access to the InformationPointDefinitions descriptor.
   */
  static com.google.protobuf.Descriptors.Descriptor _access$7300() {
    return internal_static_appdynamics_pb_InformationPointDefinitions_descriptor;
  }

  /**
   * Package access to the InformationPointDefinitions accessor table.
   */
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable _access$7400() {
    return internal_static_appdynamics_pb_InformationPointDefinitions_fieldAccessorTable;
  }
}
