/*
 * Applies configuration answers to the transaction monitor and its entry point, info point and
 * custom exit point handlers, and fills outgoing config requests with the timestamp of each
 * section it last applied. applyNodeProperties handles one section at a time, in a fixed order:
 * the XML document, entity ids, config objects, business transaction configs, deletions, data
 * gatherers, info points, exit points, async configs, thresholds, endpoints, string config and
 * transaction settings. It records the request first so that apply() can replay it later.
 * fillNodeProperties reads the timestamp fields that applyNodeProperties writes. Many loops also
 * read the static ConfigNodeList.source, and while it is nonzero they stop after their first
 * element.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

import com.appdynamics.org.w3c.dom.Document;
import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.w3c.dom.Node;
import com.fenvetra.ee.agent.appagent.kernel.AgentKernelLoader;
import com.fenvetra.ee.agent.appagent.kernel.JavaAgent;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigChangeListener;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.snapshot.AgentConfig;
import com.fenvetra.ee.agent.appagent.services.snapshot.ExitPointConfigurator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CustomExitPointHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EumSettingsManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EumTrackedIds;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.PojoTransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BusinessTransactionService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.EntryPointHandler;
import com.fenvetra.ee.controller.api.constants.EntityType;
import com.fenvetra.ee.controller.api.dto.ErrorConfiguration;
import com.fenvetra.ee.controller.api.dto.StallConfiguration;
import com.fenvetra.ee.controller.api.dto.serviceendpoint.ServiceEndpointDefinition;
import com.fenvetra.ee.controller.api.dto.serviceendpoint.ServiceEndpointMatchConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BTRequestThresholds;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.SLA;
import com.fenvetra.ee.rest.controller.request.AsyncTransactionConfigs;
import com.fenvetra.ee.rest.controller.request.BTConfiguration;
import com.fenvetra.ee.rest.controller.request.BTConfigurations;
import com.fenvetra.ee.rest.controller.request.ConfigRequest;
import com.fenvetra.ee.rest.controller.request.CustomExitPointDefinitons;
import com.fenvetra.ee.rest.controller.request.DataGathererConfigs;
import com.fenvetra.ee.rest.controller.request.InfoPointGathererConfigs;
import com.fenvetra.ee.rest.controller.request.LatestConfigChangeInfo;
import com.fenvetra.ee.util.EnumUtils;
import com.fenvetra.ee.util.XmlPrinter;
import com.fenvetra.ee.util.XmlUtils;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.javaspecific.SynchronizedHolder;
import com.fenvetra.ee.util.spi.Holder;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TransactionConfigHandler implements ConfigChangeListener
{
    /**
     * The logger name is produced by the same decodeString routine that builds the message texts
     * in encodedStrings.
     */
    private static final Logger logger = Logger.getLogger(decodeString(toCharArrayMasked("")));

    /**
     * Its isStartup() result decides whether applyTimestamp writes the string config timestamp and
     * whether applyXmlString may run while the exit point configurator is already active.
     */
    private BciEngineContext agentContext;

    /**
     * Only used to supply the config context for the ConfigXmlParser built in applyXmlConfig.
     */
    private com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService monitorHolder;


    /**
     * The endpoint methods index this array by the ordinal of TransactionEntryPointType, so the
     * slot for each type that appears in an answer must hold a handler. The loops over all slots
     * in applyXmlConfig and applyEndpointDefinitions check for null slots.
     */
    private EntryPointHandler[] entryPointHandlers;

    /**
     * Receives the info point gatherer configs of each answer that carries them.
     */
    private PojoTransactionMonitor infoPointGatherers;

    /**
     * Receives the custom exit point definitions, and is the only collaborator that resetConfig
     * resets.
     */
    private CustomExitPointHandler customExitPoints;

    /**
     * Every timestamp field records the section version last applied from an answer and starts at
     * -1. fillNodeProperties also sends -1 for a section on reset. applyNodeProperties changes a
     * field only when its section is present in the answer.
     */
    private long documentTimestamp = -1L;

    /**
     * Timestamp of the primary business transaction configurations.
     */
    private long btConfigTimestamp = -1L;

    /**
     * Timestamp of the secondary business transaction configurations, which are applied with the
     * same steps as the primary ones except EUM tracking.
     */
    private long btConfigTimestamp2 = -1L;

    /**
     * Timestamp of the data gatherer configs passed to the held ConfigListener.
     */
    private long dataGathererTimestamp = -1L;

    /**
     * The constructor fills this holder with one ConfigListener. Data gatherer configs are applied
     * to that listener, and getDataGatherers returns it.
     */
    private Holder<ConfigListener> dataGathererHolder = new SynchronizedHolder<ConfigListener>();

    /**
     * Timestamp of the info point gatherer configs.
     */
    private long infoPointTimestamp = -1L;

    /**
     * Timestamp of the custom exit point definitions together with their backend configs.
     */
    private long customExitPointTimestamp = -1L;

    /**
     * Unlike the other timestamps, this one is never sent by fillNodeProperties. It is only
     * compared with incoming async configs so that an unchanged version is not applied twice.
     */
    private long asyncTransactionTimestamp = -1L;
    
    /**
     * Set from the request's config change timestamp when the config change info carries config
     * objects.
     */
    private long configObjectsTimestamp = -1L;

    /**
     * Compared with each request's endpoint timestamp. Endpoint definitions and match configs are
     * applied only when the two differ.
     */
    private long endpointTimestamp = -1L;

    /**
     * Starts at -2 rather than -1, the same value fillNodeProperties hands to applyTimestamp on
     * reset.
     */
    private long stringConfigTimestamp = -2L;

    /**
     * Timestamp of the last applied collection starters. The reset branch of fillNodeProperties
     * leaves it alone, but the request still receives it afterwards.
     */
    private long collectionTimestamp = -1L;

    /**
     * Keeps the last stall configuration found in an answer's global thresholds. Answers without
     * one leave it unchanged.
     */
    private Holder<StallConfiguration> stallConfigHolder = new SynchronizedHolder<StallConfiguration>();

    /**
     * Set from the request's latest config change timestamp when the latest change info carries
     * config objects.
     */
    private long latestConfigTimestamp = -1L;

    /**
     * The last request passed to applyNodeProperties. It is volatile so that a read in apply()
     * sees the most recent write from any thread.
     */
    private volatile ConfigRequest appliedRequest;

    /**
     * Stores the collaborators and creates the data gatherer listener. The handler array is kept
     * as given, not copied.
     */
    public TransactionConfigHandler(TransactionMonitorService monitorHolder,
                                    BciEngineContext agentContext,
                                    EntryPointHandler[] entryPointHandlers,
                                    PojoTransactionMonitor infoPointGatherers,
                                    CustomExitPointHandler customExitPoints
                                    )
    {
        // Reads the static shared by all instances. When AFastMethodInterceptor.switchFlag is set,
        // the static is raised by one. For example, 0 becomes 1, after which every
        // first-element-only branch in this class takes effect.
        int flag = ConfigNodeList.source;
        this.monitorHolder = monitorHolder;
        this.agentContext = agentContext;
        this.entryPointHandlers = entryPointHandlers;
        this.infoPointGatherers = infoPointGatherers;
        this.customExitPoints = customExitPoints;
        this.dataGathererHolder.set(new ConfigListener());
        if (AFastMethodInterceptor.switchFlag)
        {
            flag++;
            ConfigNodeList.source = flag;
        }
    }

    /**
     * Reaches the config channel through the JavaAgent singleton. applyTimestamp compares the
     * result with 1.
     */
    private int getFullConfigRequestCount()
    {
        return JavaAgent.getInstance().getServiceManager().getConfigManager().getIConfigChannel().getFullConfigRequestsCount();
    }
    
    /**
     * Writes the given string config timestamp into the request only during startup, or on a reset
     * while exactly one full config request has been counted. Otherwise the request keeps whatever
     * value it already had. Without an exit point configurator it returns before touching the
     * request.
     */
    private void applyTimestamp(ConfigRequest request, long timestamp, boolean isReset)
    {
        ExitPointConfigurator configurator = TransactionMonitorService.getTransactionMonitor().getSnapshotContext().getHotspotTable().getExitPointConfigurator();
        if (configurator == null)
        {
            return;
        }

        // For example, outside startup with isReset true, a count of 1 sets the timestamp and a
        // count of 2 does not. During startup it is set whatever the other two values are.
        if (agentContext.isStartup() ||
            isReset && getFullConfigRequestCount() == 1)
        {
            request.setStringConfigTimestamp(timestamp);
            if (logger.isTraceEnabled())
            {
                logger.trace(encodedStrings[18] + timestamp + encodedStrings[16] + agentContext.isStartup() + encodedStrings[15] + isReset + encodedStrings[17] + getFullConfigRequestCount());
            }
        }
    }

    /**
     * Copies the stored timestamps into an outgoing request, so the answer can be matched against
     * the versions already applied. On reset, every section is first marked -1 and the string
     * config -2. The method returns there while ConfigNodeList.source is 0. Otherwise the stored
     * values that follow overwrite the reset values.
     */
    public void fillNodeProperties(ConfigRequest request)
    {

        boolean isReset = request.isReset();
        if (isReset)
        {
            if (logger.isTraceEnabled())
            {
                logger.trace(encodedStrings[48]);
            }
            request.setDocumentTimestamp(-1L);
            request.setBtConfigTimestamp(-1L);
            request.setSecondaryBtConfigTimestamp(-1L);
            request.setDataGathererTimestamp(-1L);
            request.setInfoPointTimestamp(-1L);
            request.setCustomExitPointTimestamp(-1L);
            
            request.setConfigObjectsTimestamp(-1L);
            
            request.setEndpointTimestamp(-1L);
            request.setLatestConfigTimestamp(-1L);
            applyTimestamp(request, -2L, isReset);
            // With source at 0, a reset request leaves this method carrying only the -1 markers
            // and the -2 string config value.
            if (ConfigNodeList.source == 0)
            {
                return;
            }
        }

        if (logger.isTraceEnabled())
        {
            // The trace lines list the stored values just before they are copied. The secondary
            // BT, custom exit point, config objects and collection timestamps are not listed.
            logger.trace(encodedStrings[46] + documentTimestamp + "");
            logger.trace(encodedStrings[50] + btConfigTimestamp + "");

            logger.trace(encodedStrings[53] + dataGathererTimestamp + "");
            logger.trace(encodedStrings[47] + infoPointTimestamp + "");
            logger.trace(encodedStrings[51] + endpointTimestamp + "");
            logger.trace(encodedStrings[49] + stringConfigTimestamp + "");

            logger.trace(encodedStrings[52] + latestConfigTimestamp + "");
        }

        // Reached on every call that is not a reset, and on reset when source is nonzero.
        request.setDocumentTimestamp(documentTimestamp);
        request.setBtConfigTimestamp(btConfigTimestamp);
        request.setSecondaryBtConfigTimestamp(btConfigTimestamp2);

        request.setDataGathererTimestamp(dataGathererTimestamp);
        request.setInfoPointTimestamp(infoPointTimestamp);
        request.setCustomExitPointTimestamp(customExitPointTimestamp);
        
        request.setConfigObjectsTimestamp(configObjectsTimestamp);
        
        request.setEndpointTimestamp(endpointTimestamp);

        // Set only on this path, so on an early reset return the request's collection timestamp
        // stays as it was.
        request.setCollectionTimestamp(collectionTimestamp);

        request.setLatestConfigTimestamp(latestConfigTimestamp);

        // applyTimestamp still applies its startup and first-request rule, so outside those cases
        // the stored string config timestamp is not sent.
        applyTimestamp(request, stringConfigTimestamp, isReset);
    }

    /**
     * Returns null for null input without logging. A parse failure is logged with the label and
     * the raw text, and also yields null, so the caller skips all XML handling for that answer.
     */
    private Document parseDocument(String documentStr, String errorLabel)
    {
        Document d = null;
        if (documentStr == null)
        {
            return d;
        }
        try
        {
            d = XmlUtils.parse(documentStr);
        }
        catch (Exception e)
        {
            logger.warn(encodedStrings[20] + errorLabel + encodedStrings[19] + documentStr, e);
        }
        return d;
    }

    /**
     * Applies one configuration answer, section by section. Each section runs only when the answer
     * carries it, except the collection config, error configuration, mode, transaction settings
     * and hotspot refresh, which run on every call. The request is stored first, so apply() can
     * replay it even if a later section throws.
     */
    @SuppressWarnings("unchecked")
    public void applyNodeProperties(ConfigRequest request)
    {
        appliedRequest = request;
        Document doc = parseDocument(request.getConfigXml(), encodedStrings[34]);

        if (logger.isDebugEnabled())
        {
            logger.debug(encodedStrings[30] + request.getConfigXml());
        }

        TransactionMonitor txMonitor = TransactionMonitorService.getTransactionMonitor();
        if (doc != null)
        {
            Element configElem = doc.getDocumentElement();
            // The document timestamp comes from an attribute on the root element. That attribute
            // is removed before the element is handed to applyXmlConfig, so the parser never sees
            // it.
            this.documentTimestamp = XmlUtils.getLongAttribute(configElem, encodedStrings[31]);
            if (logger.isTraceEnabled())
            {
                logger.trace(encodedStrings[21] + XmlPrinter.print(configElem) + encodedStrings[37] + encodedStrings[38] + this.documentTimestamp + "");
            }
            configElem.removeAttribute(encodedStrings[31]);
            // The timestamp is kept even when XML config is disabled, so fillNodeProperties
            // reports this version whether or not the entry point config was applied.
            if (txMonitor.isXmlConfigDisabled())
            {

                logger.info(encodedStrings[33]);
            }
            else
            {
                logger.trace(encodedStrings[26]);
                applyXmlConfig(configElem);
                
                // While source is nonzero, each applied XML config flips the static switchFlag
                // that the constructor reads.
                if (ConfigNodeList.source != 0)
                {
                    AFastMethodInterceptor.switchFlag = !AFastMethodInterceptor.switchFlag;
                    logger.info(encodedStrings[33]);
                }
            }

        }

        // Collects whether entity ids or deletions changed the entry points, so the registry is
        // refreshed once at the end rather than per section.
        boolean entryPointsUpdated = false;
        Set expJSPIds = request.getEntityIds();
        if (expJSPIds != null)
        {
            if (logger.isDebugEnabled())
            {
                logger.debug(encodedStrings[27] + expJSPIds + "");
            }
            txMonitor.applyEntityIds(expJSPIds);
            entryPointsUpdated = true;

        }

        // Config change info and latest config change info are two independent sections, each with
        // its own timestamp field and its own apply call on the monitor.
        LatestConfigChangeInfo span = request.getConfigChangeInfo();
        if (span != null && span.getConfigObjects() != null) 
        {
            this.configObjectsTimestamp = request.getConfigChangeTimestamp();
            if (logger.isDebugEnabled())
            {
                logger.debug(encodedStrings[36] + span.getConfigObjects() + "");
            }
            txMonitor.applyConfigObjects(span.getConfigObjects());
        }
        
        LatestConfigChangeInfo pblr = request.getLatestConfigChangeInfo();
        if (pblr != null && pblr.getConfigObjects() != null) 
        {
            this.latestConfigTimestamp = request.getLatestConfigChangeTimestamp();
            
            if (logger.isDebugEnabled())
            {
                logger.debug(encodedStrings[25] + pblr.getConfigObjects() + "");
            }
            txMonitor.applyLatestConfigObjects(pblr.getConfigObjects());
        }
        

        // Passed on every call, whatever the request holds, and no timestamp is kept for it.
        txMonitor.getBusinessTransactionService().getCollectionConfigService().applyConfig(request.getCollectionConfig());

        // For primary configurations, each id gets SLA and thresholds first, then data gatherer
        // ids, then async config ids, and finally its EUM tracking flag.
        BTConfigurations btConfigs = request.getBtConfigurations();
        if (btConfigs != null)
        {
            this.btConfigTimestamp = btConfigs.getTimestamp();
            Map<Long, BTConfiguration> configurations = btConfigs.getConfigurations();

            if (logger.isTraceEnabled())
            {
                logger.trace(encodedStrings[24] + configurations + encodedStrings[32] + encodedStrings[23] + this.btConfigTimestamp + "");
            }

            applyBtConfigs(configurations);
            applyDataGathererIds(configurations);

            applyAsyncConfigIds(configurations);
            updateEumConfigs(configurations);
        }

        // Secondary BT config
        BTConfigurations secondaryBTConf = request.getSecondaryBtConfigurations();
        if (secondaryBTConf != null)
        {
            this.btConfigTimestamp2 = secondaryBTConf.getTimestamp();
            Map<Long, BTConfiguration> configurations = secondaryBTConf.getConfigurations();

            if (logger.isTraceEnabled())
            {
                logger.trace(encodedStrings[35] + configurations + encodedStrings[32] + encodedStrings[23] + this.btConfigTimestamp2 + "");
            }


            applyBtConfigs(configurations);

            applyAsyncConfigIds(configurations);
            applyDataGathererIds(configurations);
        }

        Collection btCollectionStarters = request.getCollectionStarters();
        if (btCollectionStarters != null)
        {
            this.collectionTimestamp = request.getCollectionTimestamp();
            txMonitor.getBusinessTransactionService().applyCollectionStarters(btCollectionStarters);
        }

        Map deletedEntities = request.getDeletedEntities();
        if (deletedEntities != null)
        {
            // The deleted entities map is keyed by the name of an entity type. Only the business
            // transaction entry is read here, and it is cast to a set of ids.
            Set<Long> deletedBusinessTransactions = (Set<Long>) deletedEntities.get(EnumUtils.nameOf(EntityType.BUSINESS_TRANSACTION, EntityType.BUSINESS_TRANSACTION));
            if (deletedBusinessTransactions != null)
            {
                BusinessTransactionService btService = txMonitor.getBusinessTransactionService();
                for (Long deletedBusinessTransactionId : deletedBusinessTransactions)
                {
                    // Ids the service no longer knows are skipped. Known ones are removed by name
                    // and entry point type.
                    TransactionInfo txInfo = btService.getTransactionById(deletedBusinessTransactionId);
                    if (txInfo != null)
                    {
                        btService.removeTransaction(txInfo.getName(), txInfo.getEntryPointType());
                    }
                    if (ConfigNodeList.source != 0)
                    {
                        break;
                    }
                }
                // A non-empty set marks the entry points as updated even when none of its ids
                // matched a known transaction.
                if (deletedBusinessTransactions != null && deletedBusinessTransactions.size() > 0)
                {
                    entryPointsUpdated = true;
                }
            }
        }

        ErrorConfiguration errorConfig = request.getErrorConfiguration();
        // Handed to the kernel on every call, including when the answer carries no error
        // configuration.
        AgentKernelLoader.getKernel().applyErrorConfiguration(errorConfig, logger);

        DataGathererConfigs dataGathererConfigs = request.getDataGathererConfigs();
        if (dataGathererConfigs != null)
        {
            // Each of the next three sections stores its timestamp before applying. A failure
            // while applying therefore still leaves the new version recorded. Each section ends
            // with configurationChanged on the monitor.
            this.dataGathererTimestamp = dataGathererConfigs.getTimestamp();
            dataGathererHolder.get().applyDataGathererConfigs(dataGathererConfigs.getDataGathererConfigs());
            txMonitor.configurationChanged();
        }

        InfoPointGathererConfigs infoPointConfigs = request.getInfoPointGathererConfigs();
        if (infoPointConfigs != null)
        {
            this.infoPointTimestamp = infoPointConfigs.getTimestamp();
            infoPointGatherers.applyInfoPointConfigs(infoPointConfigs.getInfoPointGathererConfigs());
            txMonitor.configurationChanged();
        }

        CustomExitPointDefinitons customExitPointDefinitons = request.getCustomExitPointDefinitions();
        if (customExitPointDefinitons != null)
        {
            this.customExitPointTimestamp = customExitPointDefinitons.getTimestamp();
            customExitPoints.applyDefinitions(customExitPointDefinitons.getDefinitions());
            Collection tierBackendConfigs = customExitPointDefinitons.getBackendConfigs();
            // Backend configs are applied only when the collection is non-empty, under the
            // monitor's fixed backend scope and source.
            if (tierBackendConfigs != null && tierBackendConfigs.size() != 0)
            {
                txMonitor.getBackendConfigManager().applyBackendConfigs(tierBackendConfigs, TransactionMonitorService.BACKEND_CONFIG_SCOPE, TransactionMonitorService.BACKEND_CONFIG_SOURCE);
            }
            txMonitor.configurationChanged();
        }

        AsyncTransactionConfigs asyncTransactions = request.getAsyncTransactionConfigs();
        if (asyncTransactions != null)
        {
            long timestamp = asyncTransactions.getTimestamp();
            // An unchanged version is skipped. For example, with 5 stored and 5 received, nothing
            // is applied, which is also what happens when apply() replays the same request.
            if (timestamp != this.asyncTransactionTimestamp)
            {
                this.asyncTransactionTimestamp = timestamp;
                txMonitor.applyAsyncTransactionConfigs(asyncTransactions);
            }
        }

        if (request.getGlobalThresholds() != null)
        {
            StallConfiguration stallConfig = request.getGlobalThresholds().getStallConfig();
            // A missing stall config keeps the previous one in the holder rather than clearing it.
            if (stallConfig != null)
            {
                stallConfigHolder.set(stallConfig);
            }
        }

        // Mode 0 selects default mode, and any other value clears it.
        txMonitor.setDefaultMode(request.getMode() == 0);

        if (logger.isDebugEnabled())
        {
            logger.debug(encodedStrings[22] + endpointTimestamp + encodedStrings[29] + request.getEndpointTimestamp() + "\n");
        }

        ServiceEndpointDefinition[] serviceEndpointDefinitions = request.getServiceEndpointDefinitions();
        ServiceEndpointMatchConfig[] serviceEndpointMatchConfigs = request.getServiceEndpointMatchConfigs();
        // Definitions are applied before match configs, and the timestamp is stored only after
        // both finish. For example, stored -1 and received 7 applies both and stores 7, and a
        // later answer with 7 skips them. If either call throws, the old value stays and the next
        // answer retries.
        if (endpointTimestamp != request.getEndpointTimestamp())
        {
            applyEndpointDefinitions(serviceEndpointDefinitions);
            applyMatchConfigs(serviceEndpointMatchConfigs);
            this.endpointTimestamp = request.getEndpointTimestamp();
        }


        // The string config timestamp is stored after applyXmlString returns, including when that
        // method gave up early because of an active configurator or a parse failure.
        String buriConfig = request.getStringConfig();
        if (buriConfig != null)
        {
            logger.info(encodedStrings[28] + buriConfig);
            applyXmlString(buriConfig);
            this.stringConfigTimestamp = request.getStringConfigTimestamp();

            if (logger.isTraceEnabled())
            {
                logger.trace(encodedStrings[28] + buriConfig);
            }

        }
        if (entryPointsUpdated)
        {
            // Refreshed once, after every section that can change entry points has run.
            txMonitor.getEntryPointRegistry().refresh();
        }

        // Transaction settings and the hotspot state refresh always run last, after all other
        // sections.
        txMonitor.applyTransactionSettings(request.getTransactionSettings());

        AgentConfig.refreshHotspotState();
    }


    /**
     * Marks each business transaction id as tracked or untracked for EUM according to its
     * configuration. The updates are bracketed by begin and commit on the shared id tracker. While
     * source is nonzero, only the first id is updated before the commit.
     */
    private void updateEumConfigs(Map<Long, BTConfiguration> configurations)
    {
        EumSettingsManager manager = EumSettingsManager.getInstance();
        EumTrackedIds ids = manager.getIdTracker();
        ids.begin();
        for (Long id : configurations.keySet())
        {
            ids.setTracked(id, configurations.get(id).isEnabledForEUM());
            if (ConfigNodeList.source != 0)
            {
                break;
            }
        }
        ids.commit();
    }


    /**
     * Groups match configs by entry point type and gives each group to the handler at that type's
     * ordinal. With source 0, a configured handler only gets updateMatchConfigs and an
     * unconfigured one only gets applyMatchConfigs. A null or empty array changes nothing, which
     * differs from applyEndpointDefinitions.
     */
    private void applyMatchConfigs(ServiceEndpointMatchConfig[] serviceEndpointMatchConfigs)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug(encodedStrings[14] + CollectionUtils.describe((Object) serviceEndpointMatchConfigs));
        }

        if (null != serviceEndpointMatchConfigs && serviceEndpointMatchConfigs.length > 0)
        {
            Map<TransactionEntryPointType, List<ServiceEndpointMatchConfig>> toSet = new HashMap<TransactionEntryPointType, List<ServiceEndpointMatchConfig>>();

            for (ServiceEndpointMatchConfig sc : serviceEndpointMatchConfigs)
            {
                TransactionEntryPointType epType = sc.getEntryPointType();
                List<ServiceEndpointMatchConfig> sds = toSet.get(epType);
                if (null == sds)
                {
                    // Most types carry few match configs, so each group list starts with room for
                    // one.
                    sds = new ArrayList<ServiceEndpointMatchConfig>(1);
                    toSet.put(epType, sds);
                }
                sds.add(sc);

                if (ConfigNodeList.source != 0)
                {
                    break;
                }
            }
            for (TransactionEntryPointType epType : toSet.keySet())
            {
                List<ServiceEndpointMatchConfig> sds = toSet.get(epType);
                // No null check is made here, so each type present in the answer must have a
                // handler in its ordinal slot.
                EntryPointHandler handler = entryPointHandlers[EnumUtils.ordinalOf(epType)];


                if (handler.isConfigured())
                {
                    handler.updateMatchConfigs(sds);


                    if (ConfigNodeList.source == 0)

                    {
                        continue;

                    }
                }
                handler.applyMatchConfigs(sds);

                if (ConfigNodeList.source != 0)
                {
                    break;
                }
            }

        }
    }

    /**
     * Groups endpoint definitions by entry point type and gives each group to its handler, with
     * update for configured handlers and apply for the others. With source 0, it returns after the
     * grouped pass. A null or empty array instead sends an empty list to every handler in the
     * array, so handlers drop their previous definitions.
     */
    private void applyEndpointDefinitions(ServiceEndpointDefinition[] serviceEndpointDefinitions)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug(encodedStrings[13] + CollectionUtils.describe((Object) serviceEndpointDefinitions));
        }

        if (null != serviceEndpointDefinitions && serviceEndpointDefinitions.length > 0)
        {
            Map<TransactionEntryPointType, List<ServiceEndpointDefinition>> toSet = new HashMap<TransactionEntryPointType, List<ServiceEndpointDefinition>>();

            for (ServiceEndpointDefinition sc : serviceEndpointDefinitions)
            {
                TransactionEntryPointType epType = sc.getEntryPointType();
                List<ServiceEndpointDefinition> sds = toSet.get(epType);
                if (null == sds)
                {
                    // Each group list starts with room for two definitions.
                    sds = new ArrayList<ServiceEndpointDefinition>(2);
                    toSet.put(epType, sds);
                }
                sds.add(sc);


                if (ConfigNodeList.source != 0)
                {
                    break;
                }
            }
            for (TransactionEntryPointType epType : toSet.keySet())
            {
                List<ServiceEndpointDefinition> sds = toSet.get(epType);
                EntryPointHandler handler = entryPointHandlers[EnumUtils.ordinalOf(epType)];


                if (handler.isConfigured())
                {
                    handler.updateDefinitions(sds);


                    if (ConfigNodeList.source != 0)
                    {
                        handler.applyDefinitions(sds);
                    }
                }
                else
                {
                    handler.applyDefinitions(sds);
                }

                if (ConfigNodeList.source != 0)
                {
                    break;
                }
            }

            if (ConfigNodeList.source == 0)
            {
                return;
            }
        }

        // Reached for null or empty input. For example, an empty array with three non-null
        // handlers makes three calls, each with the same empty list.
        List<ServiceEndpointDefinition> sds = CollectionUtil.emptyList();
        for (int i = 0; i < entryPointHandlers.length; i++)
        {
            EntryPointHandler handler = entryPointHandlers[i];
            // Empty slots are skipped while source is 0.
            if (handler == null && ConfigNodeList.source == 0)
            {
                continue;
            }

            if (handler.isConfigured())
            {
                handler.updateDefinitions(sds);

                if (ConfigNodeList.source != 0)
                {
                    handler.applyDefinitions(sds);
                }
            }
            else
            {
                handler.applyDefinitions(sds);
            }

            if (ConfigNodeList.source != 0)
            {
                break;
            }
        }
    }

    /**
     * Resets the monitor's entry point config, parses the element with a ConfigXmlParser, and
     * hands the parsed result to every non-null handler. Configured handlers get updateXmlConfig
     * and the others get applyXmlConfig. Any exception is logged and ends the pass, so handlers
     * after the failing one keep the reset state.
     */
    private void applyXmlConfig(Element configElement)
    {
        TransactionMonitor txMonitor = TransactionMonitorService.getTransactionMonitor();
        txMonitor.resetEntryPointConfig();

        ConfigXmlParser parser = new ConfigXmlParser(monitorHolder.getConfigContext());
        try
        {
            Element finalElement = parser.parse(configElement);

            for (EntryPointHandler handler : entryPointHandlers)
            {
                if (handler != null)
                {
                    if (handler.isConfigured())
                    {
                        // Each handler call receives its own ConfigNodeList built over the same
                        // parsed element.
                        ConfigNodeList nl = new ConfigNodeList(finalElement);
                        handler.updateXmlConfig(nl);

                        if (ConfigNodeList.source != 0)
                        {
                            ConfigNodeList nl2 = new ConfigNodeList(finalElement);
                            handler.applyXmlConfig(nl2);
                        }
                    }
                    else
                    {
                        ConfigNodeList nl2 = new ConfigNodeList(finalElement);
                        handler.applyXmlConfig(nl2);
                    }
                }

                if (ConfigNodeList.source != 0)
                {
                    break;
                }
            }
        }
        catch (Exception e)
        {
            logger.warn(encodedStrings[0], e);
        }
    }

    /**
     * For each business transaction id, collects its SLA, request thresholds and async config ids,
     * and looks up the known transaction, which is null for an id the service does not hold.
     * applyBtConfig then decides where the values are stored.
     */
    private void applyBtConfigs(Map<Long, BTConfiguration> configurations)
    {
        for (Long id : configurations.keySet())
        {
            BTConfiguration configuration = configurations.get(id);
            SLA sla = configuration.getSla();
            BTRequestThresholds requestThresholds = configuration.getRequestThresholds();
            long[] asyncTransactionConfigIds = configuration.getAsyncTransactionConfigIds();
            applyBtConfig(id, sla, requestThresholds, TransactionMonitorService.getTransactionMonitor().getBusinessTransactionService().getTransactionById(id), asyncTransactionConfigIds);
            applyBtConfig(id, sla, requestThresholds, TransactionMonitorService.getTransactionMonitor().getBusinessTransactionService().getTransactionById(id.longValue()), asyncTransactionConfigIds);
            if (ConfigNodeList.source != 0)
            {
                break;
            }
        }
    }

    /**
     * For a known transaction, sets SLA, request thresholds and their stall configuration on its
     * metrics. On that path it returns before the service call unless debug logging is on and
     * source is nonzero. For an unknown id, the values are stored on the service by id. Thresholds
     * are dereferenced on every path, and SLA too when tracing, so both must be non-null there.
     */
    private void applyBtConfig(Long id, SLA sla, BTRequestThresholds thresholds, TransactionInfo txInfo, long[] asyncTransactionConfigIds)
    {
        if (txInfo != null)
        {
            if (logger.isTraceEnabled())
            {
                logger.trace(encodedStrings[41] + id + encodedStrings[44] + sla.getAverageResponseTimeThreshold().getWarningThreshold() + "" + encodedStrings[43]
                        + sla.getAverageResponseTimeThreshold().getCriticalThreshold() + "");
                logger.trace(encodedStrings[39] + id + encodedStrings[40] + thresholds.getStartingNodeSlowThreshold().getPercentageThreshold());
            }
            txInfo.getMetrics().setSla(sla);
            txInfo.getMetrics().setBtRequestThresholds(thresholds);
            txInfo.getMetrics().setStallConfiguration(thresholds.getStallConfig());
            if (!logger.isDebugEnabled())
            {
                return;
            }
            logger.debug(encodedStrings[42] + id + "" + thresholds);
            // With debug on and source at 0, a known transaction still ends here after the debug
            // line.
            if (ConfigNodeList.source == 0)
            {
                return;
            }
        }
        TransactionMonitorService.getTransactionMonitor().getBusinessTransactionService().setConfiguration(id, sla, thresholds, thresholds.getStallConfig(), asyncTransactionConfigIds);
        if (logger.isDebugEnabled())
        {
            logger.debug(encodedStrings[45] + id + "" + thresholds);
        }
    }

    /**
     * Stores each configuration's data gatherer ids on the known transaction, or on the service by
     * id when the transaction is not known. While source is nonzero, a known transaction also gets
     * the service call, and the loop stops after the first id.
     */
    private void applyDataGathererIds(Map<Long, BTConfiguration> configurations)
    {
        for (Long id : configurations.keySet())
        {
            long[] dataGathererIds = configurations.get(id).getDataGathererIds();
            TransactionInfo txInfo = TransactionMonitorService.getTransactionMonitor().getBusinessTransactionService().getTransactionById(id);
            if (txInfo != null)
            {
                txInfo.setDataGathererIds(dataGathererIds);
                if (ConfigNodeList.source != 0)
                {
                    TransactionMonitorService.getTransactionMonitor().getBusinessTransactionService().setDataGathererIds(id, dataGathererIds);
                }
            }
            else
            {
                TransactionMonitorService.getTransactionMonitor().getBusinessTransactionService().setDataGathererIds(id, dataGathererIds);
            }
            if (ConfigNodeList.source != 0)
            {
                break;
            }
        }
    }

    /**
     * Stores async transaction config ids with the same split as applyDataGathererIds: on the
     * known transaction, or on the service by id for an unknown one. Under a nonzero source, both
     * calls are made for the first id only.
     */
    private void applyAsyncConfigIds(Map<Long, BTConfiguration> configurations)
    {
        for (Long id : configurations.keySet())
        {
            long[] asyncTransactionConfigIds = configurations.get(id).getAsyncTransactionConfigIds();
            TransactionInfo txInfo = TransactionMonitorService.getTransactionMonitor().getBusinessTransactionService().getTransactionById(id);
            if (txInfo != null)
            {
                txInfo.setAsyncTransactionConfigIds(asyncTransactionConfigIds);
                if (ConfigNodeList.source != 0)
                {
                    TransactionMonitorService.getTransactionMonitor().getBusinessTransactionService().setAsyncTransactionConfigIds(id, asyncTransactionConfigIds);
                }
            }
            else
            {
                TransactionMonitorService.getTransactionMonitor().getBusinessTransactionService().setAsyncTransactionConfigIds(id, asyncTransactionConfigIds);
            }
            if (ConfigNodeList.source != 0)
            {
                break;
            }
        }
    }

    /**
     * Applies the last configuration answer again, once all services have started and instrumented.
     */
    public void apply()
    {
        // Reads the volatile field once, so the null check and the replay use the same request.
        // Nothing happens before the first applyNodeProperties call. During the replay, the async
        // and endpoint sections are skipped because their stored timestamps already match.
        ConfigRequest request = appliedRequest;
        if (request != null)
        {
            applyNodeProperties(request);
        }
    }

    public void resetConfig()
    {
        // Only the custom exit points are reset. The timestamps, the stored request and the other
        // handlers keep their state.
        logger.info(encodedStrings[54]);
        customExitPoints.reset();
    }

    /**
     * Registers method and backend rules from the string config on the exit point configurator,
     * which must exist here. Outside startup, it refuses with an error when the configurator is
     * already active. Otherwise it sets active before parsing, and nothing in this method clears
     * that flag. A parse failure is logged with the text and ends the method after active is set.
     */
    private void applyXmlString(String configString)
    {
        ExitPointConfigurator configurator = TransactionMonitorService.getTransactionMonitor().getSnapshotContext().getHotspotTable().getExitPointConfigurator();


        if (!agentContext.isStartup() && configurator.getActive())
        {
            logger.error(encodedStrings[3]);
            return;
        }
        configurator.setActive(true);


        Document d;
        try
        {
            d = XmlUtils.parse(configString);
        }
        catch (Exception e)
        {
            logger.error(encodedStrings[9] + configString, e);
            return;
        }
        // For each method element, reads the class name, a method list split after normalizing,
        // and an exclude-subclasses flag that defaults to false when unparsable. Class names
        // containing either of two markers are registered as generic methods, with the name cut
        // before the first occurrence of a third marker. All other names are registered with the
        // full attribute.
        Collection<Element> ems = XmlUtils.getChildElementsByName((Node) d.getDocumentElement(), encodedStrings[5]);
        if (ems != null && ems.size() > 0)
        {
            for (Element em : ems)
            {
                String className = em.getAttribute(encodedStrings[6]);
                boolean excludeSubclasses = StringUtil.parseBoolean(em.getAttribute(encodedStrings[7]), false);

                String urlPattern = null;
                String gatheredURLParamName = null;
                if (className.contains(encodedStrings[8]) || className.contains(encodedStrings[11]))
                {
                    configurator.registerGenericMethods(className.substring(0, className.indexOf(encodedStrings[1])), StringUtil.splitToList(StringUtil.normalize(em.getAttribute(encodedStrings[4]))), excludeSubclasses, (urlPattern == null) ? null : StringUtil.splitToList(StringUtil.normalize(urlPattern)));
                }
                else
                {
                    configurator.registerMethods(em.getAttribute(encodedStrings[6]), StringUtil.splitToList(StringUtil.normalize(em.getAttribute(encodedStrings[4]))), excludeSubclasses, (urlPattern == null) ? null : StringUtil.splitToList(StringUtil.normalize(urlPattern)), (gatheredURLParamName == null) ? null : StringUtil.splitToList(StringUtil.withDefault(gatheredURLParamName, "")));
                }
                // The configurator is marked ready after each element registers, not once after
                // the loop.
                configurator.setReady(true);

                if (ConfigNodeList.source != 0)
                {
                    break;
                }
            }
        }


        // Each element of the second kind queues its class name and a second attribute on the
        // configurator through addPendingMethod.
        Collection<Element> backendExclusionRules = XmlUtils.getChildElementsByName((Node) d.getDocumentElement(), encodedStrings[12]);
        if (backendExclusionRules != null && backendExclusionRules.size() > 0)
        {
            for (Element em : backendExclusionRules)
            {
                String className = em.getAttribute(encodedStrings[6]);
                String host = em.getAttribute(encodedStrings[4]);

                configurator.addPendingMethod(className, host);

                if (ConfigNodeList.source != 0)
                {
                    break;
                }
            }
        }


        // A missing collection ends the method. Otherwise each element's attribute is parsed with
        // Long.valueOf, which throws NumberFormatException on non-numeric text, and queued as a
        // pending id.
        Collection<Element> idConfigs = XmlUtils.getChildElementsByName((Node) d.getDocumentElement(), encodedStrings[10]);
        if (idConfigs == null)
        {
            return;
        }

        for (Element em : idConfigs)
        {
            String bci = em.getAttribute(encodedStrings[2]);
            Long id = Long.valueOf(bci);
            configurator.addPendingId(id);

            if (ConfigNodeList.source != 0)
            {
                break;


            }
        }
    }


    /**
     * @return the stallConfig
     */
    public StallConfiguration getStallConfiguration()
    {
        // Returns the stall configuration from the most recent answer whose global thresholds
        // carried one.
        return this.stallConfigHolder.get();
    }

    public ConfigListener getDataGatherers()
    {
        // The same listener instance that applyNodeProperties passes data gatherer configs to.
        return dataGathererHolder.get();
    }

    /**
     * XORs each character in place with one of five values chosen by its index modulo 5, then
     * interns the result. The input array is overwritten, not copied.
     */
    private static String decodeString(char[] chars)
    {
        int length = chars.length;

        char[] decodedChars = chars;

        int index = 0;

        while( length > index )
        {
            char c = decodedChars[index];
            char[] acc = decodedChars;
            int pos = index;

            char xx = 0;

            switch( index % 5 )
            {
                case 0 :
                    xx = 'S';
                    break;
                case 1 :
                    xx = '\b';
                    break;
                case 2 :
                    xx = 'V';
                    break;
                case 3 :
                    xx = ')';
                    break;
                default :
                    xx = 'V';
            }
            c ^= xx;

            acc[pos] = c;

            index++;
        }

        return new String(decodedChars).intern();
    }

    /**
     * A single-character input has that character XORed with one fixed value. Arrays of any other
     * length come back unchanged.
     */
    private static char[] toCharArrayMasked(String s) {
        char[] encoded = s.toCharArray();

        if (encoded.length == 1) {
            encoded[0] = (char) (encoded[0] ^ 'V');
        }
        return encoded;
    }

    /**
     * The texts are built once, when the class is initialized, after the logger. Call sites pick
     * them by position, so inserting or reordering entries changes which text each log message or
     * XML name uses.
     */
    private static final String[] encodedStrings = new String[] {
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked("")),
            decodeString(toCharArrayMasked(""))
    };
}
