/*
 * Holds the file descriptor of the Instrumentation.proto schema and the reflection tables for each
 * of its message types. The static initializer parses the PROTO text into a FileDescriptorProto
 * and builds a FileDescriptor with Common's descriptor as its dependency. It then looks up each
 * top-level and nested message descriptor and pairs it with a FieldAccessorTable that lists its
 * field names. Message classes such as Operator read these package-private statics from
 * getDescriptor and internalGetFieldAccessorTable, so the first such call loads this class and
 * runs the initializer once. A parse or validation failure aborts class initialization.
 */
package appdynamics.pb;

public final class Instrumentation {
  /**
   * Never instantiated; every member is static.
   */
  private Instrumentation() {}
  /**
   * Does nothing, because the schema text declares no extension fields; the registry passed in is
   * left unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Each message type has a descriptor and an accessor-table pair, assigned once in the static
   * initializer below and in schema order; code outside this class sees them already set once the
   * class has loaded.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_ExpressionNode_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_ExpressionNode_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_EntityCollector_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_EntityCollector_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_Operator_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_Operator_fieldAccessorTable;
  /**
   * The Operator pairs are followed by one pair for each nested type (Caller, StringMatch, Split,
   * RegexCapture, Merge, And), which are looked up through Operator's descriptor rather than the
   * file's.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_Operator_Caller_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_Operator_Caller_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_Operator_StringMatch_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_Operator_StringMatch_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_Operator_Split_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_Operator_Split_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_Operator_RegexCapture_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_Operator_RegexCapture_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_Operator_Merge_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_Operator_Merge_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_Operator_And_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_Operator_And_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_ClassMatch_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_ClassMatch_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_MethodMatch_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_MethodMatch_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_ClosureMatch_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_ClosureMatch_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_FileMatch_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_FileMatch_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_InstrumentationProbe_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_InstrumentationProbe_fieldAccessorTable;
  /**
   * PHP is nested inside InstrumentationProbe, so its descriptor comes from the
   * InstrumentationProbe descriptor.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_InstrumentationProbe_PHP_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_InstrumentationProbe_PHP_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_MethodDataToCollect_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_MethodDataToCollect_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_MethodDataGathererConfig_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_MethodDataGathererConfig_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_CustomMetricDefinition_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_CustomMetricDefinition_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_appdynamics_pb_InformationPoint_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_appdynamics_pb_InformationPoint_fieldAccessorTable;

  /**
   * Returns the FileDescriptor built by the static initializer. The first call loads this class,
   * which in turn calls Common.getDescriptor() to build the dependency first.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not final because it is assigned inside the try block of the static initializer.
   */
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  /**
   * FileDescriptorProto in protobuf text format. There is no syntax entry, so the proto2 rules
   * apply: an unset optional field reads as 0, as an empty string, or as the first enum value
   * listed, e.g. an unset ExpressionNode.type reads as ENTITY (0) and an unset rollup as AVERAGE
   * (0). The schema is recursive: ExpressionNode holds one message per Operator nested type, and
   * those types take ExpressionNode inputs. Field numbers set the wire format, so renumbering
   * breaks data already encoded, and any field change must be matched in the name arrays below.
   */
  private static final String PROTO =
      "name: \"Instrumentation.proto\"\n" +
      "package: \"appdynamics.pb\"\n" +
      "dependency: \"Common.proto\"\n" +
      "message_type { name: \"ExpressionNode\"\n" +
      "  field { name: \"type\" number: 1 label: LABEL_OPTIONAL type: TYPE_ENUM type_name: \".appdynamics.pb.ExpressionNode.Type\" }\n" +
      "  field { name: \"entityValue\" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.EntityCollector\" }\n" +
      "  field { name: \"callerOp\" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.Operator.Caller\" }\n" +
      "  field { name: \"stringMatchOp\" number: 4 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.Operator.StringMatch\" }\n" +
      "  field { name: \"splitOp\" number: 5 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.Operator.Split\" }\n" +
      "  field { name: \"regexCaptureOp\" number: 6 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.Operator.RegexCapture\" }\n" +
      "  field { name: \"mergeOp\" number: 7 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.Operator.Merge\" }\n" +
      "  field { name: \"andOp\" number: 8 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.Operator.And\" }\n" +
      "  enum_type { name: \"Type\"\n" +
      "    value { name: \"ENTITY\" number: 0 }\n" +
      "    value { name: \"CALLER\" number: 1 }\n" +
      "    value { name: \"STRINGMATCH\" number: 2 }\n" +
      "    value { name: \"SPLIT\" number: 3 }\n" +
      "    value { name: \"REGEXCAPTURE\" number: 4 }\n" +
      "    value { name: \"MERGE\" number: 5 }\n" +
      "    value { name: \"AND\" number: 6 }\n" +
      "  }\n" +
      "}\n" +
      "message_type { name: \"EntityCollector\"\n" +
      "  field { name: \"type\" number: 1 label: LABEL_OPTIONAL type: TYPE_ENUM type_name: \".appdynamics.pb.EntityCollector.Type\" }\n" +
      "  field { name: \"parameterIndex\" number: 2 label: LABEL_OPTIONAL type: TYPE_INT32 }\n" +
      "  field { name: \"propertyName\" number: 3 label: LABEL_OPTIONAL type: TYPE_STRING }\n" +
      "  enum_type { name: \"Type\"\n" +
      "    value { name: \"INVOKED_OBJECT\" number: 0 }\n" +
      "    value { name: \"PARAMETER\" number: 1 }\n" +
      "    value { name: \"RETURN_VALUE\" number: 2 }\n" +
      "    value { name: \"IDENTIFYING_PROPERTY\" number: 3 }\n" +
      "  }\n" +
      "}\n" +
      "message_type { name: \"Operator\"\n" +
      "  nested_type { name: \"Caller\"\n" +
      "    field { name: \"base\" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ExpressionNode\" }\n" +
      "    field { name: \"method\" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }\n" +
      "  }\n" +
      "  nested_type { name: \"StringMatch\"\n" +
      "    field { name: \"input\" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ExpressionNode\" }\n" +
      "    field { name: \"condition\" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.StringMatchCondition\" }\n" +
      "  }\n" +
      "  nested_type { name: \"Split\"\n" +
      "    field { name: \"input\" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ExpressionNode\" }\n" +
      "    field { name: \"delimiter\" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }\n" +
      "    field { name: \"specificSegments\" number: 3 label: LABEL_REPEATED type: TYPE_INT32 }\n" +
      "    field { name: \"firstNSegments\" number: 4 label: LABEL_OPTIONAL type: TYPE_INT32 }\n" +
      "    field { name: \"lastNSegments\" number: 5 label: LABEL_OPTIONAL type: TYPE_INT32 }\n" +
      "  }\n" +
      "  nested_type { name: \"RegexCapture\"\n" +
      "    field { name: \"input\" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ExpressionNode\" }\n" +
      "    field { name: \"regex\" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }\n" +
      "    field { name: \"regexGroups\" number: 3 label: LABEL_REPEATED type: TYPE_INT32 }\n" +
      "  }\n" +
      "  nested_type { name: \"Merge\"\n" +
      "    field { name: \"inputArray\" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ExpressionNode\" }\n" +
      "    field { name: \"delimiter\" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }\n" +
      "  }\n" +
      "  nested_type { name: \"And\"\n" +
      "    field { name: \"operands\" number: 1 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.ExpressionNode\" }\n" +
      "  }\n" +
      "}\n" +
      "message_type { name: \"ClassMatch\"\n" +
      "  field { name: \"type\" number: 1 label: LABEL_OPTIONAL type: TYPE_ENUM type_name: \".appdynamics.pb.ClassMatch.Type\" }\n" +
      "  field { name: \"className\" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }\n" +
      "  enum_type { name: \"Type\"\n" +
      "    value { name: \"MATCHES_CLASS\" number: 0 }\n" +
      "    value { name: \"INHERITS_CLASS\" number: 1 }\n" +
      "    value { name: \"IMPLEMENTS_INTERFACE\" number: 2 }\n" +
      "    value { name: \"HAS_ANNOTATION\" number: 3 }\n" +
      "  }\n" +
      "}\n" +
      "message_type { name: \"MethodMatch\"\n" +
      "  field { name: \"methodName\" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }\n" +
      "  field { name: \"matchCondition\" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ExpressionNode\" }\n" +
      "}\n" +
      "message_type { name: \"ClosureMatch\"\n" +
      "  field { name: \"fileName\" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }\n" +
      "  field { name: \"startLineNo\" number: 2 label: LABEL_OPTIONAL type: TYPE_INT32 }\n" +
      "  field { name: \"endLineNo\" number: 3 label: LABEL_OPTIONAL type: TYPE_INT32 }\n" +
      "  field { name: \"matchCondition\" number: 4 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ExpressionNode\" }\n" +
      "}\n" +
      "message_type { name: \"FileMatch\"\n" +
      "  field { name: \"fileName\" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }\n" +
      "}\n" +
      "message_type { name: \"InstrumentationProbe\"\n" +
      "  field { name: \"phpDefinition\" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.InstrumentationProbe.PHP\" }\n" +
      "  nested_type { name: \"PHP\"\n" +
      "    field { name: \"classMatch\" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ClassMatch\" }\n" +
      "    field { name: \"methodMatch\" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.MethodMatch\" }\n" +
      "    field { name: \"closureMatch\" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ClosureMatch\" }\n" +
      "    field { name: \"fileMatch\" number: 4 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.FileMatch\" }\n" +
      "  }\n" +
      "}\n" +
      "message_type { name: \"MethodDataToCollect\"\n" +
      "  field { name: \"name\" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }\n" +
      "  field { name: \"data\" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ExpressionNode\" }\n" +
      "}\n" +
      "message_type { name: \"MethodDataGathererConfig\"\n" +
      "  field { name: \"id\" number: 1 label: LABEL_OPTIONAL type: TYPE_INT64 }\n" +
      "  field { name: \"probe\" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.InstrumentationProbe\" }\n" +
      "  field { name: \"methodDataToCollect\" number: 3 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.MethodDataToCollect\" }\n" +
      "}\n" +
      "message_type { name: \"CustomMetricDefinition\"\n" +
      "  field { name: \"name\" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }\n" +
      "  field { name: \"rollup\" number: 2 label: LABEL_OPTIONAL type: TYPE_ENUM type_name: \".appdynamics.pb.CustomMetricDefinition.Rollup\" }\n" +
      "  field { name: \"data\" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ExpressionNode\" }\n" +
      "  enum_type { name: \"Rollup\"\n" +
      "    value { name: \"AVERAGE\" number: 0 }\n" +
      "    value { name: \"SUM\" number: 1 }\n" +
      "  }\n" +
      "}\n" +
      "message_type { name: \"InformationPoint\"\n" +
      "  field { name: \"name\" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }\n" +
      "  field { name: \"probe\" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.InstrumentationProbe\" }\n" +
      "  field { name: \"metricDefinitions\" number: 3 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.CustomMetricDefinition\" }\n" +
      "}\n";
  static {
    // Parsing and building come first, because every lookup below needs the finished descriptor.
    try {
      com.google.protobuf.DescriptorProtos.FileDescriptorProto.Builder proto =
          com.google.protobuf.DescriptorProtos.FileDescriptorProto.newBuilder();
      // Fills the builder from the text. A syntax error, or a field name that FileDescriptorProto
      // lacks, throws ParseException.
      com.google.protobuf.TextFormat.merge(PROTO, proto);
      // Validates the schema and resolves the fully qualified type names. StringMatchCondition is
      // not declared in this text, so it must resolve through Common's descriptor, which is passed
      // as the sole dependency to match the text's dependency entry. An unresolved name or a
      // mismatched dependency throws DescriptorValidationException.
      descriptor = com.google.protobuf.Descriptors.FileDescriptor.buildFrom(proto.build(),
          new com.google.protobuf.Descriptors.FileDescriptor[] { Common.getDescriptor() });
    } catch (com.google.protobuf.TextFormat.ParseException e) {
      // A static initializer cannot throw a checked exception, so the error is wrapped. The JVM
      // reports it as ExceptionInInitializerError and later uses of the class fail with
      // NoClassDefFoundError.
      throw new IllegalStateException(e);
    } catch (com.google.protobuf.Descriptors.DescriptorValidationException e) {
      throw new IllegalStateException(e);
    }
    // Looks up a top-level type by its simple name; the call returns null if the name is absent,
    // so each name here must match the text exactly.
    internal_static_appdynamics_pb_ExpressionNode_descriptor =
      descriptor.findMessageTypeByName("ExpressionNode");
    // Lists one name per field in declaration order, in the capitalized form used to find the
    // getX, setX and hasX methods on the message and builder classes when
    // ensureFieldAccessorsInitialized first runs. For example, entityValue is the second field, so
    // "EntityValue" sits at index 1; reordering the array would bind accessors to the wrong
    // fields.
    internal_static_appdynamics_pb_ExpressionNode_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_ExpressionNode_descriptor,
        new String[] { "Type", "EntityValue", "CallerOp", "StringMatchOp", "SplitOp", "RegexCaptureOp", "MergeOp", "AndOp", });
    internal_static_appdynamics_pb_EntityCollector_descriptor =
      descriptor.findMessageTypeByName("EntityCollector");
    // Three fields in number order: type (1), parameterIndex (2) and propertyName (3).
    internal_static_appdynamics_pb_EntityCollector_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_EntityCollector_descriptor,
        new String[] { "Type", "ParameterIndex", "PropertyName", });
    internal_static_appdynamics_pb_Operator_descriptor =
      descriptor.findMessageTypeByName("Operator");
    // The array is empty because Operator declares only nested types and no fields of its own.
    internal_static_appdynamics_pb_Operator_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_Operator_descriptor,
        new String[] { , });
    // findMessageTypeByName on the file sees only top-level types, so nested ones are found
    // through the parent descriptor.
    internal_static_appdynamics_pb_Operator_Caller_descriptor =
      internal_static_appdynamics_pb_Operator_descriptor.findNestedTypeByName("Caller");
    internal_static_appdynamics_pb_Operator_Caller_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_Operator_Caller_descriptor,
        new String[] { "Base", "Method", });
    internal_static_appdynamics_pb_Operator_StringMatch_descriptor =
      internal_static_appdynamics_pb_Operator_descriptor.findNestedTypeByName("StringMatch");
    // condition is a message from Common's schema, so its accessors work with a type defined
    // outside this file.
    internal_static_appdynamics_pb_Operator_StringMatch_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_Operator_StringMatch_descriptor,
        new String[] { "Input", "Condition", });
    internal_static_appdynamics_pb_Operator_Split_descriptor =
      internal_static_appdynamics_pb_Operator_descriptor.findNestedTypeByName("Split");
    // specificSegments is repeated, so reflection binds it to list-style accessors (count, indexed
    // get, add); firstNSegments and lastNSegments are single optional int32 values.
    internal_static_appdynamics_pb_Operator_Split_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_Operator_Split_descriptor,
        new String[] { "Input", "Delimiter", "SpecificSegments", "FirstNSegments", "LastNSegments", });
    internal_static_appdynamics_pb_Operator_RegexCapture_descriptor =
      internal_static_appdynamics_pb_Operator_descriptor.findNestedTypeByName("RegexCapture");
    // regexGroups is a repeated int32, the same as Split's specificSegments.
    internal_static_appdynamics_pb_Operator_RegexCapture_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_Operator_RegexCapture_descriptor,
        new String[] { "Input", "Regex", "RegexGroups", });
    internal_static_appdynamics_pb_Operator_Merge_descriptor =
      internal_static_appdynamics_pb_Operator_descriptor.findNestedTypeByName("Merge");
    // Despite its name, inputArray is a single optional ExpressionNode in the schema and not a
    // repeated field, so it gets singular accessors.
    internal_static_appdynamics_pb_Operator_Merge_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_Operator_Merge_descriptor,
        new String[] { "InputArray", "Delimiter", });
    internal_static_appdynamics_pb_Operator_And_descriptor =
      internal_static_appdynamics_pb_Operator_descriptor.findNestedTypeByName("And");
    // The only field, operands, is a repeated ExpressionNode, which lets one node hold any number
    // of child expressions, including none.
    internal_static_appdynamics_pb_Operator_And_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_Operator_And_descriptor,
        new String[] { "Operands", });
    internal_static_appdynamics_pb_ClassMatch_descriptor =
      descriptor.findMessageTypeByName("ClassMatch");
    // type is an enum whose first value, MATCHES_CLASS, is the default when it is unset.
    internal_static_appdynamics_pb_ClassMatch_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_ClassMatch_descriptor,
        new String[] { "Type", "ClassName", });
    internal_static_appdynamics_pb_MethodMatch_descriptor =
      descriptor.findMessageTypeByName("MethodMatch");
    // matchCondition links method matching back to the ExpressionNode tree.
    internal_static_appdynamics_pb_MethodMatch_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_MethodMatch_descriptor,
        new String[] { "MethodName", "MatchCondition", });
    internal_static_appdynamics_pb_ClosureMatch_descriptor =
      descriptor.findMessageTypeByName("ClosureMatch");
    // Four fields; the line bounds startLineNo and endLineNo are optional int32 values that read 0
    // when unset.
    internal_static_appdynamics_pb_ClosureMatch_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_ClosureMatch_descriptor,
        new String[] { "FileName", "StartLineNo", "EndLineNo", "MatchCondition", });
    internal_static_appdynamics_pb_FileMatch_descriptor =
      descriptor.findMessageTypeByName("FileMatch");
    internal_static_appdynamics_pb_FileMatch_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_FileMatch_descriptor,
        new String[] { "FileName", });
    internal_static_appdynamics_pb_InstrumentationProbe_descriptor =
      descriptor.findMessageTypeByName("InstrumentationProbe");
    // A single message field; its type is the nested PHP type set up next.
    internal_static_appdynamics_pb_InstrumentationProbe_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_InstrumentationProbe_descriptor,
        new String[] { "PhpDefinition", });
    internal_static_appdynamics_pb_InstrumentationProbe_PHP_descriptor =
      internal_static_appdynamics_pb_InstrumentationProbe_descriptor.findNestedTypeByName("PHP");
    // Four optional message fields, one per match kind.
    internal_static_appdynamics_pb_InstrumentationProbe_PHP_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_InstrumentationProbe_PHP_descriptor,
        new String[] { "ClassMatch", "MethodMatch", "ClosureMatch", "FileMatch", });
    internal_static_appdynamics_pb_MethodDataToCollect_descriptor =
      descriptor.findMessageTypeByName("MethodDataToCollect");
    internal_static_appdynamics_pb_MethodDataToCollect_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_MethodDataToCollect_descriptor,
        new String[] { "Name", "Data", });
    internal_static_appdynamics_pb_MethodDataGathererConfig_descriptor =
      descriptor.findMessageTypeByName("MethodDataGathererConfig");
    // id is an int64, so its accessors use long; methodDataToCollect is repeated.
    internal_static_appdynamics_pb_MethodDataGathererConfig_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_MethodDataGathererConfig_descriptor,
        new String[] { "Id", "Probe", "MethodDataToCollect", });
    internal_static_appdynamics_pb_CustomMetricDefinition_descriptor =
      descriptor.findMessageTypeByName("CustomMetricDefinition");
    // Rollup is an enum field whose unset value is AVERAGE (0).
    internal_static_appdynamics_pb_CustomMetricDefinition_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_CustomMetricDefinition_descriptor,
        new String[] { "Name", "Rollup", "Data", });
    internal_static_appdynamics_pb_InformationPoint_descriptor =
      descriptor.findMessageTypeByName("InformationPoint");
    // The last type in the schema; the order of these assignments only needs each nested lookup to
    // follow its parent's descriptor.
    internal_static_appdynamics_pb_InformationPoint_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_appdynamics_pb_InformationPoint_descriptor,
        new String[] { "Name", "Probe", "MetricDefinitions", });
  }

}
