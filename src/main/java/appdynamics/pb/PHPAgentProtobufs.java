/*
 * Builds, once when the class loads, the descriptor of the appdynamics.pb agent protocol and
 * publishes lookup objects for each message. The static initializer parses the PROTO text into a
 * FileDescriptorProto and links it against five dependency descriptors. It then finds each message
 * by name and pairs it with a FieldAccessorTable of camel-case field names. Every static method
 * below only returns one of those fields, so there is no call order to respect: calling any of
 * them runs class initialization first. A parse or link failure is thrown out of class
 * initialization as an IllegalStateException, and the class then cannot be used.
 */
package appdynamics.pb;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.TextFormat;

/**
 * The outer class of the PHP agent protocol file: its file descriptor, the descriptor and field accessor table of
 * each message, and the static accessors through which the message classes reach them. The descriptor is read from
 * a FileDescriptorProto in protobuf text format, with the field names, numbers and types of the messages' own
 * parse and write code.
 */
public final class PHPAgentProtobufs {
    static boolean AgentBootstrap;
    static boolean altBranch;
    static boolean altFlow;
    static boolean altPath;
    static boolean alternateFlow;
    static boolean alwaysRebuild;
    static boolean alwaysUseFieldBuilders;
    static boolean bootstrapFlag;
    static boolean branchFlag;
    static boolean breakAfterFirst;
    static boolean breakAfterOnce;
    static boolean breakLoops;
    static boolean builderFlag;
    static boolean controlFlag;
    static boolean controlFlowFlag;
    static boolean didExit;
    static boolean exitAfterTag;
    static boolean extraPathEnabled;
    static boolean fallThrough;
    static boolean flag;
    static boolean flowFlag;
    static boolean flowGuard;
    static boolean forceBuilderCalls;
    static boolean forceInit;
    static boolean guardFlag;
    static boolean keepParsing;
    static boolean loopGuard;
    static boolean loopOnce;
    static boolean opaqueFlag;
    static boolean sanityChecks;
    static boolean sharedFlag;
    static boolean singlePass;
    static boolean skipLoop;
    static boolean useFieldBuilders;

    /**
     * One descriptor field and one FieldAccessorTable field per message, assigned together in the
     * static initializer and not reassigned anywhere in this class. Values written during class
     * initialization are visible to every thread that later reads them, so they need no extra
     * synchronization.
     */
    static Descriptors.Descriptor internal_static_appdynamics_pb_StartNodeRequest_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_StartNodeRequest_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_StartNodeResponse_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_StartNodeResponse_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_ConfigRequest_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_ConfigRequest_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_NodejsProcessMetrics_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_NodejsProcessMetrics_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_ConfigResponse_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_ConfigResponse_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_AgentIdentity_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_AgentIdentity_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_TransactionConfig_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_TransactionConfig_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_TransactionInfo_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_TransactionInfo_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_BTInfo_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_BTInfo_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_RegisteredBT_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_RegisteredBT_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_UnRegisteredBT_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_UnRegisteredBT_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_UnRegisteredRemoteBT_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_UnRegisteredRemoteBT_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_BTIdentifier_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_BTIdentifier_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_ComponentLink_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_ComponentLink_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_Correlation_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_Correlation_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_BTInfoRequest_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_BTInfoRequest_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_BTInfoResponse_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_BTInfoResponse_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_ProcessCallGraphRequest_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_ProcessCallGraphRequest_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_ASyncRequest_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_ASyncRequest_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_ASyncMessage_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_ASyncMessage_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_SelfReResolution_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_SelfReResolution_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_BTDetails_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_BTDetails_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_BTMetrics_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_BTMetrics_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_BackendMetric_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_BackendMetric_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_BackendIdentifier_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_BackendIdentifier_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_RegisteredBackend_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_RegisteredBackend_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_UnRegisteredBackend_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_UnRegisteredBackend_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_ExitCallInfo_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_ExitCallInfo_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_RegisteredBackendInfo_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_RegisteredBackendInfo_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_ForeignRegisteredBackend_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_ForeignRegisteredBackend_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_BackendInfo_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_BackendInfo_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_SnapshotInfo_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_SnapshotInfo_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_Snapshot_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_Snapshot_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_CallGraph_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_CallGraph_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_CallElement_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_CallElement_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_ProcCallElemBTData_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_ProcCallElemBTData_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_SnapshotExitCall_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_SnapshotExitCall_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_BoundParameters_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_BoundParameters_fieldAccessorTable;
    /**
     * Descriptor of a message nested in BoundParameters; it is found through the parent descriptor
     * rather than the file.
     */
    static Descriptors.Descriptor internal_static_appdynamics_pb_BoundParameters_OCINamedParameter_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_BoundParameters_OCINamedParameter_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_HTTPRequestData_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_HTTPRequestData_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_ErrorInfo_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_ErrorInfo_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_Error_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_Error_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_ExceptionInfo_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_ExceptionInfo_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_RootException_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_RootException_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_Exception_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_Exception_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_StackTrace_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_StackTrace_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_StackTraceElement_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_StackTraceElement_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_BTErrors_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_BTErrors_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_InformationPointMetrics_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_InformationPointMetrics_fieldAccessorTable;
    /**
     * Nested in InformationPointMetrics; like the other nested descriptors, it depends on its
     * parent being assigned first.
     */
    static Descriptors.Descriptor internal_static_appdynamics_pb_InformationPointMetrics_Custom_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_InformationPointMetrics_Custom_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_ProcessSnapshot_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_ProcessSnapshot_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_ProcessCallGraph_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_ProcessCallGraph_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_BTCall_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_BTCall_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_InstanceTrackingInfo_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_InstanceTrackingInfo_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_InstanceInfo_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_InstanceInfo_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_ErrorConfig_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_ErrorConfig_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_ErrorDetection_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_ErrorDetection_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_IgnoredException_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_IgnoredException_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_IgnoredMessage_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_IgnoredMessage_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_HttpStatusCode_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_HttpStatusCode_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_CallgraphConfig_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_CallgraphConfig_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_EUMConfig_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_EUMConfig_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_DataGatherer_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_DataGatherer_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_HTTPDataGathererConfig_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_HTTPDataGathererConfig_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_HTTPRequestParameter_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_HTTPRequestParameter_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_DataGathererBTConfig_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_DataGathererBTConfig_fieldAccessorTable;
    /**
     * Descriptor of DataGathererBTConfig.Entry, the element type of the repeated btConfig field.
     */
    static Descriptors.Descriptor internal_static_appdynamics_pb_DataGathererBTConfig_Entry_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_DataGathererBTConfig_Entry_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_InformationPointConfig_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_InformationPointConfig_fieldAccessorTable;
    static Descriptors.Descriptor internal_static_appdynamics_pb_InstanceTrackingConfig_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_appdynamics_pb_InstanceTrackingConfig_fieldAccessorTable;
    /**
     * The linked file descriptor. It is set only after buildFrom succeeds, and getDescriptor
     * returns it.
     */
    private static Descriptors.FileDescriptor descriptor;

    /**
     * Text-format FileDescriptorProto. Labels set the checks: a LABEL_REQUIRED field such as
     * StartNodeRequest.appName must be set before a message counts as initialized, and a
     * LABEL_REPEATED field becomes a list. Type names starting with a dot are fully qualified.
     * Those not declared in this text, such as .appdynamics.pb.EntryPointType,
     * .appdynamics.pb.NameValuePair or .appdynamics.pb.Agent.MatchPointConfig, must resolve in one
     * of the dependency files, or buildFrom fails. Field numbers need not start at 1:
     * DataGathererBTConfig's only field is number 2.
     */
    private static final String PROTO =
            "name: \"PHPAgentProtobufs.proto\"\n"
            + "package: \"appdynamics.pb\"\n"
            + "dependency: \"Common.proto\"\n"
            + "dependency: \"EPType.proto\"\n"
            + "dependency: \"BackendCfg.proto\"\n"
            + "dependency: \"Instrumentation.proto\"\n"
            + "dependency: \"TransactionMatchPointConfig.proto\"\n"
            + "message_type {\n"
            + "  name: \"StartNodeRequest\"\n"
            + "  field { name: \"appName\" number: 1 label: LABEL_REQUIRED type: TYPE_STRING }\n"
            + "  field { name: \"tierName\" number: 2 label: LABEL_REQUIRED type: TYPE_STRING }\n"
            + "  field { name: \"nodeName\" number: 3 label: LABEL_REQUIRED type: TYPE_STRING }\n"
            + "  field { name: \"controllerHost\" number: 4 label: LABEL_REQUIRED type: TYPE_STRING }\n"
            + "  field { name: \"controllerPort\" number: 5 label: LABEL_REQUIRED type: TYPE_INT32 }\n"
            + "  field { name: \"sslEnabled\" number: 6 label: LABEL_OPTIONAL type: TYPE_BOOL }\n"
            + "  field { name: \"accountName\" number: 7 label: LABEL_OPTIONAL type: TYPE_STRING }\n"
            + "  field { name: \"accountAccessKey\" number: 8 label: LABEL_OPTIONAL type: TYPE_STRING }\n"
            + "  field { name: \"httpProxyHost\" number: 9 label: LABEL_OPTIONAL type: TYPE_STRING }\n"
            + "  field { name: \"httpProxyPort\" number: 10 label: LABEL_OPTIONAL type: TYPE_INT32 }\n"
            + "  field { name: \"httpProxyUser\" number: 11 label: LABEL_OPTIONAL type: TYPE_STRING }\n"
            + "  field { name: \"httpProxyPasswordFile\" number: 12 label: LABEL_OPTIONAL type: TYPE_STRING }\n"
            + "  field { name: \"logsDir\" number: 13 label: LABEL_OPTIONAL type: TYPE_STRING }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"StartNodeResponse\"\n"
            + "  field { name: \"dataSocketDirPath\" number: 1 label: LABEL_REQUIRED type: TYPE_STRING }\n"
            + "  field { name: \"configResponse\" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ConfigResponse\" }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"ConfigRequest\"\n"
            + "  field { name: \"lastVersion\" number: 1 label: LABEL_OPTIONAL type: TYPE_INT64 }\n"
            + "  field { name: \"nodejsProcessMetrics\" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.NodejsProcessMetrics\" }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"NodejsProcessMetrics\"\n"
            + "  field { name: \"cpuUsage\" number: 1 label: LABEL_OPTIONAL type: TYPE_INT32 }\n"
            + "  field { name: \"numOfFullGCs\" number: 2 label: LABEL_OPTIONAL type: TYPE_INT32 }\n"
            + "  field { name: \"numOfIncGCs\" number: 3 label: LABEL_OPTIONAL type: TYPE_INT32 }\n"
            + "  field { name: \"heapSizeChange\" number: 4 label: LABEL_OPTIONAL type: TYPE_INT64 }\n"
            + "  field { name: \"heapSize\" number: 5 label: LABEL_OPTIONAL type: TYPE_INT64 }\n"
            + "  field { name: \"nodeRss\" number: 6 label: LABEL_OPTIONAL type: TYPE_INT32 }\n"
            + "  field { name: \"diskIOKBReadPerSec\" number: 7 label: LABEL_OPTIONAL type: TYPE_INT32 }\n"
            + "  field { name: \"diskIOKBWrittenPerSec\" number: 8 label: LABEL_OPTIONAL type: TYPE_INT32 }\n"
            + "  field { name: \"netwIOKBReadPerSec\" number: 9 label: LABEL_OPTIONAL type: TYPE_INT32 }\n"
            + "  field { name: \"netwIOKBWrittenPerSec\" number: 10 label: LABEL_OPTIONAL type: TYPE_INT32 }\n"
            + "  field { name: \"socketIOConnections\" number: 11 label: LABEL_OPTIONAL type: TYPE_INT32 }\n"
            + "  field { name: \"socketIOConnectionsTotal\" number: 12 label: LABEL_OPTIONAL type: TYPE_INT32 }\n"
            + "  field { name: \"socketIOMessagesSent\" number: 13 label: LABEL_OPTIONAL type: TYPE_INT32 }\n"
            + "  field { name: \"socketIOMessagesReceived\" number: 14 label: LABEL_OPTIONAL type: TYPE_INT32 }\n"
            + "  field { name: \"socketIOSentMessagesSize\" number: 15 label: LABEL_OPTIONAL type: TYPE_INT32 }\n"
            + "  field { name: \"socketIOReceivedMessagesSize\" number: 16 label: LABEL_OPTIONAL type: TYPE_INT32 }\n"
            + "  field { name: \"eventLoopTickCount\" number: 17 label: LABEL_OPTIONAL type: TYPE_INT32 }\n"
            + "  field { name: \"eventLoopMinTickLength\" number: 18 label: LABEL_OPTIONAL type: TYPE_INT32 }\n"
            + "  field { name: \"eventLoopMaxTickLength\" number: 19 label: LABEL_OPTIONAL type: TYPE_INT32 }\n"
            + "  field { name: \"eventLoopAvgTickLength\" number: 20 label: LABEL_OPTIONAL type: TYPE_INT32 }\n"
            + "  field { name: \"eventLoopAvgIOTime\" number: 21 label: LABEL_OPTIONAL type: TYPE_INT32 }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"ConfigResponse\"\n"
            + "  field { name: \"currentVersion\" number: 1 label: LABEL_OPTIONAL type: TYPE_INT64 }\n"
            + "  field { name: \"agentState\" number: 2 label: LABEL_OPTIONAL type: TYPE_ENUM type_name: \".appdynamics.pb.ConfigResponse.AgentState\" }\n"
            + "  field { name: \"command\" number: 3 label: LABEL_OPTIONAL type: TYPE_ENUM type_name: \".appdynamics.pb.ConfigResponse.Command\" }\n"
            + "  field { name: \"agentIdentity\" number: 4 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.AgentIdentity\" }\n"
            + "  field { name: \"txConfig\" number: 5 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.TransactionConfig\" }\n"
            + "  field { name: \"txInfo\" number: 6 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.TransactionInfo\" }\n"
            + "  field { name: \"bckConfig\" number: 7 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.BackendConfig\" }\n"
            + "  field { name: \"bckInfo\" number: 8 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.BackendInfo\" }\n"
            + "  field { name: \"errorConfig\" number: 9 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ErrorConfig\" }\n"
            + "  field { name: \"callgraphConfig\" number: 10 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.CallgraphConfig\" }\n"
            + "  field { name: \"timestampSkew\" number: 11 label: LABEL_OPTIONAL type: TYPE_INT64 }\n"
            + "  field { name: \"eumConfig\" number: 12 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.EUMConfig\" }\n"
            + "  field { name: \"processCallGraphReq\" number: 13 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ProcessCallGraphRequest\" }\n"
            + "  field { name: \"dataGatherers\" number: 14 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.DataGatherer\" }\n"
            + "  field { name: \"dataGathererBTConfig\" number: 15 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.DataGathererBTConfig\" }\n"
            + "  field { name: \"infoPointConfig\" number: 16 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.InformationPointConfig\" }\n"
            + "  field { name: \"instanceTrackingConfig\" number: 17 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.InstanceTrackingConfig\" }\n"
            + "  enum_type {\n"
            + "    name: \"AgentState\"\n"
            + "    value { name: \"UNREGISTERED\" number: 1 }\n"
            + "    value { name: \"REGISTERED\" number: 2 }\n"
            + "    value { name: \"INITIALIZED\" number: 3 }\n"
            + "    value { name: \"DISABLED\" number: 4 }\n"
            + "  }\n"
            + "  enum_type {\n"
            + "    name: \"Command\"\n"
            + "    value { name: \"RESET\" number: 1 }\n"
            + "  }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"AgentIdentity\"\n"
            + "  field { name: \"nodeID\" number: 1 label: LABEL_OPTIONAL type: TYPE_INT64 }\n"
            + "  field { name: \"appID\" number: 2 label: LABEL_REQUIRED type: TYPE_INT64 }\n"
            + "  field { name: \"tierID\" number: 3 label: LABEL_REQUIRED type: TYPE_INT64 }\n"
            + "  field { name: \"accountGUID\" number: 4 label: LABEL_REQUIRED type: TYPE_STRING }\n"
            + "  field { name: \"controllerGUID\" number: 5 label: LABEL_REQUIRED type: TYPE_STRING }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"TransactionConfig\"\n"
            + "  field { name: \"http\" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.Agent.MatchPointConfig\" }\n"
            + "  field { name: \"mvc\" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.Agent.MatchPointConfig\" }\n"
            + "  field { name: \"drupal\" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.Agent.MatchPointConfig\" }\n"
            + "  field { name: \"wordpress\" number: 4 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.Agent.MatchPointConfig\" }\n"
            + "  field { name: \"cli\" number: 5 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.Agent.MatchPointConfig\" }\n"
            + "  field { name: \"webservice\" number: 6 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.Agent.MatchPointConfig\" }\n"
            + "  field { name: \"nodejsWeb\" number: 7 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.Agent.MatchPointConfig\" }\n"
            + "  field { name: \"native\" number: 8 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.Agent.MatchPointConfig\" }\n"
            + "  field { name: \"pythonWeb\" number: 9 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.Agent.MatchPointConfig\" }\n"
            + "  field { name: \"web\" number: 10 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.Agent.MatchPointConfig\" }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"TransactionInfo\"\n"
            + "  field { name: \"registeredBTs\" number: 1 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.RegisteredBT\" }\n"
            + "  field { name: \"blackListedAndExcludedBTs\" number: 2 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.BTInfo\" }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"BTInfo\"\n"
            + "  field { name: \"internalName\" number: 1 label: LABEL_REQUIRED type: TYPE_BYTES }\n"
            + "  field { name: \"entryPointType\" number: 2 label: LABEL_REQUIRED type: TYPE_ENUM type_name: \".appdynamics.pb.EntryPointType\" }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"RegisteredBT\"\n"
            + "  field { name: \"btInfo\" number: 1 label: LABEL_REQUIRED type: TYPE_MESSAGE type_name: \".appdynamics.pb.BTInfo\" }\n"
            + "  field { name: \"id\" number: 2 label: LABEL_REQUIRED type: TYPE_INT64 }\n"
            + "  field { name: \"dataGathererIDs\" number: 3 label: LABEL_REPEATED type: TYPE_INT64 }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"UnRegisteredBT\"\n"
            + "  field { name: \"btInfo\" number: 1 label: LABEL_REQUIRED type: TYPE_MESSAGE type_name: \".appdynamics.pb.BTInfo\" }\n"
            + "  field { name: \"customMatchPointDefinitionId\" number: 2 label: LABEL_OPTIONAL type: TYPE_INT64 }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"UnRegisteredRemoteBT\"\n"
            + "  field { name: \"matchCriteriaType\" number: 1 label: LABEL_REQUIRED type: TYPE_ENUM type_name: \".appdynamics.pb.UnRegisteredRemoteBT.MatchCriteriaType\" }\n"
            + "  field { name: \"btName\" number: 2 label: LABEL_REQUIRED type: TYPE_BYTES }\n"
            + "  field { name: \"entryPointType\" number: 3 label: LABEL_REQUIRED type: TYPE_STRING }\n"
            + "  field { name: \"namingSchemeType\" number: 4 label: LABEL_OPTIONAL type: TYPE_STRING }\n"
            + "  enum_type {\n"
            + "    name: \"MatchCriteriaType\"\n"
            + "    value { name: \"DISCOVERED\" number: 1 }\n"
            + "  }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"BTIdentifier\"\n"
            + "  field { name: \"type\" number: 1 label: LABEL_REQUIRED type: TYPE_ENUM type_name: \".appdynamics.pb.BTIdentifier.Type\" }\n"
            + "  field { name: \"btID\" number: 2 label: LABEL_OPTIONAL type: TYPE_INT64 }\n"
            + "  field { name: \"unregisteredBT\" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.UnRegisteredBT\" }\n"
            + "  field { name: \"unregisteredRemoteBT\" number: 4 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.UnRegisteredRemoteBT\" }\n"
            + "  enum_type {\n"
            + "    name: \"Type\"\n"
            + "    value { name: \"UNREGISTERED\" number: 1 }\n"
            + "    value { name: \"REGISTERED\" number: 2 }\n"
            + "    value { name: \"REMOTE_UNREGISTERED\" number: 3 }\n"
            + "    value { name: \"REMOTE_REGISTERED\" number: 4 }\n"
            + "  }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"ComponentLink\"\n"
            + "  field { name: \"fromComponentID\" number: 1 label: LABEL_REQUIRED type: TYPE_STRING }\n"
            + "  field { name: \"toComponentID\" number: 2 label: LABEL_REQUIRED type: TYPE_STRING }\n"
            + "  field { name: \"exitPointType\" number: 3 label: LABEL_REQUIRED type: TYPE_STRING }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"Correlation\"\n"
            + "  field { name: \"incomingBackendId\" number: 1 label: LABEL_REQUIRED type: TYPE_INT64 }\n"
            + "  field { name: \"incomingSnapshotEnabled\" number: 2 label: LABEL_REQUIRED type: TYPE_BOOL }\n"
            + "  field { name: \"doNotSelfResolve\" number: 3 label: LABEL_REQUIRED type: TYPE_BOOL }\n"
            + "  field { name: \"componentLinks\" number: 4 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.ComponentLink\" }\n"
            + "  field { name: \"exitCallSequence\" number: 5 label: LABEL_REQUIRED type: TYPE_STRING }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"BTInfoRequest\"\n"
            + "  field { name: \"requestID\" number: 1 label: LABEL_REQUIRED type: TYPE_INT64 }\n"
            + "  field { name: \"messageID\" number: 2 label: LABEL_REQUIRED type: TYPE_INT32 }\n"
            + "  field { name: \"btIdentifier\" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.BTIdentifier\" }\n"
            + "  field { name: \"correlation\" number: 4 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.Correlation\" }\n"
            + "  field { name: \"transactionsToCancel\" number: 5 label: LABEL_REPEATED type: TYPE_INT64 }\n"
            + "  field { name: \"crossAppCorrelationBackendId\" number: 6 label: LABEL_OPTIONAL type: TYPE_INT64 }\n"
            + "  field { name: \"incomingCrossAppSnapshotEnabled\" number: 7 label: LABEL_OPTIONAL type: TYPE_BOOL }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"BTInfoResponse\"\n"
            + "  field { name: \"requestID\" number: 1 label: LABEL_REQUIRED type: TYPE_INT64 }\n"
            + "  field { name: \"messageID\" number: 2 label: LABEL_REQUIRED type: TYPE_INT32 }\n"
            + "  field { name: \"isSnapshotRequired\" number: 3 label: LABEL_REQUIRED type: TYPE_BOOL }\n"
            + "  field { name: \"currentSlowThreshold\" number: 4 label: LABEL_OPTIONAL type: TYPE_INT64 }\n"
            + "  field { name: \"sendSnapshotIfError\" number: 5 label: LABEL_REQUIRED type: TYPE_BOOL }\n"
            + "  field { name: \"averageResponseTimeForLastMinute\" number: 6 label: LABEL_OPTIONAL type: TYPE_INT64 }\n"
            + "  field { name: \"sendSnapshotIfContinuing\" number: 7 label: LABEL_REQUIRED type: TYPE_BOOL }\n"
            + "  field { name: \"processCallGraphReq\" number: 8 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ProcessCallGraphRequest\" }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"ProcessCallGraphRequest\"\n"
            + "  field { name: \"snapshotRequestID\" number: 1 label: LABEL_REQUIRED type: TYPE_INT64 }\n"
            + "  field { name: \"captureTime\" number: 2 label: LABEL_REQUIRED type: TYPE_INT32 }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"ASyncRequest\"\n"
            + "  field { name: \"type\" number: 1 label: LABEL_OPTIONAL type: TYPE_ENUM type_name: \".appdynamics.pb.ASyncRequest.Type\" }\n"
            + "  field { name: \"configReq\" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ConfigRequest\" }\n"
            + "  field { name: \"btInfoReq\" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.BTInfoRequest\" }\n"
            + "  enum_type {\n"
            + "    name: \"Type\"\n"
            + "    value { name: \"CONFIG\" number: 1 }\n"
            + "    value { name: \"BTINFO\" number: 2 }\n"
            + "  }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"ASyncMessage\"\n"
            + "  field { name: \"type\" number: 1 label: LABEL_REQUIRED type: TYPE_ENUM type_name: \".appdynamics.pb.ASyncMessage.Type\" }\n"
            + "  field { name: \"btDetails\" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.BTDetails\" }\n"
            + "  field { name: \"selfReResolution\" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.SelfReResolution\" }\n"
            + "  field { name: \"processSnapshot\" number: 4 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ProcessSnapshot\" }\n"
            + "  field { name: \"appException\" number: 5 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ExceptionInfo\" }\n"
            + "  field { name: \"instanceData\" number: 6 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.InstanceTrackingInfo\" }\n"
            + "  enum_type {\n"
            + "    name: \"Type\"\n"
            + "    value { name: \"BTDETAILS\" number: 1 }\n"
            + "    value { name: \"SELFRERESOLUTION\" number: 2 }\n"
            + "    value { name: \"PROCESSSNAPSHOT\" number: 3 }\n"
            + "    value { name: \"APPEXCEPTION\" number: 4 }\n"
            + "    value { name: \"INSTANCEDATA\" number: 5 }\n"
            + "  }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"SelfReResolution\"\n"
            + "  field { name: \"backendId\" number: 1 label: LABEL_REQUIRED type: TYPE_INT64 }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"BTDetails\"\n"
            + "  field { name: \"btInfoRequest\" number: 1 label: LABEL_REQUIRED type: TYPE_MESSAGE type_name: \".appdynamics.pb.BTInfoRequest\" }\n"
            + "  field { name: \"btMetrics\" number: 2 label: LABEL_REQUIRED type: TYPE_MESSAGE type_name: \".appdynamics.pb.BTMetrics\" }\n"
            + "  field { name: \"btInfoState\" number: 3 label: LABEL_REQUIRED type: TYPE_ENUM type_name: \".appdynamics.pb.BTDetails.BTInfoState\" }\n"
            + "  field { name: \"snapshotInfo\" number: 4 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.SnapshotInfo\" }\n"
            + "  field { name: \"errors\" number: 5 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.BTErrors\" }\n"
            + "  field { name: \"infoPointMetrics\" number: 6 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.InformationPointMetrics\" }\n"
            + "  enum_type {\n"
            + "    name: \"BTInfoState\"\n"
            + "    value { name: \"RESPONSE_RECEIVED\" number: 1 }\n"
            + "    value { name: \"MISSING_RESPONSE\" number: 2 }\n"
            + "    value { name: \"NO_REQUEST_SENT\" number: 3 }\n"
            + "  }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"BTMetrics\"\n"
            + "  field { name: \"timestamp\" number: 1 label: LABEL_OPTIONAL type: TYPE_INT64 }\n"
            + "  field { name: \"isError\" number: 2 label: LABEL_OPTIONAL type: TYPE_BOOL }\n"
            + "  field { name: \"maxRequestMemorySize\" number: 3 label: LABEL_OPTIONAL type: TYPE_INT32 }\n"
            + "  field { name: \"timeTaken\" number: 4 label: LABEL_OPTIONAL type: TYPE_INT32 }\n"
            + "  field { name: \"backendMetrics\" number: 5 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.BackendMetric\" }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"BackendMetric\"\n"
            + "  field { name: \"backendIdentifier\" number: 1 label: LABEL_REQUIRED type: TYPE_MESSAGE type_name: \".appdynamics.pb.BackendIdentifier\" }\n"
            + "  field { name: \"timeTaken\" number: 2 label: LABEL_OPTIONAL type: TYPE_INT32 }\n"
            + "  field { name: \"numOfCalls\" number: 3 label: LABEL_OPTIONAL type: TYPE_INT32 }\n"
            + "  field { name: \"numOfErrors\" number: 4 label: LABEL_OPTIONAL type: TYPE_INT32 }\n"
            + "  field { name: \"minCallTime\" number: 5 label: LABEL_OPTIONAL type: TYPE_INT32 }\n"
            + "  field { name: \"maxCallTime\" number: 6 label: LABEL_OPTIONAL type: TYPE_INT32 }\n"
            + "  field { name: \"category\" number: 7 label: LABEL_OPTIONAL type: TYPE_STRING }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"BackendIdentifier\"\n"
            + "  field { name: \"type\" number: 1 label: LABEL_REQUIRED type: TYPE_ENUM type_name: \".appdynamics.pb.BackendIdentifier.Type\" }\n"
            + "  field { name: \"exitPointSubtype\" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }\n"
            + "  field { name: \"registeredBackend\" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.RegisteredBackend\" }\n"
            + "  field { name: \"unregisteredBackend\" number: 4 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.UnRegisteredBackend\" }\n"
            + "  enum_type {\n"
            + "    name: \"Type\"\n"
            + "    value { name: \"UNREGISTERED\" number: 1 }\n"
            + "    value { name: \"REGISTERED\" number: 2 }\n"
            + "  }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"RegisteredBackend\"\n"
            + "  field { name: \"exitPointType\" number: 1 label: LABEL_REQUIRED type: TYPE_ENUM type_name: \".appdynamics.pb.ExitPointType\" }\n"
            + "  field { name: \"backendID\" number: 2 label: LABEL_REQUIRED type: TYPE_INT64 }\n"
            + "  field { name: \"componentID\" number: 3 label: LABEL_OPTIONAL type: TYPE_INT64 }\n"
            + "  field { name: \"componentIsForeignAppID\" number: 4 label: LABEL_OPTIONAL type: TYPE_BOOL }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"UnRegisteredBackend\"\n"
            + "  field { name: \"exitCallInfo\" number: 1 label: LABEL_REQUIRED type: TYPE_MESSAGE type_name: \".appdynamics.pb.ExitCallInfo\" }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"ExitCallInfo\"\n"
            + "  field { name: \"exitPointType\" number: 1 label: LABEL_REQUIRED type: TYPE_ENUM type_name: \".appdynamics.pb.ExitPointType\" }\n"
            + "  field { name: \"exitPointSubtype\" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }\n"
            + "  field { name: \"displayName\" number: 3 label: LABEL_OPTIONAL type: TYPE_BYTES }\n"
            + "  field { name: \"identifyingProperties\" number: 4 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.NameValuePair\" }\n"
            + "  field { name: \"optionalProperties\" number: 5 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.NameValuePair\" }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"RegisteredBackendInfo\"\n"
            + "  field { name: \"registeredBackend\" number: 1 label: LABEL_REQUIRED type: TYPE_MESSAGE type_name: \".appdynamics.pb.RegisteredBackend\" }\n"
            + "  field { name: \"exitCallInfo\" number: 2 label: LABEL_REQUIRED type: TYPE_MESSAGE type_name: \".appdynamics.pb.ExitCallInfo\" }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"ForeignRegisteredBackend\"\n"
            + "  field { name: \"backendID\" number: 1 label: LABEL_REQUIRED type: TYPE_INT64 }\n"
            + "  field { name: \"componentID\" number: 2 label: LABEL_OPTIONAL type: TYPE_INT64 }\n"
            + "  field { name: \"componentIsForeignAppID\" number: 3 label: LABEL_OPTIONAL type: TYPE_BOOL }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"BackendInfo\"\n"
            + "  field { name: \"registeredBackends\" number: 1 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.RegisteredBackendInfo\" }\n"
            + "  field { name: \"foreignRegisteredBackends\" number: 2 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.ForeignRegisteredBackend\" }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"SnapshotInfo\"\n"
            + "  field { name: \"trigger\" number: 1 label: LABEL_REQUIRED type: TYPE_ENUM type_name: \".appdynamics.pb.SnapshotInfo.Trigger\" }\n"
            + "  field { name: \"snapshot\" number: 2 label: LABEL_REQUIRED type: TYPE_MESSAGE type_name: \".appdynamics.pb.Snapshot\" }\n"
            + "  enum_type {\n"
            + "    name: \"Trigger\"\n"
            + "    value { name: \"REQUIRED\" number: 1 }\n"
            + "    value { name: \"ERROR\" number: 2 }\n"
            + "    value { name: \"SLOW\" number: 3 }\n"
            + "    value { name: \"CONTINUING\" number: 4 }\n"
            + "  }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"Snapshot\"\n"
            + "  field { name: \"snapshotGUID\" number: 1 label: LABEL_REQUIRED type: TYPE_STRING }\n"
            + "  field { name: \"timestamp\" number: 2 label: LABEL_REQUIRED type: TYPE_INT64 }\n"
            + "  field { name: \"callGraph\" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.CallGraph\" }\n"
            + "  field { name: \"errorInfo\" number: 4 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ErrorInfo\" }\n"
            + "  field { name: \"exceptionInfo\" number: 5 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ExceptionInfo\" }\n"
            + "  field { name: \"processID\" number: 6 label: LABEL_REQUIRED type: TYPE_INT32 }\n"
            + "  field { name: \"httpRequestData\" number: 7 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.HTTPRequestData\" }\n"
            + "  field { name: \"exitCalls\" number: 8 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.SnapshotExitCall\" }\n"
            + "  field { name: \"eumGUID\" number: 9 label: LABEL_OPTIONAL type: TYPE_STRING }\n"
            + "  field { name: \"processSnapshotGUIDs\" number: 10 label: LABEL_REPEATED type: TYPE_STRING }\n"
            + "  field { name: \"totalTimeMS\" number: 11 label: LABEL_OPTIONAL type: TYPE_INT32 }\n"
            + "  field { name: \"methodInvocationData\" number: 12 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.NameValuePair\" }\n"
            + "  field { name: \"upstreamCrossAppSnashotGUID\" number: 13 label: LABEL_OPTIONAL type: TYPE_STRING }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"CallGraph\"\n"
            + "  field { name: \"callElements\" number: 1 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.CallElement\" }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"CallElement\"\n"
            + "  field { name: \"numChildren\" number: 1 label: LABEL_OPTIONAL type: TYPE_INT32 }\n"
            + "  field { name: \"timeTaken\" number: 2 label: LABEL_OPTIONAL type: TYPE_INT32 }\n"
            + "  field { name: \"klass\" number: 3 label: LABEL_OPTIONAL type: TYPE_BYTES }\n"
            + "  field { name: \"method\" number: 4 label: LABEL_OPTIONAL type: TYPE_BYTES }\n"
            + "  field { name: \"fileName\" number: 5 label: LABEL_OPTIONAL type: TYPE_BYTES }\n"
            + "  field { name: \"lineNumber\" number: 6 label: LABEL_OPTIONAL type: TYPE_INT32 }\n"
            + "  field { name: \"type\" number: 7 label: LABEL_OPTIONAL type: TYPE_ENUM type_name: \".appdynamics.pb.CallElement.Type\" }\n"
            + "  field { name: \"exitCalls\" number: 8 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.SnapshotExitCall\" }\n"
            + "  field { name: \"procCallElemBTData\" number: 9 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.ProcCallElemBTData\" }\n"
            + "  enum_type {\n"
            + "    name: \"Type\"\n"
            + "    value { name: \"HTTP\" number: 1 }\n"
            + "    value { name: \"INTERNAL\" number: 2 }\n"
            + "    value { name: \"POPO\" number: 3 }\n"
            + "    value { name: \"SYMFONY\" number: 4 }\n"
            + "    value { name: \"DRUPAL\" number: 5 }\n"
            + "    value { name: \"ZEND\" number: 6 }\n"
            + "    value { name: \"CAKEPHP\" number: 7 }\n"
            + "    value { name: \"WORDPRESS\" number: 8 }\n"
            + "    value { name: \"CODEIGNITER\" number: 9 }\n"
            + "    value { name: \"FUELPHP\" number: 10 }\n"
            + "    value { name: \"JS\" number: 11 }\n"
            + "    value { name: \"PY\" number: 12 }\n"
            + "  }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"ProcCallElemBTData\"\n"
            + "  field { name: \"btID\" number: 1 label: LABEL_REQUIRED type: TYPE_INT64 }\n"
            + "  field { name: \"btSnapGUID\" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }\n"
            + "  field { name: \"count\" number: 3 label: LABEL_REQUIRED type: TYPE_INT32 }\n"
            + "  field { name: \"totalTimeTaken\" number: 4 label: LABEL_REQUIRED type: TYPE_INT64 }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"SnapshotExitCall\"\n"
            + "  field { name: \"backendIdentifier\" number: 1 label: LABEL_REQUIRED type: TYPE_MESSAGE type_name: \".appdynamics.pb.BackendIdentifier\" }\n"
            + "  field { name: \"timeTaken\" number: 2 label: LABEL_REQUIRED type: TYPE_INT32 }\n"
            + "  field { name: \"sequenceInfo\" number: 3 label: LABEL_REQUIRED type: TYPE_STRING }\n"
            + "  field { name: \"detailString\" number: 4 label: LABEL_OPTIONAL type: TYPE_BYTES }\n"
            + "  field { name: \"count\" number: 5 label: LABEL_REQUIRED type: TYPE_INT32 }\n"
            + "  field { name: \"properties\" number: 6 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.NameValuePair\" }\n"
            + "  field { name: \"errorDetails\" number: 7 label: LABEL_OPTIONAL type: TYPE_BYTES }\n"
            + "  field { name: \"boundParameters\" number: 8 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.BoundParameters\" }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"BoundParameters\"\n"
            + "  field { name: \"type\" number: 1 label: LABEL_REQUIRED type: TYPE_ENUM type_name: \".appdynamics.pb.BoundParameters.Type\" }\n"
            + "  field { name: \"posParameters\" number: 2 label: LABEL_REPEATED type: TYPE_BYTES }\n"
            + "  field { name: \"ociNamedParameters\" number: 3 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.BoundParameters.OCINamedParameter\" }\n"
            + "  nested_type {\n"
            + "    name: \"OCINamedParameter\"\n"
            + "    field { name: \"name\" number: 1 label: LABEL_REQUIRED type: TYPE_BYTES }\n"
            + "    field { name: \"value\" number: 2 label: LABEL_REQUIRED type: TYPE_BYTES }\n"
            + "  }\n"
            + "  enum_type {\n"
            + "    name: \"Type\"\n"
            + "    value { name: \"SUBSTITUTED\" number: 1 }\n"
            + "    value { name: \"POSITIONAL\" number: 2 }\n"
            + "    value { name: \"OCI_NAMED\" number: 3 }\n"
            + "  }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"HTTPRequestData\"\n"
            + "  field { name: \"url\" number: 1 label: LABEL_REQUIRED type: TYPE_BYTES }\n"
            + "  field { name: \"sessionID\" number: 2 label: LABEL_OPTIONAL type: TYPE_BYTES }\n"
            + "  field { name: \"httpParams\" number: 3 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.NameValuePair\" }\n"
            + "  field { name: \"sessionEntries\" number: 4 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.NameValuePair\" }\n"
            + "  field { name: \"headers\" number: 5 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.NameValuePair\" }\n"
            + "  field { name: \"cookies\" number: 6 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.NameValuePair\" }\n"
            + "  field { name: \"requestMethod\" number: 7 label: LABEL_OPTIONAL type: TYPE_STRING }\n"
            + "  field { name: \"responseCode\" number: 8 label: LABEL_OPTIONAL type: TYPE_STRING }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"ErrorInfo\"\n"
            + "  field { name: \"errors\" number: 1 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.Error\" }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"Error\"\n"
            + "  field { name: \"phpErrorThreshold\" number: 1 label: LABEL_OPTIONAL type: TYPE_ENUM type_name: \".appdynamics.pb.PHPErrorThreshold\" }\n"
            + "  field { name: \"errorMessage\" number: 2 label: LABEL_OPTIONAL type: TYPE_BYTES }\n"
            + "  field { name: \"displayName\" number: 3 label: LABEL_OPTIONAL type: TYPE_BYTES }\n"
            + "  field { name: \"count\" number: 4 label: LABEL_OPTIONAL type: TYPE_INT32 }\n"
            + "  field { name: \"pythonErrorThreshold\" number: 5 label: LABEL_OPTIONAL type: TYPE_ENUM type_name: \".appdynamics.pb.PythonErrorThreshold\" }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"ExceptionInfo\"\n"
            + "  field { name: \"exceptions\" number: 1 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.RootException\" }\n"
            + "  field { name: \"stackTraces\" number: 2 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.StackTrace\" }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"RootException\"\n"
            + "  field { name: \"root\" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.Exception\" }\n"
            + "  field { name: \"causes\" number: 2 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.Exception\" }\n"
            + "  field { name: \"count\" number: 3 label: LABEL_OPTIONAL type: TYPE_INT32 }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"Exception\"\n"
            + "  field { name: \"klass\" number: 1 label: LABEL_OPTIONAL type: TYPE_BYTES }\n"
            + "  field { name: \"message\" number: 2 label: LABEL_OPTIONAL type: TYPE_BYTES }\n"
            + "  field { name: \"stackTraceID\" number: 3 label: LABEL_OPTIONAL type: TYPE_INT32 }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"StackTrace\"\n"
            + "  field { name: \"elements\" number: 1 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.StackTraceElement\" }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"StackTraceElement\"\n"
            + "  field { name: \"klass\" number: 1 label: LABEL_OPTIONAL type: TYPE_BYTES }\n"
            + "  field { name: \"method\" number: 2 label: LABEL_OPTIONAL type: TYPE_BYTES }\n"
            + "  field { name: \"fileName\" number: 3 label: LABEL_OPTIONAL type: TYPE_BYTES }\n"
            + "  field { name: \"lineNumber\" number: 4 label: LABEL_OPTIONAL type: TYPE_INT32 }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"BTErrors\"\n"
            + "  field { name: \"errorInfo\" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ErrorInfo\" }\n"
            + "  field { name: \"exceptionInfo\" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ExceptionInfo\" }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"InformationPointMetrics\"\n"
            + "  field { name: \"infoPointID\" number: 1 label: LABEL_REQUIRED type: TYPE_INT32 }\n"
            + "  field { name: \"timeTaken\" number: 2 label: LABEL_REQUIRED type: TYPE_INT32 }\n"
            + "  field { name: \"numOfCalls\" number: 3 label: LABEL_REQUIRED type: TYPE_INT32 }\n"
            + "  field { name: \"numOfErrors\" number: 4 label: LABEL_REQUIRED type: TYPE_INT32 }\n"
            + "  field { name: \"minCallTime\" number: 5 label: LABEL_OPTIONAL type: TYPE_INT32 }\n"
            + "  field { name: \"maxCallTime\" number: 6 label: LABEL_OPTIONAL type: TYPE_INT32 }\n"
            + "  field { name: \"customMetrics\" number: 7 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.InformationPointMetrics.Custom\" }\n"
            + "  nested_type {\n"
            + "    name: \"Custom\"\n"
            + "    field { name: \"name\" number: 1 label: LABEL_REQUIRED type: TYPE_STRING }\n"
            + "    field { name: \"rollup\" number: 2 label: LABEL_REQUIRED type: TYPE_ENUM type_name: \".appdynamics.pb.CustomMetricDefinition.Rollup\" }\n"
            + "    field { name: \"value\" number: 3 label: LABEL_REQUIRED type: TYPE_DOUBLE }\n"
            + "    field { name: \"numOfCalls\" number: 4 label: LABEL_OPTIONAL type: TYPE_INT32 }\n"
            + "    field { name: \"minValue\" number: 5 label: LABEL_REQUIRED type: TYPE_DOUBLE }\n"
            + "    field { name: \"maxValue\" number: 6 label: LABEL_REQUIRED type: TYPE_DOUBLE }\n"
            + "  }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"ProcessSnapshot\"\n"
            + "  field { name: \"snapshotRequestID\" number: 1 label: LABEL_REQUIRED type: TYPE_INT64 }\n"
            + "  field { name: \"timestamp\" number: 2 label: LABEL_REQUIRED type: TYPE_INT64 }\n"
            + "  field { name: \"processCallGraph\" number: 3 label: LABEL_REQUIRED type: TYPE_MESSAGE type_name: \".appdynamics.pb.ProcessCallGraph\" }\n"
            + "  field { name: \"processID\" number: 4 label: LABEL_REQUIRED type: TYPE_INT32 }\n"
            + "  field { name: \"btCalls\" number: 5 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.BTCall\" }\n"
            + "  field { name: \"guid\" number: 6 label: LABEL_REQUIRED type: TYPE_STRING }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"ProcessCallGraph\"\n"
            + "  field { name: \"numOfRootElements\" number: 1 label: LABEL_REQUIRED type: TYPE_INT32 }\n"
            + "  field { name: \"callElements\" number: 2 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.CallElement\" }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"BTCall\"\n"
            + "  field { name: \"btID\" number: 1 label: LABEL_REQUIRED type: TYPE_INT64 }\n"
            + "  field { name: \"count\" number: 2 label: LABEL_REQUIRED type: TYPE_INT32 }\n"
            + "  field { name: \"totalTimeTakenMS\" number: 3 label: LABEL_REQUIRED type: TYPE_INT32 }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"InstanceTrackingInfo\"\n"
            + "  field { name: \"instances\" number: 1 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.InstanceInfo\" }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"InstanceInfo\"\n"
            + "  field { name: \"type\" number: 1 label: LABEL_REQUIRED type: TYPE_ENUM type_name: \".appdynamics.pb.InstanceInfo.Type\" }\n"
            + "  field { name: \"name\" number: 2 label: LABEL_REQUIRED type: TYPE_STRING }\n"
            + "  field { name: \"count\" number: 3 label: LABEL_REQUIRED type: TYPE_UINT32 }\n"
            + "  field { name: \"size\" number: 4 label: LABEL_REQUIRED type: TYPE_UINT32 }\n"
            + "  enum_type {\n"
            + "    name: \"Type\"\n"
            + "    value { name: \"SYSTEM\" number: 1 }\n"
            + "  }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"ErrorConfig\"\n"
            + "  field { name: \"errorDetection\" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.ErrorDetection\" }\n"
            + "  field { name: \"ignoredExceptions\" number: 2 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.IgnoredException\" }\n"
            + "  field { name: \"ignoredMessages\" number: 3 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.IgnoredMessage\" }\n"
            + "  field { name: \"httpStatusCodes\" number: 4 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.HttpStatusCode\" }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"ErrorDetection\"\n"
            + "  field { name: \"detectErrors\" number: 1 label: LABEL_OPTIONAL type: TYPE_BOOL }\n"
            + "  field { name: \"phpErrorThreshold\" number: 2 label: LABEL_OPTIONAL type: TYPE_ENUM type_name: \".appdynamics.pb.PHPErrorThreshold\" }\n"
            + "  field { name: \"markTransactionAsError\" number: 3 label: LABEL_OPTIONAL type: TYPE_BOOL }\n"
            + "  field { name: \"pythonErrorThreshold\" number: 4 label: LABEL_OPTIONAL type: TYPE_ENUM type_name: \".appdynamics.pb.PythonErrorThreshold\" }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"IgnoredException\"\n"
            + "  field { name: \"classNames\" number: 1 label: LABEL_REPEATED type: TYPE_STRING }\n"
            + "  field { name: \"matchCondition\" number: 2 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.StringMatchCondition\" }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"IgnoredMessage\"\n"
            + "  field { name: \"matchCondition\" number: 1 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.StringMatchCondition\" }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"HttpStatusCode\"\n"
            + "  field { name: \"description\" number: 1 label: LABEL_REQUIRED type: TYPE_STRING }\n"
            + "  field { name: \"lowerBound\" number: 2 label: LABEL_REQUIRED type: TYPE_INT32 }\n"
            + "  field { name: \"upperBound\" number: 3 label: LABEL_REQUIRED type: TYPE_INT32 }\n"
            + "  field { name: \"enabled\" number: 4 label: LABEL_REQUIRED type: TYPE_BOOL }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"CallgraphConfig\"\n"
            + "  field { name: \"minMethodExecTime\" number: 1 label: LABEL_REQUIRED type: TYPE_INT32 }\n"
            + "  field { name: \"minSQLExecTime\" number: 2 label: LABEL_REQUIRED type: TYPE_INT32 }\n"
            + "  field { name: \"excludeInternalFunctions\" number: 3 label: LABEL_REQUIRED type: TYPE_BOOL }\n"
            + "  field { name: \"captureRawSQL\" number: 4 label: LABEL_REQUIRED type: TYPE_BOOL }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"EUMConfig\"\n"
            + "  field { name: \"enabled\" number: 1 label: LABEL_REQUIRED type: TYPE_BOOL }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"DataGatherer\"\n"
            + "  field { name: \"type\" number: 1 label: LABEL_REQUIRED type: TYPE_ENUM type_name: \".appdynamics.pb.DataGatherer.Type\" }\n"
            + "  field { name: \"gathererID\" number: 2 label: LABEL_REQUIRED type: TYPE_INT64 }\n"
            + "  field { name: \"httpDataGathererConfig\" number: 3 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.HTTPDataGathererConfig\" }\n"
            + "  field { name: \"methodDataGathererConfig\" number: 4 label: LABEL_OPTIONAL type: TYPE_MESSAGE type_name: \".appdynamics.pb.MethodDataGathererConfig\" }\n"
            + "  enum_type {\n"
            + "    name: \"Type\"\n"
            + "    value { name: \"HTTP\" number: 1 }\n"
            + "    value { name: \"METHOD\" number: 2 }\n"
            + "  }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"HTTPDataGathererConfig\"\n"
            + "  field { name: \"gatherSessionID\" number: 1 label: LABEL_REQUIRED type: TYPE_BOOL }\n"
            + "  field { name: \"cookieNames\" number: 2 label: LABEL_REPEATED type: TYPE_STRING }\n"
            + "  field { name: \"sessionKeys\" number: 3 label: LABEL_REPEATED type: TYPE_STRING }\n"
            + "  field { name: \"headers\" number: 4 label: LABEL_REPEATED type: TYPE_STRING }\n"
            + "  field { name: \"requestParams\" number: 5 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.HTTPRequestParameter\" }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"HTTPRequestParameter\"\n"
            + "  field { name: \"name\" number: 1 label: LABEL_REQUIRED type: TYPE_STRING }\n"
            + "  field { name: \"displayName\" number: 2 label: LABEL_OPTIONAL type: TYPE_STRING }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"DataGathererBTConfig\"\n"
            + "  field { name: \"btConfig\" number: 2 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.DataGathererBTConfig.Entry\" }\n"
            + "  nested_type {\n"
            + "    name: \"Entry\"\n"
            + "    field { name: \"btID\" number: 1 label: LABEL_REQUIRED type: TYPE_INT64 }\n"
            + "    field { name: \"gathererIDs\" number: 2 label: LABEL_REPEATED type: TYPE_INT64 }\n"
            + "  }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"InformationPointConfig\"\n"
            + "  field { name: \"infoPoints\" number: 1 label: LABEL_REPEATED type: TYPE_MESSAGE type_name: \".appdynamics.pb.InformationPoint\" }\n"
            + "  field { name: \"infoPointIDs\" number: 2 label: LABEL_REPEATED type: TYPE_UINT32 }\n"
            + "}\n"
            + "message_type {\n"
            + "  name: \"InstanceTrackingConfig\"\n"
            + "  field { name: \"enabled\" number: 1 label: LABEL_REQUIRED type: TYPE_BOOL }\n"
            + "  field { name: \"customTypes\" number: 2 label: LABEL_REPEATED type: TYPE_STRING }\n"
            + "}\n"
            + "enum_type {\n"
            + "  name: \"PHPErrorThreshold\"\n"
            + "  value { name: \"NOTICE\" number: 1 }\n"
            + "  value { name: \"WARNING\" number: 2 }\n"
            + "  value { name: \"ERROR\" number: 3 }\n"
            + "}\n"
            + "enum_type {\n"
            + "  name: \"PythonErrorThreshold\"\n"
            + "  value { name: \"PY_HTTP_ERROR\" number: 1 }\n"
            + "  value { name: \"PY_INFO\" number: 2 }\n"
            + "  value { name: \"PY_WARNING\" number: 3 }\n"
            + "  value { name: \"PY_ERROR\" number: 4 }\n"
            + "}\n";

    /**
     * Private constructor; the class holds only static state and cannot be instantiated from
     * outside.
     */
    private PHPAgentProtobufs() {
    }

    /**
     * Returns the linked file descriptor. It covers every message plus the top-level
     * PHPErrorThreshold and PythonErrorThreshold enums; the per-message methods below return
     * single entries found inside it.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        // A fresh builder is needed because TextFormat.merge adds to whatever the builder already
        // holds, and PROTO must be its only source.
        final DescriptorProtos.FileDescriptorProto.Builder file = DescriptorProtos.FileDescriptorProto.newBuilder();
        try {
            // Malformed text throws TextFormat.ParseException. A misspelt label such as
            // LABEL_REQUIERD fails too, because label and type values are looked up by enum name.
            TextFormat.merge(PROTO, file);
            // build() makes the FileDescriptorProto, and buildFrom links it: every dotted
            // type_name is resolved against this file and the five given descriptors, and the
            // dependency names in PROTO are checked against them. Calling each dependency's
            // getDescriptor initializes that class first, so a failure there propagates out of
            // this initializer as well.
            descriptor = Descriptors.FileDescriptor.buildFrom(file.build(), new Descriptors.FileDescriptor[] {Common.getDescriptor(), EPType.getDescriptor(), BackendCfg.getDescriptor(), Instrumentation.getDescriptor(), TransactionMatchPointConfig.getDescriptor()});
        } catch (TextFormat.ParseException e) {
            // Wrapping in an unchecked exception lets the failure leave the static initializer.
            // The JVM reports it as ExceptionInInitializerError, and later uses of the class fail
            // with NoClassDefFoundError.
            throw new IllegalStateException(e);
        } catch (Descriptors.DescriptorValidationException e) {
            // buildFrom throws this for problems such as an unresolved type name or duplicate
            // field numbers or names; it is handled the same way as a parse failure.
            throw new IllegalStateException(e);
        }
        // findMessageTypeByName searches only this file's top-level messages, by simple name, so
        // the string must match a message_type name in PROTO exactly.
        internal_static_appdynamics_pb_StartNodeRequest_descriptor = descriptor.findMessageTypeByName("StartNodeRequest");
        // The table pairs each camel-case name with the descriptor field at the same position, so
        // the array must follow PROTO's field order. AppName is position 0, field appName, and
        // reflection reaches it through getAppName, setAppName and hasAppName. A table built from
        // only a descriptor and names resolves those methods later, when
        // ensureFieldAccessorsInitialized is called with the message and builder classes.
        internal_static_appdynamics_pb_StartNodeRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_StartNodeRequest_descriptor, new String[] {"AppName", "TierName", "NodeName", "ControllerHost", "ControllerPort", "SslEnabled", "AccountName", "AccountAccessKey", "HttpProxyHost", "HttpProxyPort", "HttpProxyUser", "HttpProxyPasswordFile", "LogsDir"});
        internal_static_appdynamics_pb_StartNodeResponse_descriptor = descriptor.findMessageTypeByName("StartNodeResponse");
        // Two names for StartNodeResponse's two fields: the required string dataSocketDirPath and
        // the optional nested ConfigResponse.
        internal_static_appdynamics_pb_StartNodeResponse_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_StartNodeResponse_descriptor, new String[] {"DataSocketDirPath", "ConfigResponse"});
        internal_static_appdynamics_pb_ConfigRequest_descriptor = descriptor.findMessageTypeByName("ConfigRequest");
        // Both ConfigRequest fields are optional, and NodejsProcessMetrics has no required fields,
        // so an empty ConfigRequest is already initialized.
        internal_static_appdynamics_pb_ConfigRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_ConfigRequest_descriptor, new String[] {"LastVersion", "NodejsProcessMetrics"});
        internal_static_appdynamics_pb_NodejsProcessMetrics_descriptor = descriptor.findMessageTypeByName("NodejsProcessMetrics");
        // Twenty-one names, one per NodejsProcessMetrics field, in field-number order 1 to 21.
        // Every field is an optional int32 or int64, so none can leave the message uninitialized.
        internal_static_appdynamics_pb_NodejsProcessMetrics_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_NodejsProcessMetrics_descriptor, new String[] {"CpuUsage", "NumOfFullGCs", "NumOfIncGCs", "HeapSizeChange", "HeapSize", "NodeRss", "DiskIOKBReadPerSec", "DiskIOKBWrittenPerSec", "NetwIOKBReadPerSec", "NetwIOKBWrittenPerSec", "SocketIOConnections", "SocketIOConnectionsTotal", "SocketIOMessagesSent", "SocketIOMessagesReceived", "SocketIOSentMessagesSize", "SocketIOReceivedMessagesSize", "EventLoopTickCount", "EventLoopMinTickLength", "EventLoopMaxTickLength", "EventLoopAvgTickLength", "EventLoopAvgIOTime"});
        internal_static_appdynamics_pb_ConfigResponse_descriptor = descriptor.findMessageTypeByName("ConfigResponse");
        // Seventeen names for fields 1 to 17. DataGatherers, at position 13, is the only repeated
        // one, so its reflective accessors work on a list. AgentState and Command are enums nested
        // in ConfigResponse, while BckConfig's type, BackendConfig, comes from a dependency.
        internal_static_appdynamics_pb_ConfigResponse_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_ConfigResponse_descriptor, new String[] {"CurrentVersion", "AgentState", "Command", "AgentIdentity", "TxConfig", "TxInfo", "BckConfig", "BckInfo", "ErrorConfig", "CallgraphConfig", "TimestampSkew", "EumConfig", "ProcessCallGraphReq", "DataGatherers", "DataGathererBTConfig", "InfoPointConfig", "InstanceTrackingConfig"});
        internal_static_appdynamics_pb_AgentIdentity_descriptor = descriptor.findMessageTypeByName("AgentIdentity");
        // nodeID is optional, but appID, tierID, accountGUID and controllerGUID are required, so
        // an AgentIdentity with only NodeID set is not initialized.
        internal_static_appdynamics_pb_AgentIdentity_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_AgentIdentity_descriptor, new String[] {"NodeID", "AppID", "TierID", "AccountGUID", "ControllerGUID"});
        internal_static_appdynamics_pb_TransactionConfig_descriptor = descriptor.findMessageTypeByName("TransactionConfig");
        // Ten names, each typed Agent.MatchPointConfig from a dependency. Native maps to the field
        // native, and reflection uses getNative, which is a legal Java method name although native
        // alone is a keyword.
        internal_static_appdynamics_pb_TransactionConfig_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_TransactionConfig_descriptor, new String[] {"Http", "Mvc", "Drupal", "Wordpress", "Cli", "Webservice", "NodejsWeb", "Native", "PythonWeb", "Web"});
        internal_static_appdynamics_pb_TransactionInfo_descriptor = descriptor.findMessageTypeByName("TransactionInfo");
        // Both names belong to repeated fields, which matches the list, count and indexed getters
        // of the TransactionInfoOrBuilder interface.
        internal_static_appdynamics_pb_TransactionInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_TransactionInfo_descriptor, new String[] {"RegisteredBTs", "BlackListedAndExcludedBTs"});
        internal_static_appdynamics_pb_BTInfo_descriptor = descriptor.findMessageTypeByName("BTInfo");
        // InternalName is required bytes and EntryPointType is a required enum from a dependency.
        // Both must be set for a BTInfo to be initialized, and so for any RegisteredBT or
        // UnRegisteredBT that holds one.
        internal_static_appdynamics_pb_BTInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_BTInfo_descriptor, new String[] {"InternalName", "EntryPointType"});
        internal_static_appdynamics_pb_RegisteredBT_descriptor = descriptor.findMessageTypeByName("RegisteredBT");
        // BtInfo and Id are required; DataGathererIDs is a repeated int64 list that may stay
        // empty.
        internal_static_appdynamics_pb_RegisteredBT_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_RegisteredBT_descriptor, new String[] {"BtInfo", "Id", "DataGathererIDs"});
        internal_static_appdynamics_pb_UnRegisteredBT_descriptor = descriptor.findMessageTypeByName("UnRegisteredBT");
        // BtInfo is required and CustomMatchPointDefinitionId is optional, which is why the
        // OrBuilder offers hasCustomMatchPointDefinitionId.
        internal_static_appdynamics_pb_UnRegisteredBT_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_UnRegisteredBT_descriptor, new String[] {"BtInfo", "CustomMatchPointDefinitionId"});
        internal_static_appdynamics_pb_UnRegisteredRemoteBT_descriptor = descriptor.findMessageTypeByName("UnRegisteredRemoteBT");
        // In field order: MatchCriteriaType, the enum declared inside this message; BtName as
        // bytes; then EntryPointType and NamingSchemeType as strings. Only NamingSchemeType is
        // optional.
        internal_static_appdynamics_pb_UnRegisteredRemoteBT_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_UnRegisteredRemoteBT_descriptor, new String[] {"MatchCriteriaType", "BtName", "EntryPointType", "NamingSchemeType"});
        internal_static_appdynamics_pb_BTIdentifier_descriptor = descriptor.findMessageTypeByName("BTIdentifier");
        // Type is required; BtID, UnregisteredBT and UnregisteredRemoteBT are each optional. The
        // descriptor does not tie the chosen Type, one of four values, to which of them is set.
        internal_static_appdynamics_pb_BTIdentifier_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_BTIdentifier_descriptor, new String[] {"Type", "BtID", "UnregisteredBT", "UnregisteredRemoteBT"});
        internal_static_appdynamics_pb_ComponentLink_descriptor = descriptor.findMessageTypeByName("ComponentLink");
        // All three ComponentLink fields are required strings, so a link needs both component ids
        // and the exit point type.
        internal_static_appdynamics_pb_ComponentLink_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_ComponentLink_descriptor, new String[] {"FromComponentID", "ToComponentID", "ExitPointType"});
        internal_static_appdynamics_pb_Correlation_descriptor = descriptor.findMessageTypeByName("Correlation");
        // ComponentLinks is the only repeated field and may be empty; the other four are required.
        // ExitCallSequence comes last because it is field 5, after the list at 4.
        internal_static_appdynamics_pb_Correlation_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_Correlation_descriptor, new String[] {"IncomingBackendId", "IncomingSnapshotEnabled", "DoNotSelfResolve", "ComponentLinks", "ExitCallSequence"});
        internal_static_appdynamics_pb_BTInfoRequest_descriptor = descriptor.findMessageTypeByName("BTInfoRequest");
        // Seven names. RequestID and MessageID are required; TransactionsToCancel is a repeated
        // int64; BtIdentifier, Correlation and the two cross-app fields are optional.
        internal_static_appdynamics_pb_BTInfoRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_BTInfoRequest_descriptor, new String[] {"RequestID", "MessageID", "BtIdentifier", "Correlation", "TransactionsToCancel", "CrossAppCorrelationBackendId", "IncomingCrossAppSnapshotEnabled"});
        internal_static_appdynamics_pb_BTInfoResponse_descriptor = descriptor.findMessageTypeByName("BTInfoResponse");
        // Five of the eight fields are required: RequestID, MessageID, IsSnapshotRequired,
        // SendSnapshotIfError and SendSnapshotIfContinuing. An included ProcessCallGraphReq must
        // in turn carry both of its own required fields.
        internal_static_appdynamics_pb_BTInfoResponse_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_BTInfoResponse_descriptor, new String[] {"RequestID", "MessageID", "IsSnapshotRequired", "CurrentSlowThreshold", "SendSnapshotIfError", "AverageResponseTimeForLastMinute", "SendSnapshotIfContinuing", "ProcessCallGraphReq"});
        internal_static_appdynamics_pb_ProcessCallGraphRequest_descriptor = descriptor.findMessageTypeByName("ProcessCallGraphRequest");
        // Both fields are required: the int64 snapshotRequestID and the int32 captureTime.
        internal_static_appdynamics_pb_ProcessCallGraphRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_ProcessCallGraphRequest_descriptor, new String[] {"SnapshotRequestID", "CaptureTime"});
        internal_static_appdynamics_pb_ASyncRequest_descriptor = descriptor.findMessageTypeByName("ASyncRequest");
        // All three fields, Type included, are optional, so an empty ASyncRequest is initialized.
        // Nothing in the descriptor forces ConfigReq or BtInfoReq to match the CONFIG or BTINFO
        // type value.
        internal_static_appdynamics_pb_ASyncRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_ASyncRequest_descriptor, new String[] {"Type", "ConfigReq", "BtInfoReq"});
        internal_static_appdynamics_pb_ASyncMessage_descriptor = descriptor.findMessageTypeByName("ASyncMessage");
        // Type is required and the five payload fields are optional. The enum values 1 to 5 are
        // listed in the same order as payload fields 2 to 6, for example BTDETAILS and btDetails.
        internal_static_appdynamics_pb_ASyncMessage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_ASyncMessage_descriptor, new String[] {"Type", "BtDetails", "SelfReResolution", "ProcessSnapshot", "AppException", "InstanceData"});
        internal_static_appdynamics_pb_SelfReResolution_descriptor = descriptor.findMessageTypeByName("SelfReResolution");
        // SelfReResolution has one field, the required int64 backendId.
        internal_static_appdynamics_pb_SelfReResolution_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_SelfReResolution_descriptor, new String[] {"BackendId"});
        internal_static_appdynamics_pb_BTDetails_descriptor = descriptor.findMessageTypeByName("BTDetails");
        // BtInfoRequest, BtMetrics and BtInfoState are required; SnapshotInfo and Errors are
        // optional; InfoPointMetrics is a repeated list.
        internal_static_appdynamics_pb_BTDetails_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_BTDetails_descriptor, new String[] {"BtInfoRequest", "BtMetrics", "BtInfoState", "SnapshotInfo", "Errors", "InfoPointMetrics"});
        internal_static_appdynamics_pb_BTMetrics_descriptor = descriptor.findMessageTypeByName("BTMetrics");
        // Every scalar here is optional, and BackendMetrics is a list whose entries each need a
        // BackendIdentifier.
        internal_static_appdynamics_pb_BTMetrics_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_BTMetrics_descriptor, new String[] {"Timestamp", "IsError", "MaxRequestMemorySize", "TimeTaken", "BackendMetrics"});
        internal_static_appdynamics_pb_BackendMetric_descriptor = descriptor.findMessageTypeByName("BackendMetric");
        // BackendIdentifier is required; the four int32 counters and timings and the string
        // Category are optional.
        internal_static_appdynamics_pb_BackendMetric_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_BackendMetric_descriptor, new String[] {"BackendIdentifier", "TimeTaken", "NumOfCalls", "NumOfErrors", "MinCallTime", "MaxCallTime", "Category"});
        internal_static_appdynamics_pb_BackendIdentifier_descriptor = descriptor.findMessageTypeByName("BackendIdentifier");
        // Type, an enum with UNREGISTERED and REGISTERED, is required; ExitPointSubtype and both
        // backend messages are optional.
        internal_static_appdynamics_pb_BackendIdentifier_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_BackendIdentifier_descriptor, new String[] {"Type", "ExitPointSubtype", "RegisteredBackend", "UnregisteredBackend"});
        internal_static_appdynamics_pb_RegisteredBackend_descriptor = descriptor.findMessageTypeByName("RegisteredBackend");
        // ExitPointType, an enum from a dependency, and BackendID are required; ComponentID and
        // ComponentIsForeignAppID are optional.
        internal_static_appdynamics_pb_RegisteredBackend_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_RegisteredBackend_descriptor, new String[] {"ExitPointType", "BackendID", "ComponentID", "ComponentIsForeignAppID"});
        internal_static_appdynamics_pb_UnRegisteredBackend_descriptor = descriptor.findMessageTypeByName("UnRegisteredBackend");
        // A single required name, ExitCallInfo, the field whose absence parsePartialFrom tolerates
        // but parseFrom rejects.
        internal_static_appdynamics_pb_UnRegisteredBackend_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_UnRegisteredBackend_descriptor, new String[] {"ExitCallInfo"});
        internal_static_appdynamics_pb_ExitCallInfo_descriptor = descriptor.findMessageTypeByName("ExitCallInfo");
        // ExitPointType is required; DisplayName is bytes, not a string; IdentifyingProperties and
        // OptionalProperties are repeated NameValuePair lists from a dependency.
        internal_static_appdynamics_pb_ExitCallInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_ExitCallInfo_descriptor, new String[] {"ExitPointType", "ExitPointSubtype", "DisplayName", "IdentifyingProperties", "OptionalProperties"});
        internal_static_appdynamics_pb_RegisteredBackendInfo_descriptor = descriptor.findMessageTypeByName("RegisteredBackendInfo");
        // Both fields are required, so a RegisteredBackendInfo needs a complete RegisteredBackend
        // and ExitCallInfo.
        internal_static_appdynamics_pb_RegisteredBackendInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_RegisteredBackendInfo_descriptor, new String[] {"RegisteredBackend", "ExitCallInfo"});
        internal_static_appdynamics_pb_ForeignRegisteredBackend_descriptor = descriptor.findMessageTypeByName("ForeignRegisteredBackend");
        // Holds the same data as RegisteredBackend without exitPointType, so the numbers shift
        // down: BackendID is field 1 here, not 2.
        internal_static_appdynamics_pb_ForeignRegisteredBackend_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_ForeignRegisteredBackend_descriptor, new String[] {"BackendID", "ComponentID", "ComponentIsForeignAppID"});
        internal_static_appdynamics_pb_BackendInfo_descriptor = descriptor.findMessageTypeByName("BackendInfo");
        // Two repeated lists; an empty BackendInfo is valid.
        internal_static_appdynamics_pb_BackendInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_BackendInfo_descriptor, new String[] {"RegisteredBackends", "ForeignRegisteredBackends"});
        internal_static_appdynamics_pb_SnapshotInfo_descriptor = descriptor.findMessageTypeByName("SnapshotInfo");
        // Trigger, an enum of REQUIRED, ERROR, SLOW and CONTINUING, and Snapshot are both
        // required.
        internal_static_appdynamics_pb_SnapshotInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_SnapshotInfo_descriptor, new String[] {"Trigger", "Snapshot"});
        internal_static_appdynamics_pb_Snapshot_descriptor = descriptor.findMessageTypeByName("Snapshot");
        // Thirteen names; SnapshotGUID, Timestamp and ProcessID are the required ones. Each name
        // must be the camel-case form of its field exactly as spelt in PROTO, so
        // UpstreamCrossAppSnashotGUID pairs with upstreamCrossAppSnashotGUID.
        internal_static_appdynamics_pb_Snapshot_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_Snapshot_descriptor, new String[] {"SnapshotGUID", "Timestamp", "CallGraph", "ErrorInfo", "ExceptionInfo", "ProcessID", "HttpRequestData", "ExitCalls", "EumGUID", "ProcessSnapshotGUIDs", "TotalTimeMS", "MethodInvocationData", "UpstreamCrossAppSnashotGUID"});
        internal_static_appdynamics_pb_CallGraph_descriptor = descriptor.findMessageTypeByName("CallGraph");
        // CallGraph holds only the repeated CallElements list.
        internal_static_appdynamics_pb_CallGraph_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_CallGraph_descriptor, new String[] {"CallElements"});
        internal_static_appdynamics_pb_CallElement_descriptor = descriptor.findMessageTypeByName("CallElement");
        // Nine names, none required. Klass, Method and FileName are bytes; Type is a nested enum
        // with twelve values numbered 1 to 12.
        internal_static_appdynamics_pb_CallElement_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_CallElement_descriptor, new String[] {"NumChildren", "TimeTaken", "Klass", "Method", "FileName", "LineNumber", "Type", "ExitCalls", "ProcCallElemBTData"});
        internal_static_appdynamics_pb_ProcCallElemBTData_descriptor = descriptor.findMessageTypeByName("ProcCallElemBTData");
        // BtID, Count and TotalTimeTaken are required; BtSnapGUID is optional.
        internal_static_appdynamics_pb_ProcCallElemBTData_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_ProcCallElemBTData_descriptor, new String[] {"BtID", "BtSnapGUID", "Count", "TotalTimeTaken"});
        internal_static_appdynamics_pb_SnapshotExitCall_descriptor = descriptor.findMessageTypeByName("SnapshotExitCall");
        // BackendIdentifier, TimeTaken, SequenceInfo and Count are required. DetailString and
        // ErrorDetails are bytes, and Properties is a repeated list.
        internal_static_appdynamics_pb_SnapshotExitCall_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_SnapshotExitCall_descriptor, new String[] {"BackendIdentifier", "TimeTaken", "SequenceInfo", "DetailString", "Count", "Properties", "ErrorDetails", "BoundParameters"});
        internal_static_appdynamics_pb_BoundParameters_descriptor = descriptor.findMessageTypeByName("BoundParameters");
        // Type is required; PosParameters is repeated bytes and OciNamedParameters is a repeated
        // nested message.
        internal_static_appdynamics_pb_BoundParameters_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_BoundParameters_descriptor, new String[] {"Type", "PosParameters", "OciNamedParameters"});
        // findMessageTypeByName sees only top-level messages, so the nested type is looked up on
        // the parent descriptor. That parent must already be assigned, which the line order
        // ensures.
        internal_static_appdynamics_pb_BoundParameters_OCINamedParameter_descriptor = internal_static_appdynamics_pb_BoundParameters_descriptor.findNestedTypeByName("OCINamedParameter");
        // Both fields of the nested parameter are required bytes.
        internal_static_appdynamics_pb_BoundParameters_OCINamedParameter_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_BoundParameters_OCINamedParameter_descriptor, new String[] {"Name", "Value"});
        internal_static_appdynamics_pb_HTTPRequestData_descriptor = descriptor.findMessageTypeByName("HTTPRequestData");
        // Url is required bytes. HttpParams, SessionEntries, Headers and Cookies are repeated
        // NameValuePair lists; RequestMethod and ResponseCode are optional strings.
        internal_static_appdynamics_pb_HTTPRequestData_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_HTTPRequestData_descriptor, new String[] {"Url", "SessionID", "HttpParams", "SessionEntries", "Headers", "Cookies", "RequestMethod", "ResponseCode"});
        internal_static_appdynamics_pb_ErrorInfo_descriptor = descriptor.findMessageTypeByName("ErrorInfo");
        // ErrorInfo holds only the repeated Errors list.
        internal_static_appdynamics_pb_ErrorInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_ErrorInfo_descriptor, new String[] {"Errors"});
        internal_static_appdynamics_pb_Error_descriptor = descriptor.findMessageTypeByName("Error");
        // All five fields are optional. PhpErrorThreshold and PythonErrorThreshold use the two
        // enums declared at the top level of PROTO.
        internal_static_appdynamics_pb_Error_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_Error_descriptor, new String[] {"PhpErrorThreshold", "ErrorMessage", "DisplayName", "Count", "PythonErrorThreshold"});
        internal_static_appdynamics_pb_ExceptionInfo_descriptor = descriptor.findMessageTypeByName("ExceptionInfo");
        // Two repeated lists: root exceptions and stack traces.
        internal_static_appdynamics_pb_ExceptionInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_ExceptionInfo_descriptor, new String[] {"Exceptions", "StackTraces"});
        internal_static_appdynamics_pb_RootException_descriptor = descriptor.findMessageTypeByName("RootException");
        // Root is optional, Causes is a repeated list of the same Exception type, and Count is
        // optional.
        internal_static_appdynamics_pb_RootException_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_RootException_descriptor, new String[] {"Root", "Causes", "Count"});
        internal_static_appdynamics_pb_Exception_descriptor = descriptor.findMessageTypeByName("Exception");
        // All optional: Klass and Message as bytes and StackTraceID as int32.
        internal_static_appdynamics_pb_Exception_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_Exception_descriptor, new String[] {"Klass", "Message", "StackTraceID"});
        internal_static_appdynamics_pb_StackTrace_descriptor = descriptor.findMessageTypeByName("StackTrace");
        // StackTrace holds only the repeated Elements list.
        internal_static_appdynamics_pb_StackTrace_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_StackTrace_descriptor, new String[] {"Elements"});
        internal_static_appdynamics_pb_StackTraceElement_descriptor = descriptor.findMessageTypeByName("StackTraceElement");
        // Four optional fields; LineNumber is int32 and the rest are bytes.
        internal_static_appdynamics_pb_StackTraceElement_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_StackTraceElement_descriptor, new String[] {"Klass", "Method", "FileName", "LineNumber"});
        internal_static_appdynamics_pb_BTErrors_descriptor = descriptor.findMessageTypeByName("BTErrors");
        // Both fields are optional nested messages, so an empty BTErrors is initialized.
        internal_static_appdynamics_pb_BTErrors_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_BTErrors_descriptor, new String[] {"ErrorInfo", "ExceptionInfo"});
        internal_static_appdynamics_pb_InformationPointMetrics_descriptor = descriptor.findMessageTypeByName("InformationPointMetrics");
        // InfoPointID, TimeTaken, NumOfCalls and NumOfErrors are required; the min and max call
        // times are optional, and CustomMetrics is a list.
        internal_static_appdynamics_pb_InformationPointMetrics_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_InformationPointMetrics_descriptor, new String[] {"InfoPointID", "TimeTaken", "NumOfCalls", "NumOfErrors", "MinCallTime", "MaxCallTime", "CustomMetrics"});
        // Found on the InformationPointMetrics descriptor because Custom is nested; it must come
        // after the parent's assignment.
        internal_static_appdynamics_pb_InformationPointMetrics_Custom_descriptor = internal_static_appdynamics_pb_InformationPointMetrics_descriptor.findNestedTypeByName("Custom");
        // Name, Rollup, Value, MinValue and MaxValue are required and NumOfCalls is optional.
        // Rollup is an enum of CustomMetricDefinition from a dependency.
        internal_static_appdynamics_pb_InformationPointMetrics_Custom_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_InformationPointMetrics_Custom_descriptor, new String[] {"Name", "Rollup", "Value", "NumOfCalls", "MinValue", "MaxValue"});
        internal_static_appdynamics_pb_ProcessSnapshot_descriptor = descriptor.findMessageTypeByName("ProcessSnapshot");
        // Every field except the repeated BtCalls is required, including the nested
        // ProcessCallGraph and the string Guid.
        internal_static_appdynamics_pb_ProcessSnapshot_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_ProcessSnapshot_descriptor, new String[] {"SnapshotRequestID", "Timestamp", "ProcessCallGraph", "ProcessID", "BtCalls", "Guid"});
        internal_static_appdynamics_pb_ProcessCallGraph_descriptor = descriptor.findMessageTypeByName("ProcessCallGraph");
        // NumOfRootElements is required; CallElements is a repeated list of the same CallElement
        // type that CallGraph uses.
        internal_static_appdynamics_pb_ProcessCallGraph_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_ProcessCallGraph_descriptor, new String[] {"NumOfRootElements", "CallElements"});
        internal_static_appdynamics_pb_BTCall_descriptor = descriptor.findMessageTypeByName("BTCall");
        // All three BTCall fields are required: BtID as int64 and Count and TotalTimeTakenMS as
        // int32.
        internal_static_appdynamics_pb_BTCall_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_BTCall_descriptor, new String[] {"BtID", "Count", "TotalTimeTakenMS"});
        internal_static_appdynamics_pb_InstanceTrackingInfo_descriptor = descriptor.findMessageTypeByName("InstanceTrackingInfo");
        // InstanceTrackingInfo holds only the repeated Instances list.
        internal_static_appdynamics_pb_InstanceTrackingInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_InstanceTrackingInfo_descriptor, new String[] {"Instances"});
        internal_static_appdynamics_pb_InstanceInfo_descriptor = descriptor.findMessageTypeByName("InstanceInfo");
        // All four fields are required. Count and Size are uint32, held in Java int, so a value
        // above 2147483647 reads as negative: 3000000000 comes back as -1294967296.
        internal_static_appdynamics_pb_InstanceInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_InstanceInfo_descriptor, new String[] {"Type", "Name", "Count", "Size"});
        internal_static_appdynamics_pb_ErrorConfig_descriptor = descriptor.findMessageTypeByName("ErrorConfig");
        // ErrorDetection is optional; IgnoredExceptions, IgnoredMessages and HttpStatusCodes are
        // repeated lists.
        internal_static_appdynamics_pb_ErrorConfig_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_ErrorConfig_descriptor, new String[] {"ErrorDetection", "IgnoredExceptions", "IgnoredMessages", "HttpStatusCodes"});
        internal_static_appdynamics_pb_ErrorDetection_descriptor = descriptor.findMessageTypeByName("ErrorDetection");
        // All four fields are optional: two booleans and the PHP and Python threshold enums.
        internal_static_appdynamics_pb_ErrorDetection_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_ErrorDetection_descriptor, new String[] {"DetectErrors", "PhpErrorThreshold", "MarkTransactionAsError", "PythonErrorThreshold"});
        internal_static_appdynamics_pb_IgnoredException_descriptor = descriptor.findMessageTypeByName("IgnoredException");
        // ClassNames is a repeated string list, and MatchCondition is an optional message from a
        // dependency.
        internal_static_appdynamics_pb_IgnoredException_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_IgnoredException_descriptor, new String[] {"ClassNames", "MatchCondition"});
        internal_static_appdynamics_pb_IgnoredMessage_descriptor = descriptor.findMessageTypeByName("IgnoredMessage");
        // One optional field, MatchCondition.
        internal_static_appdynamics_pb_IgnoredMessage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_IgnoredMessage_descriptor, new String[] {"MatchCondition"});
        internal_static_appdynamics_pb_HttpStatusCode_descriptor = descriptor.findMessageTypeByName("HttpStatusCode");
        // All four fields are required. The descriptor does not enforce LowerBound being no
        // greater than UpperBound.
        internal_static_appdynamics_pb_HttpStatusCode_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_HttpStatusCode_descriptor, new String[] {"Description", "LowerBound", "UpperBound", "Enabled"});
        internal_static_appdynamics_pb_CallgraphConfig_descriptor = descriptor.findMessageTypeByName("CallgraphConfig");
        // All four fields are required: two int32 thresholds and two booleans.
        internal_static_appdynamics_pb_CallgraphConfig_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_CallgraphConfig_descriptor, new String[] {"MinMethodExecTime", "MinSQLExecTime", "ExcludeInternalFunctions", "CaptureRawSQL"});
        internal_static_appdynamics_pb_EUMConfig_descriptor = descriptor.findMessageTypeByName("EUMConfig");
        // EUMConfig has one required boolean, Enabled.
        internal_static_appdynamics_pb_EUMConfig_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_EUMConfig_descriptor, new String[] {"Enabled"});
        internal_static_appdynamics_pb_DataGatherer_descriptor = descriptor.findMessageTypeByName("DataGatherer");
        // Type, either HTTP or METHOD, and GathererID are required; the two config messages are
        // optional, and MethodDataGathererConfig comes from a dependency.
        internal_static_appdynamics_pb_DataGatherer_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_DataGatherer_descriptor, new String[] {"Type", "GathererID", "HttpDataGathererConfig", "MethodDataGathererConfig"});
        internal_static_appdynamics_pb_HTTPDataGathererConfig_descriptor = descriptor.findMessageTypeByName("HTTPDataGathererConfig");
        // GatherSessionID is required; CookieNames, SessionKeys and Headers are repeated strings
        // and RequestParams is a repeated message.
        internal_static_appdynamics_pb_HTTPDataGathererConfig_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_HTTPDataGathererConfig_descriptor, new String[] {"GatherSessionID", "CookieNames", "SessionKeys", "Headers", "RequestParams"});
        internal_static_appdynamics_pb_HTTPRequestParameter_descriptor = descriptor.findMessageTypeByName("HTTPRequestParameter");
        // Name is required and DisplayName is optional, both strings.
        internal_static_appdynamics_pb_HTTPRequestParameter_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_HTTPRequestParameter_descriptor, new String[] {"Name", "DisplayName"});
        internal_static_appdynamics_pb_DataGathererBTConfig_descriptor = descriptor.findMessageTypeByName("DataGathererBTConfig");
        // The table works by position, not by field number, so BtConfig sits at position 0 even
        // though its field number is 2.
        internal_static_appdynamics_pb_DataGathererBTConfig_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_DataGathererBTConfig_descriptor, new String[] {"BtConfig"});
        // Entry is nested, so it is looked up on the DataGathererBTConfig descriptor assigned just
        // before.
        internal_static_appdynamics_pb_DataGathererBTConfig_Entry_descriptor = internal_static_appdynamics_pb_DataGathererBTConfig_descriptor.findNestedTypeByName("Entry");
        // BtID is required; GathererIDs is a repeated int64 list.
        internal_static_appdynamics_pb_DataGathererBTConfig_Entry_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_DataGathererBTConfig_Entry_descriptor, new String[] {"BtID", "GathererIDs"});
        internal_static_appdynamics_pb_InformationPointConfig_descriptor = descriptor.findMessageTypeByName("InformationPointConfig");
        // InfoPoints is a repeated message from a dependency; InfoPointIDs is repeated uint32,
        // with the same int range caveat as InstanceInfo.Count.
        internal_static_appdynamics_pb_InformationPointConfig_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_InformationPointConfig_descriptor, new String[] {"InfoPoints", "InfoPointIDs"});
        internal_static_appdynamics_pb_InstanceTrackingConfig_descriptor = descriptor.findMessageTypeByName("InstanceTrackingConfig");
        // Enabled is required; CustomTypes is a repeated string list that may be empty.
        internal_static_appdynamics_pb_InstanceTrackingConfig_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_appdynamics_pb_InstanceTrackingConfig_descriptor, new String[] {"Enabled", "CustomTypes"});
    }

    /**
     * Returns the ConfigResponse descriptor, the same object that descriptor() returns.
     */
    static Descriptors.Descriptor _access$1000() {
        return internal_static_appdynamics_pb_ConfigResponse_descriptor;
    }

    /**
     * Returns the TransactionInfo descriptor, whose two repeated fields back the
     * TransactionInfoOrBuilder list getters.
     */
    static Descriptors.Descriptor _access$12500() {
        return internal_static_appdynamics_pb_TransactionInfo_descriptor;
    }

    /**
     * Returns the TransactionInfo table, with names RegisteredBTs and BlackListedAndExcludedBTs in
     * field order.
     */
    static GeneratedMessage.FieldAccessorTable _access$12600() {
        return internal_static_appdynamics_pb_TransactionInfo_fieldAccessorTable;
    }

    /**
     * Returns the RegisteredBT descriptor, the same object that getRegisteredBTDescriptor returns.
     */
    static Descriptors.Descriptor _access$13600() {
        return internal_static_appdynamics_pb_RegisteredBT_descriptor;
    }

    /**
     * Returns the RegisteredBT table, the same object that getRegisteredBTFieldAccessorTable
     * returns.
     */
    static GeneratedMessage.FieldAccessorTable _access$13700() {
        return internal_static_appdynamics_pb_RegisteredBT_fieldAccessorTable;
    }

    /**
     * Returns the UnRegisteredRemoteBT descriptor; its first nested enum type is the descriptor of
     * MatchCriteriaType.
     */
    static Descriptors.Descriptor _access$15700() {
        return internal_static_appdynamics_pb_UnRegisteredRemoteBT_descriptor;
    }

    /**
     * Returns the UnRegisteredRemoteBT table, whose four names follow field numbers 1 to 4.
     */
    static GeneratedMessage.FieldAccessorTable _access$15800() {
        return internal_static_appdynamics_pb_UnRegisteredRemoteBT_fieldAccessorTable;
    }

    /**
     * Returns the ComponentLink descriptor; all three of its string fields are required.
     */
    static Descriptors.Descriptor _access$16900() {
        return internal_static_appdynamics_pb_ComponentLink_descriptor;
    }

    /**
     * Returns the ComponentLink table, pairing FromComponentID, ToComponentID and ExitPointType
     * with fields 1 to 3.
     */
    static GeneratedMessage.FieldAccessorTable _access$17000() {
        return internal_static_appdynamics_pb_ComponentLink_fieldAccessorTable;
    }

    /**
     * Returns the Correlation descriptor, which has four required fields and one repeated list.
     */
    static Descriptors.Descriptor _access$18000() {
        return internal_static_appdynamics_pb_Correlation_descriptor;
    }

    /**
     * Returns the Correlation table, with ComponentLinks at position 3 as the only list accessor.
     */
    static GeneratedMessage.FieldAccessorTable _access$18100() {
        return internal_static_appdynamics_pb_Correlation_fieldAccessorTable;
    }

    /**
     * Returns the BTIdentifier descriptor, whose nested Type enum has four values.
     */
    static Descriptors.Descriptor _access$19400() {
        return internal_static_appdynamics_pb_BTIdentifier_descriptor;
    }

    /**
     * Returns the BTIdentifier table, with Type, BtID, UnregisteredBT and UnregisteredRemoteBT in
     * order.
     */
    static GeneratedMessage.FieldAccessorTable _access$19500() {
        return internal_static_appdynamics_pb_BTIdentifier_fieldAccessorTable;
    }

    /**
     * Returns the BTInfoResponse descriptor, in which five of eight fields are required.
     */
    static Descriptors.Descriptor _access$22100() {
        return internal_static_appdynamics_pb_BTInfoResponse_descriptor;
    }

    /**
     * Returns the BTInfoResponse table, with eight names following field numbers 1 to 8.
     */
    static GeneratedMessage.FieldAccessorTable _access$22200() {
        return internal_static_appdynamics_pb_BTInfoResponse_fieldAccessorTable;
    }

    /**
     * Returns the ProcessCallGraphRequest descriptor, with two required fields.
     */
    static Descriptors.Descriptor _access$23700() {
        return internal_static_appdynamics_pb_ProcessCallGraphRequest_descriptor;
    }

    /**
     * Returns the ProcessCallGraphRequest table, pairing SnapshotRequestID and CaptureTime with
     * fields 1 and 2.
     */
    static GeneratedMessage.FieldAccessorTable _access$23800() {
        return internal_static_appdynamics_pb_ProcessCallGraphRequest_fieldAccessorTable;
    }

    /**
     * Returns the BTMetrics descriptor, the same object that getBTMetricsDescriptor returns.
     */
    static Descriptors.Descriptor _access$24700() {
        return internal_static_appdynamics_pb_BTMetrics_descriptor;
    }

    /**
     * Returns the BTMetrics table, the same object that getBTMetricsFieldAccessorTable returns.
     */
    static GeneratedMessage.FieldAccessorTable _access$24800() {
        return internal_static_appdynamics_pb_BTMetrics_fieldAccessorTable;
    }

    /**
     * Returns the BTDetails descriptor, the same object that internalDescriptor() returns.
     */
    static Descriptors.Descriptor _access$29000() {
        return internal_static_appdynamics_pb_BTDetails_descriptor;
    }

    /**
     * Returns the BTDetails table, whose six names end with the repeated InfoPointMetrics.
     */
    static GeneratedMessage.FieldAccessorTable _access$29100() {
        return internal_static_appdynamics_pb_BTDetails_fieldAccessorTable;
    }

    /**
     * Returns the SelfReResolution descriptor, which has a single required int64.
     */
    static Descriptors.Descriptor _access$30500() {
        return internal_static_appdynamics_pb_SelfReResolution_descriptor;
    }

    /**
     * Returns the SelfReResolution table, with the single name BackendId.
     */
    static GeneratedMessage.FieldAccessorTable _access$30600() {
        return internal_static_appdynamics_pb_SelfReResolution_fieldAccessorTable;
    }

    /**
     * Returns the Error descriptor, in which every field is optional.
     */
    static Descriptors.Descriptor _access$34300() {
        return internal_static_appdynamics_pb_Error_descriptor;
    }

    /**
     * Returns the Error table, with five names in field order from PhpErrorThreshold to
     * PythonErrorThreshold.
     */
    static GeneratedMessage.FieldAccessorTable _access$34400() {
        return internal_static_appdynamics_pb_Error_fieldAccessorTable;
    }

    /**
     * Returns the ExceptionInfo descriptor, which has two repeated fields.
     */
    static Descriptors.Descriptor _access$35600() {
        return internal_static_appdynamics_pb_ExceptionInfo_descriptor;
    }

    /**
     * Returns the ExceptionInfo table, pairing Exceptions and StackTraces with fields 1 and 2.
     */
    static GeneratedMessage.FieldAccessorTable _access$35700() {
        return internal_static_appdynamics_pb_ExceptionInfo_fieldAccessorTable;
    }

    /**
     * Returns the ErrorConfig descriptor, the same object that errorConfigDescriptor returns.
     */
    static Descriptors.Descriptor _access$3600() {
        return internal_static_appdynamics_pb_ErrorConfig_descriptor;
    }

    /**
     * Returns the ErrorConfig table, the same object that errorConfigFieldAccessorTable returns.
     */
    static GeneratedMessage.FieldAccessorTable _access$3700() {
        return internal_static_appdynamics_pb_ErrorConfig_fieldAccessorTable;
    }

    /**
     * Returns the RootException descriptor, whose root and causes both use the Exception type.
     */
    static Descriptors.Descriptor _access$37800() {
        return internal_static_appdynamics_pb_RootException_descriptor;
    }

    /**
     * Returns the RootException table, with Root, Causes and Count in order.
     */
    static GeneratedMessage.FieldAccessorTable _access$37900() {
        return internal_static_appdynamics_pb_RootException_fieldAccessorTable;
    }

    /**
     * Returns the StackTrace descriptor, whose one field is the repeated elements list.
     */
    static Descriptors.Descriptor _access$39000() {
        return internal_static_appdynamics_pb_StackTrace_descriptor;
    }

    /**
     * Returns the StackTrace table, with the single name Elements.
     */
    static GeneratedMessage.FieldAccessorTable _access$39100() {
        return internal_static_appdynamics_pb_StackTrace_fieldAccessorTable;
    }

    /**
     * Returns the StackTraceElement descriptor, which has four optional fields.
     */
    static Descriptors.Descriptor _access$39900() {
        return internal_static_appdynamics_pb_StackTraceElement_descriptor;
    }

    /**
     * Returns the StackTraceElement table, with Klass, Method, FileName and LineNumber in order.
     */
    static GeneratedMessage.FieldAccessorTable _access$40000() {
        return internal_static_appdynamics_pb_StackTraceElement_fieldAccessorTable;
    }

    /**
     * Returns the BTInfo descriptor; both of its fields are required.
     */
    static Descriptors.Descriptor _access$41100() {
        return internal_static_appdynamics_pb_BTInfo_descriptor;
    }

    /**
     * Returns the BTInfo table, with InternalName and EntryPointType in order.
     */
    static GeneratedMessage.FieldAccessorTable _access$41200() {
        return internal_static_appdynamics_pb_BTInfo_fieldAccessorTable;
    }

    /**
     * Returns the EUMConfig descriptor, which has one required boolean.
     */
    static Descriptors.Descriptor _access$42100() {
        return internal_static_appdynamics_pb_EUMConfig_descriptor;
    }

    /**
     * Returns the EUMConfig table, with the single name Enabled.
     */
    static GeneratedMessage.FieldAccessorTable _access$42200() {
        return internal_static_appdynamics_pb_EUMConfig_fieldAccessorTable;
    }

    /**
     * Returns the ASyncMessage descriptor, whose required Type field is a nested five-value enum.
     */
    static Descriptors.Descriptor _access$43000() {
        return internal_static_appdynamics_pb_ASyncMessage_descriptor;
    }

    /**
     * Returns the ASyncMessage table, with Type followed by the five optional payload names.
     */
    static GeneratedMessage.FieldAccessorTable _access$43100() {
        return internal_static_appdynamics_pb_ASyncMessage_fieldAccessorTable;
    }

    /**
     * Returns the ASyncRequest descriptor, in which all three fields are optional.
     */
    static Descriptors.Descriptor _access$44400() {
        return internal_static_appdynamics_pb_ASyncRequest_descriptor;
    }

    /**
     * Returns the ASyncRequest table, with Type, ConfigReq and BtInfoReq in order.
     */
    static GeneratedMessage.FieldAccessorTable _access$44500() {
        return internal_static_appdynamics_pb_ASyncRequest_fieldAccessorTable;
    }

    /**
     * Returns the HTTPRequestData descriptor, whose url field is required bytes.
     */
    static Descriptors.Descriptor _access$50900() {
        return internal_static_appdynamics_pb_HTTPRequestData_descriptor;
    }

    /**
     * Returns the HTTPRequestData table, with eight names including four NameValuePair lists.
     */
    static GeneratedMessage.FieldAccessorTable _access$51000() {
        return internal_static_appdynamics_pb_HTTPRequestData_fieldAccessorTable;
    }

    /**
     * Returns the ProcessSnapshot descriptor, the same object that getProcessSnapshotDescriptor
     * returns.
     */
    static Descriptors.Descriptor _access$52900() {
        return internal_static_appdynamics_pb_ProcessSnapshot_descriptor;
    }

    /**
     * Returns the ProcessSnapshot table, with six names ending in Guid.
     */
    static GeneratedMessage.FieldAccessorTable _access$53000() {
        return internal_static_appdynamics_pb_ProcessSnapshot_fieldAccessorTable;
    }

    /**
     * Returns the BTCall descriptor, which has three required fields.
     */
    static Descriptors.Descriptor _access$54400() {
        return internal_static_appdynamics_pb_BTCall_descriptor;
    }

    /**
     * Returns the BTCall table, with BtID, Count and TotalTimeTakenMS in order.
     */
    static GeneratedMessage.FieldAccessorTable _access$54500() {
        return internal_static_appdynamics_pb_BTCall_fieldAccessorTable;
    }

    /**
     * Returns the CallgraphConfig descriptor, in which all four fields are required.
     */
    static Descriptors.Descriptor _access$55500() {
        return internal_static_appdynamics_pb_CallgraphConfig_descriptor;
    }

    /**
     * Returns the CallgraphConfig table, with MinMethodExecTime, MinSQLExecTime,
     * ExcludeInternalFunctions and CaptureRawSQL in order.
     */
    static GeneratedMessage.FieldAccessorTable _access$55600() {
        return internal_static_appdynamics_pb_CallgraphConfig_fieldAccessorTable;
    }

    /**
     * Returns the CallGraph descriptor, whose one field is the repeated callElements list.
     */
    static Descriptors.Descriptor _access$56700() {
        return internal_static_appdynamics_pb_CallGraph_descriptor;
    }

    /**
     * Returns the CallGraph table, with the single name CallElements.
     */
    static GeneratedMessage.FieldAccessorTable _access$56800() {
        return internal_static_appdynamics_pb_CallGraph_fieldAccessorTable;
    }

    /**
     * Returns the CallElement descriptor, which nests the twelve-value Type enum.
     */
    static Descriptors.Descriptor _access$57600() {
        return internal_static_appdynamics_pb_CallElement_descriptor;
    }

    /**
     * Returns the CallElement table, with nine names ending in ProcCallElemBTData.
     */
    static GeneratedMessage.FieldAccessorTable _access$57700() {
        return internal_static_appdynamics_pb_CallElement_fieldAccessorTable;
    }

    /**
     * Returns the ProcCallElemBTData descriptor, which has three required fields.
     */
    static Descriptors.Descriptor _access$59500() {
        return internal_static_appdynamics_pb_ProcCallElemBTData_descriptor;
    }

    /**
     * Returns the ProcCallElemBTData table, with BtID, BtSnapGUID, Count and TotalTimeTaken in
     * order.
     */
    static GeneratedMessage.FieldAccessorTable _access$59600() {
        return internal_static_appdynamics_pb_ProcCallElemBTData_fieldAccessorTable;
    }

    /**
     * Returns the ProcessCallGraph descriptor; its numOfRootElements field is required.
     */
    static Descriptors.Descriptor _access$60700() {
        return internal_static_appdynamics_pb_ProcessCallGraph_descriptor;
    }

    /**
     * Returns the ProcessCallGraph table, pairing NumOfRootElements and CallElements with fields 1
     * and 2.
     */
    static GeneratedMessage.FieldAccessorTable _access$60800() {
        return internal_static_appdynamics_pb_ProcessCallGraph_fieldAccessorTable;
    }

    /**
     * Returns the SnapshotExitCall descriptor, which has four required fields.
     */
    static Descriptors.Descriptor _access$61800() {
        return internal_static_appdynamics_pb_SnapshotExitCall_descriptor;
    }

    /**
     * Returns the SnapshotExitCall table, with eight names ending in BoundParameters.
     */
    static GeneratedMessage.FieldAccessorTable _access$61900() {
        return internal_static_appdynamics_pb_SnapshotExitCall_fieldAccessorTable;
    }

    /**
     * Returns the BoundParameters descriptor, the parent through which OCINamedParameter was
     * looked up.
     */
    static Descriptors.Descriptor _access$63500() {
        return internal_static_appdynamics_pb_BoundParameters_descriptor;
    }

    /**
     * Returns the BoundParameters table, with Type, PosParameters and OciNamedParameters in order.
     */
    static GeneratedMessage.FieldAccessorTable _access$63600() {
        return internal_static_appdynamics_pb_BoundParameters_fieldAccessorTable;
    }

    /**
     * Returns the ExitCallInfo descriptor; its exitPointType field is required.
     */
    static Descriptors.Descriptor _access$65700() {
        return internal_static_appdynamics_pb_ExitCallInfo_descriptor;
    }

    /**
     * Returns the ExitCallInfo table, with five names including two repeated property lists.
     */
    static GeneratedMessage.FieldAccessorTable _access$65800() {
        return internal_static_appdynamics_pb_ExitCallInfo_fieldAccessorTable;
    }

    /**
     * Returns the UnRegisteredBackend descriptor, whose single field is the required exitCallInfo.
     */
    static Descriptors.Descriptor _access$67200() {
        return internal_static_appdynamics_pb_UnRegisteredBackend_descriptor;
    }

    /**
     * Returns the UnRegisteredBackend table, with the single name ExitCallInfo.
     */
    static GeneratedMessage.FieldAccessorTable _access$67300() {
        return internal_static_appdynamics_pb_UnRegisteredBackend_fieldAccessorTable;
    }

    /**
     * Returns the BackendInfo descriptor, which has two repeated fields.
     */
    static Descriptors.Descriptor _access$68100() {
        return internal_static_appdynamics_pb_BackendInfo_descriptor;
    }

    /**
     * Returns the BackendInfo table, pairing RegisteredBackends and ForeignRegisteredBackends with
     * fields 1 and 2.
     */
    static GeneratedMessage.FieldAccessorTable _access$68200() {
        return internal_static_appdynamics_pb_BackendInfo_fieldAccessorTable;
    }

    /**
     * Returns the RegisteredBackend descriptor, in which exitPointType and backendID are required.
     */
    static Descriptors.Descriptor _access$71300() {
        return internal_static_appdynamics_pb_RegisteredBackend_descriptor;
    }

    /**
     * Returns the RegisteredBackend table, with ExitPointType, BackendID, ComponentID and
     * ComponentIsForeignAppID in order.
     */
    static GeneratedMessage.FieldAccessorTable _access$71400() {
        return internal_static_appdynamics_pb_RegisteredBackend_fieldAccessorTable;
    }

    /**
     * Returns the BackendIdentifier descriptor, whose type field is required.
     */
    static Descriptors.Descriptor _access$72500() {
        return internal_static_appdynamics_pb_BackendIdentifier_descriptor;
    }

    /**
     * Returns the BackendIdentifier table, with Type, ExitPointSubtype, RegisteredBackend and
     * UnregisteredBackend in order.
     */
    static GeneratedMessage.FieldAccessorTable _access$72600() {
        return internal_static_appdynamics_pb_BackendIdentifier_fieldAccessorTable;
    }

    /**
     * Returns the DataGathererBTConfig descriptor, whose only field has number 2.
     */
    static Descriptors.Descriptor _access$75200() {
        return internal_static_appdynamics_pb_DataGathererBTConfig_descriptor;
    }

    /**
     * Returns the DataGathererBTConfig table, with the single name BtConfig at position 0.
     */
    static GeneratedMessage.FieldAccessorTable _access$75300() {
        return internal_static_appdynamics_pb_DataGathererBTConfig_fieldAccessorTable;
    }

    /**
     * Returns the descriptor of the nested Entry message, whose full name is
     * appdynamics.pb.DataGathererBTConfig.Entry.
     */
    static Descriptors.Descriptor _access$75500() {
        return internal_static_appdynamics_pb_DataGathererBTConfig_Entry_descriptor;
    }

    /**
     * Returns the Entry table, pairing BtID and GathererIDs with fields 1 and 2.
     */
    static GeneratedMessage.FieldAccessorTable _access$75600() {
        return internal_static_appdynamics_pb_DataGathererBTConfig_Entry_fieldAccessorTable;
    }

    /**
     * Returns the DataGatherer descriptor, whose Type enum has HTTP and METHOD.
     */
    static Descriptors.Descriptor _access$77100() {
        return internal_static_appdynamics_pb_DataGatherer_descriptor;
    }

    /**
     * Returns the DataGatherer table, with Type, GathererID and the two config names in order.
     */
    static GeneratedMessage.FieldAccessorTable _access$77200() {
        return internal_static_appdynamics_pb_DataGatherer_fieldAccessorTable;
    }

    /**
     * Returns the HTTPDataGathererConfig descriptor, the same object that getInternalDescriptor
     * returns.
     */
    static Descriptors.Descriptor _access$78300() {
        return internal_static_appdynamics_pb_HTTPDataGathererConfig_descriptor;
    }

    /**
     * Returns the HTTPDataGathererConfig table, the same object that getInternalFieldAccessorTable
     * returns.
     */
    static GeneratedMessage.FieldAccessorTable _access$78400() {
        return internal_static_appdynamics_pb_HTTPDataGathererConfig_fieldAccessorTable;
    }

    /**
     * Returns the InformationPointConfig descriptor, which has two repeated fields.
     */
    static Descriptors.Descriptor _access$80700() {
        return internal_static_appdynamics_pb_InformationPointConfig_descriptor;
    }

    /**
     * Returns the InformationPointConfig table, pairing InfoPoints and InfoPointIDs with fields 1
     * and 2.
     */
    static GeneratedMessage.FieldAccessorTable _access$80800() {
        return internal_static_appdynamics_pb_InformationPointConfig_fieldAccessorTable;
    }

    /**
     * Returns the InformationPointMetrics descriptor, the parent of the nested Custom message.
     */
    static Descriptors.Descriptor _access$81700() {
        return internal_static_appdynamics_pb_InformationPointMetrics_descriptor;
    }

    /**
     * Returns the InformationPointMetrics table, with seven names ending in CustomMetrics.
     */
    static GeneratedMessage.FieldAccessorTable _access$81800() {
        return internal_static_appdynamics_pb_InformationPointMetrics_fieldAccessorTable;
    }

    /**
     * Returns the nested Custom descriptor, whose full name is
     * appdynamics.pb.InformationPointMetrics.Custom.
     */
    static Descriptors.Descriptor _access$82000() {
        return internal_static_appdynamics_pb_InformationPointMetrics_Custom_descriptor;
    }

    /**
     * Returns the Custom table, with six names from Name to MaxValue.
     */
    static GeneratedMessage.FieldAccessorTable _access$82100() {
        return internal_static_appdynamics_pb_InformationPointMetrics_Custom_fieldAccessorTable;
    }

    /**
     * Returns the InstanceTrackingInfo descriptor, whose one field is the repeated instances list.
     */
    static Descriptors.Descriptor _access$85700() {
        return internal_static_appdynamics_pb_InstanceTrackingInfo_descriptor;
    }

    /**
     * Returns the InstanceTrackingInfo table, with the single name Instances.
     */
    static GeneratedMessage.FieldAccessorTable _access$85800() {
        return internal_static_appdynamics_pb_InstanceTrackingInfo_fieldAccessorTable;
    }

    /**
     * Returns the InstanceInfo descriptor, whose count and size are uint32.
     */
    static Descriptors.Descriptor _access$86600() {
        return internal_static_appdynamics_pb_InstanceInfo_descriptor;
    }

    /**
     * Returns the InstanceInfo table, with Type, Name, Count and Size in order.
     */
    static GeneratedMessage.FieldAccessorTable _access$86700() {
        return internal_static_appdynamics_pb_InstanceInfo_fieldAccessorTable;
    }

    /**
     * Returns the AgentIdentity descriptor, in which four of five fields are required.
     */
    static Descriptors.Descriptor _access$9400() {
        return internal_static_appdynamics_pb_AgentIdentity_descriptor;
    }

    /**
     * Returns the AgentIdentity table, with NodeID, AppID, TierID, AccountGUID and ControllerGUID
     * in order.
     */
    static GeneratedMessage.FieldAccessorTable _access$9500() {
        return internal_static_appdynamics_pb_AgentIdentity_fieldAccessorTable;
    }

    /**
     * Returns the ConfigResponse message descriptor, the same object as _access$1000. The file
     * descriptor comes from getDescriptor instead.
     */
    static Descriptors.Descriptor descriptor() {
        return internal_static_appdynamics_pb_ConfigResponse_descriptor;
    }

    /**
     * Returns the ErrorConfig descriptor, the same object as _access$3600.
     */
    static Descriptors.Descriptor errorConfigDescriptor() {
        return internal_static_appdynamics_pb_ErrorConfig_descriptor;
    }

    /**
     * Returns the ErrorConfig table, the same object as _access$3700.
     */
    static GeneratedMessage.FieldAccessorTable errorConfigFieldAccessorTable() {
        return internal_static_appdynamics_pb_ErrorConfig_fieldAccessorTable;
    }

    /**
     * Returns the ConfigResponse table, the same object as _access$1100.
     */
    static GeneratedMessage.FieldAccessorTable fieldAccessorTable() {
        return internal_static_appdynamics_pb_ConfigResponse_fieldAccessorTable;
    }

    /**
     * Returns the BTErrors descriptor, in which both fields are optional messages.
     */
    static Descriptors.Descriptor getBTErrorsDescriptor() {
        return internal_static_appdynamics_pb_BTErrors_descriptor;
    }

    /**
     * Returns the BTErrors table, pairing ErrorInfo and ExceptionInfo with fields 1 and 2.
     */
    static GeneratedMessage.FieldAccessorTable getBTErrorsFieldAccessorTable() {
        return internal_static_appdynamics_pb_BTErrors_fieldAccessorTable;
    }

    /**
     * Returns the BTMetrics descriptor, the same object as _access$24700.
     */
    static Descriptors.Descriptor getBTMetricsDescriptor() {
        return internal_static_appdynamics_pb_BTMetrics_descriptor;
    }

    /**
     * Returns the BTMetrics table, the same object as _access$24800.
     */
    static GeneratedMessage.FieldAccessorTable getBTMetricsFieldAccessorTable() {
        return internal_static_appdynamics_pb_BTMetrics_fieldAccessorTable;
    }

    /**
     * Returns the TransactionConfig descriptor, whose ten fields all use Agent.MatchPointConfig.
     */
    static Descriptors.Descriptor getDescriptorInternal() {
        return internal_static_appdynamics_pb_TransactionConfig_descriptor;
    }

    /**
     * Returns the ErrorInfo descriptor, whose one field is the repeated errors list.
     */
    static Descriptors.Descriptor getErrorInfoDescriptor() {
        return internal_static_appdynamics_pb_ErrorInfo_descriptor;
    }

    /**
     * Returns the ErrorInfo table, with the single name Errors.
     */
    static GeneratedMessage.FieldAccessorTable getErrorInfoFieldAccessorTable() {
        return internal_static_appdynamics_pb_ErrorInfo_fieldAccessorTable;
    }

    /**
     * Returns the HttpStatusCode table, not a file-level object; it pairs with getFileDescriptor.
     */
    static GeneratedMessage.FieldAccessorTable getFieldAccessorTable() {
        return internal_static_appdynamics_pb_HttpStatusCode_fieldAccessorTable;
    }

    /**
     * Returns the Snapshot table, which pairs with getSnapshotDescriptor.
     */
    static GeneratedMessage.FieldAccessorTable getFileAccessorTable() {
        return internal_static_appdynamics_pb_Snapshot_fieldAccessorTable;
    }

    /**
     * Returns the HttpStatusCode message descriptor. The file descriptor itself comes from
     * getDescriptor.
     */
    static Descriptors.Descriptor getFileDescriptor() {
        return internal_static_appdynamics_pb_HttpStatusCode_descriptor;
    }

    /**
     * Returns the IgnoredException descriptor, with a repeated classNames list and an optional
     * match condition.
     */
    static Descriptors.Descriptor getIgnoredExceptionDescriptor() {
        return internal_static_appdynamics_pb_IgnoredException_descriptor;
    }

    /**
     * Returns the IgnoredException table, pairing ClassNames and MatchCondition with fields 1 and
     * 2.
     */
    static GeneratedMessage.FieldAccessorTable getIgnoredExceptionFieldAccessorTable() {
        return internal_static_appdynamics_pb_IgnoredException_fieldAccessorTable;
    }

    /**
     * Returns the IgnoredMessage descriptor, which has a single optional matchCondition.
     */
    static Descriptors.Descriptor getIgnoredMessageDescriptor() {
        return internal_static_appdynamics_pb_IgnoredMessage_descriptor;
    }

    /**
     * Returns the IgnoredMessage table, with the single name MatchCondition.
     */
    static GeneratedMessage.FieldAccessorTable getIgnoredMessageFieldAccessorTable() {
        return internal_static_appdynamics_pb_IgnoredMessage_fieldAccessorTable;
    }

    /**
     * Returns the InstanceTrackingConfig descriptor, whose enabled field is required.
     */
    static Descriptors.Descriptor getInstanceTrackingConfigDescriptor() {
        return internal_static_appdynamics_pb_InstanceTrackingConfig_descriptor;
    }

    /**
     * Returns the InstanceTrackingConfig table, pairing Enabled and CustomTypes with fields 1 and
     * 2.
     */
    static GeneratedMessage.FieldAccessorTable getInstanceTrackingConfigFieldAccessorTable() {
        return internal_static_appdynamics_pb_InstanceTrackingConfig_fieldAccessorTable;
    }

    /**
     * Returns the HTTPDataGathererConfig descriptor, the same object as _access$78300.
     */
    static Descriptors.Descriptor getInternalDescriptor() {
        return internal_static_appdynamics_pb_HTTPDataGathererConfig_descriptor;
    }

    /**
     * Returns the HTTPDataGathererConfig table, the same object as _access$78400.
     */
    static GeneratedMessage.FieldAccessorTable getInternalFieldAccessorTable() {
        return internal_static_appdynamics_pb_HTTPDataGathererConfig_fieldAccessorTable;
    }

    /**
     * Returns the ProcessSnapshot descriptor, the same object as _access$52900.
     */
    static Descriptors.Descriptor getProcessSnapshotDescriptor() {
        return internal_static_appdynamics_pb_ProcessSnapshot_descriptor;
    }

    /**
     * Returns the RegisteredBT descriptor, the same object as _access$13600.
     */
    static Descriptors.Descriptor getRegisteredBTDescriptor() {
        return internal_static_appdynamics_pb_RegisteredBT_descriptor;
    }

    /**
     * Returns the RegisteredBT table, the same object as _access$13700.
     */
    static GeneratedMessage.FieldAccessorTable getRegisteredBTFieldAccessorTable() {
        return internal_static_appdynamics_pb_RegisteredBT_fieldAccessorTable;
    }

    /**
     * Returns the RegisteredBackendInfo descriptor; both of its fields are required.
     */
    static Descriptors.Descriptor getRegisteredBackendInfoDescriptor() {
        return internal_static_appdynamics_pb_RegisteredBackendInfo_descriptor;
    }

    /**
     * Returns the RegisteredBackendInfo table, pairing RegisteredBackend and ExitCallInfo with
     * fields 1 and 2.
     */
    static GeneratedMessage.FieldAccessorTable getRegisteredBackendInfoFieldAccessorTable() {
        return internal_static_appdynamics_pb_RegisteredBackendInfo_fieldAccessorTable;
    }

    /**
     * Returns the SnapshotInfo descriptor, which nests the four-value Trigger enum.
     */
    static Descriptors.Descriptor getSnapshotInfoDescriptor() {
        return internal_static_appdynamics_pb_SnapshotInfo_descriptor;
    }

    /**
     * Returns the SnapshotInfo table, pairing Trigger and Snapshot with fields 1 and 2.
     */
    static GeneratedMessage.FieldAccessorTable getSnapshotInfoFieldAccessorTable() {
        return internal_static_appdynamics_pb_SnapshotInfo_fieldAccessorTable;
    }

    /**
     * Returns the BTDetails descriptor, the same object as _access$29000.
     */
    static Descriptors.Descriptor internalDescriptor() {
        return internal_static_appdynamics_pb_BTDetails_descriptor;
    }

    /**
     * Returns the TransactionConfig table, which pairs with getDescriptorInternal.
     */
    static GeneratedMessage.FieldAccessorTable internalFieldAccessorTable() {
        return internal_static_appdynamics_pb_TransactionConfig_fieldAccessorTable;
    }

    /**
     * Returns the ConfigRequest descriptor, in which both fields are optional.
     */
    static Descriptors.Descriptor internalGetConfigRequestDescriptor() {
        return internal_static_appdynamics_pb_ConfigRequest_descriptor;
    }

    /**
     * Returns the ConfigRequest table, pairing LastVersion and NodejsProcessMetrics with fields 1
     * and 2.
     */
    static GeneratedMessage.FieldAccessorTable internalGetConfigRequestFieldAccessorTable() {
        return internal_static_appdynamics_pb_ConfigRequest_fieldAccessorTable;
    }

    /**
     * Returns the ForeignRegisteredBackend descriptor, whose full name is
     * appdynamics.pb.ForeignRegisteredBackend.
     */
    static Descriptors.Descriptor internal_static_com_appdynamics_proto_ForeignRegisteredBackend_descriptor() {
        return internal_static_appdynamics_pb_ForeignRegisteredBackend_descriptor;
    }

    /**
     * Returns the ForeignRegisteredBackend table, with BackendID, ComponentID and
     * ComponentIsForeignAppID in order.
     */
    static GeneratedMessage.FieldAccessorTable internal_static_com_appdynamics_proto_ForeignRegisteredBackend_fieldAccessorTable() {
        return internal_static_appdynamics_pb_ForeignRegisteredBackend_fieldAccessorTable;
    }

    /**
     * Returns the Snapshot descriptor, which has thirteen fields, three of them required.
     */
    static Descriptors.Descriptor getSnapshotDescriptor() {
        return internal_static_appdynamics_pb_Snapshot_descriptor;
    }

    /**
     * Returns the ConfigResponse table, the same object as fieldAccessorTable().
     */
    static GeneratedMessage.FieldAccessorTable _access$1100() {
        return internal_static_appdynamics_pb_ConfigResponse_fieldAccessorTable;
    }
}
