/*
 * Read-only accessors shared by a config response message and its builder, through protobuf's
 * MessageOrBuilder. Each singular message field has a message getter, an OrBuilder getter and a
 * has-method. The scalar and nested-type fields have only a getter and a has-method. Data
 * gatherers form the one repeated field: it is read by index, as a list or by count, and has no
 * has-method.
 */
package appdynamics.pb;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface PHPAgentProtobufs$ConfigResponseOrBuilder extends MessageOrBuilder {
    PHPAgentProtobufs$AgentIdentity getAgentIdentity();

    PHPAgentProtobufs$AgentIdentityOrBuilder getAgentIdentityOrBuilder();

    /**
     * Unlike the message fields around it, this nested type has no OrBuilder view, and its
     * presence is read through hasAgentState.
     */
    PHPAgentProtobufs$ConfigResponse$AgentState getAgentState();

    BackendCfg$BackendConfig getBckConfig();

    BackendCfg$BackendConfigOrBuilder getBckConfigOrBuilder();

    PHPAgentProtobufs$BackendInfo getBckInfo();

    PHPAgentProtobufs$BackendInfoOrBuilder getBckInfoOrBuilder();

    PHPAgentProtobufs$CallgraphConfig getCallgraphConfig();

    PHPAgentProtobufs$CallgraphConfigOrBuilder getCallgraphConfigOrBuilder();

    PHPAgentProtobufs$ConfigResponse$Command getCommand();

    long getCurrentVersion();

    /**
     * Index i runs from 0 to getDataGatherersCount() minus 1, so a count of 3 allows 0, 1 and 2.
     */
    PHPAgentProtobufs$DataGatherer getDataGatherers(int i);

    PHPAgentProtobufs$DataGathererBTConfig getDataGathererBTConfig();

    PHPAgentProtobufs$DataGathererBTConfigOrBuilder getDataGathererBTConfigOrBuilder();

    PHPAgentProtobufs$DataGathererOrBuilder getDataGatherersOrBuilder(int i);

    /**
     * Holds the same elements as getDataGatherersList, typed as OrBuilder views.
     */
    List<? extends PHPAgentProtobufs$DataGathererOrBuilder> getDataGatherersOrBuilderList();

    int getDataGatherersCount();

    List<PHPAgentProtobufs$DataGatherer> getDataGatherersList();

    PHPAgentProtobufs$EUMConfig getEumConfig();

    PHPAgentProtobufs$EUMConfigOrBuilder getEumConfigOrBuilder();

    PHPAgentProtobufs$ErrorConfig getErrorConfig();

    PHPAgentProtobufs$ErrorConfigOrBuilder getErrorConfigOrBuilder();

    PHPAgentProtobufs$InformationPointConfig getInfoPointConfig();

    PHPAgentProtobufs$InformationPointConfigOrBuilder getInfoPointConfigOrBuilder();

    PHPAgentProtobufs$InstanceTrackingConfig getInstanceTrackingConfig();

    PHPAgentProtobufs$InstanceTrackingConfigOrBuilder getInstanceTrackingConfigOrBuilder();

    PHPAgentProtobufs$ProcessCallGraphRequest getProcessCallGraphReq();

    PHPAgentProtobufs$ProcessCallGraphRequestOrBuilder getProcessCallGraphReqOrBuilder();

    /**
     * Only hasTimestampSkew tells an unset skew from one set to its default value.
     */
    long getTimestampSkew();

    PHPAgentProtobufs$TransactionConfig getTxConfig();

    PHPAgentProtobufs$TransactionConfigOrBuilder getTxConfigOrBuilder();

    PHPAgentProtobufs$TransactionInfo getTxInfo();

    PHPAgentProtobufs$TransactionInfoOrBuilder getTxInfoOrBuilder();

    /**
     * The repeated gatherer list has no presence check, so an empty list shows as a count of 0.
     */
    boolean hasAgentIdentity();

    boolean hasAgentState();

    boolean hasBckConfig();

    boolean hasBckInfo();

    boolean hasCallgraphConfig();

    boolean hasCommand();

    boolean hasCurrentVersion();

    boolean hasDataGathererBTConfig();

    boolean hasEumConfig();

    boolean hasErrorConfig();

    boolean hasInfoPointConfig();

    boolean hasInstanceTrackingConfig();

    boolean hasProcessCallGraphReq();

    boolean hasTimestampSkew();

    boolean hasTxConfig();

    boolean hasTxInfo();
}
