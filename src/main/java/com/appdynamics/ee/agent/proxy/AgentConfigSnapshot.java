/*
 * Holds one unchangeable version of the agent configuration: a version number, one versioned cache
 * per protobuf config kind, a list cache for data gatherers, a transaction snapshot map, the agent
 * state, a sequence tracker and a command queue. Every field is final and is set by the full
 * constructor, which also serializes a ConfigResponse carrying just the version and the agent
 * state, so those bytes are built once per snapshot. The private constructors chain so that a
 * fresh snapshot gives the same version to every cache, the tracker and the queue. Other package
 * classes read the parts through the static accessors, and reset produces the next snapshot with
 * the version raised by one and a RESET command queued.
 */
package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.BackendCfg$BackendConfig;
import appdynamics.pb.PHPAgentProtobufs;
import appdynamics.pb.PHPAgentProtobufs$ErrorConfig;
import appdynamics.pb.PHPAgentProtobufs$AgentIdentity;
import appdynamics.pb.PHPAgentProtobufs$BackendInfo;
import appdynamics.pb.PHPAgentProtobufs$CallgraphConfig;
import appdynamics.pb.PHPAgentProtobufs$ConfigResponse;
import appdynamics.pb.PHPAgentProtobufs$ConfigResponse$AgentState;
import appdynamics.pb.PHPAgentProtobufs$ConfigResponse$Builder;
import appdynamics.pb.PHPAgentProtobufs$ConfigResponse$Command;
import appdynamics.pb.PHPAgentProtobufs$DataGatherer;
import appdynamics.pb.PHPAgentProtobufs$DataGathererBTConfig;
import appdynamics.pb.PHPAgentProtobufs$EUMConfig;
import appdynamics.pb.PHPAgentProtobufs$InformationPointConfig;
import appdynamics.pb.PHPAgentProtobufs$InstanceTrackingConfig;
import appdynamics.pb.PHPAgentProtobufs$TransactionConfig;
import appdynamics.pb.PHPAgentProtobufs$TransactionInfo;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.PojoGathererConfig;
import com.fenvetra.ee.agent.util.KeyedMap;

/**
 * Versioned snapshot of the agent configuration, together with a precomputed
 * serialized config response.
 */
public final class AgentConfigSnapshot {
    /**
     * Version of this snapshot; the default chain gives every cache, the tracker and the command
     * queue this same value, and it is written into the serialized response.
     */
    private final long version;

    private final VersionedCache<PHPAgentProtobufs$TransactionConfig> transactionConfigCache;
    private final VersionedCache<PHPAgentProtobufs$TransactionInfo> transactionInfoCache;
    private final VersionedCache<PHPAgentProtobufs$AgentIdentity> agentIdentityCache;
    private final VersionedCache<BackendCfg$BackendConfig> backendConfigCache;
    private final VersionedCache<PHPAgentProtobufs$BackendInfo> backendInfoCache;
    private final VersionedCache<PHPAgentProtobufs$ErrorConfig> errorConfigCache;
    private final VersionedCache<PHPAgentProtobufs$CallgraphConfig> callgraphConfigCache;
    private final VersionedCache<PHPAgentProtobufs$EUMConfig> eumConfigCache;
    /**
     * The only list-valued cache; every other config kind is held in a single-value
     * VersionedCache.
     */
    private final VersionedListCache<PHPAgentProtobufs$DataGatherer> dataGathererCache;
    private final VersionedCache<PHPAgentProtobufs$DataGathererBTConfig> dataGathererBtConfigCache;
    private final VersionedCache<PHPAgentProtobufs$InstanceTrackingConfig> instanceTrackingConfigCache;
    private final VersionedCache<PHPAgentProtobufs$InformationPointConfig> informationPointConfigCache;
    /**
     * Null in any snapshot built through the private constructor chain, including every one from
     * reset; only callers of the full constructor can supply a map.
     */
    private final KeyedMap<Long, PojoGathererConfig> transactionSnapshotMap;
    private final PHPAgentProtobufs$ConfigResponse$AgentState agentState;
    private final SequenceTracker sequenceTracker;
    /**
     * Commands to send with the config response; reset seeds this queue with RESET, while the
     * time-based chain creates it with no initial command.
     */
    private final CommandQueue<PHPAgentProtobufs$ConfigResponse$Command> commandQueue;
    /**
     * Built once by the full constructor; serializedResponseOf returns this same array, so readers
     * must not write into it.
     */
    private final byte[] serializedResponse;

    private AgentConfigSnapshot() {
        // Wall-clock milliseconds become the version of a fresh snapshot; later snapshots made by
        // reset count up from it by one.
        this(System.currentTimeMillis());
    }

    /**
     * Package entry point for a first snapshot; it takes the time-based version and the default
     * empty state through the no-argument constructor.
     */
    AgentConfigSnapshot(final ConfigStateBuilder unused) {
        this();
    }

    private AgentConfigSnapshot(final long version) {
        // The command queue gets the same version but no initial command, unlike the queue reset
        // builds with RESET.
        this(version, new CommandQueue<PHPAgentProtobufs$ConfigResponse$Command>(version));
    }

    private AgentConfigSnapshot(final long version, final CommandQueue<PHPAgentProtobufs$ConfigResponse$Command> commandQueue) {
        // Creates one new empty cache per config kind, all at the given version, leaves the
        // transaction snapshot map null, and starts in UNREGISTERED state with a sequence tracker
        // at the same version.
        this(version,
                new VersionedCache<PHPAgentProtobufs$TransactionConfig>(version),
                new VersionedCache<PHPAgentProtobufs$TransactionInfo>(version),
                new VersionedCache<PHPAgentProtobufs$AgentIdentity>(version),
                new VersionedCache<BackendCfg$BackendConfig>(version),
                new VersionedCache<PHPAgentProtobufs$BackendInfo>(version),
                new VersionedCache<PHPAgentProtobufs$ErrorConfig>(version),
                new VersionedCache<PHPAgentProtobufs$CallgraphConfig>(version),
                new VersionedCache<PHPAgentProtobufs$EUMConfig>(version),
                new VersionedListCache<PHPAgentProtobufs$DataGatherer>(version),
                new VersionedCache<PHPAgentProtobufs$DataGathererBTConfig>(version),
                new VersionedCache<PHPAgentProtobufs$InstanceTrackingConfig>(version),
                new VersionedCache<PHPAgentProtobufs$InformationPointConfig>(version),
                null,
                PHPAgentProtobufs$ConfigResponse$AgentState.UNREGISTERED,
                new SequenceTracker(version),
                commandQueue);
    }

    AgentConfigSnapshot(final long version,
                                final VersionedCache<PHPAgentProtobufs$TransactionConfig> transactionConfigCache,
                                final VersionedCache<PHPAgentProtobufs$TransactionInfo> transactionInfoCache,
                                final VersionedCache<PHPAgentProtobufs$AgentIdentity> agentIdentityCache,
                                final VersionedCache<BackendCfg$BackendConfig> backendConfigCache,
                                final VersionedCache<PHPAgentProtobufs$BackendInfo> backendInfoCache,
                                final VersionedCache<PHPAgentProtobufs$ErrorConfig> errorConfigCache,
                                final VersionedCache<PHPAgentProtobufs$CallgraphConfig> callgraphConfigCache,
                                final VersionedCache<PHPAgentProtobufs$EUMConfig> eumConfigCache,
                                final VersionedListCache<PHPAgentProtobufs$DataGatherer> dataGathererCache,
                                final VersionedCache<PHPAgentProtobufs$DataGathererBTConfig> dataGathererBtConfigCache,
                                final VersionedCache<PHPAgentProtobufs$InstanceTrackingConfig> instanceTrackingConfigCache,
                                final VersionedCache<PHPAgentProtobufs$InformationPointConfig> informationPointConfigCache,
                                final KeyedMap<Long, PojoGathererConfig> transactionSnapshotMap,
                                final PHPAgentProtobufs$ConfigResponse$AgentState agentState,
                                final SequenceTracker sequenceTracker,
                                final CommandQueue<PHPAgentProtobufs$ConfigResponse$Command> commandQueue) {
        this.version = version;
        this.transactionConfigCache = transactionConfigCache;
        this.transactionInfoCache = transactionInfoCache;
        this.agentIdentityCache = agentIdentityCache;
        this.backendConfigCache = backendConfigCache;
        this.backendInfoCache = backendInfoCache;
        this.errorConfigCache = errorConfigCache;
        this.callgraphConfigCache = callgraphConfigCache;
        this.eumConfigCache = eumConfigCache;
        this.dataGathererCache = dataGathererCache;
        this.dataGathererBtConfigCache = dataGathererBtConfigCache;
        this.instanceTrackingConfigCache = instanceTrackingConfigCache;
        this.informationPointConfigCache = informationPointConfigCache;
        this.transactionSnapshotMap = transactionSnapshotMap;
        this.agentState = agentState;
        this.sequenceTracker = sequenceTracker;
        this.commandQueue = commandQueue;

        //precreate serialized response
        final PHPAgentProtobufs$ConfigResponse$Builder builder = PHPAgentProtobufs$ConfigResponse.newBuilder();
        // Only the version and the agent state are set; every other response field stays at its
        // protobuf default, so these bytes carry none of the cached config.
        builder.setCurrentVersion(version);
        builder.setAgentState(agentState);
        // Serializing after all fields are assigned keeps the bytes matched to this snapshot's
        // version and state for its whole life, since both fields are final.
        this.serializedResponse = builder.build().toByteArray();
    }

    private long getVersion() {
        return version;
    }

    private VersionedCache<PHPAgentProtobufs$TransactionConfig> getTransactionConfigCache() {
        return transactionConfigCache;
    }

    private VersionedCache<PHPAgentProtobufs$TransactionInfo> getTransactionInfoCache() {
        return transactionInfoCache;
    }

    private VersionedCache<PHPAgentProtobufs$AgentIdentity> getAgentIdentityCache() {
        return agentIdentityCache;
    }

    private VersionedCache<BackendCfg$BackendConfig> getBackendConfigCache() {
        return backendConfigCache;
    }

    private VersionedCache<PHPAgentProtobufs$BackendInfo> getBackendInfoCache() {
        return backendInfoCache;
    }

    private VersionedCache<PHPAgentProtobufs$ErrorConfig> getErrorConfigCache() {
        return errorConfigCache;
    }

    private VersionedCache<PHPAgentProtobufs$CallgraphConfig> getCallgraphConfigCache() {
        return callgraphConfigCache;
    }

    private VersionedCache<PHPAgentProtobufs$EUMConfig> getEumConfigCache() {
        return eumConfigCache;
    }

    private VersionedListCache<PHPAgentProtobufs$DataGatherer> getDataGathererCache() {
        return dataGathererCache;
    }

    private VersionedCache<PHPAgentProtobufs$DataGathererBTConfig> getDataGathererBtConfigCache() {
        return dataGathererBtConfigCache;
    }

    private VersionedCache<PHPAgentProtobufs$InstanceTrackingConfig> getInstanceTrackingConfigCache() {
        return instanceTrackingConfigCache;
    }

    private VersionedCache<PHPAgentProtobufs$InformationPointConfig> getInformationPointConfigCache() {
        return informationPointConfigCache;
    }

    /**
     * The only public getter; it returns null when the snapshot came from the private constructor
     * chain.
     */
    public KeyedMap<Long, PojoGathererConfig> getTransactionSnapshotMap() {
        return transactionSnapshotMap;
    }

    private PHPAgentProtobufs$ConfigResponse$AgentState getAgentState() {
        return agentState;
    }

    private SequenceTracker getSequenceTracker() {
        return sequenceTracker;
    }

    private CommandQueue<PHPAgentProtobufs$ConfigResponse$Command> getCommandQueue() {
        return commandQueue;
    }

    private byte[] getSerializedResponse() {
        return serializedResponse;
    }

    // Accessors for the config proxy and the builder, which read the private parts from outside.
    static long versionOf(final AgentConfigSnapshot snapshot) {
        return snapshot.getVersion();
    }

    static VersionedCache<PHPAgentProtobufs$TransactionConfig> transactionConfigCacheOf(final AgentConfigSnapshot snapshot) {
        return snapshot.getTransactionConfigCache();
    }

    static VersionedCache<PHPAgentProtobufs$TransactionInfo> transactionInfoCacheOf(final AgentConfigSnapshot snapshot) {
        return snapshot.getTransactionInfoCache();
    }

    static VersionedCache<PHPAgentProtobufs$AgentIdentity> agentIdentityCacheOf(final AgentConfigSnapshot snapshot) {
        return snapshot.getAgentIdentityCache();
    }

    static VersionedCache<BackendCfg$BackendConfig> backendConfigCacheOf(final AgentConfigSnapshot snapshot) {
        return snapshot.getBackendConfigCache();
    }

    static VersionedCache<PHPAgentProtobufs$BackendInfo> backendInfoCacheOf(final AgentConfigSnapshot snapshot) {
        return snapshot.getBackendInfoCache();
    }

    static VersionedCache<PHPAgentProtobufs$ErrorConfig> errorConfigCacheOf(final AgentConfigSnapshot snapshot) {
        return snapshot.getErrorConfigCache();
    }

    static VersionedCache<PHPAgentProtobufs$CallgraphConfig> callgraphConfigCacheOf(final AgentConfigSnapshot snapshot) {
        return snapshot.getCallgraphConfigCache();
    }

    static VersionedCache<PHPAgentProtobufs$EUMConfig> eumConfigCacheOf(final AgentConfigSnapshot snapshot) {
        return snapshot.getEumConfigCache();
    }

    static VersionedListCache<PHPAgentProtobufs$DataGatherer> dataGathererCacheOf(final AgentConfigSnapshot snapshot) {
        return snapshot.getDataGathererCache();
    }

    static VersionedCache<PHPAgentProtobufs$DataGathererBTConfig> dataGathererBtConfigCacheOf(final AgentConfigSnapshot snapshot) {
        return snapshot.getDataGathererBtConfigCache();
    }

    static VersionedCache<PHPAgentProtobufs$InstanceTrackingConfig> instanceTrackingConfigCacheOf(final AgentConfigSnapshot snapshot) {
        return snapshot.getInstanceTrackingConfigCache();
    }

    static VersionedCache<PHPAgentProtobufs$InformationPointConfig> informationPointConfigCacheOf(final AgentConfigSnapshot snapshot) {
        return snapshot.getInformationPointConfigCache();
    }

    static PHPAgentProtobufs$ConfigResponse$AgentState agentStateOf(final AgentConfigSnapshot snapshot) {
        return snapshot.getAgentState();
    }

    static SequenceTracker sequenceTrackerOf(final AgentConfigSnapshot snapshot) {
        return snapshot.getSequenceTracker();
    }

    static CommandQueue<PHPAgentProtobufs$ConfigResponse$Command> commandQueueOf(final AgentConfigSnapshot snapshot) {
        return snapshot.getCommandQueue();
    }

    static byte[] serializedResponseOf(final AgentConfigSnapshot snapshot) {
        return snapshot.getSerializedResponse();
    }

    /**
     * Creates a new, empty snapshot with the next version number and a pending reset command.
     *
     * @param config the current snapshot.
     * @return the new snapshot.
     */
    public static AgentConfigSnapshot reset(final AgentConfigSnapshot config) {
        // Example: a snapshot at version 41 yields 42; at Long.MAX_VALUE the addition wraps to
        // Long.MIN_VALUE. Nothing else is read from the old snapshot.
        final long newVersion = config.getVersion() + 1L;

        //use command queue with a reset command in it
        final CommandQueue<PHPAgentProtobufs$ConfigResponse$Command> newCommandQueue =
                new CommandQueue<PHPAgentProtobufs$ConfigResponse$Command>(newVersion,
                        PHPAgentProtobufs$ConfigResponse$Command.RESET);
        // The new snapshot goes through the same chain as a fresh one, so its caches and tracker
        // are empty at newVersion, its state is UNREGISTERED, and its serialized response carries
        // newVersion with that state.
        return new AgentConfigSnapshot(newVersion, newCommandQueue);
    }
}
