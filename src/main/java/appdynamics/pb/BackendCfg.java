/*
 * Keeps the schema of the backend-configuration message types as a text-format file descriptor and
 * turns it into runtime descriptors when the class loads. The static initializer parses PROTO,
 * links it to the Common and Instrumentation descriptors, then looks up each top-level and nested
 * message type and pairs it with a field-accessor table of camel-cased field names. Message
 * classes in the package, such as BackendCfg$BackendRule, read these package-private statics
 * directly or through the accessor methods at the end, and the first such read triggers the whole
 * setup. If parsing or validation fails, the class cannot be used at all.
 */
package appdynamics.pb;

/**
 * Only static members; the private constructor keeps it from being instantiated.
 */
public final class BackendCfg {
  private BackendCfg() {}
  /**
   * The schema declares no extensions, so this leaves the registry unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Descriptor of the BackendConfig type; like every descriptor and table below, it is null until
   * the static block assigns it and is then never reassigned.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_BackendConfig_descriptor;
  /**
   * Field-accessor table for BackendConfig; it holds only names until a message class calls
   * ensureFieldAccessorsInitialized on it with its own classes.
   */
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_BackendConfig_fieldAccessorTable;
  /**
   * Descriptor of the type nested in BackendConfig that holds three repeated lists of BackendRule.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_BackendConfig_Python_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_BackendConfig_Python_fieldAccessorTable;
  /**
   * Returned directly by BackendCfg$BackendRule.getDescriptor.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_BackendRule_descriptor;
  /**
   * Passed by BackendCfg$BackendRule to ensureFieldAccessorsInitialized along with its own class
   * and its builder class.
   */
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_BackendRule_fieldAccessorTable;
  /**
   * Returned by _access$11300; its table is returned by _access$11400.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_BackendMatchRule_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_BackendMatchRule_fieldAccessorTable;
  /**
   * The DB type nested in BackendMatchRule; returned by _access$11600, its table by _access$11700.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_BackendMatchRule_DB_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_BackendMatchRule_DB_fieldAccessorTable;
  /**
   * The Cache type nested in BackendMatchRule; returned by _access$13000, its table by
   * _access$13100.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_BackendMatchRule_Cache_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_BackendMatchRule_Cache_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_BackendMatchRule_HTTP_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_BackendMatchRule_HTTP_fieldAccessorTable;
  /**
   * The WebService type nested in BackendMatchRule; returned by _access$15200, its table by
   * _access$15300.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_BackendMatchRule_WebService_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_BackendMatchRule_WebService_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_BackendMatchRule_Rabbitmq_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_BackendMatchRule_Rabbitmq_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_BackendMatchRule_Module_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_BackendMatchRule_Module_fieldAccessorTable;
  /**
   * Its nested types mirror those of BackendMatchRule field for field, but their fields hold
   * ExpressionNode messages instead of StringMatchCondition.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_BackendNamingRule_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_BackendNamingRule_fieldAccessorTable;
  /**
   * The DB type nested in BackendNamingRule; returned by _access$20100, its table by
   * _access$20200.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_BackendNamingRule_DB_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_BackendNamingRule_DB_fieldAccessorTable;
  /**
   * The Cache type nested in BackendNamingRule; this and its table are what getRootDescriptor and
   * getRootFieldAccessorTable return.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_BackendNamingRule_Cache_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_BackendNamingRule_Cache_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_BackendNamingRule_HTTP_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_BackendNamingRule_HTTP_fieldAccessorTable;
  /**
   * The WebService type nested in BackendNamingRule; returned by _access$23700, its table by
   * _access$23800.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_BackendNamingRule_WebService_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_BackendNamingRule_WebService_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_BackendNamingRule_Rabbitmq_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_BackendNamingRule_Rabbitmq_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_BackendNamingRule_Module_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_BackendNamingRule_Module_fieldAccessorTable;

  /**
   * Returns the whole file descriptor; calling it runs the static initializer if it has not run
   * yet.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Assigned only in the static block; if building it throws, class initialization fails and
   * nothing here is usable.
   */
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  /**
   * A FileDescriptorProto in protobuf text format: file name, package, two dependencies named by
   * file, and four top-level message types with their nested types. Field numbers here must agree
   * with the message classes' constants and tags, for example BackendRule's priority number 2 with
   * PRIORITY_FIELD_NUMBER and tag 16. Type names start with a dot, so they are fully qualified,
   * and StringMatchCondition and ExpressionNode must resolve in one of the two dependencies.
   */
  private static final String PROTO =
      "name: \"BackendCfg.proto\"\n" +
      "package: \"appdynamics.pb\"\n" +
      "dependency: \"Common.proto\"\n" +
      "dependency: \"Instrumentation.proto\"\n" +
      "message_type { name: \"BackendConfig\"\n" +
      "  field { name: \"pythonDefinition\" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.BackendConfig.Python\" }\n" +
      "  nested_type { name: \"Python\"\n" +
      "    field { name: \"cacheBackendConfig\" number: 1 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.BackendRule\" }\n" +
      "    field { name: \"dbBackendConfig\" number: 2 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.BackendRule\" }\n" +
      "    field { name: \"httpBackendConfig\" number: 3 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.BackendRule\" }\n" +
      "  }\n" +
      "}\n" +
      "message_type { name: \"BackendRule\"\n" +
      "  field { name: \"name\" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }\n" +
      "  field { name: \"priority\" number: 2 label: LABEL_OPTIONAL type: TYPE_INT32 }\n" +
      "  field { name: \"correlationEnabled\" number: 3 label: LABEL_OPTIONAL type: TYPE_BOOL }\n" +
      "  field { name: \"matchRule\" number: 4 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.BackendMatchRule\" }\n" +
      "  field { name: \"namingRule\" number: 5 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.BackendNamingRule\" }\n" +
      "}\n" +
      "message_type { name: \"BackendMatchRule\"\n" +
      "  field { name: \"dbMatchRule\" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.BackendMatchRule.DB\" }\n" +
      "  field { name: \"cacheMatchRule\" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.BackendMatchRule.Cache\" }\n" +
      "  field { name: \"httpMatchRule\" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.BackendMatchRule.HTTP\" }\n" +
      "  field { name: \"webServiceMatchRule\" number: 4 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.BackendMatchRule.WebService\" }\n" +
      "  field { name: \"rabbitMQMatchRule\" number: 5 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.BackendMatchRule.Rabbitmq\" }\n" +
      "  field { name: \"moduleMatchRule\" number: 6 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.BackendMatchRule.Module\" }\n" +
      "  nested_type { name: \"DB\"\n" +
      "    field { name: \"url\" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.StringMatchCondition\" }\n" +
      "    field { name: \"host\" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.StringMatchCondition\" }\n" +
      "    field { name: \"port\" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.StringMatchCondition\" }\n" +
      "    field { name: \"database\" number: 4 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.StringMatchCondition\" }\n" +
      "    field { name: \"version\" number: 5 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.StringMatchCondition\" }\n" +
      "    field { name: \"vendor\" number: 6 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.StringMatchCondition\" }\n" +
      "  }\n" +
      "  nested_type { name: \"Cache\"\n" +
      "    field { name: \"serverPool\" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.StringMatchCondition\" }\n" +
      "    field { name: \"vendor\" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.StringMatchCondition\" }\n" +
      "  }\n" +
      "  nested_type { name: \"HTTP\"\n" +
      "    field { name: \"host\" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.StringMatchCondition\" }\n" +
      "    field { name: \"port\" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.StringMatchCondition\" }\n" +
      "    field { name: \"queryString\" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.StringMatchCondition\" }\n" +
      "    field { name: \"url\" number: 4 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.StringMatchCondition\" }\n" +
      "  }\n" +
      "  nested_type { name: \"WebService\"\n" +
      "    field { name: \"serviceName\" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.StringMatchCondition\" }\n" +
      "    field { name: \"url\" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.StringMatchCondition\" }\n" +
      "    field { name: \"operation\" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.StringMatchCondition\" }\n" +
      "    field { name: \"soapAction\" number: 4 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.StringMatchCondition\" }\n" +
      "    field { name: \"vendor\" number: 5 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.StringMatchCondition\" }\n" +
      "  }\n" +
      "  nested_type { name: \"Rabbitmq\"\n" +
      "    field { name: \"host\" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.StringMatchCondition\" }\n" +
      "    field { name: \"port\" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.StringMatchCondition\" }\n" +
      "    field { name: \"routingKey\" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.StringMatchCondition\" }\n" +
      "    field { name: \"exchange\" number: 4 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.StringMatchCondition\" }\n" +
      "  }\n" +
      "  nested_type { name: \"Module\"\n" +
      "    field { name: \"name\" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.StringMatchCondition\" }\n" +
      "    field { name: \"version\" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.StringMatchCondition\" }\n" +
      "  }\n" +
      "}\n" +
      "message_type { name: \"BackendNamingRule\"\n" +
      "  field { name: \"dbNamingRule\" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.BackendNamingRule.DB\" }\n" +
      "  field { name: \"cacheNamingRule\" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.BackendNamingRule.Cache\" }\n" +
      "  field { name: \"httpNamingRule\" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.BackendNamingRule.HTTP\" }\n" +
      "  field { name: \"webServiceNamingRule\" number: 4 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.BackendNamingRule.WebService\" }\n" +
      "  field { name: \"rabbitMQNamingRule\" number: 5 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.BackendNamingRule.Rabbitmq\" }\n" +
      "  field { name: \"moduleNamingRule\" number: 6 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.BackendNamingRule.Module\" }\n" +
      "  nested_type { name: \"DB\"\n" +
      "    field { name: \"url\" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ExpressionNode\" }\n" +
      "    field { name: \"host\" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ExpressionNode\" }\n" +
      "    field { name: \"port\" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ExpressionNode\" }\n" +
      "    field { name: \"database\" number: 4 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ExpressionNode\" }\n" +
      "    field { name: \"version\" number: 5 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ExpressionNode\" }\n" +
      "    field { name: \"vendor\" number: 6 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ExpressionNode\" }\n" +
      "  }\n" +
      "  nested_type { name: \"Cache\"\n" +
      "    field { name: \"serverPool\" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ExpressionNode\" }\n" +
      "    field { name: \"vendor\" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ExpressionNode\" }\n" +
      "  }\n" +
      "  nested_type { name: \"HTTP\"\n" +
      "    field { name: \"host\" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ExpressionNode\" }\n" +
      "    field { name: \"port\" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ExpressionNode\" }\n" +
      "    field { name: \"queryString\" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ExpressionNode\" }\n" +
      "    field { name: \"url\" number: 4 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ExpressionNode\" }\n" +
      "  }\n" +
      "  nested_type { name: \"WebService\"\n" +
      "    field { name: \"serviceName\" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ExpressionNode\" }\n" +
      "    field { name: \"url\" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ExpressionNode\" }\n" +
      "    field { name: \"operation\" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ExpressionNode\" }\n" +
      "    field { name: \"soapAction\" number: 4 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ExpressionNode\" }\n" +
      "    field { name: \"vendor\" number: 5 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ExpressionNode\" }\n" +
      "  }\n" +
      "  nested_type { name: \"Rabbitmq\"\n" +
      "    field { name: \"host\" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ExpressionNode\" }\n" +
      "    field { name: \"port\" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ExpressionNode\" }\n" +
      "    field { name: \"routingKey\" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ExpressionNode\" }\n" +
      "    field { name: \"exchange\" number: 4 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ExpressionNode\" }\n" +
      "  }\n" +
      "  nested_type { name: \"Module\"\n" +
      "    field { name: \"name\" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ExpressionNode\" }\n" +
      "    field { name: \"version\" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ExpressionNode\" }\n" +
      "  }\n" +
      "}\n";
  static {
    // Parsing comes first, then building, which checks names and resolves every type reference
    // against the dependencies.
    try {
      com.google.protobuf.DescriptorProtos.FileDescriptorProto.Builder proto =
          com.google.protobuf.DescriptorProtos.FileDescriptorProto.newBuilder();
      // Fills the builder from the text; malformed text throws ParseException.
      com.google.protobuf.TextFormat.merge(PROTO, proto);
      // buildFrom needs a FileDescriptor for each dependency named in PROTO; calling
      // Common.getDescriptor and Instrumentation.getDescriptor also loads those classes first.
      descriptor = com.google.protobuf.Descriptors.FileDescriptor.buildFrom(proto.build(),
          new com.google.protobuf.Descriptors.FileDescriptor[] { Common.getDescriptor(), Instrumentation.getDescriptor() });
    } catch (com.google.protobuf.TextFormat.ParseException e) {
      // Both checked failures become IllegalStateException; thrown from a static initializer, it
      // reaches the first caller as ExceptionInInitializerError, and later uses of the class fail
      // with NoClassDefFoundError.
      throw new IllegalStateException(e);
    } catch (com.google.protobuf.Descriptors.DescriptorValidationException e) {
      throw new IllegalStateException(e);
    }
    // Looks up a top-level type by its short name within this file; it returns null if no type has
    // that name, so these strings must match the message_type names in PROTO.
    internal_static_appdynamics_pb_BackendConfig_descriptor =
      descriptor.findMessageTypeByName("BackendConfig");
    // Names are the camel-cased field names in descriptor field order: entry i is bound to field
    // i, and accessor methods are later located by adding prefixes such as get and has to each
    // name.
    internal_static_appdynamics_pb_BackendConfig_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_BackendConfig_descriptor,
        new String[] { "PythonDefinition", });
    // A nested type is found through its parent descriptor, so each parent must be assigned before
    // its children; the statement order below follows that.
    internal_static_appdynamics_pb_BackendConfig_Python_descriptor =
      internal_static_appdynamics_pb_BackendConfig_descriptor.findNestedTypeByName("Python");
    // The three fields are repeated, so at binding time these names map to list-style accessors on
    // the classes rather than has methods.
    internal_static_appdynamics_pb_BackendConfig_Python_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_BackendConfig_Python_descriptor,
        new String[] { "CacheBackendConfig", "DbBackendConfig", "HttpBackendConfig", });
    // Five names for BackendRule's five fields; adding a field to PROTO means adding its name at
    // the same position, or later names bind to the wrong fields.
    internal_static_appdynamics_pb_BackendRule_descriptor =
      descriptor.findMessageTypeByName("BackendRule");
    internal_static_appdynamics_pb_BackendRule_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_BackendRule_descriptor,
        new String[] { "Name", "Priority", "CorrelationEnabled", "MatchRule", "NamingRule", });
    // Six names, one per nested rule type, in field-number order 1 through 6.
    internal_static_appdynamics_pb_BackendMatchRule_descriptor =
      descriptor.findMessageTypeByName("BackendMatchRule");
    internal_static_appdynamics_pb_BackendMatchRule_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_BackendMatchRule_descriptor,
        new String[] { "DbMatchRule", "CacheMatchRule", "HttpMatchRule", "WebServiceMatchRule", "RabbitMQMatchRule", "ModuleMatchRule", });
    // Nested types of BackendMatchRule are looked up from its descriptor, assigned just above.
    internal_static_appdynamics_pb_BackendMatchRule_DB_descriptor =
      internal_static_appdynamics_pb_BackendMatchRule_descriptor.findNestedTypeByName("DB");
    internal_static_appdynamics_pb_BackendMatchRule_DB_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_BackendMatchRule_DB_descriptor,
        new String[] { "Url", "Host", "Port", "Database", "Version", "Vendor", });
    internal_static_appdynamics_pb_BackendMatchRule_Cache_descriptor =
      internal_static_appdynamics_pb_BackendMatchRule_descriptor.findNestedTypeByName("Cache");
    internal_static_appdynamics_pb_BackendMatchRule_Cache_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_BackendMatchRule_Cache_descriptor,
        new String[] { "ServerPool", "Vendor", });
    internal_static_appdynamics_pb_BackendMatchRule_HTTP_descriptor =
      internal_static_appdynamics_pb_BackendMatchRule_descriptor.findNestedTypeByName("HTTP");
    internal_static_appdynamics_pb_BackendMatchRule_HTTP_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_BackendMatchRule_HTTP_descriptor,
        new String[] { "Host", "Port", "QueryString", "Url", });
    internal_static_appdynamics_pb_BackendMatchRule_WebService_descriptor =
      internal_static_appdynamics_pb_BackendMatchRule_descriptor.findNestedTypeByName("WebService");
    internal_static_appdynamics_pb_BackendMatchRule_WebService_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_BackendMatchRule_WebService_descriptor,
        new String[] { "ServiceName", "Url", "Operation", "SoapAction", "Vendor", });
    internal_static_appdynamics_pb_BackendMatchRule_Rabbitmq_descriptor =
      internal_static_appdynamics_pb_BackendMatchRule_descriptor.findNestedTypeByName("Rabbitmq");
    internal_static_appdynamics_pb_BackendMatchRule_Rabbitmq_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_BackendMatchRule_Rabbitmq_descriptor,
        new String[] { "Host", "Port", "RoutingKey", "Exchange", });
    internal_static_appdynamics_pb_BackendMatchRule_Module_descriptor =
      internal_static_appdynamics_pb_BackendMatchRule_descriptor.findNestedTypeByName("Module");
    internal_static_appdynamics_pb_BackendMatchRule_Module_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_BackendMatchRule_Module_descriptor,
        new String[] { "Name", "Version", });
    // The same layout as BackendMatchRule: the top-level type, then its six nested types below,
    // each with a table of its field names.
    internal_static_appdynamics_pb_BackendNamingRule_descriptor =
      descriptor.findMessageTypeByName("BackendNamingRule");
    internal_static_appdynamics_pb_BackendNamingRule_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_BackendNamingRule_descriptor,
        new String[] { "DbNamingRule", "CacheNamingRule", "HttpNamingRule", "WebServiceNamingRule", "RabbitMQNamingRule", "ModuleNamingRule", });
    // Nested types of BackendNamingRule are looked up from its descriptor, which must already be
    // assigned.
    internal_static_appdynamics_pb_BackendNamingRule_DB_descriptor =
      internal_static_appdynamics_pb_BackendNamingRule_descriptor.findNestedTypeByName("DB");
    internal_static_appdynamics_pb_BackendNamingRule_DB_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_BackendNamingRule_DB_descriptor,
        new String[] { "Url", "Host", "Port", "Database", "Version", "Vendor", });
    internal_static_appdynamics_pb_BackendNamingRule_Cache_descriptor =
      internal_static_appdynamics_pb_BackendNamingRule_descriptor.findNestedTypeByName("Cache");
    internal_static_appdynamics_pb_BackendNamingRule_Cache_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_BackendNamingRule_Cache_descriptor,
        new String[] { "ServerPool", "Vendor", });
    internal_static_appdynamics_pb_BackendNamingRule_HTTP_descriptor =
      internal_static_appdynamics_pb_BackendNamingRule_descriptor.findNestedTypeByName("HTTP");
    internal_static_appdynamics_pb_BackendNamingRule_HTTP_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_BackendNamingRule_HTTP_descriptor,
        new String[] { "Host", "Port", "QueryString", "Url", });
    internal_static_appdynamics_pb_BackendNamingRule_WebService_descriptor =
      internal_static_appdynamics_pb_BackendNamingRule_descriptor.findNestedTypeByName("WebService");
    internal_static_appdynamics_pb_BackendNamingRule_WebService_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_BackendNamingRule_WebService_descriptor,
        new String[] { "ServiceName", "Url", "Operation", "SoapAction", "Vendor", });
    internal_static_appdynamics_pb_BackendNamingRule_Rabbitmq_descriptor =
      internal_static_appdynamics_pb_BackendNamingRule_descriptor.findNestedTypeByName("Rabbitmq");
    internal_static_appdynamics_pb_BackendNamingRule_Rabbitmq_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_BackendNamingRule_Rabbitmq_descriptor,
        new String[] { "Host", "Port", "RoutingKey", "Exchange", });
    internal_static_appdynamics_pb_BackendNamingRule_Module_descriptor =
      internal_static_appdynamics_pb_BackendNamingRule_descriptor.findNestedTypeByName("Module");
    internal_static_appdynamics_pb_BackendNamingRule_Module_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_BackendNamingRule_Module_descriptor,
        new String[] { "Name", "Version", });
  }

  /**
   * This method and those after it each return one static descriptor or table assigned in the
   * static block, without any computation; before class initialization has finished they would
   * return null.
   */
  static com.google.protobuf.Descriptors.Descriptor _access$11300() {
    return internal_static_appdynamics_pb_BackendMatchRule_descriptor;
  }

  static com.google.protobuf.GeneratedMessage.FieldAccessorTable _access$11400() {
    return internal_static_appdynamics_pb_BackendMatchRule_fieldAccessorTable;
  }

  static com.google.protobuf.Descriptors.Descriptor _access$11600() {
    return internal_static_appdynamics_pb_BackendMatchRule_DB_descriptor;
  }

  static com.google.protobuf.GeneratedMessage.FieldAccessorTable _access$11700() {
    return internal_static_appdynamics_pb_BackendMatchRule_DB_fieldAccessorTable;
  }

  static com.google.protobuf.Descriptors.Descriptor _access$13000() {
    return internal_static_appdynamics_pb_BackendMatchRule_Cache_descriptor;
  }

  static com.google.protobuf.GeneratedMessage.FieldAccessorTable _access$13100() {
    return internal_static_appdynamics_pb_BackendMatchRule_Cache_fieldAccessorTable;
  }

  static com.google.protobuf.Descriptors.Descriptor _access$15200() {
    return internal_static_appdynamics_pb_BackendMatchRule_WebService_descriptor;
  }

  static com.google.protobuf.GeneratedMessage.FieldAccessorTable _access$15300() {
    return internal_static_appdynamics_pb_BackendMatchRule_WebService_fieldAccessorTable;
  }

  static com.google.protobuf.Descriptors.Descriptor _access$20100() {
    return internal_static_appdynamics_pb_BackendNamingRule_DB_descriptor;
  }

  static com.google.protobuf.GeneratedMessage.FieldAccessorTable _access$20200() {
    return internal_static_appdynamics_pb_BackendNamingRule_DB_fieldAccessorTable;
  }

  /**
   * Returns the descriptor of the Cache type nested in BackendNamingRule, not the file descriptor
   * or a top-level type.
   */
  static com.google.protobuf.Descriptors.Descriptor getRootDescriptor() {
    return internal_static_appdynamics_pb_BackendNamingRule_Cache_descriptor;
  }

  /**
   * Returns the accessor table of that same nested Cache type.
   */
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable getRootFieldAccessorTable() {
    return internal_static_appdynamics_pb_BackendNamingRule_Cache_fieldAccessorTable;
  }

  /**
   * Returns the descriptor of the WebService type nested in BackendNamingRule; the next method
   * returns its table.
   */
  static com.google.protobuf.Descriptors.Descriptor _access$23700() {
    return internal_static_appdynamics_pb_BackendNamingRule_WebService_descriptor;
  }

  static com.google.protobuf.GeneratedMessage.FieldAccessorTable _access$23800() {
    return internal_static_appdynamics_pb_BackendNamingRule_WebService_fieldAccessorTable;
  }
}
