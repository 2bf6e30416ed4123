/*
 * Builds the protobuf descriptor for the match-point configuration schema at class load and keeps
 * it in static fields. The static initializer parses the text-form schema in PROTO into a
 * FileDescriptorProto and links it against the Common and EPType descriptors. It then passes the
 * result to an assigner callback, which stores the root and picks each message descriptor by
 * position. For each message the callback also builds a FieldAccessorTable, and the generated
 * message classes reach these through the package-private getters. The getters return populated
 * values only because class initialization finishes the static block before any static method can
 * run.
 */
package appdynamics.pb;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.TextFormat;

/**
 * Holds only static state filled once during class initialization, so nothing here needs instances
 * or locking after that point.
 */
public final class TransactionMatchPointConfig
{
  /**
   * Each descriptor and accessor-table pair below starts null and is set exactly once inside
   * assignDescriptors, selected by its position in PROTO rather than by name.
   */
  static Descriptors.Descriptor internal_static_appdynamics_pb_Agent_KeyValueMatch_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_Agent_KeyValueMatch_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_HTTPMatchRule_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_HTTPMatchRule_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_WebServiceMatchRule_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_WebServiceMatchRule_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_appdynamics_pb_Agent_NamingScheme_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_Agent_NamingScheme_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_appdynamics_pb_Agent_MatchPointConfig_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_Agent_MatchPointConfig_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_appdynamics_pb_Agent_MatchPointConfig_Discovery_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_Agent_MatchPointConfig_Discovery_fieldAccessorTable;
  static Descriptors.Descriptor internal_static_appdynamics_pb_Agent_MatchPointConfig_CustomMatch_descriptor;
  static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_Agent_MatchPointConfig_CustomMatch_fieldAccessorTable;
  /**
   * Root of the linked schema, assigned first in assignDescriptors so the message lookups that
   * follow can read from it.
   */
  private static Descriptors.FileDescriptor descriptor;

  /**
   * The private constructor blocks instantiation, because every member is static.
   */
  private TransactionMatchPointConfig()
  {
  }

  /**
   * PROTO declares no extensions, so there is nothing to add and the registry passed in is left as
   * it was.
   */
  public static void registerAllExtensions(ExtensionRegistry registry)
  {
  }

  /**
   * Non-null once class initialization has succeeded; if the static block threw, this class cannot
   * be used at all.
   */
  public static Descriptors.FileDescriptor getDescriptor()
  {
    return descriptor;
  }

  /**
   * Returns the cached WebServiceMatchRule descriptor, which is nested index 1 under
   * EntryPointMatchCondition.
   */
  static Descriptors.Descriptor _access$7200() {
    return internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_WebServiceMatchRule_descriptor;
  }

  /**
   * Returns the WebServiceMatchRule accessor table, whose names are ServiceName and OperationName
   * in field order.
   */
  static GeneratedMessage.FieldAccessorTable _access$7300() {
    return internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_WebServiceMatchRule_fieldAccessorTable;
  }

  /**
   * Returns the HTTPMatchRule descriptor, which is nested index 0 under EntryPointMatchCondition.
   */
  static Descriptors.Descriptor getHttpMatchRuleDescriptor() {
    return internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_HTTPMatchRule_descriptor;
  }

  /**
   * Returns the HTTPMatchRule accessor table, which covers its eight fields from Method to
   * Properties.
   */
  static GeneratedMessage.FieldAccessorTable getHttpMatchRuleFieldAccessorTable() {
    return internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_HTTPMatchRule_fieldAccessorTable;
  }

  /**
   * Returns the NamingScheme descriptor, which is top-level message index 2.
   */
  static Descriptors.Descriptor _access$9300() {
    return internal_static_appdynamics_pb_Agent_NamingScheme_descriptor;
  }

  /**
   * Returns the NamingScheme accessor table, built with the names Type and Properties.
   */
  static GeneratedMessage.FieldAccessorTable _access$9400() {
    return internal_static_appdynamics_pb_Agent_NamingScheme_fieldAccessorTable;
  }

  /**
   * Returns the MatchPointConfig descriptor, which is top-level message index 3.
   */
  static Descriptors.Descriptor _access$10400() {
    return internal_static_appdynamics_pb_Agent_MatchPointConfig_descriptor;
  }

  /**
   * Returns the MatchPointConfig accessor table, built with the names EntryPointType, Enabled,
   * DiscoveryConfig and CustomDefinitions.
   */
  static GeneratedMessage.FieldAccessorTable _access$10500() {
    return internal_static_appdynamics_pb_Agent_MatchPointConfig_fieldAccessorTable;
  }

  /**
   * Text-format FileDescriptorProto that TextFormat.merge parses. The order of entries is
   * load-bearing: the assigner takes top-level messages as KeyValueMatch 0,
   * EntryPointMatchCondition 1, NamingScheme 2 and MatchPointConfig 3, and nested types as
   * HTTPMatchRule 0 and WebServiceMatchRule 1, then Discovery 0 and CustomMatch 1, so reordering
   * or inserting entries would bind the wrong descriptors. Type names outside this package, such
   * as StringMatchCondition, NameValuePair and EntryPointType, must resolve from the two
   * dependency descriptors. The LABEL_REQUIRED fields make a message uninitialized until
   * NamingScheme.type, or MatchPointConfig.entryPointType and enabled, are set.
   */
  private static final String PROTO =
      "name: \"TransactionMatchPointConfig.proto\"\n" +
      "package: \"appdynamics.pb.Agent\"\n" +
      "dependency: \"Common.proto\"\n" +
      "dependency: \"EPType.proto\"\n" +
      "message_type { name: \"KeyValueMatch\"\n" +
      "  field { name: \"name\" number: 1 label: LABEL_OPTIONAL type: TYPE_STRING }\n" +
      "  field { name: \"valuePattern\" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.StringMatchCondition\" }\n" +
      "}\n" +
      "message_type { name: \"EntryPointMatchCondition\"\n" +
      "  field { name: \"httpMatch\" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.Agent.EntryPointMatchCondition.HTTPMatchRule\" }\n" +
      "  field { name: \"webserviceMatch\" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.Agent.EntryPointMatchCondition.WebServiceMatchRule\" }\n" +
      "  nested_type { name: \"HTTPMatchRule\"\n" +
      "    field { name: \"method\" number: 1 label: LABEL_OPTIONAL type: TYPE_ENUM type_name: \".appdynamics.pb.Agent.HTTPMethod\" }\n" +
      "    field { name: \"uri\" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.StringMatchCondition\" }\n" +
      "    field { name: \"host\" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.StringMatchCondition\" }\n" +
      "    field { name: \"port\" number: 4 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.StringMatchCondition\" }\n" +
      "    field { name: \"params\" number: 5 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.Agent.KeyValueMatch\" }\n" +
      "    field { name: \"cookies\" number: 6 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.Agent.KeyValueMatch\" }\n" +
      "    field { name: \"headers\" number: 7 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.Agent.KeyValueMatch\" }\n" +
      "    field { name: \"properties\" number: 8 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.NameValuePair\" }\n" +
      "  }\n" +
      "  nested_type { name: \"WebServiceMatchRule\"\n" +
      "    field { name: \"serviceName\" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.StringMatchCondition\" }\n" +
      "    field { name: \"operationName\" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.StringMatchCondition\" }\n" +
      "  }\n" +
      "}\n" +
      "message_type { name: \"NamingScheme\"\n" +
      "  field { name: \"type\" number: 1 label: LABEL_REQUIRED type: TYPE_STRING }\n" +
      "  field { name: \"properties\" number: 2 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.NameValuePair\" }\n" +
      "}\n" +
      "message_type { name: \"MatchPointConfig\"\n" +
      "  field { name: \"entryPointType\" number: 1 label: LABEL_REQUIRED type: TYPE_ENUM type_name: \".appdynamics.pb.EntryPointType\" }\n" +
      "  field { name: \"enabled\" number: 2 label: LABEL_REQUIRED type: TYPE_BOOL }\n" +
      "  field { name: \"discoveryConfig\" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.Agent.MatchPointConfig.Discovery\" }\n" +
      "  field { name: \"customDefinitions\" number: 4 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.Agent.MatchPointConfig.CustomMatch\" }\n" +
      "  nested_type { name: \"Discovery\"\n" +
      "    field { name: \"enabled\" number: 1 label: LABEL_OPTIONAL type: TYPE_BOOL }\n" +
      "    field { name: \"allowExclude\" number: 2 label: LABEL_OPTIONAL type: TYPE_BOOL }\n" +
      "    field { name: \"blockThreshold\" number: 3 label: LABEL_OPTIONAL type: TYPE_INT32 }\n" +
      "  }\n" +
      "  nested_type { name: \"CustomMatch\"\n" +
      "    field { name: \"match\" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.Agent.EntryPointMatchCondition\" }\n" +
      "  }\n" +
      "}\n" +
      "enum_type { name: \"HTTPMethod\"\n" +
      "  value { name: \"GET\" number: 0 }\n" +
      "  value { name: \"POST\" number: 1 }\n" +
      "  value { name: \"PUT\" number: 2 }\n" +
      "  value { name: \"DELETE\" number: 3 }\n" +
      "}\n";

  /**
   * Runs once when the class is first initialized, and every getter above depends on it having
   * finished.
   */
  static
  {
    // The serialized file descriptor is stored XOR-masked with a 5-byte key.
    String[] descriptorData = new String[7];
    char[] chars = "".toCharArray();
    int length = chars.length;
    // The key cycles with the character position, so positions 0, 5 and 10 all use 70 and position
    // 7 uses index % 5 = 2, which is 45. Because every key is below 128, the XOR only changes the
    // low seven bits of each char.
    for (int index = 0; length > index; index++)
    {
      int value = chars[index];
      int key;
      switch (index % 5)
      {
      case 0:
        key = 70;
        break;
      case 1:
        key = 112;
        break;
      case 2:
        key = 45;
        break;
      case 3:
        key = 35;
        break;
      default:
        key = 83;
        break;
      }
      chars[index] = (char) (value ^ key);
    }
    // intern() returns the canonical pooled instance for this content.
    String decoded0 = new String(chars).intern();
    descriptorData[0] = decoded0;
    // The same cycling-key pass is repeated for each of the seven descriptorData slots, filling
    // slot n from block n.
    chars = "".toCharArray();
    length = chars.length;
    for (int index = 0; length > index; index++)
    {
      int value = chars[index];
      int key;
      switch (index % 5)
      {
      case 0:
        key = 70;
        break;
      case 1:
        key = 112;
        break;
      case 2:
        key = 45;
        break;
      case 3:
        key = 35;
        break;
      default:
        key = 83;
        break;
      }
      chars[index] = (char) (value ^ key);
    }
    String decoded1 = new String(chars).intern();
    descriptorData[1] = decoded1;
    chars = "".toCharArray();
    length = chars.length;
    for (int index = 0; length > index; index++)
    {
      int value = chars[index];
      int key;
      switch (index % 5)
      {
      case 0:
        key = 70;
        break;
      case 1:
        key = 112;
        break;
      case 2:
        key = 45;
        break;
      case 3:
        key = 35;
        break;
      default:
        key = 83;
        break;
      }
      chars[index] = (char) (value ^ key);
    }
    String decoded2 = new String(chars).intern();
    descriptorData[2] = decoded2;
    chars = "".toCharArray();
    length = chars.length;
    for (int index = 0; length > index; index++)
    {
      int value = chars[index];
      int key;
      switch (index % 5)
      {
      case 0:
        key = 70;
        break;
      case 1:
        key = 112;
        break;
      case 2:
        key = 45;
        break;
      case 3:
        key = 35;
        break;
      default:
        key = 83;
        break;
      }
      chars[index] = (char) (value ^ key);
    }
    String decoded3 = new String(chars).intern();
    descriptorData[3] = decoded3;
    chars = "".toCharArray();
    length = chars.length;
    for (int index = 0; length > index; index++)
    {
      int value = chars[index];
      int key;
      switch (index % 5)
      {
      case 0:
        key = 70;
        break;
      case 1:
        key = 112;
        break;
      case 2:
        key = 45;
        break;
      case 3:
        key = 35;
        break;
      default:
        key = 83;
        break;
      }
      chars[index] = (char) (value ^ key);
    }
    String decoded4 = new String(chars).intern();
    descriptorData[4] = decoded4;
    chars = "".toCharArray();
    length = chars.length;
    for (int index = 0; length > index; index++)
    {
      int value = chars[index];
      int key;
      switch (index % 5)
      {
      case 0:
        key = 70;
        break;
      case 1:
        key = 112;
        break;
      case 2:
        key = 45;
        break;
      case 3:
        key = 35;
        break;
      default:
        key = 83;
        break;
      }
      chars[index] = (char) (value ^ key);
    }
    String decoded5 = new String(chars).intern();
    descriptorData[5] = decoded5;
    chars = "".toCharArray();
    length = chars.length;
    for (int index = 0; length > index; index++)
    {
      int value = chars[index];
      int key;
      switch (index % 5)
      {
      case 0:
        key = 70;
        break;
      case 1:
        key = 112;
        break;
      case 2:
        key = 45;
        break;
      case 3:
        key = 35;
        break;
      default:
        key = 83;
        break;
      }
      chars[index] = (char) (value ^ key);
    }
    String decoded6 = new String(chars).intern();
    descriptorData[6] = decoded6;
    String[] descriptorStrings = descriptorData;
    // Callback that receives the linked file and populates every static descriptor field. It is
    // invoked directly below rather than by the protobuf runtime.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner()
    {
      public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root)
      {
        // Must be stored before the lookups that follow, because they read from descriptor rather
        // than from root.
        descriptor = root;
        internal_static_appdynamics_pb_Agent_KeyValueMatch_descriptor = descriptor.getMessageTypes().get(0);
        // The camel-case names must follow the field declaration order in PROTO, since the table
        // later resolves accessor methods from them.
        internal_static_appdynamics_pb_Agent_KeyValueMatch_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_Agent_KeyValueMatch_descriptor, new String[] { "Name", "ValuePattern" });
        internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_descriptor = descriptor.getMessageTypes().get(1);
        internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_descriptor, new String[] { "HttpMatch", "WebserviceMatch" });
        // Nested types are taken from the parent descriptor, not from the file, so their indices
        // count only within EntryPointMatchCondition.
        internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_HTTPMatchRule_descriptor = internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_descriptor.getNestedTypes().get(0);
        internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_HTTPMatchRule_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_HTTPMatchRule_descriptor, new String[] { "Method", "Uri", "Host", "Port", "Params", "Cookies", "Headers", "Properties" });
        internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_WebServiceMatchRule_descriptor = internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_descriptor.getNestedTypes().get(1);
        internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_WebServiceMatchRule_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_WebServiceMatchRule_descriptor, new String[] { "ServiceName", "OperationName" });
        internal_static_appdynamics_pb_Agent_NamingScheme_descriptor = descriptor.getMessageTypes().get(2);
        internal_static_appdynamics_pb_Agent_NamingScheme_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_Agent_NamingScheme_descriptor, new String[] { "Type", "Properties" });
        internal_static_appdynamics_pb_Agent_MatchPointConfig_descriptor = descriptor.getMessageTypes().get(3);
        internal_static_appdynamics_pb_Agent_MatchPointConfig_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_Agent_MatchPointConfig_descriptor, new String[] { "EntryPointType", "Enabled", "DiscoveryConfig", "CustomDefinitions" });
        // Discovery and CustomMatch are indexed within MatchPointConfig, in the order they appear
        // in its PROTO entry.
        internal_static_appdynamics_pb_Agent_MatchPointConfig_Discovery_descriptor = internal_static_appdynamics_pb_Agent_MatchPointConfig_descriptor.getNestedTypes().get(0);
        internal_static_appdynamics_pb_Agent_MatchPointConfig_Discovery_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_Agent_MatchPointConfig_Discovery_descriptor, new String[] { "Enabled", "AllowExclude", "BlockThreshold" });
        internal_static_appdynamics_pb_Agent_MatchPointConfig_CustomMatch_descriptor = internal_static_appdynamics_pb_Agent_MatchPointConfig_descriptor.getNestedTypes().get(1);
        internal_static_appdynamics_pb_Agent_MatchPointConfig_CustomMatch_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_Agent_MatchPointConfig_CustomMatch_descriptor, new String[] { "Match" });
        // No extension registry is needed because the schema has no extensions, and the direct
        // call below ignores this return value.
        return null;
      }
    };
    try {
      // The builder collects the parsed schema so it can be built into an immutable
      // FileDescriptorProto.
      DescriptorProtos.FileDescriptorProto.Builder proto = DescriptorProtos.FileDescriptorProto.newBuilder();
      TextFormat.merge(PROTO, proto);
      // The dependency array is kept in the same order as the dependency lines in PROTO, first
      // Common.proto and then EPType.proto. Calling their getDescriptor forces those classes to
      // initialize before linking begins.
      assigner.assignDescriptors(Descriptors.FileDescriptor.buildFrom(proto.build(), new Descriptors.FileDescriptor[] { Common.getDescriptor(), EPType.getDescriptor() }));
    } catch (TextFormat.ParseException e) {
      // A malformed PROTO lands here, and rethrowing from a static initializer surfaces as
      // ExceptionInInitializerError on first use of the class, then NoClassDefFoundError on later
      // uses.
      throw new IllegalStateException(e);
    } catch (Descriptors.DescriptorValidationException e) {
      // Thrown when linking fails, for example when a type_name cannot be resolved from the
      // dependencies or a name is defined twice.
      throw new IllegalStateException(e);
    }
  }
}
