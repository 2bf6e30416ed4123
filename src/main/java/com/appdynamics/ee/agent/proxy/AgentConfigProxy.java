package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.BackendCfg;
import appdynamics.pb.Instrumentation;
import appdynamics.pb.PHPAgentProtobufs;
import appdynamics.pb.BackendCfg$BackendConfig;
import appdynamics.pb.Instrumentation$InformationPoint;
import appdynamics.pb.Instrumentation$InformationPoint$Builder;
import appdynamics.pb.Instrumentation$MethodDataGathererConfig;
import appdynamics.pb.PHPAgentProtobufs$AgentIdentity;
import appdynamics.pb.PHPAgentProtobufs$AgentIdentity$Builder;
import appdynamics.pb.PHPAgentProtobufs$BackendInfo;
import appdynamics.pb.PHPAgentProtobufs$BackendInfo$Builder;
import appdynamics.pb.PHPAgentProtobufs$CallgraphConfig;
import appdynamics.pb.PHPAgentProtobufs$ConfigRequest;
import appdynamics.pb.PHPAgentProtobufs$ConfigResponse;
import appdynamics.pb.PHPAgentProtobufs$ConfigResponse$AgentState;
import appdynamics.pb.PHPAgentProtobufs$ConfigResponse$Builder;
import appdynamics.pb.PHPAgentProtobufs$ConfigResponse$Command;
import appdynamics.pb.PHPAgentProtobufs$DataGathererBTConfig;
import appdynamics.pb.PHPAgentProtobufs$EUMConfig;
import appdynamics.pb.PHPAgentProtobufs$EUMConfig$Builder;
import appdynamics.pb.PHPAgentProtobufs$ErrorConfig;
import appdynamics.pb.PHPAgentProtobufs$InformationPointConfig;
import appdynamics.pb.PHPAgentProtobufs$InformationPointConfig$Builder;
import appdynamics.pb.PHPAgentProtobufs$InstanceTrackingConfig;
import appdynamics.pb.PHPAgentProtobufs$InstanceTrackingConfig$Builder;
import appdynamics.pb.PHPAgentProtobufs$ProcessCallGraphRequest;
import appdynamics.pb.PHPAgentProtobufs$TransactionConfig;
import appdynamics.pb.PHPAgentProtobufs$TransactionInfo;
import appdynamics.pb.PHPAgentProtobufs$TransactionInfo$Builder;

import com.appdynamics.ee.agent.proxy.kernel.AbstractProxyAgent;
import com.appdynamics.org.w3c.dom.Document;
import com.googlecode.protobuf.format.JsonFormat;
import com.fenvetra.ee.agent.appagent.kernel.config.xml.InitializedState;
import com.fenvetra.ee.agent.appagent.kernel.config.xml.RegisteredState;
import com.fenvetra.ee.agent.appagent.kernel.config.xml.UnregisteredState;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentState;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigChangeListener;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.ObjectMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.BusinessTransactionKey;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CachedExitCall;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.AbstractExitCallHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.BackendState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.PojoGathererConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BusinessTransactionService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.util.BoundedMap;
import com.fenvetra.ee.controller.api.constants.EntityType;
import com.fenvetra.ee.controller.api.dto.ApplicationConfiguration;
import com.fenvetra.ee.controller.api.dto.CallGraphConfiguration;
import com.fenvetra.ee.controller.api.dto.EUMConfiguration;
import com.fenvetra.ee.controller.api.dto.ErrorConfiguration;
import com.fenvetra.ee.controller.api.dto.InfoPointGathererConfig;
import com.fenvetra.ee.controller.api.dto.memory.InstanceTrackerConfiguration;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BackendDiscoveryConfig;
import com.fenvetra.ee.rest.controller.request.BTConfigurations;
import com.fenvetra.ee.rest.controller.request.ConfigRequest;
import com.fenvetra.ee.rest.controller.request.CustomExitPointDefinitons;
import com.fenvetra.ee.rest.controller.request.DataGathererConfigs;
import com.fenvetra.ee.rest.controller.request.ExcludedBT;
import com.fenvetra.ee.rest.controller.request.MemoryConfigurationInfo;
import com.fenvetra.ee.util.EnumUtils;
import com.fenvetra.ee.util.XmlUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public class AgentConfigProxy implements ConfigChangeListener, AgentConfigProvider {
    private static final TransactionMonitor transactionMonitor = TransactionMonitorService.getInstance();
    private static final BusinessTransactionService transactionRegistry = TransactionMonitorService.getInstance().getBusinessTransactionService();
    private static volatile long lastTimestamp;
    static final Logger logger = Logger.getLogger(AgentConfigProxy.class.getName());

    protected static final AtomicReference<AgentConfigSnapshot> configState = new AtomicReference(new AgentConfigSnapshot(null));

    public static AtomicReference<AgentConfigSnapshot> getConfigState() {
        return configState;
    }

    @Override
    public byte[] buildConfigResponse(PHPAgentProtobufs$ConfigRequest req) {
        HealthMonitor.begin();

        try {
            long lastVersion = req.getLastVersion();
            AgentConfigSnapshot snapshot;
            long version = AgentConfigSnapshot.versionOf(snapshot = configState.get());
            PHPAgentProtobufs$ProcessCallGraphRequest processRequest = null;

            AbstractProxyAgent.getInstance().applyConfigRequest(req);

            processRequest = AbstractProxyAgent.getInstance().getCallGraphRequest();

            if (lastVersion == version) {
                if (processRequest == null) {
                    return AgentConfigSnapshot.serializedResponseOf(snapshot);
                } else {
                    PHPAgentProtobufs$ConfigResponse$Builder responseBuilder = PHPAgentProtobufs$ConfigResponse.newBuilder();
                    responseBuilder.setProcessCallGraphReq(processRequest);
                    return responseBuilder.build().toByteArray();
                }
            } else {

                PHPAgentProtobufs$ConfigResponse$Builder responseBuilder = PHPAgentProtobufs$ConfigResponse.newBuilder();

                if (processRequest != null) {
                    responseBuilder.setProcessCallGraphReq(processRequest);
                }

                boolean agentRestarted = (lastVersion > version);

                responseBuilder
                        .setCurrentVersion(version);

                applyAgentIdentity(responseBuilder, snapshot);

                responseBuilder
                        .setAgentState(AgentConfigSnapshot.agentStateOf(snapshot));


                if (lastVersion < AgentConfigSnapshot.commandQueueOf(snapshot).getVersion() || agentRestarted) {
                    applyCommand(responseBuilder, snapshot);
                }

                if (lastVersion < AgentConfigSnapshot.transactionConfigCacheOf(snapshot).getVersion() || agentRestarted) {
                    applyTxConfig(responseBuilder, snapshot);
                }

                if (lastVersion < AgentConfigSnapshot.transactionInfoCacheOf(snapshot).getVersion() || agentRestarted) {
                    applyTxInfo(responseBuilder, snapshot);
                }

                if (lastVersion < AgentConfigSnapshot.backendConfigCacheOf(snapshot).getVersion() || agentRestarted) {
                    applyBckConfig(responseBuilder, snapshot);
                }

                if (lastVersion < AgentConfigSnapshot.backendInfoCacheOf(snapshot).getVersion() || agentRestarted) {
                    applyBckInfo(responseBuilder, snapshot);
                }

                if (lastVersion < AgentConfigSnapshot.errorConfigCacheOf(snapshot).getVersion() || agentRestarted) {
                    applyErrorConfig(responseBuilder, snapshot);
                }

                if (lastVersion < AgentConfigSnapshot.callgraphConfigCacheOf(snapshot).getVersion() || agentRestarted) {
                    applyCallgraphConfig(responseBuilder, snapshot);
                }

                if (lastVersion < AgentConfigSnapshot.eumConfigCacheOf(snapshot).getVersion() || agentRestarted) {
                    applyEumConfig(responseBuilder, snapshot);
                }

                if (lastVersion < AgentConfigSnapshot.dataGathererCacheOf(snapshot).getVersion() || agentRestarted) {
                    applyDataGatherers(responseBuilder, snapshot);
                }

                //InstanceTracking
                if (lastVersion < AgentConfigSnapshot.instanceTrackingConfigCacheOf(snapshot).getVersion() || agentRestarted) {
                    applyInstanceTrackingConfig(responseBuilder, snapshot);
                }

                if (lastVersion < AgentConfigSnapshot.dataGathererBtConfigCacheOf(snapshot).getVersion() || agentRestarted) {
                    applyDataGathererBTConfig(responseBuilder, snapshot);
                }

                if (lastVersion < AgentConfigSnapshot.informationPointConfigCacheOf(snapshot).getVersion() || agentRestarted) {
                    applyInfoPointConfig(responseBuilder, snapshot);
                }

                if (lastVersion < AgentConfigSnapshot.sequenceTrackerOf(snapshot).getVersion() || agentRestarted) {
                    applyTimestampSkew(responseBuilder, snapshot);
                }

                return responseBuilder.build().toByteArray();
            }
        } finally {
            HealthMonitor.end(ProxyHealthDataHolder$METRIC.CONFIG);
        }
    }

    private void applyAgentIdentity(PHPAgentProtobufs$ConfigResponse$Builder responseBuilder, AgentConfigSnapshot snapshot) {
        PHPAgentProtobufs$AgentIdentity agentIdentity = AgentConfigSnapshot.agentIdentityCacheOf(snapshot).getValue();
        if (agentIdentity != null) {
            PHPAgentProtobufs$AgentIdentity$Builder agentIdentityBuilder = agentIdentity.toBuilder();
            agentIdentityBuilder.setAccountGUID(transactionMonitor.getConfigurationChannel().getAccountGUID());
            agentIdentityBuilder.setControllerGUID(transactionMonitor.getConfigurationChannel().getControllerGUID());
            responseBuilder.setAgentIdentity(agentIdentityBuilder.build());
        }
    }

    private void applyTxConfig(PHPAgentProtobufs$ConfigResponse$Builder responseBuilder, AgentConfigSnapshot snapshot) {
        PHPAgentProtobufs$TransactionConfig transactionCfg = AgentConfigSnapshot.transactionConfigCacheOf(snapshot).getValue();
        if (transactionCfg != null) {
            responseBuilder.setTxConfig(transactionCfg);
        }
    }

    private void applyTxInfo(PHPAgentProtobufs$ConfigResponse$Builder responseBuilder, AgentConfigSnapshot snapshot) {
        PHPAgentProtobufs$TransactionInfo transactionInfo = AgentConfigSnapshot.transactionInfoCacheOf(snapshot).getValue();
        if (transactionInfo != null) {
            responseBuilder.setTxInfo(transactionInfo);
        }
    }

    private void applyBckConfig(PHPAgentProtobufs$ConfigResponse$Builder responseBuilder, AgentConfigSnapshot snapshot) {
        BackendCfg$BackendConfig backendCfg = AgentConfigSnapshot.backendConfigCacheOf(snapshot).getValue();
        if (backendCfg != null) {
            responseBuilder.setBckConfig(backendCfg);
        }
    }

    private void applyBckInfo(PHPAgentProtobufs$ConfigResponse$Builder responseBuilder, AgentConfigSnapshot snapshot) {
        PHPAgentProtobufs$BackendInfo backendInfo = AgentConfigSnapshot.backendInfoCacheOf(snapshot).getValue();
        if (backendInfo != null) {
            responseBuilder.setBckInfo(backendInfo);
        }
    }

    private void applyErrorConfig(PHPAgentProtobufs$ConfigResponse$Builder responseBuilder, AgentConfigSnapshot snapshot) {
        PHPAgentProtobufs$ErrorConfig errorCfg = AgentConfigSnapshot.errorConfigCacheOf(snapshot).getValue();
        if (errorCfg != null) {
            responseBuilder.setErrorConfig(errorCfg);
        }
    }

    private void applyCallgraphConfig(PHPAgentProtobufs$ConfigResponse$Builder responseBuilder, AgentConfigSnapshot snapshot) {
        PHPAgentProtobufs$CallgraphConfig callgraphCfg = AgentConfigSnapshot.callgraphConfigCacheOf(snapshot).getValue();
        if (callgraphCfg != null) {
            responseBuilder.setCallgraphConfig(callgraphCfg);
        }
    }

    private void applyEumConfig(PHPAgentProtobufs$ConfigResponse$Builder responseBuilder, AgentConfigSnapshot snapshot) {
        PHPAgentProtobufs$EUMConfig eumCfg = AgentConfigSnapshot.eumConfigCacheOf(snapshot).getValue();
        if (eumCfg != null) {
            responseBuilder.setEumConfig(eumCfg);
        }
    }

    private void applyDataGatherers(PHPAgentProtobufs$ConfigResponse$Builder responseBuilder, AgentConfigSnapshot snapshot) {
        List dataGatherers = (List) AgentConfigSnapshot.dataGathererCacheOf(snapshot).getValue();
        if (dataGatherers != null) {
            responseBuilder.addAllDataGatherers(dataGatherers);
        }
    }

    private void applyDataGathererBTConfig(PHPAgentProtobufs$ConfigResponse$Builder responseBuilder, AgentConfigSnapshot snapshot) {
        PHPAgentProtobufs$DataGathererBTConfig dataGathererBtConfig = AgentConfigSnapshot.dataGathererBtConfigCacheOf(snapshot).getValue();
        if (dataGathererBtConfig != null) {
            responseBuilder.setDataGathererBTConfig(dataGathererBtConfig);
        }
    }

    private void applyInstanceTrackingConfig(PHPAgentProtobufs$ConfigResponse$Builder responseBuilder, AgentConfigSnapshot snapshot) {
        PHPAgentProtobufs$InstanceTrackingConfig instanceTrackingConfig = AgentConfigSnapshot.instanceTrackingConfigCacheOf(snapshot).getValue();
        if (instanceTrackingConfig != null) {
            responseBuilder.setInstanceTrackingConfig(instanceTrackingConfig);
        }
    }

    private void applyInfoPointConfig(PHPAgentProtobufs$ConfigResponse$Builder responseBuilder, AgentConfigSnapshot snapshot) {
        PHPAgentProtobufs$InformationPointConfig infoPointConfig = AgentConfigSnapshot.informationPointConfigCacheOf(snapshot).getValue();
        if (infoPointConfig != null) {
            responseBuilder.setInfoPointConfig(infoPointConfig);
        }
    }

    private void applyTimestampSkew(PHPAgentProtobufs$ConfigResponse$Builder responseBuilder, AgentConfigSnapshot snapshot) {
        responseBuilder.setTimestampSkew(AgentConfigSnapshot.sequenceTrackerOf(snapshot).getTimestampSkew());
    }

    private void applyCommand(PHPAgentProtobufs$ConfigResponse$Builder responseBuilder, AgentConfigSnapshot snapshot) {
        PHPAgentProtobufs$ConfigResponse$Command command = AgentConfigSnapshot.commandQueueOf(snapshot).getValue();
        if (command != null) {
            responseBuilder.setCommand(command);
        }
    }

    private void addDataGathererConfigs(ConfigStateBuilder builder, DataGathererConfigs config, List<Instrumentation$MethodDataGathererConfig> methodDataGathererConfigs) {
        List dataGatherers = ProtoMapper.toDataGatherers(config, methodDataGathererConfigs);
        builder.setDataGatherers(dataGatherers);
    }

    private void addBtConfigs(ConfigStateBuilder builder, BTConfigurations currentConfig, BTConfigurations previousConfig) {
        PHPAgentProtobufs$DataGathererBTConfig btConfig = ProtoMapper.toDataGathererBTConfig(currentConfig, previousConfig).build();
        builder.setDataGathererBTConfig(btConfig);
    }

    private void addErrorConfig(ConfigStateBuilder builder, ErrorConfiguration errorConfig) {
        PHPAgentProtobufs$ErrorConfig cfg = AbstractProxyAgent.getInstance().buildErrorConfig(errorConfig).build();
        builder.setErrorConfig(cfg);
    }

    private void addCallGraphConfig(ConfigStateBuilder builder, CallGraphConfiguration cfg) {
        PHPAgentProtobufs$CallgraphConfig callgraphConfig = ProtoMapper.toCallgraphConfig(cfg).build();
        builder.setCallgraphConfig(callgraphConfig);
    }

    private void addEumConfig(ConfigStateBuilder builder, EUMConfiguration eumConfig) {
        PHPAgentProtobufs$EUMConfig$Builder eumBuilder = PHPAgentProtobufs$EUMConfig.newBuilder();
        eumBuilder.setEnabled(eumConfig.isEnabled());
        builder.setEumConfig(eumBuilder.build());
    }

    private void addInfoPointConfigs(ConfigStateBuilder builder, Collection<InfoPointGathererConfig> infoPointGathererConfigs) {
        int flag = ConfigFlags.flag;
        PHPAgentProtobufs$InformationPointConfig$Builder infoPointBuilder = PHPAgentProtobufs$InformationPointConfig.newBuilder();
        BoundedMap pojoConfigMap = new BoundedMap(10,0x3E8);

        for (InfoPointGathererConfig cfg : infoPointGathererConfigs) {
            try {
                if (cfg.getJsonDefinition() != null || flag != 0) {
                    Instrumentation$InformationPoint$Builder infoPoint = Instrumentation$InformationPoint.newBuilder()
                    ;JsonFormat.merge(cfg.getJsonDefinition(), infoPoint)
                    ;infoPointBuilder.addInfoPoints(infoPoint.build())
                    ;infoPointBuilder.addInfoPointIDs((int) cfg.getId())
                    ;PojoGathererConfig pojoGathererConfig = new PojoGathererConfig(String.valueOf(cfg.getId()))
                    ;pojoGathererConfig.setName(cfg.getName())
                    ;pojoGathererConfig.setMetricDefinitions(cfg.getMetricDefinitions())
                    ;pojoConfigMap.put(cfg.getId(), pojoGathererConfig);
                }
            } catch (Exception ex) {
                logger.error(strings[0] + ex.getMessage());
            }

            if (flag != 0) break;
        }
        builder.setInfoPointConfig(infoPointBuilder.build(), pojoConfigMap);
    }

    private void addInstanceTrackingConfig(ConfigStateBuilder builder, MemoryConfigurationInfo instanceTrackingConfig) {
        int flag = ConfigFlags.flag;
        PHPAgentProtobufs$InstanceTrackingConfig$Builder cfg = PHPAgentProtobufs$InstanceTrackingConfig.newBuilder();
        cfg.setEnabled(ObjectMonitor.isInstanceTrackingEnabled());
        InstanceTrackerConfiguration[] configs = instanceTrackingConfig.getInstanceTrackerConfigs();
        for (int i = 0; i < configs.length; i++) {
            if (configs[i].isEnabled()) {
                cfg.addCustomTypes(configs[i].getPojoClass().getPojoMethod().getClassName());
            }
            if(flag != 0) break;
        }
        builder.setInstanceTrackingConfig(cfg.build());
    }

    public void setInstanceTrackingEnabled(boolean value) {
        AgentConfigSnapshot snapshot = configState.get();
        ConfigStateBuilder builder = new ConfigStateBuilder(snapshot);
        PHPAgentProtobufs$InstanceTrackingConfig config = AgentConfigSnapshot.instanceTrackingConfigCacheOf(snapshot).getValue();
        if (config != null) {
            PHPAgentProtobufs$InstanceTrackingConfig$Builder builderCfg = PHPAgentProtobufs$InstanceTrackingConfig.newBuilder(config);
            builderCfg.setEnabled(value);
            builder.setInstanceTrackingConfig(builderCfg.build());
            configState.compareAndSet(snapshot, builder.build());
        }
    }

    public void updateVersion(long updatedTimestamp) {
        if (lastTimestamp != updatedTimestamp) {

            if (logger.isDebugEnabled()) {
                logger.debug(strings[4]);
            }

            lastTimestamp = updatedTimestamp;
            updateTimestamp(updatedTimestamp);
        }
    }

    public void refreshBackendInfo() {
        AgentConfigSnapshot snapshot;
        ConfigStateBuilder builder;
        do {
            snapshot = configState.get();
            builder = new ConfigStateBuilder(snapshot);
            buildBackendInfo(builder);
        } while (!configState.compareAndSet(snapshot, builder.build()));
    }

    private void buildBackendInfo(ConfigStateBuilder builder) {
        int flag = ConfigFlags.flag;
        ExitCallRegistry exitCallRegistry = AbstractExitCallHandler.getExitCallRegistry();
        Map exitCalls = AbstractExitCallHandler.getExitCallRegistry().getResolvedCallsMap();
        PHPAgentProtobufs$BackendInfo$Builder backendInfo = PHPAgentProtobufs$BackendInfo.newBuilder();

        for (Map.Entry exitCallInfoExitCallMetricsEntry : (Set<Map.Entry>) exitCalls.entrySet()) {
            ProtoMapper.addRegisteredBackend(backendInfo, (ExitCallInfo) exitCallInfoExitCallMetricsEntry.getKey(), ((CachedExitCall) exitCallInfoExitCallMetricsEntry.getValue()).getBackendIdentifier(), null, false);
            if (flag != 0) break;
        }

        for (Map.Entry exitCallInfoExitCallMetricsEntry : exitCallRegistry.getBackendsByCall().entrySet()) {
            CachedExitCall exitCallMetricsNew = (CachedExitCall) exitCallInfoExitCallMetricsEntry.getValue();

            String name = exitCallMetricsNew.getName();
            BackendState state = exitCallRegistry.getBackendState(exitCallMetricsNew.getBackendIdentifier());
            boolean isEntry = state != null && state.isRequestResolved();

            ProtoMapper.addRegisteredBackend(backendInfo, (ExitCallInfo) exitCallInfoExitCallMetricsEntry.getKey(), exitCallMetricsNew.getBackendIdentifier(), name, isEntry);
            if (flag != 0) break;
        }

        builder.setBackendInfo(backendInfo.build());
    }

    @Override
    public synchronized void updateAgentIdentity(long agentID, long tierID, String appID) {
        AgentConfigSnapshot snapshot;
        ConfigStateBuilder builder;
        do {
            snapshot = configState.get();
            builder = new ConfigStateBuilder(snapshot);
            PHPAgentProtobufs$AgentIdentity$Builder agentIdentityBuilder = PHPAgentProtobufs$AgentIdentity.newBuilder();
            agentIdentityBuilder
                    .setNodeID(agentID)
                    .setTierID(tierID)
                    .setAccountGUID(transactionMonitor.getConfigurationChannel().getAccountGUID())
                    .setControllerGUID(transactionMonitor.getConfigurationChannel().getControllerGUID());
            try {
                agentIdentityBuilder.setAppID(Long.parseLong(appID));
            } catch (NumberFormatException ex) {
                logger.error(strings[1]);
                return;
            }
            builder.setAgentIdentity(agentIdentityBuilder.build());
        } while (!configState.compareAndSet(snapshot, builder.build()));
    }

    public synchronized void updateTimestamp(long currentTimestamp) {
        AgentConfigSnapshot snapshot;
        ConfigStateBuilder builder;
        do {
            snapshot = configState.get();
            builder = new ConfigStateBuilder(snapshot);
            builder.setTimestamp(currentTimestamp);
        } while (!configState.compareAndSet(snapshot, builder.build()));
    }

    @Override
    public synchronized void updateAgentState(AgentState state) {
        AgentConfigSnapshot snapshot;
        ConfigStateBuilder builder;
        do {
            snapshot = configState.get();
            builder = new ConfigStateBuilder(snapshot);
            builder.setAgentState(toAgentState(state));
        } while (!configState.compareAndSet(snapshot, builder.build()));
    }

    @Override
    public synchronized void resetConfig() {
        AgentConfigSnapshot snapshot;
        AgentConfigSnapshot prev;
        do {
            prev = snapshot = configState.get();
            snapshot = AgentConfigSnapshot.reset(prev);
        } while (!configState.compareAndSet(prev, snapshot));
    }

    @Override
    public synchronized void disableAgent() {
        AgentConfigSnapshot snapshot;
        ConfigStateBuilder builder;
        do {
            snapshot = configState.get();
            builder = new ConfigStateBuilder(snapshot);
            builder.setAgentState(PHPAgentProtobufs$ConfigResponse$AgentState.DISABLED);
        } while (!configState.compareAndSet(snapshot, builder.build()));
    }

    public void refreshTransactionInfo() {
        AgentConfigSnapshot snapshot;
        ConfigStateBuilder builder;

        do {
            snapshot = configState.get();
            builder = new ConfigStateBuilder(snapshot);
            buildTransactionInfo(builder);
        } while (!configState.compareAndSet(snapshot, builder.build()));
    }

    public void buildTransactionInfo(ConfigStateBuilder builder) {
        int flag = ConfigFlags.flag;
        TransactionMonitor transactionMonitor = TransactionMonitorService.getInstance();

        PHPAgentProtobufs$TransactionInfo$Builder txInfo = PHPAgentProtobufs$TransactionInfo.newBuilder();

        addTransactionMonitorInfo(txInfo);

        Set<ExcludedBT> ebts = transactionMonitor.getExcludedBTs();
        if (ebts != null) {
            Iterator iterator = ebts.iterator();
            while (iterator.hasNext()) {
                ExcludedBT ebt = (ExcludedBT) iterator.next();
                ProtoMapper.addBlackListedBT(txInfo, ebt.getName(), ebt.getEntryPointType());
                if (flag != 0) break;
            }
        }

        for (BusinessTransactionKey keys : transactionRegistry.getExcludedKeys()) {
            ProtoMapper.addBlackListedBT(txInfo, keys.getName(), keys.getEntryPointType());
            if (flag != 0) break;
        }

        builder.setTransactionInfo(txInfo.build());
    }

    private void addTransactionMonitorInfo(PHPAgentProtobufs$TransactionInfo$Builder txInfoBuilder) {
        int flag = ConfigFlags.flag;

        for (TransactionInfo registeredTx : transactionRegistry.getTransactionsById().values()) {
            ProtoMapper.addRegisteredBT(txInfoBuilder, registeredTx);
            if (flag != 0) break;
        }
    }

    private Document parseDocument(String xml, String propertyName) {
        if (xml == null) {
            return null;
        }

        try {
            return XmlUtils.parseString(xml);
        } catch (Exception ex) {
            logger.warn(strings[5] + propertyName + strings[6] + xml, ex);
        }

        return null;
    }

    private PHPAgentProtobufs$ConfigResponse$AgentState toAgentState(AgentState state) {
        if (state instanceof RegisteredState) {
            return PHPAgentProtobufs$ConfigResponse$AgentState.REGISTERED;
        } else if (state instanceof UnregisteredState) {
            return PHPAgentProtobufs$ConfigResponse$AgentState.UNREGISTERED;
        } else if (state instanceof InitializedState) {
            return PHPAgentProtobufs$ConfigResponse$AgentState.INITIALIZED;
        } else {
            return PHPAgentProtobufs$ConfigResponse$AgentState.UNREGISTERED;
        }
    }

    private static boolean hasEntityConfig(ConfigRequest request, EntityType et) {
        Map ents = request.getEntityConfigs();
        if (ents == null) {
            return false;
        }

        Set set  = (Set) ents.get(EnumUtils.nameOf(et, et));

        if (set == null) {
            return false;
        }

        return true;
    }

    @Override
    public void applyNodeProperties(ConfigRequest request) {
        int flag = ConfigFlags.flag;
        AgentConfigSnapshot snapshot;
        ConfigStateBuilder builder;

        do {
            snapshot = configState.get();
            builder = new ConfigStateBuilder(snapshot);

            Document configDoc = parseDocument(request.getConfigXml(), strings[3]);

            if (logger.isDebugEnabled()) {
                logger.debug(strings[2] + request.getConfigXml());
            }

            if (configDoc != null) {
                builder.setTransactionConfig(AbstractProxyAgent.getInstance().getTransactionConfig());
            }

            if (request.getBTConfigs() != null || hasEntityConfig(request, EntityType.BUSINESS_TRANSACTION)) {
                buildTransactionInfo(builder);
            }

            if (request.getBackendConfigs() != null || hasEntityConfig(request, EntityType.BACKEND) || request.getBackendDiscoveryConfigs() != null) {
                buildBackendInfo(builder);
            }

            if (request.getErrorConfig() != null) {
                addErrorConfig(builder, request.getErrorConfig());
            }

            if (request.getDataGathererConfigs() != null) {
                addDataGathererConfigs(builder, request.getDataGathererConfigs(), DataGathererConverter.toProtoConfigs(request.getDataGathererConfigs()));
            }

            if (request.getBTConfigurations() != null || request.getPreviousBTConfigurations() != null) {
                addBtConfigs(builder, request.getBTConfigurations(), request.getPreviousBTConfigurations());
            }

            ApplicationConfiguration applicationConfig = request.getApplicationConfig();
            if (applicationConfig != null) {

                if (applicationConfig.getCallGraphConfiguration() != null) {
                    addCallGraphConfig(builder, applicationConfig.getCallGraphConfiguration());
                }

                EUMConfiguration eumConfig = applicationConfig.getEumConfiguration();
                if (eumConfig != null) {
                    addEumConfig(builder, eumConfig);
                }
            }

            if (request.getInfoPointConfig() != null) {
                addInfoPointConfigs(builder, request.getInfoPointConfig().getInfoPointGathererConfigs());
            }

            CustomExitPointDefinitons customExitPointDefinitons = request.getCustomExitPointDefinitions();

            if (customExitPointDefinitons != null  && customExitPointDefinitons.getBackendConfigs() != null && customExitPointDefinitons.getBackendConfigs().size() != 0) {
                addBackendDiscoveryConfigs(builder, customExitPointDefinitons.getBackendConfigs());
            }

            if (request.getMemoryConfig() != null) {
                addInstanceTrackingConfig(builder, request.getMemoryConfig());
            }

            AbstractProxyAgent.getInstance().processRequest(request);

        } while (!configState.compareAndSet(snapshot, builder.build()));

        if (AFastMethodInterceptor.countingEnabled) {
            flag++;
            ConfigFlags.flag = flag;
        }
    }

    private void addBackendDiscoveryConfigs(ConfigStateBuilder builder, Collection<BackendDiscoveryConfig> backendConfigs) {
        BackendCfg$BackendConfig cfg = BackendConfigBuilder.toBackendConfig(backendConfigs);
        builder.setBackendConfig(cfg);
    }

    @Override
    public void fillNodeProperties(ConfigRequest request) {
        AbstractProxyAgent.getInstance().handleRequest(request);
    }

    // Single-character entries get an extra XOR before the key cycle is applied.
    private static char[] toChars(String string) {
        char[] cs = string.toCharArray();
        if (cs.length == 1) cs[0] ^= 'I';
        return cs;
    }

    // XORs each character with a five-entry key cycle and interns the result.
    private static String decode(char[] cs) {
        for (int i = 0; i < cs.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 122;
                    break;
                case 1:
                    key = 94;
                    break;
                case 2:
                    key = 94;
                    break;
                case 3:
                    key = 91;
                    break;
                default:
                    key = 73;
                    break;
            }
            cs[i] = (char) (cs[i] ^ key);
        }
        return new String(cs).intern();
    }

    private static final String s0 = "BSIO";
    private static final String s1 = "{IH]I]no|wKf{f\u0013dywmz\u0013{~nw}KKCA?>\u0002\u0011";
    private static final String s2 = ":";
    private static final String s3 = "\\f\u0013dywmz\u0013dzwss~";
    private static final String s4 = "{IH]I]PXXhdoUqw\\hVyuUys~p|YsINXs\u001e\u001d";
    private static final String s5 = "[ywi\u00004hw\u001f";
    private static final String s6 = "\u0013njwk\u007f\u001f%\u001e\u0018-";

    private static final String[] strings = new String[] {decode(toChars(s0)),
            decode(toChars(s1)),
            decode(toChars(s2)),
            decode(toChars(s3)),
            decode(toChars(s4)),
            decode(toChars(s5)),
            decode(toChars(s6))};


}
