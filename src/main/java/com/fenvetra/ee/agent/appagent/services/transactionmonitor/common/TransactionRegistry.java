/*
 * Tracks business transactions in the agent from first sighting to registration with the
 * controller. Names seen by instrumentation wait as pending or discovered candidates, and a
 * scheduled report sends the pending and parameterized ones through the registrar. The
 * controller's answer moves matched entries into caches keyed by transaction key, by id and by
 * backend rules, and records ignored and excluded keys so that later lookups resolve to the
 * metrics' fallback entry point. Controller ids that arrive through updateTransactionIds let
 * discoverTransaction build registered entries directly, and per-id configuration is stored as it
 * arrives and copied onto transactions when they register or when applyConfiguration runs.
 * Reporting uses a short interval while there is work and a longer idle interval after
 * unproductive replies; every cache is bounded, and the main caches follow the monitor's
 * transaction limit through update.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.AgentKernelLoader;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BusinessTransactionService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CorrelationBackendRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionReporter2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallCacheObserver;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallTracker;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitCallMetrics;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.agent.debug.AgentDebugEventSender;
import com.fenvetra.ee.agent.debug.events.AgentDebugTransactionEvent;
import com.fenvetra.ee.agent.util.BackendRef;
import com.fenvetra.ee.agent.util.BoundedCache;
import com.fenvetra.ee.agent.util.BoundedCollections;
import com.fenvetra.ee.agent.util.DebugLogAdapter;
import com.fenvetra.ee.agent.util.MatchPointTarget;
import com.fenvetra.ee.controller.api.dto.StallConfiguration;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BTRequestThresholds;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransaction;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.DiscoveryNamingConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MatchCriteria;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.SLA;
import com.fenvetra.ee.rest.controller.request.BTConfiguration;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.collections.bounded.BoundLimitExceededException;
import com.fenvetra.ee.util.collections.bounded.BoundsPolicy;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.ee.util.javaspecific.ValueIterator;
import com.fenvetra.ee.util.logging.AgentLogger;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.CounterValue;
import com.fenvetra.ee.util.spi.ScheduledHandle;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class TransactionRegistry extends ExitCallCacheObserver implements Observer, BusinessTransactionService
{

	public static final int DEFAULT_POOL_SIZE = 10;

	private final CorrelationBackendRegistry crossAppCorrelationBackends = new CorrelationBackendRegistry();
    /**
     * Five minutes (5 * 60 = 300 seconds); used as the starting idle interval, the slower rate
     * that reporting drops to once replies stop yielding registrations.
     */
    public static final int DEFAULT_REPORT_INTERVAL_SECONDS = 5 * 60;
    
    /**
     * Limit of empty report cycles before switching to the idle interval
     */
    private static final int EMPTY_REPORT_LIMIT = 10;
    

	private static final Logger LOG;
    private static final AgentLogger DIAGNOSTIC_LOGGER;

    /**
     * Message fragments and cache labels, each built by decode(toChars(...)) when the class loads;
     * code throughout refers to them by index, so entries must keep their positions.
     */
    private static final String[] STRINGS = {
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars(""))};

    static {
        // Runs after STRINGS is filled, because static initializers run in textual order;
        // DIAGNOSTIC_LOGGER wraps the same logger and is handed to the registrar.
        LOG = Logger.getLogger(decode(toChars("")));
        DIAGNOSTIC_LOGGER = new DebugLogAdapter(LOG);
    }
    
    /**
     * Business transactions discovered through instrumentation that have not yet been confirmed by the controller.
     */
    private final SafeMap<BusinessTransactionKey, TransactionInfo> pendingNameMatches;

    /**
     * Business transactions that have been discovered and are pending promotion.
     */
    private final SafeMap<BusinessTransactionKey, TransactionInfo> discoveredCandidates;
    
    /**
     * Registered business transactions keyed by their transaction key.
     */
    private final SafeMap<BusinessTransactionKey, TransactionInfo> transactionsByKey;

    /**
     * Registered business transactions keyed by their id.
     */
    private final SafeMap<Long, TransactionInfo> transactionsById;

    /**
     * Keys the controller reported as ignored.
     */
    private final SafeMap<BusinessTransactionKey, String> ignoredKeys;
    
    /**
     * Keys the controller reported as excluded; these get the unregistered transaction instead.
     */
    private final SafeMap<BusinessTransactionKey, String> excludedKeys;
    
    /**
     * Cache of business transactions that are dynamically matched on a custom match point.
     */
    private final SafeMap<BusinessTransactionKey, TransactionInfo> parameterizedTransactions;
    
    /**
     * Registered parameterized business transactions, keyed by transaction id and backend rules.
     */
    private final SafeMap<BackendRuleKey, TransactionInfo> transactionsByParams;

    
    /**
     * Transaction ids assigned by the controller, keyed by transaction key; replaced on each update.
     */
    private volatile SafeMap<BusinessTransactionKey, BackendRef> transactionIds;

    /**
     * Configuration received for business transactions, keyed by transaction id.
     */
    private final SafeMap<Long, BTConfiguration> configurations;

    /**
     * Supplies the component id used in most keys and the initialized-and-enabled check that gates
     * each report.
     */
    private final IConfigurationChannel configurationChannel;
    
    /**
     * Not null after construction, because the constructor substitutes the service instance when
     * no context is given; it provides the overflow entry point and the tracker used by untrack.
     */
    private final TransactionMonitor fallbackFactory;
    
    /**
     * Handle of the live report schedule; each interval change cancels it and stores the handle of
     * a freshly scheduled task.
     */
    private ScheduledHandle scheduledTask;

    /**
     * Receives the names of pending transactions the controller has just registered.
     */
    private final TransactionReporter2 reporter;

    /**
     * Cleared on reset and asked by doReport whether it has pending changes or registrations that
     * justify a report.
     */
    private ExitCallRegistry exitCallRegistry;
    /**
     * Wraps the same exit call registry; the registrar is built with it, and doReport passes each
     * controller result back to it.
     */
    private ExitCallTracker exitCallTracker;
    private final CallIdTracker callIdTracker = new CallIdTracker();
    
    /**
     * When false, doReport returns before collecting anything; changed through setEnabled.
     */
    private boolean enabled = true;
    
    /**
     * Counts replies that matched nothing; it is reset only when a matched reply brings reporting
     * back from idle.
     */
    private int emptyReportCount = 0;

    /**
     * consolidated set of all unique discovered and registered transactions in the agent.
     */
    private final Collection<TransactionInfo> allTransactions;
    /**
     * standard reporting interval in seconds. Once a valid report is made, reporting will return to this interval.
     */
    private volatile int reportIntervalSeconds = 10;
    
    /**
     * Period used while idle; changed by setIdleIntervalSeconds and applied when doReport switches
     * to idle.
     */
    private volatile int idleIntervalSeconds = DEFAULT_REPORT_INTERVAL_SECONDS;
    
    /**
     * True while reporting runs at the idle interval.
     */
    private volatile boolean idle;
    
    /**
     * Builds the registration request from pending transactions and data gatherer ids and returns
     * the controller's answer.
     */
    private final TransactionRegistrar reportBuilder;

    /**
     * Transactions known only by id, created on demand by getOrCreateUnnamedTransaction and kept
     * apart from named registrations.
     */
    private final SafeMap<Long, TransactionInfo> unnamedTransactions;
    

    /**
     * DataCollector flag tracking. True indicates that it's been sent.
     */
    private final SafeMap<Long, MatchPointTarget> gathererFlags;
    

    
    /**
     * Creates the registry and schedules its periodic report.
     */
    public TransactionRegistry(IConfigurationChannel config, TransactionReporter2 reporter, Scheduler scheduler, ExitCallRegistry registry, TransactionMonitor fallbackContext) {
        super(null);
        boolean singleRun = TransactionMonitor.singleIteration;
        this.configurationChannel = config;
    	this.reporter = reporter;

        // The first report runs one full period after construction, because the initial delay
        // equals the period (10 seconds unless changed).
        scheduledTask = scheduler.scheduleAtFixedRate(new ReportTask(this, LOG), reportIntervalSeconds, reportIntervalSeconds, AgentTimeUnit.SECONDS);

        exitCallTracker = new ExitCallTracker(registry);
        reportBuilder = new TransactionRegistrar(exitCallTracker, config, LOG, DIAGNOSTIC_LOGGER);
        
        this.exitCallRegistry = registry;
        // A null context is replaced by the service instance for this field; the caches below
        // still receive the argument as it was passed.
        this.fallbackFactory = (fallbackContext == null) ? TransactionMonitorService.getInstance() : fallbackContext;
        
        // The four main caches start at the monitor's transaction limit and can be resized later
        // by update; the remaining caches have fixed bounds.
        pendingNameMatches = new BoundedCache<BusinessTransactionKey, TransactionInfo>(getDefaultCapacity(), STRINGS[16], STRINGS[9], fallbackContext);
        discoveredCandidates = new BoundedCache<BusinessTransactionKey, TransactionInfo>(getDefaultCapacity(), STRINGS[16], STRINGS[11], fallbackContext);
        transactionsByKey = new BoundedCache<BusinessTransactionKey, TransactionInfo>(getDefaultCapacity(), STRINGS[16], STRINGS[12], fallbackContext);
        transactionsById = new BoundedCache<Long, TransactionInfo>(getDefaultCapacity(), STRINGS[16], STRINGS[13], fallbackContext);
        ignoredKeys = new BoundedCache<BusinessTransactionKey, String>(2000, STRINGS[16], STRINGS[15], fallbackContext);
        excludedKeys = new BoundedCache<BusinessTransactionKey, String>(1000, STRINGS[16], STRINGS[14], fallbackContext);
        // The EXCEPTION_IF_BOUND_EXCEEDED policy pairs with the catch blocks in the parameterized
        // getters, which turn a RuntimeException caused by BoundLimitExceededException into an
        // overflow transaction instead of a cached candidate.
        parameterizedTransactions = new BoundedCache<BusinessTransactionKey, TransactionInfo>(500, BoundsPolicy.EXCEPTION_IF_BOUND_EXCEEDED, STRINGS[16], STRINGS[19], fallbackContext);
        transactionsByParams = new BoundedCache<BackendRuleKey, TransactionInfo>(2000, STRINGS[16], STRINGS[10], fallbackContext);
        // Built by the same helper that updateTransactionIds uses, so every replacement id cache
        // has the same 500-entry bound and labels.
        transactionIds = createRegistrationCache(fallbackContext);
        configurations = new BoundedCache<Long, BTConfiguration>(500, STRINGS[16], STRINGS[17], fallbackContext);
        allTransactions = BoundedCollections.newCollection(2500, STRINGS[16], STRINGS[8], fallbackContext);
        unnamedTransactions = new BoundedCache<Long, TransactionInfo>(500, STRINGS[16], STRINGS[18], fallbackContext);
        gathererFlags = new BoundedCache<Long, MatchPointTarget>(500, STRINGS[16], STRINGS[20], fallbackContext);
        
        // Hands this registry to TransactionMonitor; subclasses can override registerWithMonitor
        // to change how that happens.
        this.registerWithMonitor();
        // flip the shared single-iteration flag when interceptor toggling is on
        if(AFastMethodInterceptor.toggleEnabled){
        	TransactionMonitor.singleIteration = !singleRun;
        }
    }

    /**
     * Creates an empty id cache bounded at 500 entries; called once by the constructor and again
     * on every id update.
     */
    private BoundedCache<BusinessTransactionKey, BackendRef> createRegistrationCache(TransactionMonitor fallbackContext) {
        return new BoundedCache<BusinessTransactionKey, BackendRef>(500, STRINGS[16], STRINGS[34], fallbackContext);
    }


    /**
     * Passing null makes the main constructor use the service instance as the fallback factory.
     */
    public TransactionRegistry(IConfigurationChannel config, TransactionReporter2 reporter, Scheduler scheduler,
    		ExitCallRegistry registry) {
        this(config, reporter, scheduler, registry, null);
    }
    
    /**
     * Registers this transaction registry with TransactionMonitor.
     */
    protected void registerWithMonitor() {
        
        TransactionMonitor.register(this);
        
    }


    @Override
    public void setReportIntervalSeconds(int seconds) {
    	// The new period is stored even while idle, so leaving idle in doReport picks it up; the
    	// live schedule is replaced only when reporting is not idle.
    	this.reportIntervalSeconds = seconds;
        
        // The old task is cancelled without interrupting a running report, and the new one starts
        // after a full period; for example 30 seconds means the next report comes 30 seconds from
        // now.
        if (!idle && scheduledTask != null) {
            scheduledTask.cancel(false);
            scheduledTask = AgentConfigFacade.getScheduler().scheduleAtFixedRate(new ReportTask(this, LOG), seconds, seconds, AgentTimeUnit.SECONDS);
            LOG.info(STRINGS[61] + seconds + STRINGS[27]);
        }
    }
    
    @Override
    public void setIdleIntervalSeconds(int seconds) {
        // Mirrors setReportIntervalSeconds: the value is always stored, but the schedule changes
        // only while idle; otherwise doReport applies it on the next switch to idle.
        this.idleIntervalSeconds = seconds;
        
        if (idle && scheduledTask != null) {
            scheduledTask.cancel(false);
            scheduledTask = AgentConfigFacade.getScheduler().scheduleAtFixedRate(new ReportTask(this, LOG), seconds, seconds, AgentTimeUnit.SECONDS);
            LOG.info(STRINGS[26] + seconds + STRINGS[27]);
        }
    } 

	public void setReportingEnabled(boolean enabled) {
        scheduledTask.cancel(enabled);
        AgentConfigFacade.getScheduler().purge();
	}

	@Override
	public void reset() {
		// Empties every cache and the exit call registry, but leaves the report schedule, the idle
		// state and the empty-reply counter unchanged.
		transactionsByKey.clear();
		unnamedTransactions.clear();
		transactionsById.clear();
		transactionsByParams.clear();
        pendingNameMatches.clear();
        discoveredCandidates.clear();
        parameterizedTransactions.clear();
		configurations.clear();
		exitCallRegistry.clear();
		transactionIds.clear();
		unnamedTransactions.clear();
        allTransactions.clear();
        ignoredKeys.clear();
        excludedKeys.clear();
        gathererFlags.clear();
	}

	@Override
	public void shutdown() {
       
    }

    @Override
    public SafeMap<BusinessTransactionKey, BackendRef> getIdMappings() {
    	// Returns the current cache itself; updateTransactionIds replaces the field, so a caller
    	// holding this reference keeps the old mappings after an update.
    	return transactionIds;
    }
    
    @Override
    public Collection<TransactionInfo> getAllTransactions() {
        // Returns the registry's own bounded collection; entries are added when transactions
        // register and removed by removeTransaction.
        return allTransactions;
    }
    
    @Override
    public SafeMap<BackendRuleKey, TransactionInfo> getTransactionsByParams() {
        return transactionsByParams;
    }
    
    @Override
    public SafeMap<Long, TransactionInfo> getTransactionsById() {
        return transactionsById;
    }

    /**
     * @return the unnamed transactions known to this registry
     */
    @Override
    public Collection<TransactionInfo> getUnnamedTransactions() {
    	return CollectionUtil.valuesOf(unnamedTransactions);
    }


    @Override
    public TransactionInfo getTransaction(String name, TransactionEntryPointType type, DiscoveryNamingConfig namingConfig){
        // Only registered transactions are consulted here; pending and discovered candidates are
        // not.
        BusinessTransactionKey key = new BusinessTransactionKey(name, type, configurationChannel.getComponentID());
        TransactionInfo t = transactionsByKey.get(key);
        if( LOG.isDebugEnabled() ){
        	LOG.debug( STRINGS[23] + t + STRINGS[24]+name+" "+type);
        }
        
        // Discovery is allowed while the total stays below the limit: with a limit of 50, 30
        // registered and 19 pending gives 49 and proceeds, while 30 and 20 gives 50 and returns
        // null, unless the service allows unlimited discovery.
        int count = this.getTransactionCount() + this.getPendingCount();
        boolean agentEnabled = TransactionMonitorService.getInstance().isDiscoveryUnlimited();
        
        if(t == null && (agentEnabled || count < getDefaultCapacity())){
        	// discoverTransaction yields a transaction only when the controller has already
        	// assigned an id to this key; otherwise t stays null.
        	t = discoverTransaction(name, type, namingConfig, key);
        }
        return t;
    }
    
    /**
     * Returns the id assigned to the business transaction with the given name and entry point type,
     * or null if none is known.
     *  
     * @param btName
     * @return
     */
    @Override
    public Long getTransactionId(String btName, TransactionEntryPointType type){
        // The id cache is checked first because it holds controller ids for keys that may not have
        // a registered TransactionInfo yet.
        BusinessTransactionKey key = new BusinessTransactionKey(btName, type, TransactionMonitorService.getComponentId());
  
    	BackendRef ref = transactionIds.get(key);
        if( ref != null ){
        	return ref.getId();
        }
        TransactionInfo t = transactionsByKey.get(key);
        if( null != t ){
        	return t.getId();
        }
        return null;
    }

    @Override
    public TransactionInfo discoverTransaction(String name, TransactionEntryPointType entryPointType, DiscoveryNamingConfig namingConfig, BusinessTransactionKey key) {

        TransactionInfo existingTx = null;
        // A null key is built from the name, the type and this agent's component id, the same
        // fields getTransaction uses.
        if (key == null) {
            key = new BusinessTransactionKey(name, entryPointType, configurationChannel.getComponentID());
        }

        // Holds the same lock as removeTransaction, so building and removing a registration for a
        // key do not interleave here.
        synchronized (transactionsByKey) {
            
            // Without a controller id for the key nothing is created, and the method returns null.
            BackendRef ref = transactionIds.get(key);
            
            if( ref != null) {
                LOG.info(STRINGS[37] + ref + STRINGS[24] + name + " " + entryPointType);
                TransactionMonitorService.getInstance().getDiscoveryTracker().onTransactionDiscovered(name, entryPointType, false);
                existingTx = transactionsByKey.get(key);
                if (existingTx == null) {
                    if (AgentDebugEventSender.hasTransactionEventListeners) {
                        AgentDebugEventSender.getInstance().onEvent(
                                new AgentDebugTransactionEvent(STRINGS[36], 
                                        name, entryPointType, false, ref.getId().longValue()));
                    }
                    
                    // The new entry carries only the naming config; its id comes from the
                    // controller mapping, so it goes straight into the registered caches without a
                    // report.
                    MatchCriteria newCriteria = new MatchCriteria();
                    newCriteria.setNamingConfig(namingConfig);
                    existingTx = new TransactionInfo(TransactionMonitorService.getComponentId(), entryPointType, name, newCriteria);
                    existingTx.setId(ref.getId().longValue());
                    
                    existingTx.getMetrics()
                            .setTransactionId(ref.getId().longValue());
                    // Configuration may arrive before the transaction exists; when it is stored,
                    // it is copied on now, the same fields toStringList copies on promotion.
                    BTConfiguration existingCfg = configurations.get(ref.getId());
                    
                    if (LOG.isDebugEnabled()) {
                        LOG.debug(STRINGS[39] + existingCfg);
                    }
                    if (existingCfg != null) {
                        existingTx.getMetrics().setSla(existingCfg.getSla());
                        existingTx.getMetrics().setBtRequestThresholds(existingCfg.getRequestThresholds());
                        existingTx.getMetrics().setStallConfiguration(existingCfg.getRequestThresholds().getStallConfig());
                        existingTx.setDataGathererIds(existingCfg.getDataGathererIds());
                        existingTx.setAsyncTransactionConfigIds(existingCfg.getAsyncTransactionConfigIds());
                    }
                    // putIfAbsent lets an earlier registration win: whichever instance is already
                    // mapped by id, and then by key, becomes the one returned and added.
                    TransactionInfo tmp = transactionsById.putIfAbsent(ref.getId(), existingTx);
                    if( tmp != null ){
                        existingTx = tmp;
                    }
                    tmp = transactionsByKey.putIfAbsent(key, existingTx);
                    if( tmp != null ){
                    	existingTx = tmp;
                    }
                    allTransactions.add(existingTx);
                    AgentKernelLoader.getKernel().notifyRegistrationChanged();
                }
            }
            if( LOG.isDebugEnabled() ){
            	LOG.debug(STRINGS[38] + existingTx + STRINGS[24] + name + " " + entryPointType);
            }
        }
        return existingTx;
    }

    @Override
    public TransactionInfo getTransactionByParams(long matchPointId, List<BackendRule> rules) {
        // Exact match on the match point id plus the rule list; nothing is created here.
        BackendRuleKey key = new BackendRuleKey(matchPointId, rules);
        return transactionsByParams.get(key);
    }


    @Override
    public void removeTransaction(String name, TransactionEntryPointType entryPointType) {
        BusinessTransactionKey key = new BusinessTransactionKey(name, entryPointType, configurationChannel.getComponentID());
        TransactionInfo t = transactionsByKey.get(key);
        
        synchronized( transactionsByKey ){
            if( t != null ){
            	LOG.info(STRINGS[33]+key+"");
            	transactionsByKey.remove(key);
            	transactionsById.remove(Long.valueOf(t.getId()));
            	allTransactions.remove(t);
                // The removed transaction leaves all three registered views and its metrics are
                // released.
                t.getMetrics().release();
            }
            // The controller id mapping is dropped even when no registered transaction existed, so
            // discoverTransaction cannot rebuild the entry from it.
            transactionIds.remove(key);
        }
        
        // Every ignored key is forgotten, not just this one, so all ignored names stop resolving
        // to the fallback until the next reply fills the set again.
        ignoredKeys.clear();
    }
    
    @Override
    public TransactionInfo getOrCreateNamedTransaction(String name, DiscoveryNamingConfig namingConfig,
            TransactionEntryPointType entryPointType, BusinessTransactionType type,
            ExitCallMetrics metrics,
            long componentId) 
    {
        // Named variant: a new candidate goes to pendingNameMatches and is sent in the next
        // report.
        return getOrCreateTransactionInternal(false, name, namingConfig, entryPointType, type, metrics,
                componentId);
    }

    @Override
    public TransactionInfo getOrCreateDiscoveredTransaction(String name, DiscoveryNamingConfig namingConfig,
            TransactionEntryPointType entryPointType, BusinessTransactionType type,
            ExitCallMetrics metrics,
            long componentId) 
    {
        // Discovered variant: a new candidate waits in discoveredCandidates until promoteCandidate
        // moves it to the pending set.
        return getOrCreateTransactionInternal(true, name, namingConfig, entryPointType, type, metrics, 
                componentId);
    }
    
    private TransactionInfo getOrCreateTransactionInternal( 
            boolean discoveredName,
            String name, 
            DiscoveryNamingConfig namingConfig,
            TransactionEntryPointType entryPointType, 
            BusinessTransactionType type,
            ExitCallMetrics metrics,
            long componentId)
    {
        
        // Empty names give null; at debug level a throwaway exception records the caller's stack
        // in the log.
        if (StringUtil.isEmpty(name)) {
            if (LOG.isDebugEnabled()) {
                LOG.debug(STRINGS[1] + namingConfig + STRINGS[2] + entryPointType, new Exception());
            }
            return null;
        }
        TransactionInfo t;
        MatchCriteria criteria = new MatchCriteria();
        criteria.setNamingConfig(namingConfig);
       
        // The key uses the caller's component id, not the configuration channel's.
        BusinessTransactionKey key = new BusinessTransactionKey(name, entryPointType, componentId);

        if (this.isExcluded(key)) {
            // excluded or ignored keys fall back to the unregistered transaction
            t = metrics.resolveEntryPoint(name, type, discoveredName);
            
        } else {
        
            t = getOrCreateCandidate(discoveredName, key, criteria, entryPointType, name, componentId);
        }
        
        return t;
    }

    private TransactionInfo getOrCreateCandidate(boolean discoveredName, BusinessTransactionKey key, MatchCriteria criteria,
            TransactionEntryPointType entryPointType, String name, long componentId) 
    {

        TransactionInfo t;
        // The flag picks the map, so the same key can exist separately in both candidate maps.
        SafeMap<BusinessTransactionKey, TransactionInfo> map = discoveredName ? discoveredCandidates : pendingNameMatches;
        t = map.get(key);
        if (t == null) {
            synchronized (map) {
                t = new TransactionInfo(componentId, entryPointType, name, criteria);
                map.put(key, t);
                if (AgentDebugEventSender.hasTransactionEventListeners) {
                    AgentDebugEventSender.getInstance().onEvent(
                            new AgentDebugTransactionEvent(STRINGS[36],
                            		name, entryPointType, false));
                }
            }
        }
        
        return t;
    }
    
    @Override
    public void promoteCandidate(BusinessTransactionKey key) {
        
        moveCandidate(key, true);
    }
    
    @Override
    public void demoteCandidate(BusinessTransactionKey key) {
        
        moveCandidate(key, false);
    }

    /**
     * Removal happens under the discovered map's lock; on promote the removed entry is then put
     * into pendingNameMatches under that map's lock, and on demote it is simply dropped. A key
     * that is not present changes nothing in either case.
     */
    private void moveCandidate(BusinessTransactionKey key, boolean promote) {
        
        TransactionInfo t;
        synchronized (discoveredCandidates) {
            t = discoveredCandidates.get(key);
            if (t != null) {
                discoveredCandidates.remove(key);
            }
        }
        if (promote) {
            if (t != null) {
                synchronized (pendingNameMatches) {
                    pendingNameMatches.put(key, t);
                }
            }
        }
    }
    

    @Override
    public TransactionInfo getOrCreateCustomMatchTransaction(String name,
            TransactionEntryPointType entryPointType, BusinessTransactionType type,
            ExitCallMetrics metrics,
            long componentId)
    {
        if (StringUtil.isEmpty(name)) {
            if (LOG.isDebugEnabled()) {
                LOG.debug(STRINGS[60], new Exception());
            }
            return null;
        }
        MatchCriteria criteria = new MatchCriteria();
        // Custom match transactions carry a match rule built from the name instead of a naming
        // config.
        criteria.setMatchRule(new CustomMatchPointDefinition(name));
        
        TransactionInfo t;
        BusinessTransactionKey key = new BusinessTransactionKey(name, entryPointType, componentId);
        
        if (this.isExcluded(key)) {
            // excluded or ignored keys fall back to the unregistered transaction
            t = metrics.resolveEntryPoint(name, type, false);
            
        } else {
        
            // The check is repeated under the lock, so two threads that both saw no entry create
            // only one.
            t = pendingNameMatches.get(key);
            if (t == null) {
                synchronized (pendingNameMatches) {
                    t = pendingNameMatches.get(key);
                    if (t == null) {
                        t = new TransactionInfo(componentId, entryPointType, name, criteria);
                        pendingNameMatches.put(key, t);
                        if (AgentDebugEventSender.hasTransactionEventListeners) {
                            AgentDebugEventSender.getInstance().onEvent(
                                    new AgentDebugTransactionEvent(STRINGS[36],
                                            name, entryPointType, false));
                        }
                    }
                }
            }
        }
        return t;
    }

    /**
     * A key whose name equals STRINGS[4] is never excluded; otherwise membership in ignoredKeys or
     * excludedKeys decides, and the debug branch only adds log lines before returning true.
     */
    protected boolean isExcluded(BusinessTransactionKey key) {
        if (!key.getName().equals(STRINGS[4])) {
            boolean ignored = ignoredKeys.containsKey(key);
            if (ignored || excludedKeys.containsKey(key)) {
                if (LOG.isDebugEnabled()) {
                    if (ignored) {
                        LOG.debug(STRINGS[6]+ key.getName() + "" + key.getEntryPointType() + STRINGS[5] );
                        if(!TransactionMonitor.singleIteration){
                        	return true;
                        }
                    }
                    LOG.debug(STRINGS[7]+ key.getName() + "" + key.getEntryPointType() + STRINGS[5]);
                }
                return true;
            }
        }
        return false;
    }


    @Override
    public TransactionInfo getOrCreateParameterizedTransaction(String name,
            TransactionEntryPointType entryPointType, long componentId, List<BackendRule> rules)
    {
        
        if (StringUtil.isEmpty(name)) {
            if (LOG.isDebugEnabled()) {
                LOG.debug(STRINGS[60], new Exception());
            }
            return null;
        }
        MatchCriteria criteria = new MatchCriteria();
        criteria.setMatchRule(new CustomMatchPointDefinition(name));
        
        TransactionInfo t;
        
        // The rule list is part of the key, so the same name with different rules gives separate
        // candidates.
        BusinessTransactionKey key = new BusinessTransactionKey(name, entryPointType, componentId, rules);
        t = parameterizedTransactions.get(key);
        
        if (t == null) {
            synchronized (parameterizedTransactions) {
                t = parameterizedTransactions.get(key);
                if (t == null) {
                    t = new TransactionInfo(componentId, entryPointType, name, criteria);
                    // Because of this cache's exception policy, a put beyond its bound ends up in
                    // the catch below.
                    try {
                        parameterizedTransactions.put(key, t);
                    } catch (RuntimeException unhandledException) {
                        if (unhandledException.getCause() instanceof BoundLimitExceededException) {
                            // The overflow transaction comes from the fallback factory with no
                            // business transaction type, is flagged as overflow and is not cached,
                            // so each call past the limit resolves it again.
                            TransactionInfo overflow = fallbackFactory.getTransactionFactory()
                            .resolveEntryPoint(name, null, false);
                            overflow.setOverflow(true);
                            return overflow;
                        } else {
                            // Any other runtime failure propagates unchanged.
                            throw unhandledException; 
                        }
                    }
                    if (AgentDebugEventSender.hasTransactionEventListeners) {
                        AgentDebugEventSender.getInstance().onEvent(
                                new AgentDebugTransactionEvent(STRINGS[3], 
                                		name, entryPointType, false));
                    }
                }
            }
    
        }
        
        return t;
    }

    
    @Override
    public TransactionInfo getOrCreateParameterizedTransactionWithConfig(String name, DiscoveryNamingConfig namingConfig,
            TransactionEntryPointType entryPointType, long componentId, List<BackendRule> rules)
    {
    
    if (StringUtil.isEmpty(name)) {
        if (LOG.isDebugEnabled()) {
            LOG.debug(STRINGS[1] + namingConfig + STRINGS[2] + entryPointType, new Exception());
        }
        return null;
    }
    // Same flow as getOrCreateParameterizedTransaction, except the criteria carry the caller's
    // naming config rather than a custom match rule.
    MatchCriteria criteria = new MatchCriteria();
    criteria.setNamingConfig(namingConfig);
    
    TransactionInfo t;
    
    BusinessTransactionKey key = new BusinessTransactionKey(name, entryPointType, componentId, rules);
    t = parameterizedTransactions.get(key);
    
    if (t == null) {
        synchronized (parameterizedTransactions) {
            t = parameterizedTransactions.get(key);
            if (t == null) {
                t = new TransactionInfo(componentId, entryPointType, name, criteria);
                try {
                    parameterizedTransactions.put(key, t);
                } catch (RuntimeException unhandledException) {
                    if (unhandledException.getCause() instanceof BoundLimitExceededException) {
                        TransactionInfo overflow = fallbackFactory.getTransactionFactory()
                        .resolveEntryPoint(name, null, false);
                        overflow.setOverflow(true);
                        return overflow;
                    } else {
                        throw unhandledException; 
                    }
                }
                if (AgentDebugEventSender.hasTransactionEventListeners) {
                    AgentDebugEventSender.getInstance().onEvent(
                            new AgentDebugTransactionEvent(STRINGS[3], 
                            		name, entryPointType, false));
                }
            }
        }
    }
    
    return t;
}
    
    /**
     * Returns null when the key already has an entry; otherwise it registers the given one, adds
     * it to allTransactions, applies any stored configuration for its id and returns it, all under
     * the map's lock.
     */
    private TransactionInfo registerParameterizedTransaction(TransactionInfo transactionToRegister,
            BackendRuleKey key) 
    {
        synchronized (this.transactionsByParams) {
            if (transactionsByParams.get(key) != null) {
                return null;
            }
            transactionsByParams.put(key, transactionToRegister);
            if (AgentDebugEventSender.hasTransactionEventListeners) {
                AgentDebugEventSender.getInstance().onEvent(
                        new AgentDebugTransactionEvent(STRINGS[3], 
                                transactionToRegister.getName(), transactionToRegister.getEntryPointType(), false,
                                transactionToRegister.getId()));
            }
            allTransactions.add(transactionToRegister);
            long bizTxId = transactionToRegister.getId();
            
            // applyConfiguration scans every parameterized and unnamed entry with this id,
            // including the one just added.
            BTConfiguration config = configurations.get(bizTxId);
            if (config != null) {
                applyConfiguration(bizTxId, config);
                if(!TransactionMonitor.singleIteration){
                	return transactionToRegister;
                }
            } 
            if (LOG.isDebugEnabled()) {
                LOG.debug(STRINGS[22] + bizTxId);
            }
            return transactionToRegister;
        }
    }
    
    /**
     * Gets a TransactionInfo object from a transactionId and
     * corresponding backend rules.
     * 
     * @param bizTxId
     * @param rules
     * @return TransactionInfo
     */
    @Override
    public TransactionInfo getOrCreateTransactionByParams(long bizTxId, List<BackendRule> rules) {
        BackendRuleKey key = new BackendRuleKey(bizTxId, rules);
        TransactionInfo txInfo = transactionsByParams.get(key);
        if (txInfo == null) {
            // A fresh entry has only the id; its name and type are not set.
            txInfo = new TransactionInfo(bizTxId);
        }
        
        // A non-null result means txInfo was newly registered, so its rules are set and the
        // notifier is told; null means an entry already existed, and that entry is returned
        // unchanged.
        TransactionInfo existingTxInfo = registerParameterizedTransaction(txInfo, key);
        if (existingTxInfo != null) {
            existingTxInfo.setBackendRules(rules);
            existingTxInfo.getMetrics().setBackendRules(rules);
    
            TransactionMonitorService.getInstance().getTransactionNotifier().onTransactionRegistered(existingTxInfo);
            return existingTxInfo;
        } 
        return transactionsByParams.get(key);
        
    }

    @Override
    public TransactionInfo getUnnamedTransaction(long transactionId) {
        // Lookup only; returns null for an id that was never created.
        return unnamedTransactions.get(transactionId);
    }


    /**
     * The monitor's tracker no longer keeps the business transaction id (its EUM context released it).
     */
    public void untrack(long transactionId) {
        fallbackFactory.getTracker().untrack(transactionId);
    }

    @Override
    public TransactionInfo getOrCreateUnnamedTransaction(long transactionId) {
        // Double-checked: the unlocked check keeps the common hit path free of the lock, and the
        // locked check stops two threads creating the same id.
        if (!unnamedTransactions.containsKey(transactionId)) {
            synchronized (unnamedTransactions) {
                if (!unnamedTransactions.containsKey(transactionId)) {
                    TransactionInfo info = new TransactionInfo(transactionId);
                    // Gatherer ids are not copied here; applyConfiguration sets them if
                    // configuration for this id is applied later.
                    BTConfiguration config = configurations.get(transactionId);
                    
                    if (config != null) {
                        info.getMetrics().setSla(config.getSla());
                        info.getMetrics().setBtRequestThresholds(config.getRequestThresholds());
                        info.getMetrics().setStallConfiguration(config.getRequestThresholds().getStallConfig());
                    }
                    // Metrics are activated before the entry becomes visible in the map.
                    info.getMetrics().activate();
                    unnamedTransactions.put(transactionId, info);
                    return info;
                } 
            }  
        } 
        
        return getUnnamedTransaction(transactionId);
        
    }


    /**
     * @param collectorId
     */
    @Override
    public void registerGathererFlag(long collectorId) {
        // An id already tracked keeps its sent state; a new id starts unsent, so the next report
        // includes it.
        if( gathererFlags.containsKey(collectorId) ){
            return;
        }
        gathererFlags.putIfAbsent(collectorId, new MatchPointTarget(Boolean.FALSE.booleanValue()));
    }

    @Override
    public ExitCallRegistry getExitCallRegistry() {
        return exitCallRegistry;
    }
    
    @Override
    public CorrelationBackendRegistry getCrossAppCorrelationBackends() {
        return crossAppCorrelationBackends;
    }

    public CallIdTracker getCallIdTracker() {
        return callIdTracker;
    }

    @Override
    public ExitCallTracker getExitCallTracker(){
    	return this.exitCallTracker;
    }

    @Override
    public void setConfiguration(Long id, SLA sla, BTRequestThresholds thresholds, StallConfiguration detector, long[] cfgIds) {
        // Creates the stored configuration on first use and updates the same object in place
        // afterwards.
        BTConfiguration config = configurations.get(id);
        if( config == null ){
            config = new BTConfiguration();
            configurations.put(id, config);
            
        } 
        
        config.setSla(sla);
        // The stall detector is stored inside the thresholds object, which is why readers take
        // stall settings from getRequestThresholds().getStallConfig().
        thresholds.setStallConfig(detector);
        config.setRequestThresholds(thresholds);
        config.setAsyncTransactionConfigIds(cfgIds);
		if (LOG.isDebugEnabled()) {
			LOG.debug(STRINGS[32] + id);
		}
        // Pushes the values to registered parameterized and unnamed transactions with this id;
        // pending ones pick them up when promoted.
        applyConfiguration(id.longValue(), config);

    }

    @Override
    public void setDataGathererIds(Long id, long[] collectorIds) {
        BTConfiguration config = configurations.get(id);
        if( config == null ){
            config = new BTConfiguration();
            configurations.put(id, config);
        } 
        // Only stored; unlike setConfiguration, nothing is pushed to live transactions.
        config.setDataGathererIds(collectorIds);
    }
    @Override
    public void setAsyncTransactionConfigIds(Long id, long[] cfgIds) {
    	BTConfiguration config = configurations.get(id);
    	if (config == null) {
    		config = new BTConfiguration();
    		configurations.put(id, config);
    	}
    	// Only stored, like the gatherer ids; live transactions receive these ids when they
    	// register or when applyConfiguration runs.
    	config.setAsyncTransactionConfigIds(cfgIds);
    }
    @Override
    public void run() {
        // Every throwable is logged and swallowed, so a failing report never propagates out of run
        // into the scheduler.
        try {
        	this.doReport();
        } catch (Throwable t) {
            LOG.warn(STRINGS[21], t);
        }
    }
    
    /**
     * Sends the pending transactions to the controller through the registrar and
     * applies the returned registrations.
     */
    private synchronized void doReport() {
        boolean singleRun = TransactionMonitor.singleIteration;

        // Nothing is sent until the channel is initialized and the agent is enabled.
        if (!configurationChannel.isInitializedAndAgentEnabled()) {
            LOG.debug(STRINGS[42]);
            return;
        }
        
        if(!enabled){
            if( LOG.isDebugEnabled() )
            	LOG.debug(STRINGS[41]);
            return;
        }
        
        // Pending name matches and parameterized candidates are both sent; discovered candidates
        // wait until they are promoted.
        List<BusinessTransaction> txRegistration = new ArrayList<BusinessTransaction>();
        ValueIterator it = pendingNameMatches.valueIterator();
        while (it.hasNext()) {
            txRegistration.add(((TransactionInfo) it.next()).toBusinessTransaction());
            if(singleRun){
            	break;
            }
        }
        
        it = parameterizedTransactions.valueIterator();
        while (it.hasNext()) {
            txRegistration.add(((TransactionInfo) it.next()).toBusinessTransaction());
            if(singleRun){
            	break;
            }
        }
        
        long[] dataCollectors = collectUnreportedGathererIds();

        // quick bypass if empty data.
        if (txRegistration.size() == 0 && !exitCallRegistry.hasPendingChanges()
                && exitCallRegistry.getPendingRegistrations().size() == 0
                && dataCollectors.length == 0)
        {
            if( LOG.isTraceEnabled() )
            	LOG.trace(STRINGS[43]);
            return;
        }

        try {
            // A null result leaves everything as it was, including unsent gatherer flags, so the
            // same data goes out again next time.
            TransactionRegistrationResult result = reportBuilder.fetchTransactionRegistrations(txRegistration, dataCollectors);
            
            if (result == null) {
                return;
            }
            
            // Flags are marked sent only after the controller has answered.
            for (long id: dataCollectors) {
                gathererFlags.put(id, new MatchPointTarget(Boolean.TRUE.booleanValue()));
                if(singleRun){
                	break;
                }
            }

            // only if there were pending business transactions 
            if (!txRegistration.isEmpty()) {
                // Ignored and excluded handling runs only when transactions were submitted; a
                // report carrying only gatherer ids or exit calls leaves those sets alone.
                Collection<BusinessTransaction> ignoredReport = result.getIgnoredTransactions();
                if (ignoredReport != null && ignoredReport.size() > 0) {
                    // A non-empty ignored list replaces the ignored set, and an empty or missing
                    // one clears it, so ignored status lasts only until the next answer.
                    this.includeTransactions(ignoredReport);
                    if(singleRun){
    	                ignoredKeys.clear();
                    }
                } else {
                    ignoredKeys.clear();   
                }

                Collection<BusinessTransaction> excludedRegistrations = result.getExcludedTransactions();
                if (excludedRegistrations != null && excludedRegistrations.size() > 0) {
                    // Excluded keys are remembered and removed from both candidate maps, so they
                    // are not resubmitted.
                    this.excludeTransactions(excludedRegistrations);
                }

                Collection<BusinessTransaction> matchedRegistrations = result.getMatchedTransactions();
                if (matchedRegistrations != null && matchedRegistrations.size() > 0) {
                    // Matched entries count only with a positive id, while every submitted one is
                    // kept, so toStringList can tell keys left unmatched from keys that were never
                    // submitted.
                    List<String> registeredTxs = toStringList(toTransactionMap(matchedRegistrations, false),
                            toTransactionMap(txRegistration, true));
                    
                    reporter.reportRegisteredTransactions(registeredTxs);

                    // A matched reply while idle resets the empty counter and restores the normal
                    // interval.
                    if (idle) {
                        idle = false;
                        this.emptyReportCount = 0;
                        setReportIntervalSeconds(reportIntervalSeconds);
                    }
                } else {
                    // Example: while ignored candidates are still reported, empty replies 1 to 9
                    // keep the normal rate; the tenth makes the count 10, no longer below
                    // EMPTY_REPORT_LIMIT, so reporting goes idle. Without ignored candidates the
                    // first empty reply goes idle.
                    this.emptyReportCount++;
                    boolean hasIgnored = result.getIgnoredTransactions() != null && result.getIgnoredTransactions().size() > 0;
                    // keep the normal interval while the controller still reports ignored candidates
                    boolean awaitingController = emptyReportCount < EMPTY_REPORT_LIMIT && hasIgnored;
                    if (awaitingController) {
                    	LOG.info(STRINGS[40]);
                    }
                    
                    // The switch happens once; later empty replies while idle leave the idle
                    // schedule in place.
                    if ((!awaitingController || singleRun) && !idle) {
	                    scheduledTask.cancel(false);
                        LOG.info(STRINGS[44]+ idleIntervalSeconds + STRINGS[27]);
                        scheduledTask = AgentConfigFacade.getScheduler().scheduleAtFixedRate(new ReportTask(this, LOG), idleIntervalSeconds,
                                idleIntervalSeconds, AgentTimeUnit.SECONDS);
	                    idle = true;
	                }
                }
                AgentKernelLoader.getKernel().notifyRegistrationChanged();
            }
            
            // Runs for every non-null result, including ones sent only for exit calls or gatherer
            // ids.
            exitCallTracker.processRegistrationResult(result);
        }
        catch (Exception e) {
            // Failures are logged, and any state changed before the failure stays changed.
            LOG.warn(STRINGS[45], e);
        } 
    }

    private void excludeTransactions(Collection<BusinessTransaction> excludedTxs) {
        boolean singleRun = TransactionMonitor.singleIteration;
    	for (BusinessTransaction tx : excludedTxs) {
            LOG.info( STRINGS[0]+tx.getInternalName()+" "+tx.getEntryPointType());
            
    		BusinessTransactionKey key = new BusinessTransactionKey(tx.getInternalName(), tx.getEntryPointType(), tx.getComponentId());
    		// Only the key matters; isExcluded checks membership alone.
    		excludedKeys.put(key, "");
    		pendingNameMatches.remove(key);
    		parameterizedTransactions.remove(key);
    		if(singleRun){
    			break;
    		}
        }
    }

    @Override
    public Collection<BusinessTransactionKey> getExcludedKeys() {
        return excludedKeys.keySet();
    }

    public Collection<BusinessTransactionKey> getIgnoredKeys() {
        return ignoredKeys.keySet();
    }

    protected void includeTransactions(Collection<BusinessTransaction> includeDuringStartSequence) {
        boolean singleRun = TransactionMonitor.singleIteration;
            
            // Replaces rather than merges: earlier ignored keys are dropped before the new list is
            // added.
            ignoredKeys.clear();
            
            for (BusinessTransaction tx : includeDuringStartSequence) {
                LOG.info( STRINGS[35]+tx.getInternalName()+" "+tx.getEntryPointType());
                ignoredKeys.put(new BusinessTransactionKey(tx.getInternalName(), tx.getEntryPointType(), 
                		tx.getComponentId()), "");
                if(singleRun){
                	break;
                }
            }

        }
    

    
    /**
     * Returns the ids whose flag is not yet sent, or an empty array when there are none.
     */
    private long[] collectUnreportedGathererIds() {
        boolean singleRun = TransactionMonitor.singleIteration;
        
        List<Long> dataCollectors = null;
        ValueIterator i = gathererFlags.keyIterator();
        while (i.hasNext()) {
            Long id = (Long) i.next();
            if (!gathererFlags.get(id).isSent()) {
                // The list is created lazily, so the common no-work case allocates only the empty
                // array.
                if (dataCollectors == null) {
                    dataCollectors = new ArrayList<Long>();
                }
                dataCollectors.add(id);
            }
            if(singleRun){
            	break;
            }
        }
        if (dataCollectors != null) {
            return CollectionUtil.toLongArray(dataCollectors);
        }
        
        return new long[0];
    }

    @Override
    public void updateTransactionIds(Collection<BusinessTransaction> registrations) {
        boolean singleRun = TransactionMonitor.singleIteration;
        HashMap<BusinessTransactionKey, BackendRef> tmp = new HashMap<BusinessTransactionKey, BackendRef>();
        for (BusinessTransaction tx : registrations) {
            // Registrations for other components are skipped; ids of zero or less are logged and
            // not mapped. Example: ids 7 and 0 for this component map only the entry with id 7.
            if (tx.getComponentId() == configurationChannel.getComponentID()) {
                BusinessTransactionKey key = new BusinessTransactionKey(tx.getInternalName(),
                        tx.getEntryPointType(), tx.getComponentId());
                if( tx.getId() > 0L ){
                	tmp.put(key, new BackendRef(tx.getId()));
                }
                if( tx.getId() <= 0L || singleRun ){
                	LOG.warn(STRINGS[29]+tx.getInternalName()+STRINGS[30]+tx.getId()+"");
                }
            }
            if(singleRun){
            	break;
            }
        }
        // A fresh cache is filled first and then published by one volatile write, so readers see
        // either the old mappings or the complete new ones; mappings missing from this update are
        // dropped.
        BoundedCache<BusinessTransactionKey, BackendRef> newer = createRegistrationCache(fallbackFactory);
        newer.putAll(tmp);
        transactionIds = newer;
    	
        if( LOG.isDebugEnabled() ){
        	LOG.debug(STRINGS[28]+transactionIds);
        }
    }
    /**
     * Moves the pending and parameterized transactions confirmed by the controller into the
     * registered caches and returns the names of the newly registered pending transactions.
     * 
     * @param created transactions confirmed by the controller
     * @param submittedTxMap transactions submitted in this report
     * @return
     */
    private List<String> toStringList(Map<BusinessTransactionKey, TransactionInfo> created,
            Map<BusinessTransactionKey, TransactionInfo> submittedTxMap) 
    {
  		boolean singleRun = TransactionMonitor.singleIteration;
        
  		List<String> transactions = new ArrayList<String>();
  		ValueIterator it = pendingNameMatches.keyIterator();
  		BusinessTransactionKey key;
  		TransactionInfo metrics;

		// Each pending key is checked against the controller's answer; unmatched keys stay pending
		// and go out again in the next report, with a log line that tells apart keys not submitted
		// this time.
		while (it.hasNext()) {
			key = (BusinessTransactionKey) it.next();
			metrics = created.get(key);
			
			if (metrics == null) {

				if (AgentDebugEventSender.hasTransactionEventListeners) {
					AgentDebugEventSender.getInstance().onEvent(
							new AgentDebugTransactionEvent(STRINGS[46], 
									key.getName(), key.getEntryPointType(), false));
				}
				
				TransactionInfo tentativeTxInfo = submittedTxMap.get(key);
				
				if( tentativeTxInfo == null){
					LOG.debug(STRINGS[56]+key+STRINGS[47]);
					if(!singleRun){
						continue;
					}
				}
				LOG.info(STRINGS[56]+key+STRINGS[48]);
				if(!singleRun){
					continue;
				}

			}

			if (AgentDebugEventSender.hasTransactionEventListeners) {
				AgentDebugEventSender.getInstance().onEvent(
						new AgentDebugTransactionEvent(STRINGS[52], 
								metrics.getName(), metrics.getEntryPointType(), false,
								metrics.getId()));
			}
			// promote the pending match
			TransactionInfo pendingMatch = pendingNameMatches.get(key);
			// The pending TransactionInfo, not the one built from the reply, is kept, so metrics
			// already collected on it survive registration.
			long id = metrics.getId();
			pendingMatch.setId(id);
			LOG.info(STRINGS[57]+pendingMatch.getName()+STRINGS[58]+id+"");
			transactions.add(pendingMatch.getName());
			pendingNameMatches.remove(key);

			// Published under key and id and added to allTransactions; configuration stored for
			// the id is then copied on.
			transactionsByKey.put(key, pendingMatch);
			transactionsById.put(id, pendingMatch);
			allTransactions.add(pendingMatch);
			pendingMatch.getMetrics().setTransactionId(id);
			BTConfiguration btProps = configurations.get(id);
			if (btProps != null) {
				pendingMatch.getMetrics().setSla(btProps.getSla());
				pendingMatch.getMetrics().setBtRequestThresholds(btProps.getRequestThresholds());
				pendingMatch.getMetrics().setStallConfiguration(btProps.getRequestThresholds().getStallConfig());
				pendingMatch.setDataGathererIds(btProps.getDataGathererIds());
				pendingMatch.setAsyncTransactionConfigIds(btProps.getAsyncTransactionConfigIds());
				
			}
			if( singleRun ){
				break;
			}
		}
		
		// Parameterized candidates register under the controller id plus their backend rules
		// rather than under their key.
		ValueIterator dcIt = parameterizedTransactions.keyIterator();

		while (dcIt.hasNext()) {
			key = (BusinessTransactionKey) dcIt.next();
			metrics = created.get(key);
			if (metrics == null) {
				if (AgentDebugEventSender.hasTransactionEventListeners) {
					AgentDebugEventSender.getInstance().onEvent(
							new AgentDebugTransactionEvent(STRINGS[46], 
									key.getName(), key.getEntryPointType(), false));
				}
				LOG.info(STRINGS[53]+key+STRINGS[51]);
				if(!singleRun){
					continue;
				}
			}
			if (AgentDebugEventSender.hasTransactionEventListeners) {
				AgentDebugEventSender.getInstance().onEvent(
						new AgentDebugTransactionEvent(STRINGS[52], 
								metrics.getName(), metrics.getEntryPointType(), false,
								metrics.getId()));
			}
			TransactionInfo tx = parameterizedTransactions.get(key);
			long id = metrics.getId();
			tx.setId(id);
				
			// The candidate leaves the cache whether or not registration below succeeds.
			parameterizedTransactions.remove(key);
			BackendRuleKey mc = new BackendRuleKey(id, key.getBackendRules());

			boolean unmapped = transactionsByParams.get(mc) == null;
			if (unmapped) {
                // Non-null means this candidate was registered; null means the key gained an entry
                // between the check above and the locked put.
                TransactionInfo existing = registerParameterizedTransaction(tx, mc);
				if (existing != null) {
                    LOG.info(STRINGS[55] + tx.getName() + STRINGS[50]);
                    existing.getMetrics().setTransactionId(tx.getId());
				} 
				if (existing == null || singleRun) {
					// someone else registered this key first
					LOG.info(STRINGS[49] + tx.getName() + STRINGS[59]);
				}
			}
			if (!unmapped || singleRun) {
				LOG.info(STRINGS[49] + tx.getName() + STRINGS[54]);
			}
			if(singleRun){
				break;
			}
		}
		return transactions;
	}
    
    /**
     * Keys use internal name, entry point type and component id, matching how candidates are
     * keyed; with includeUnassigned false, entries without a positive id are logged and left out.
     */
    private Map<BusinessTransactionKey, TransactionInfo> toTransactionMap(final Collection<BusinessTransaction> registrations,
            boolean includeUnassigned) {
        boolean singleRun = TransactionMonitor.singleIteration;
    	
        Map<BusinessTransactionKey, TransactionInfo> map = CollectionUtil.newMap();
        for (BusinessTransaction tx : registrations) {
            boolean accepted = includeUnassigned || tx.getId() > 0L;
            if (accepted) {
                BusinessTransactionKey key = new BusinessTransactionKey(tx.getInternalName(),
                        tx.getEntryPointType(), tx.getComponentId());
                map.put(key, TransactionInfo.fromBusinessTransaction(tx));
            }
            if (!accepted || singleRun) {
                LOG.error(STRINGS[25]+tx.getId()+" "+tx.getInternalName()+" "+tx.getEntryPointType());
            }
            if(singleRun){
            	break;
            }
        }
        return map;
    }
    
    
    @Override
    public int getPendingCount() {
        return pendingNameMatches.size();
    }
    
    @Override
    public int getTransactionCount() {
        // Counted by id, so only registered transactions are included, not candidates.
        return transactionsById.size();
    }

    @Override
    public TransactionInfo getTransactionById(Long transactionID) {
        return transactionsById.get(transactionID);
    }
    
    /**
     * Linear scan over parameterized and unnamed entries comparing ids, so its cost grows with
     * those cache sizes; unnamed entries get every field except the async config ids.
     */
    @Override
    public void applyConfiguration(long key, BTConfiguration btProps) {
        boolean singleRun = TransactionMonitor.singleIteration;
    	ValueIterator it = transactionsByParams.valueIterator();
        while (it.hasNext()) {
            TransactionInfo value = (TransactionInfo) it.next();
            if (value.getId() == key) {
                value.getMetrics().setSla(btProps.getSla());
                value.getMetrics().setBtRequestThresholds(btProps.getRequestThresholds());
                value.getMetrics().setStallConfiguration(btProps.getRequestThresholds().getStallConfig());
                value.setDataGathererIds(btProps.getDataGathererIds());
                value.setAsyncTransactionConfigIds(btProps.getAsyncTransactionConfigIds());
            }
            if(singleRun){
            	break;
            }
        }

        it = unnamedTransactions.valueIterator();
        while (it.hasNext()) {
            TransactionInfo value = (TransactionInfo) it.next();
            if (value.getId() == key) {
                value.getMetrics().setSla(btProps.getSla());
                value.getMetrics().setBtRequestThresholds(btProps.getRequestThresholds());
                value.getMetrics().setStallConfiguration(btProps.getRequestThresholds().getStallConfig());
                value.setDataGathererIds(btProps.getDataGathererIds());
            }
            if(singleRun){
            	break;
            }
        }
    }

    @Override
    public Collection<Long> getTransactionIdSet() {
        return transactionsById.keySet();
    }
    
	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	protected int getDefaultCapacity(){
		// Read on each call, so caches built or resized later use the current limit.
		int capacity = TransactionMonitorService.getInstance().transactionLimit.getValue();
		return capacity;
	}
	
	/**
	 * Only the parameterized cache is resized here; the constructor bounds it at 500.
	 */
	protected void setCapacity(int capacity){
		((BoundedCache<BusinessTransactionKey, TransactionInfo>)this.parameterizedTransactions).setCapacity(capacity);
	}
	
	/**
	 * Observer callback: a CounterValue carrying a new limit resizes the pending, by-key and by-id
	 * caches, and other notifications are ignored.
	 */
	public void update(Observable o, Object param) {
		if( param instanceof CounterValue ){
			int value = ((CounterValue) param).getValue(); 
			LOG.info(STRINGS[31]+Integer.toString(value));
        
        if( pendingNameMatches != null ){
         ((BoundedCache)this.pendingNameMatches).setCapacity(value);
        }
        if( this.transactionsByKey != null ){
        	((BoundedCache)this.transactionsByKey).setCapacity(value);
        }
        if( this.transactionsById != null ){
        	((BoundedCache)this.transactionsById).setCapacity(value);
        }
     }

	}

    private final CollectionConfigService collectionConfigService = new CollectionConfigService();
    private volatile Collection collectionStarters;

    public CollectionConfigService getCollectionConfigService() {
        return collectionConfigService;
    }

    /**
     * Keeps the collection starters of the business transactions that the controller sent last.
     */
    public void applyCollectionStarters(Collection collectionStarters) {
        this.collectionStarters = collectionStarters;
    }

    /**
     * A one-character input has its character XORed with a fixed value before decode; empty and
     * longer inputs pass through unchanged.
     */
    private static char[] toChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length > 0 && chars.length < 2) {
            chars[0] ^= 0x51;
        }
        return chars;
    }

    /**
     * Each character is XORed in place with one of five masks chosen by its index modulo 5, and
     * the resulting String is interned, so equal entries share one instance.
     */
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 51;
                    break;
                case 1:
                    mask = 13;
                    break;
                case 2:
                    mask = 16;
                    break;
                case 3:
                    mask = 126;
                    break;
                default:
                    mask = 81;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

}
