package appdynamics.pb;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

public final class TransactionMatchPointConfig
{
  private static Descriptors.Descriptor internal_static_appdynamics_pb_Agent_KeyValueMatch_descriptor;
  private static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_Agent_KeyValueMatch_fieldAccessorTable;
  private static Descriptors.Descriptor internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_descriptor;
  private static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_fieldAccessorTable;
  private static Descriptors.Descriptor internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_HTTPMatchRule_descriptor;
  private static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_HTTPMatchRule_fieldAccessorTable;
  private static Descriptors.Descriptor internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_MVCMatchRule_descriptor;
  private static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_MVCMatchRule_fieldAccessorTable;
  private static Descriptors.Descriptor internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_DrupalMatchRule_descriptor;
  private static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_DrupalMatchRule_fieldAccessorTable;
  private static Descriptors.Descriptor internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_WordpressMatchRule_descriptor;
  private static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_WordpressMatchRule_fieldAccessorTable;
  private static Descriptors.Descriptor internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_CLIMatchRule_descriptor;
  private static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_CLIMatchRule_fieldAccessorTable;
  private static Descriptors.Descriptor internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_WebServiceMatchRule_descriptor;
  private static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_WebServiceMatchRule_fieldAccessorTable;
  private static Descriptors.Descriptor internal_static_appdynamics_pb_Agent_NamingScheme_descriptor;
  private static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_Agent_NamingScheme_fieldAccessorTable;
  private static Descriptors.Descriptor internal_static_appdynamics_pb_Agent_MatchPointConfig_descriptor;
  private static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_Agent_MatchPointConfig_fieldAccessorTable;
  private static Descriptors.Descriptor internal_static_appdynamics_pb_Agent_MatchPointConfig_Discovery_descriptor;
  private static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_Agent_MatchPointConfig_Discovery_fieldAccessorTable;
  private static Descriptors.Descriptor internal_static_appdynamics_pb_Agent_MatchPointConfig_CustomMatch_descriptor;
  private static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_Agent_MatchPointConfig_CustomMatch_fieldAccessorTable;
  private static Descriptors.FileDescriptor descriptor;

  private TransactionMatchPointConfig()
  {
  }

  public static void registerAllExtensions(ExtensionRegistry registry)
  {
  }

  public static Descriptors.FileDescriptor getDescriptor()
  {
    return descriptor;
  }

  static
  {
    // The serialized file descriptor is stored XOR-masked with a 5-byte key.
    String[] descriptorData = new String[7];
    char[] chars = "".toCharArray();
    int length = chars.length;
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
    String decoded0 = new String(chars).intern();
    descriptorData[0] = decoded0;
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
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner()
    {
      public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root)
      {
        descriptor = root;
        internal_static_appdynamics_pb_Agent_KeyValueMatch_descriptor = descriptor.getMessageTypes().get(0);
        internal_static_appdynamics_pb_Agent_KeyValueMatch_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_Agent_KeyValueMatch_descriptor, new String[] { "Name", "ValuePattern" });
        internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_descriptor = descriptor.getMessageTypes().get(1);
        internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_descriptor, new String[] { "HttpMatch", "MvcMatch", "DrupalMatch", "WordpressMatch", "CliMatch", "WebserviceMatch", "BindingType" });
        internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_HTTPMatchRule_descriptor = internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_descriptor.getNestedTypes().get(0);
        internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_HTTPMatchRule_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_HTTPMatchRule_descriptor, new String[] { "Uri", "UseMatchGroup", "MatchGroupExpression", "Filters" });
        internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_MVCMatchRule_descriptor = internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_descriptor.getNestedTypes().get(1);
        internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_MVCMatchRule_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_MVCMatchRule_descriptor, new String[] { "Class", "Method", "Depth", "Filters" });
        internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_DrupalMatchRule_descriptor = internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_descriptor.getNestedTypes().get(2);
        internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_DrupalMatchRule_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_DrupalMatchRule_descriptor, new String[] { "Class", "Method", "Depth", "Filters" });
        internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_WordpressMatchRule_descriptor = internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_descriptor.getNestedTypes().get(3);
        internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_WordpressMatchRule_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_WordpressMatchRule_descriptor, new String[] { "Class", "Method", "Depth", "Filters" });
        internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_CLIMatchRule_descriptor = internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_descriptor.getNestedTypes().get(4);
        internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_CLIMatchRule_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_CLIMatchRule_descriptor, new String[] { "Class", "Method", "Depth", "Filters" });
        internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_WebServiceMatchRule_descriptor = internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_descriptor.getNestedTypes().get(5);
        internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_WebServiceMatchRule_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_Agent_EntryPointMatchCondition_WebServiceMatchRule_descriptor, new String[] { "Uri", "UseMatchGroup", "MatchGroupExpression", "Filters" });
        internal_static_appdynamics_pb_Agent_NamingScheme_descriptor = descriptor.getMessageTypes().get(2);
        internal_static_appdynamics_pb_Agent_NamingScheme_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_Agent_NamingScheme_descriptor, new String[] { "BtPrefix", "BtSplitTierDelim" });
        internal_static_appdynamics_pb_Agent_MatchPointConfig_descriptor = descriptor.getMessageTypes().get(3);
        internal_static_appdynamics_pb_Agent_MatchPointConfig_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_Agent_MatchPointConfig_descriptor, new String[] { "TreatAsWS", "AgentStart", "EnableHTTP", "ResponseTimeThreshold", "Snapshot", "EnableLeaks", "MaxTrainingIters", "MaxPassiveTraceIter", "MinGoodTraces", "MaxGoodTraces", "MaxCustomTraces", "SysMessages", "TransactionDetection", "TransactionSplitting" });
        internal_static_appdynamics_pb_Agent_MatchPointConfig_Discovery_descriptor = internal_static_appdynamics_pb_Agent_MatchPointConfig_descriptor.getNestedTypes().get(0);
        internal_static_appdynamics_pb_Agent_MatchPointConfig_Discovery_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_Agent_MatchPointConfig_Discovery_descriptor, new String[] { "Enabled", "AllowExclude", "BlockThreshold" });
        internal_static_appdynamics_pb_Agent_MatchPointConfig_CustomMatch_descriptor = internal_static_appdynamics_pb_Agent_MatchPointConfig_descriptor.getNestedTypes().get(1);
        internal_static_appdynamics_pb_Agent_MatchPointConfig_CustomMatch_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_Agent_MatchPointConfig_CustomMatch_descriptor, new String[] { "Match" });
        return null;
      }
    };
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorStrings, new Descriptors.FileDescriptor[] { Common.getDescriptor(), EPType.getDescriptor() }, assigner);
  }
}
