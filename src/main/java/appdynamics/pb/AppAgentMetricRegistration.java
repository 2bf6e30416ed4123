/*
 * Holds the descriptors for the metric registration schema: a request with an account key and a
 * list of metrics to register, and the response with its nested registered metric type. The static
 * initializer parses the text schema into a file descriptor and links it to one imported
 * descriptor file. It then looks up each message type and builds that type's field accessor table.
 * Message classes reach these through the static fields and the accessor methods at the end, so
 * this class must finish initializing before any of them is used.
 */
package appdynamics.pb;

public final class AppAgentMetricRegistration {
  private AppAgentMetricRegistration() {}
  /**
   * The schema declares no extensions, so nothing is added to the registry.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_MetricRegistrationRequest_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_MetricRegistrationRequest_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_MetricRegistrationResponse_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_MetricRegistrationResponse_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_MetricRegistrationResponse_RegisteredMetric_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_MetricRegistrationResponse_RegisteredMetric_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  /**
   * Schema in protobuf text format. The field numbers and names here must match the tags and
   * accessor names used by the message classes.
   */
  private static final String PROTO =
      "name: \"AppAgentMetricRegistration.proto\"\n" +
      "package: \"appdynamics.pb\"\n" +
      "dependency: \"DependencyDescriptors.proto\"\n" +
      "message_type { name: \"MetricRegistrationRequest\"\n" +
      "  field { name: \"accountKey\" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }\n" +
      "  field { name: \"metricsToRegister\" number: 2 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".com.fenvetra.config.MetricToRegister\" }\n" +
      "}\n" +
      "message_type { name: \"MetricRegistrationResponse\"\n" +
      "  field { name: \"registeredMetrics\" number: 1 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.MetricRegistrationResponse.RegisteredMetric\" }\n" +
      "  field { name: \"invalidMetrics\" number: 2 label: LABEL_REPEATED type: TYPE_STRING }\n" +
      "  nested_type { name: \"RegisteredMetric\"\n" +
      "    field { name: \"metricName\" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }\n" +
      "    field { name: \"metricId\" number: 2 label: LABEL_OPTIONAL type: TYPE_INT64 }\n" +
      "  }\n" +
      "}\n";
  static {
    try {
      com.google.protobuf.DescriptorProtos.FileDescriptorProto.Builder proto =
          com.google.protobuf.DescriptorProtos.FileDescriptorProto.newBuilder();
      // Parses the text into a descriptor proto; a malformed schema fails here with a
      // ParseException.
      com.google.protobuf.TextFormat.merge(PROTO, proto);
      // The imported file must be passed so that the request's reference to the MetricToRegister
      // type can resolve. Validation failures surface as DescriptorValidationException.
      descriptor = com.google.protobuf.Descriptors.FileDescriptor.buildFrom(proto.build(),
          new com.google.protobuf.Descriptors.FileDescriptor[] { com.fenvetra.config.DependencyDescriptors.getDescriptor() });
    } catch (com.google.protobuf.TextFormat.ParseException e) {
      // Either failure makes class initialization fail with an IllegalStateException, so every
      // later use of the class fails too.
      throw new IllegalStateException(e);
    } catch (com.google.protobuf.Descriptors.DescriptorValidationException e) {
      throw new IllegalStateException(e);
    }
    internal_static_appdynamics_pb_MetricRegistrationRequest_descriptor =
      descriptor.findMessageTypeByName("MetricRegistrationRequest");
    // The names listed are the camel-case field names, in field-number order, that the accessor
    // table turns into getter and setter lookups.
    internal_static_appdynamics_pb_MetricRegistrationRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_MetricRegistrationRequest_descriptor,
        new String[] { "AccountKey", "MetricsToRegister", });
    internal_static_appdynamics_pb_MetricRegistrationResponse_descriptor =
      descriptor.findMessageTypeByName("MetricRegistrationResponse");
    internal_static_appdynamics_pb_MetricRegistrationResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_MetricRegistrationResponse_descriptor,
        new String[] { "RegisteredMetrics", "InvalidMetrics", });
    // The nested type is looked up on the response descriptor, not on the file.
    internal_static_appdynamics_pb_MetricRegistrationResponse_RegisteredMetric_descriptor =
      internal_static_appdynamics_pb_MetricRegistrationResponse_descriptor.findNestedTypeByName("RegisteredMetric");
    internal_static_appdynamics_pb_MetricRegistrationResponse_RegisteredMetric_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_MetricRegistrationResponse_RegisteredMetric_descriptor,
        new String[] { "MetricName", "MetricId", });
  }

  /**
   * Package-level access to the request descriptor and its accessor table.
   */
  static com.google.protobuf.Descriptors.Descriptor _access$000() {
    return internal_static_appdynamics_pb_MetricRegistrationRequest_descriptor;
  }

  static com.google.protobuf.GeneratedMessage.FieldAccessorTable _access$100() {
    return internal_static_appdynamics_pb_MetricRegistrationRequest_fieldAccessorTable;
  }

  /**
   * The same access for the response; these return the same objects as the static fields.
   */
  static com.google.protobuf.Descriptors.Descriptor getDescriptorInternal() {
    return internal_static_appdynamics_pb_MetricRegistrationResponse_descriptor;
  }

  static com.google.protobuf.GeneratedMessage.FieldAccessorTable internalFieldAccessorTable() {
    return internal_static_appdynamics_pb_MetricRegistrationResponse_fieldAccessorTable;
  }
}
