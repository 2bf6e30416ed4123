/*
 * Copy-on-write builder for AgentConfigSnapshot. The constructor copies every part of the current
 * snapshot and fixes the new version as the old version plus one. Each cache setter replaces one
 * part with a fresh VersionedCache stamped with that new version. Parts left untouched keep their
 * earlier version, so each part's version records the snapshot in which it last changed. Callers
 * make their set calls on one builder and then call build to get the next snapshot.
 */
package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.BackendCfg$BackendConfig;
import appdynamics.pb.PHPAgentProtobufs$AgentIdentity;
import appdynamics.pb.PHPAgentProtobufs$BackendInfo;
import appdynamics.pb.PHPAgentProtobufs$CallgraphConfig;
import appdynamics.pb.PHPAgentProtobufs$ConfigResponse$AgentState;
import appdynamics.pb.PHPAgentProtobufs$ConfigResponse$Command;
import appdynamics.pb.PHPAgentProtobufs$DataGatherer;
import appdynamics.pb.PHPAgentProtobufs$DataGathererBTConfig;
import appdynamics.pb.PHPAgentProtobufs$EUMConfig;
import appdynamics.pb.PHPAgentProtobufs$ErrorConfig;
import appdynamics.pb.PHPAgentProtobufs$InformationPointConfig;
import appdynamics.pb.PHPAgentProtobufs$InstanceTrackingConfig;
import appdynamics.pb.PHPAgentProtobufs$TransactionConfig;
import appdynamics.pb.PHPAgentProtobufs$TransactionInfo;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.PojoGathererConfig;
import com.fenvetra.ee.agent.util.KeyedMap;

import java.util.List;

/**
 * Builds the next configuration snapshot from the current one: the parts that are set get the next version,
 * the others keep theirs.
 */
public final class ConfigStateBuilder {
    /**
     * Version given to every part set through this builder. For example, a source snapshot at
     * version 7 yields parts stamped 8.
     */
    private final long version;
    private VersionedCache<PHPAgentProtobufs$TransactionConfig> transactionConfigCache;
    private VersionedCache<PHPAgentProtobufs$TransactionInfo> transactionInfoCache;
    private VersionedCache<PHPAgentProtobufs$AgentIdentity> agentIdentityCache;
    private VersionedCache<BackendCfg$BackendConfig> backendConfigCache;
    private VersionedCache<PHPAgentProtobufs$BackendInfo> backendInfoCache;
    private VersionedCache<PHPAgentProtobufs$ErrorConfig> errorConfigCache;
    private VersionedCache<PHPAgentProtobufs$CallgraphConfig> callgraphConfigCache;
    private VersionedCache<PHPAgentProtobufs$EUMConfig> eumConfigCache;
    private VersionedListCache<PHPAgentProtobufs$DataGatherer> dataGathererCache;
    private VersionedCache<PHPAgentProtobufs$DataGathererBTConfig> dataGathererBtConfigCache;
    private VersionedCache<PHPAgentProtobufs$InstanceTrackingConfig> instanceTrackingConfigCache;
    private VersionedCache<PHPAgentProtobufs$InformationPointConfig> informationPointConfigCache;
    /**
     * Carries no version of its own; only setInfoPointConfig replaces it, together with the
     * information point config.
     */
    private KeyedMap<Long, PojoGathererConfig> transactionSnapshotMap;
    /**
     * Held without a version wrapper, so changing it does not move any part's version.
     */
    private PHPAgentProtobufs$ConfigResponse$AgentState agentState;
    /**
     * Keeps its own version; setTimestamp replaces it with a tracker at this builder's version.
     */
    private SequenceTracker sequenceTracker;
    /**
     * Final and carried over as is: no method of this builder changes it.
     */
    private final CommandQueue<PHPAgentProtobufs$ConfigResponse$Command> commandQueue;

    public ConfigStateBuilder(final AgentConfigSnapshot snapshot) {
        // The version is fixed once here, so any number of setter calls all stamp the same new
        // version.
        this.version = AgentConfigSnapshot.versionOf(snapshot) + 1L;
        this.transactionConfigCache = AgentConfigSnapshot.transactionConfigCacheOf(snapshot);
        this.transactionInfoCache = AgentConfigSnapshot.transactionInfoCacheOf(snapshot);
        this.agentIdentityCache = AgentConfigSnapshot.agentIdentityCacheOf(snapshot);
        this.backendConfigCache = AgentConfigSnapshot.backendConfigCacheOf(snapshot);
        this.backendInfoCache = AgentConfigSnapshot.backendInfoCacheOf(snapshot);
        this.errorConfigCache = AgentConfigSnapshot.errorConfigCacheOf(snapshot);
        this.callgraphConfigCache = AgentConfigSnapshot.callgraphConfigCacheOf(snapshot);
        this.eumConfigCache = AgentConfigSnapshot.eumConfigCacheOf(snapshot);
        this.dataGathererCache = AgentConfigSnapshot.dataGathererCacheOf(snapshot);
        this.dataGathererBtConfigCache = AgentConfigSnapshot.dataGathererBtConfigCacheOf(snapshot);
        this.instanceTrackingConfigCache = AgentConfigSnapshot.instanceTrackingConfigCacheOf(snapshot);
        this.informationPointConfigCache = AgentConfigSnapshot.informationPointConfigCacheOf(snapshot);
        this.transactionSnapshotMap = snapshot.getTransactionSnapshotMap();
        this.agentState = AgentConfigSnapshot.agentStateOf(snapshot);
        this.sequenceTracker = AgentConfigSnapshot.sequenceTrackerOf(snapshot);
        this.commandQueue = AgentConfigSnapshot.commandQueueOf(snapshot);
    }

    /**
     * Replaces the cache rather than changing it, so the source snapshot's cache object is
     * untouched. A null value still yields a cache at the new version.
     */
    public void setTransactionConfig(final PHPAgentProtobufs$TransactionConfig value) {
        transactionConfigCache = new VersionedCache<PHPAgentProtobufs$TransactionConfig>(version, value);
    }

    public void setTransactionInfo(final PHPAgentProtobufs$TransactionInfo value) {
        transactionInfoCache = new VersionedCache<PHPAgentProtobufs$TransactionInfo>(version, value);
    }

    public void setAgentIdentity(final PHPAgentProtobufs$AgentIdentity value) {
        agentIdentityCache = new VersionedCache<PHPAgentProtobufs$AgentIdentity>(version, value);
    }

    public void setBackendConfig(final BackendCfg$BackendConfig value) {
        backendConfigCache = new VersionedCache<BackendCfg$BackendConfig>(version, value);
    }

    public void setBackendInfo(final PHPAgentProtobufs$BackendInfo value) {
        backendInfoCache = new VersionedCache<PHPAgentProtobufs$BackendInfo>(version, value);
    }

    public void setErrorConfig(final PHPAgentProtobufs$ErrorConfig value) {
        errorConfigCache = new VersionedCache<PHPAgentProtobufs$ErrorConfig>(version, value);
    }

    public void setCallgraphConfig(final PHPAgentProtobufs$CallgraphConfig value) {
        callgraphConfigCache = new VersionedCache<PHPAgentProtobufs$CallgraphConfig>(version, value);
    }

    public void setEumConfig(final PHPAgentProtobufs$EUMConfig value) {
        eumConfigCache = new VersionedCache<PHPAgentProtobufs$EUMConfig>(version, value);
    }

    /**
     * VersionedListCache keeps the list reference it is given, so later changes the caller makes
     * to that list show through in the snapshot.
     */
    public void setDataGatherers(final List<PHPAgentProtobufs$DataGatherer> value) {
        dataGathererCache = new VersionedListCache<PHPAgentProtobufs$DataGatherer>(version, value);
    }

    public void setDataGathererBTConfig(final PHPAgentProtobufs$DataGathererBTConfig value) {
        dataGathererBtConfigCache = new VersionedCache<PHPAgentProtobufs$DataGathererBTConfig>(version, value);
    }

    public void setInstanceTrackingConfig(final PHPAgentProtobufs$InstanceTrackingConfig value) {
        instanceTrackingConfigCache = new VersionedCache<PHPAgentProtobufs$InstanceTrackingConfig>(version, value);
    }

    /**
     * The information point config and the transaction snapshot map are replaced in one call. Only
     * the config gets the new version; the map is stored as given.
     */
    public void setInfoPointConfig(final PHPAgentProtobufs$InformationPointConfig value,
                                   final KeyedMap<Long, PojoGathererConfig> pojoConfigs) {
        informationPointConfigCache = new VersionedCache<PHPAgentProtobufs$InformationPointConfig>(version, value);
        transactionSnapshotMap = pojoConfigs;
    }

    /**
     * Stored without a version stamp, so this change shows in no part's version.
     */
    public void setAgentState(final PHPAgentProtobufs$ConfigResponse$AgentState value) {
        agentState = value;
    }

    /**
     * Wraps the timestamp in a tracker at the new version. For example, on a builder at version 8,
     * setTimestamp(1500) gives a tracker with version 8 and timestamp skew 1500.
     */
    public void setTimestamp(final long timestamp) {
        sequenceTracker = new SequenceTracker(version, timestamp);
    }

    /**
     * Assembles a snapshot from the current fields. Calling it again gives another snapshot with
     * the same version and whatever fields are set by then.
     */
    public AgentConfigSnapshot build() {
        return new AgentConfigSnapshot(version, transactionConfigCache, transactionInfoCache, agentIdentityCache,
                backendConfigCache, backendInfoCache, errorConfigCache, callgraphConfigCache, eumConfigCache,
                dataGathererCache, dataGathererBtConfigCache, instanceTrackingConfigCache, informationPointConfigCache,
                transactionSnapshotMap, agentState, sequenceTracker, commandQueue);
    }
}
