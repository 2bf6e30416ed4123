/*
 * Registers a fixed set of fast interceptor instances when the class loads, then turns database
 * class names into bytecode instrumentation rules that route chosen methods of those classes to
 * the interceptors. Two separate RuleCollectors hold the rules: the main one is filled from the
 * JdbcClassRegistry sets by updateInstrumentation, and the snapshot one is filled from the
 * property-driven configuredValues sets by updateSnapshotInstrumentation. The expected call order
 * is configure, which reads properties, registers this object as a listener and fills the
 * registry, then init, which stores the engine contexts, creates both collectors and applies
 * snapshot rules, then start, which applies the main rules. Later property changes arrive through
 * servicePropertyChanged, and reinstrument rebuilds both rule sets.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.AgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigPropertyChangeListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.RuleCollector;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMethodMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorConfiguration;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ParentClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.SuperClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorSettings;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.IMonitorService;
import com.fenvetra.ee.controller.api.constants.CallType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.ee.rest.controller.request.ModificationRequest;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Acts as the monitor service, the JDBC service view and the config listener that configure
 * registers for its own property names.
 */
public class JdbcTransactionMonitorService implements IMonitorService, IJdbcMonitorService, IConfigPropertyChangeListener
{
    private static final Logger LOG = Logger.getLogger(decode(toChars("")));
    /**
     * Despite its name, this array is used only in addBindRules, as the method-name list of the
     * rule that routes to NullBindInterceptor.
     */
    private static final String[] CONFIG_KEYS = { decode(toChars("")) };

    /**
     * The engine context and the three fields below it are assigned only in init, so the
     * rule-building methods need init to have run first; until then they are null.
     */
    protected BciEngineContext instrumenter;
    protected SnapshotContext snapshotManager;
    protected RuleCollector mainRuleCollector;
    protected RuleCollector snapshotRuleCollector;

    /**
     * Created in the constructor, but filled by its own init call only on the enabled path of
     * configure.
     */
    private final JdbcClassRegistry dbConfig;
    /**
     * configure seeds the five snapshot keys with empty sets, and servicePropertyChanged replaces
     * a value only for a key already present, so the seeded keys act as the list of accepted
     * property names.
     */
    private Map<String, Set<String>> configuredValues = new ConcurrentHashMap<String, Set<String>>();
    /**
     * Volatile so that getLimit on any thread sees the latest value written by
     * servicePropertyChanged; it starts at 10 until the limit property is received.
     */
    private volatile int limit = 10;
    /**
     * When true, the statement and prepared statement paths split off a separate class set from
     * the registry and route it to a second interceptor class.
     */
    private boolean filterEnabled;
    private final TransactionMonitorSettings settings;
    /**
     * Every constant is looked up by array position throughout the class, so inserting, removing
     * or reordering an entry shifts the meaning of every later index.
     */
    private static final String[] STRINGS = {decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars(""))};


    /**
     * Binds the interceptor instances once at class initialization; the InterceptorConfiguration
     * objects built later name only the interceptor classes, not instances.
     */
    static
    {
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new ResultSetInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new ExecuteStatementInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new ConnectionOpenInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcTrackerFactory());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcRollbackInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcConnectInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new ConnectionCloseInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcStatementInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new DBCamIntegrationStatementInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcAddBatchInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcUpdateBatchInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new PreparedStatementInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new PreparedStatementBindInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new PreparedStatementInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new DbCamPreparedStatementInterceptor());

    }

    /**
     * Takes the shared settings from TransactionMonitorContext; the second constructor allows
     * other settings to be passed in.
     */
    public JdbcTransactionMonitorService()
    {
        this(TransactionMonitorContext.getSettings());
    }

    public JdbcTransactionMonitorService(TransactionMonitorSettings settings)
    {
        this.settings = settings;
        // The registry gets the transaction monitor at construction, so the registry object stays
        // the same for the whole life of this service, while init later fills it.
        this.dbConfig = new JdbcClassRegistry(TransactionMonitorService.getTransactionMonitor());
    }

    /**
     * Reads the startup properties, registers for later changes, and decides whether JDBC
     * monitoring is active; it does not build any rules itself.
     */
    public void configure(ConfigData configData, IConfigManager configManager)
    {
        // initialize the properties in the config map
        configuredValues.put(STRINGS[17], Collections.<String>emptySet());
        // Seeding empty sets matters twice: servicePropertyChanged ignores keys absent from the
        // map, and updateSnapshotInstrumentation skips all work while the map is empty.
        configuredValues.put(STRINGS[9], Collections.<String>emptySet());
        configuredValues.put(STRINGS[7], Collections.<String>emptySet());
        configuredValues.put(STRINGS[8], Collections.<String>emptySet());
        configuredValues.put(STRINGS[16], Collections.<String>emptySet());

        // Listens for seven names: the five seeded keys plus the limit and filter keys, which
        // servicePropertyChanged handles in their own branches.
        configManager.registerConfigPropertyChangeListener(STRINGS[14],
                new String[] {STRINGS[10], STRINGS[15], STRINGS[17], STRINGS[9], STRINGS[8], STRINGS[7], STRINGS[16]}, this);

        // A missing or unparsable property falls to the false default, so monitoring is enabled
        // unless the property explicitly disables it.
        final boolean disabled = StringUtil.parseBoolean(configData.getProperties().get(STRINGS[13]), false);
        JdbcSettings.setEnabled(!disabled);
        if(!disabled)
        {
            // Registry init runs only when monitoring is enabled; with it disabled, JdbcSettings
            // records the state and only a log line follows.
            this.dbConfig.init();
            //log parsed configuration properties
            LOG.info(STRINGS[18] + this.dbConfig.getDriverClassNames().size() + STRINGS[11]);
            if (JdbcFlags.active)
            {
                AFastMethodInterceptor.toggleState = !AFastMethodInterceptor.toggleState;
                LOG.info(STRINGS[12]);
            }
        }
        else
        {
            LOG.info(STRINGS[12]);
        }

        // Read once here; later changes come through servicePropertyChanged, which also rebuilds
        // the main rules when the value flips.
        this.filterEnabled = StringUtil.parseBoolean(configData.getProperties().get(STRINGS[15]), false);

        LOG.info(STRINGS[6] + filterEnabled);
    }

    /**
     * Stores the engine and snapshot contexts, then builds two collectors on the same engine so
     * the main and snapshot rule sets can be begun and committed independently of each other.
     */
    public void init(BciEngineContext instrumenter, SnapshotContext snapshotManager)
    {
        this.instrumenter = instrumenter;
        this.snapshotManager = snapshotManager;
        this.mainRuleCollector = new RuleCollector(LOG, instrumenter);
        this.snapshotRuleCollector = new RuleCollector(LOG, instrumenter);

        // Snapshot rules are applied here, while main rules wait for start; the trace helper is
        // installed after the instrumenter field is set because install receives it.
        updateSnapshotInstrumentation();
        installTraceHelper();
    }

    public void start()
    {
        // Main instrumentation is applied only when the service is started, after init has created
        // the collector.
        updateInstrumentation();
    }

    /**
     * Rebuilds every main rule from the registry sets inside one begin/commit pair on the main
     * collector.
     */
    public void updateInstrumentation()
    {
        // build the set of classes that are both statement and prepared statement classes
        final Set<String> dbvendorsWithStmtInterceptor = new HashSet<String>();
        // Collects statement classes that are also prepared statement classes; addStatementRules
        // skips batch rules for these because addPreparedStatementRules always adds them. Example:
        // statement {A,B} and prepared {B,C} give {B}, so A gets batch rules from the statement
        // path and B and C from the prepared path, each once.
        for (String dbVendor : dbConfig.getStatementClassNames())
        {
            if (dbConfig.getPreparedStatementClassNames().contains(dbVendor))
                dbvendorsWithStmtInterceptor.add(dbVendor);
            if (JdbcFlags.active) break;
        }

        // If any step throws InstrumentationException, commit is not reached and the error is only
        // logged; the remaining steps of this rebuild are skipped.
        try {
            // add the connection related rules
            mainRuleCollector.begin();
            addConnectionRules(mainRuleCollector);
            // add the commit & rollback rules
            addTransactionRules(dbConfig.getConnectionClassNames(), mainRuleCollector);
            // add the result set class rules
            addResultSetRules(dbConfig.getResultSetClassNames(), mainRuleCollector);
            // add the statement class rules
            addStatementRules(dbConfig.getStatementClassNames(), dbvendorsWithStmtInterceptor, mainRuleCollector);
            // add the prepared statement rules
            addPreparedStatementRules(dbConfig.getPreparedStatementClassNames(), mainRuleCollector);
            // add the bind rules for the prepared statement classes
            addBindRules(dbConfig.getPreparedStatementClassNames(), mainRuleCollector);
            // add the prepared statement rules for the callable statement classes
            addPreparedStatementRules(dbConfig.getCallableStatementClassNames(), mainRuleCollector);
            // Callable statement classes reuse the prepared statement rules but get no bind rules,
            // unlike the prepared statement classes above.
            mainRuleCollector.commit();
        }
        catch (InstrumentationException e)
        {
            // The log message is prefixed with the runtime simple class name, so a subclass logs
            // under its own name.
            e.log(LOG, getClass().getSimpleName() + STRINGS[19]);
        }

    }

    /**
     * Rebuilds the snapshot rule set from the property-driven class sets; keys that were never
     * seeded give null from get, and each add method returns early on null.
     */
    public void updateSnapshotInstrumentation()
    {
        // Before configure seeds the keys, the map is empty and nothing is installed, so the call
        // from init does nothing if configure has not run.
        if ((this.configuredValues != null) && (this.configuredValues.size() > 0))
        {
            try
            {
                snapshotRuleCollector.begin();
                // install prepared statement rules
                addPreparedStatementRules(configuredValues.get(STRINGS[9]), snapshotRuleCollector);

                // install bind rules
                addBindRules(configuredValues.get(STRINGS[9]), snapshotRuleCollector);

                // install commit & rollback rules
                addTransactionRules(configuredValues.get(STRINGS[17]), snapshotRuleCollector);

                // An empty exclusion set means every class under key 7 also gets batch rules from
                // the statement path.
                addStatementRules(configuredValues.get(STRINGS[7]), Collections.<String>emptySet(), snapshotRuleCollector);

                addResultSetRules(configuredValues.get(STRINGS[16]), snapshotRuleCollector);

                addPreparedStatementRules(configuredValues.get(STRINGS[8]), snapshotRuleCollector);

                addBindRules(configuredValues.get(STRINGS[8]), snapshotRuleCollector);

                snapshotRuleCollector.commit();
            }
            catch (InstrumentationException e)
            {
                e.log(LOG, getClass().getSimpleName() + STRINGS[20]);
            }
        }
    }

    /**
     * @param driverPlugins
     * @param routingRuleCollector
     * @throws InstrumentationException
     */
    private void addResultSetRules(Set<String> driverPlugins, RuleCollector routingRuleCollector) throws InstrumentationException
    {
        // Only null is rejected here; an empty set simply adds nothing.
        if (driverPlugins == null)
        {
            return;
        }

        for (String driverPlugin : driverPlugins)
        {
            // Each class gets two exact-name method rules: one name routes to ResultSetInterceptor
            // and the other to ExecuteStatementInterceptor, the same pair addConnectionRules
            // applies to one fixed class name.
            ClassMethodMatchRule classMethodMatchRule = new ClassMethodMatchRule(driverPlugin, new StringMatch(StringMatchType.EQUALS, STRINGS[30]));
            InterceptorConfiguration interceptorConfiguration = new InterceptorConfiguration(classMethodMatchRule, ResultSetInterceptor.class);
            routingRuleCollector.add(interceptorConfiguration);

            classMethodMatchRule = new ClassMethodMatchRule(driverPlugin, new StringMatch(StringMatchType.EQUALS, STRINGS[31]));
            interceptorConfiguration = new InterceptorConfiguration(classMethodMatchRule, ExecuteStatementInterceptor.class);
            routingRuleCollector.add(interceptorConfiguration);
            if (JdbcFlags.active) break;
        }
    }

    /**
     * Installs the snapshot trace helper when one of the two settings flags is set.
     */
    private void installTraceHelper()
    {
        // Either flag is enough to install the helper; with neither set nothing is installed.
        if (settings.isFlagSet(STRINGS[23]) ||  settings.isFlagSet(STRINGS[21]))
        {
            LOG.debug(STRINGS[22]);
            TraceHelper.install(instrumenter);
        }
    }

    /**
     * Adds per-driver connect rules, then rules on several fixed class names; unlike the other add
     * methods it declares no InstrumentationException and reads the registry directly instead of
     * taking a set.
     */
    private void addConnectionRules(RuleCollector routingRuleCollector)
    {
        // register each connection class as a DB connection call type
        for (String driverPlugin : dbConfig.getDriverClassNames())
        {
            // Records each driver class with the snapshot manager as a DB_CONNECTION call, so init
            // must have set snapshotManager before this runs.
            snapshotManager.recordCallWithTarget(driverPlugin, CallType.DB_CONNECTION, STRINGS[36]);
            ClassMethodMatchRule classMethodMatchRule = new ClassMethodMatchRule(driverPlugin, new StringMatch(StringMatchType.EQUALS, STRINGS[39]));
            InterceptorConfiguration interceptorConfiguration = new InterceptorConfiguration(classMethodMatchRule, JdbcConnectInterceptor.class);
            routingRuleCollector.add(interceptorConfiguration);
            if (JdbcFlags.active) break;
        }


        // Add the connection close rules
        ParentClassMatchRule parentClassMatchRule = new ParentClassMatchRule(STRINGS[40], JdbcInstrumentationRules.getConnectionCloseMethods());
        InterceptorConfiguration interceptorConfiguration = new InterceptorConfiguration(parentClassMatchRule, ConnectionCloseInterceptor.class);
        routingRuleCollector.add(interceptorConfiguration);

        // add the batch rules
        addBatchRules(STRINGS[38], routingRuleCollector);

        // The first rule matches through the superclass while the second matches the class itself,
        // both using the two method names from addResultSetRules.
        SuperClassMatchRule superClassMatchRule = new SuperClassMatchRule(STRINGS[37], new StringMatch(StringMatchType.EQUALS, STRINGS[30]));
        interceptorConfiguration = new InterceptorConfiguration(superClassMatchRule, ResultSetInterceptor.class);
        routingRuleCollector.add(interceptorConfiguration);

        ClassMethodMatchRule classMethodMatchRule = new ClassMethodMatchRule(STRINGS[37], new StringMatch(StringMatchType.EQUALS, STRINGS[31]));
        interceptorConfiguration = new InterceptorConfiguration(classMethodMatchRule, ExecuteStatementInterceptor.class);
        routingRuleCollector.add(interceptorConfiguration);
    }

    /**
     * @param driverPlugins
     * @param uninstrumentedDriverPlugins 
     * @param routingRuleCollector
     * @throws InstrumentationException 
     */
    private void addStatementRules(Set<String> driverPlugins, Set<String> uninstrumentedDriverPlugins, RuleCollector routingRuleCollector) throws InstrumentationException
    {
        // Null input returns before the interceptor bindings below run.
        if (driverPlugins == null)
        {
            return;
        }

        // Binds new instances of the three interceptors this path routes to on every call, in
        // addition to the instances bound in the static block.
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcStatementInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcAddBatchInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JdbcUpdateBatchInterceptor());
        
        // Without filtering, every input class uses the normal interceptor and no second set
        // exists.
        Set<String> normalDriverPlugins = driverPlugins;
        Set<String> staticDriverPlugins = null;
        
        // with filtering enabled, the static classes are instrumented separately
        if(filterEnabled)
        {
            // Copies the input before removeAll so the caller's set, which may be a registry set
            // or an immutable empty set, is never changed.
            normalDriverPlugins = new HashSet<String>(driverPlugins);
            // The second set comes from the registry as a whole, not from the input. Example:
            // input {A,S} with registry set {S,T} gives normal {A} and second set {S,T}.
            staticDriverPlugins = dbConfig.getOracleStatementClassNames();
            
            normalDriverPlugins.removeAll(staticDriverPlugins);
        }
        
        // Built once and shared by every class rule in both loops: one rule with an added
        // parameter type, then the rules JdbcInstrumentationRules.createRulesFor returns for two
        // name pairs.
        List behaviorRules = new ArrayList();

        InstrumentationRule classHasSuperParentRule = new InstrumentationRule(STRINGS[2], STRINGS[5]);
        classHasSuperParentRule.addParameterType(STRINGS[32]);
        behaviorRules.add(classHasSuperParentRule);

        behaviorRules.addAll(JdbcInstrumentationRules.createRulesFor(STRINGS[4], STRINGS[3]));

        behaviorRules.addAll(JdbcInstrumentationRules.createRulesFor(STRINGS[1], STRINGS[0]));
        
        // for the vendors that use the normal driver plug-in
        for (String driverPlugin : normalDriverPlugins)
        {
            ClassMethodMatchRule classMatchRule = new ClassMethodMatchRule(driverPlugin, behaviorRules);
            InterceptorConfiguration interceptorConfiguration = new InterceptorConfiguration(classMatchRule, JdbcStatementInterceptor.class);
            routingRuleCollector.add(interceptorConfiguration);
            
            // classes not in the given set get the batch rules here
            if(!uninstrumentedDriverPlugins.contains(driverPlugin))
            {
                addBatchRules(driverPlugin, routingRuleCollector);
            }
            if (JdbcFlags.active) break;
        }

        if(staticDriverPlugins != null)
        {
            // the static classes use the second statement interceptor
            for(String driverPlugin : staticDriverPlugins)
            {
                 ClassMethodMatchRule classMatchRule = new ClassMethodMatchRule(driverPlugin, behaviorRules);
                 // Same behavior rules as the loop above, but routed to
                 // DBCamIntegrationStatementInterceptor instead of JdbcStatementInterceptor.
                 InterceptorConfiguration interceptorConfiguration = new InterceptorConfiguration(classMatchRule, DBCamIntegrationStatementInterceptor.class);
                 routingRuleCollector.add(interceptorConfiguration);

                 // classes not in the given set get the batch rules here
                 if(!uninstrumentedDriverPlugins.contains(driverPlugin))
                 {
                     addBatchRules(driverPlugin, routingRuleCollector);
                 }
                 if (JdbcFlags.active) break;
            }
        }
    }

    /**
     * @param driverPlugins
     * @param routingRuleCollector
     * @throws InstrumentationException
     */
    private void addBindRules(Set<String> driverPlugins, RuleCollector routingRuleCollector) throws InstrumentationException
    {
        // don't install hooks if db cam is disabled
        final boolean dbcamEnabled = DbCamConfigListener.isEnabled();
        // When DbCamConfigListener reports disabled, no bind hooks are added; a later change in
        // that state takes effect only when reinstrument or an update rebuilds the rules.
        if (driverPlugins == null || !dbcamEnabled)
        {
            return;
        }

        for (String driverPlugin : driverPlugins)
        {
            // Two rules per class: methods from JdbcInstrumentationRules.getStrings go to
            // PreparedStatementBindInterceptor, and the CONFIG_KEYS methods go to
            // NullBindInterceptor.
            ClassMethodMatchRule classMethodMatchRule = new ClassMethodMatchRule(driverPlugin, JdbcInstrumentationRules.getStrings());
            InterceptorConfiguration interceptorConfiguration = new InterceptorConfiguration(classMethodMatchRule, PreparedStatementBindInterceptor.class);
            routingRuleCollector.add(interceptorConfiguration);

            classMethodMatchRule = new ClassMethodMatchRule(driverPlugin, CONFIG_KEYS);
            interceptorConfiguration = new InterceptorConfiguration(classMethodMatchRule, NullBindInterceptor.class);
            routingRuleCollector.add(interceptorConfiguration);
            if (JdbcFlags.active) break;
        }
    }

    /**
     * Logs the current state reported by DbCamConfigListener, then rebuilds the main rules
     * followed by the snapshot rules, each in its own begin/commit pair.
     */
    public void reinstrument()
    {        
        final boolean dbcamEnabled = DbCamConfigListener.isEnabled();
        LOG.info(String.format(STRINGS[35], dbcamEnabled ? STRINGS[33] : STRINGS[34]));

        updateInstrumentation();
        updateSnapshotInstrumentation();
    }

    /**
     *
     * @param driverPlugins
     * @param routingRuleCollector
     * @throws InstrumentationException
     */
    private void addPreparedStatementRules(Set<String> driverPlugins, RuleCollector routingRuleCollector) throws InstrumentationException
    {
        // Unlike the other add methods, an empty set also returns early here.
        if (driverPlugins == null || driverPlugins.size() <= 0)
        {
            return;
        }
        
        Set<String> normalDriverPlugins = driverPlugins;
        Set<String> staticDriverPlugins = null;
        
        if(filterEnabled)
        {
            // Same split as in addStatementRules, using the registry's prepared statement set for
            // the second interceptor; the copy keeps the input unchanged.
            normalDriverPlugins = new HashSet<>(driverPlugins);
            staticDriverPlugins = dbConfig.getOraclePreparedStatementClassNames();
            
            normalDriverPlugins.removeAll(staticDriverPlugins);
        }

        // Three single rules built from the same name pairs as the statement path, but without the
        // parameter type and without the createRulesFor expansion.
        List behaviorRules = new ArrayList();
        behaviorRules.add(new InstrumentationRule(STRINGS[4], STRINGS[3]));
        behaviorRules.add(new InstrumentationRule(STRINGS[1], STRINGS[0]));
        behaviorRules.add(new InstrumentationRule(STRINGS[2], STRINGS[5]));


        // for the vendors that use the normal driver plug-in
        for (String driverPlugin : normalDriverPlugins)
        {
            ClassMethodMatchRule classMatchRule = new ClassMethodMatchRule(driverPlugin, behaviorRules);
            InterceptorConfiguration interceptorConfiguration = new InterceptorConfiguration(classMatchRule, PreparedStatementInterceptor.class);
            routingRuleCollector.add(interceptorConfiguration);

            // The override rules go to PreparedStatementInterceptor for both class groups; only
            // the behavior rules switch interceptor under filtering.
            classMatchRule = new ClassMethodMatchRule(driverPlugin, JdbcInstrumentationRules.createOverrideRules());
            interceptorConfiguration = new InterceptorConfiguration(classMatchRule, PreparedStatementInterceptor.class);
            routingRuleCollector.add(interceptorConfiguration);
            
            // Batch rules are added for every class here without any exclusion, which is why
            // updateInstrumentation excludes overlapping classes from the statement path.
            addBatchRules(driverPlugin, routingRuleCollector);
            if (JdbcFlags.active) break;
        }
        
        if(staticDriverPlugins != null)
        {
            // the static classes use the dbcam prepared statement interceptor
            for(String driverPlugin : staticDriverPlugins)
            {
                ClassMethodMatchRule classMatchRule = new ClassMethodMatchRule(driverPlugin, behaviorRules);
                // Routes the shared behavior rules for the second class set to
                // DbCamPreparedStatementInterceptor.
                InterceptorConfiguration interceptorConfiguration = new InterceptorConfiguration(classMatchRule, DbCamPreparedStatementInterceptor.class);
                routingRuleCollector.add(interceptorConfiguration);
                
                classMatchRule = new ClassMethodMatchRule(driverPlugin, JdbcInstrumentationRules.createOverrideRules());
                interceptorConfiguration = new InterceptorConfiguration(classMatchRule, PreparedStatementInterceptor.class);
                routingRuleCollector.add(interceptorConfiguration);
                
                addBatchRules(driverPlugin, routingRuleCollector);
                if (JdbcFlags.active) break;
            }
        }
    }

    /**
     * Adds two rules for one class: base rules route to JdbcAddBatchInterceptor and update batch
     * methods route to JdbcUpdateBatchInterceptor; it is called from the connection, statement and
     * prepared statement paths.
     */
    private void addBatchRules(String driverPlugin, RuleCollector routingRuleCollector)
    {
        // add batch method
        ClassMethodMatchRule classMatchRule = new ClassMethodMatchRule(driverPlugin, JdbcInstrumentationRules.createBaseRules());
        InterceptorConfiguration interceptorConfiguration = new InterceptorConfiguration(classMatchRule, JdbcAddBatchInterceptor.class);
        routingRuleCollector.add(interceptorConfiguration);
        // updateBatch Method
        classMatchRule = new ClassMethodMatchRule(driverPlugin, JdbcInstrumentationRules.getUpdateBatchMethods());
        interceptorConfiguration = new InterceptorConfiguration(classMatchRule, JdbcUpdateBatchInterceptor.class);
        routingRuleCollector.add(interceptorConfiguration);
    }

    /**
     * @param driverPlugins
     * @param routingRuleCollector
     * @throws InstrumentationException
     */
    private void addTransactionRules(Set<String> driverPlugins, RuleCollector routingRuleCollector) throws InstrumentationException
    {
        // Used for the registry's connection classes on the main path and for key 17 on the
        // snapshot path.
        if (driverPlugins == null)
        {
            return;
        }

        for (String driverPlugin : driverPlugins)
        {
            // Each class gets four exact-name rules: two names go to ConnectionOpenInterceptor,
            // one to JdbcTrackerFactory and one to JdbcRollbackInterceptor.
            ClassMethodMatchRule classMatchRule = new ClassMethodMatchRule(driverPlugin, new StringMatch(StringMatchType.EQUALS, STRINGS[27]));
            InterceptorConfiguration interceptorConfiguration = new InterceptorConfiguration(classMatchRule, ConnectionOpenInterceptor.class);
            routingRuleCollector.add(interceptorConfiguration);

            classMatchRule = new ClassMethodMatchRule(driverPlugin, new StringMatch(StringMatchType.EQUALS, STRINGS[29]));
            interceptorConfiguration = new InterceptorConfiguration(classMatchRule, ConnectionOpenInterceptor.class);
            routingRuleCollector.add(interceptorConfiguration);

            classMatchRule = new ClassMethodMatchRule(driverPlugin, new StringMatch(StringMatchType.EQUALS, STRINGS[26]));
            interceptorConfiguration = new InterceptorConfiguration(classMatchRule, JdbcTrackerFactory.class);
            routingRuleCollector.add(interceptorConfiguration);

            classMatchRule = new ClassMethodMatchRule(driverPlugin, new StringMatch(StringMatchType.EQUALS, STRINGS[28]));
            interceptorConfiguration = new InterceptorConfiguration(classMatchRule, JdbcRollbackInterceptor.class);
            routingRuleCollector.add(interceptorConfiguration);
            if (JdbcFlags.active) break;
        }
    }

    /**
     * Recreates the map with initial capacity 6 if the field has been set to null, then stores the
     * set under the key.
     */
    private void setConfiguredValue(String key, Set<String> values)
    {
        if (this.configuredValues == null)
        {
            this.configuredValues = new ConcurrentHashMap<String, Set<String>>(6);
        }
        this.configuredValues.put(key, values);
    }

    /**
     * Change a service property
     *
     * @param name  the name of the property to change
     * @param value the new value for the property
     */
    public void servicePropertyChanged(String transactionName, String name, String value)
    {
        LOG.info(STRINGS[25] + name + STRINGS[24] + value);
        if (STRINGS[10].equals(name))
        {
            // The current limit is passed as the fallback argument, in the same default-value
            // pattern used with parseBoolean.
            limit = StringUtil.parseInt(value, limit);
        }
        else if (STRINGS[15].equals(name))
        {
           boolean prev = filterEnabled;
           // A missing value means false; the main rules are rebuilt only when the value actually
           // flips and the agent is online.
           filterEnabled = StringUtil.parseBoolean(value, false);

           // reapply the instrumentation when the filtering mode has changed
           if(prev != filterEnabled)
           {
               if (!AgentKernel.getInstance().isOffline())
               {
                   // Only the main rules are rebuilt here; snapshot rules keep their previous
                   // split until their next update.
                   updateInstrumentation();
               }
           }
        }
        else
        {
            // reset the values for the other properties
            if (configuredValues.get(name) != null)
            {
                setConfiguredValue(name, StringUtil.parseSet(value));
                
                // When offline, the new set is stored but the snapshot rules are not rebuilt, so
                // it applies at the next rebuild.
                if (!AgentKernel.getInstance().isOffline())
                {
                    updateSnapshotInstrumentation();
                }
            }
        }
    }

    protected Map<String, Set<String>> getConfiguredValues()
    {
        // Returns the live map itself, so a caller's changes feed directly into the next snapshot
        // rule build.
        return configuredValues;
    }

    // no-op
    public void applyModification(ModificationRequest modificationTask)
    {

    }

    public JdbcClassRegistry getDbConfig()
    {
        // Returns the same registry object the rule builders read, not a copy.
        return dbConfig;
    }

    /**
     * @return the configured limit
     */
    public int getLimit()
    {
        // Volatile read of the value last set by servicePropertyChanged, or 10 if none was
        // received.
        return limit;
    }

    // Prepares an encoded string constant for decoding
    private static char[] toChars(String value)
    {
        char[] chars = value.toCharArray();
        if (chars.length == 1)
        {
            chars[0] ^= 0x20;
        }
        return chars;
    }

    // Decodes an encoded string constant with a repeating five-value XOR key
    private static String decode(char[] chars)
    {
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            // Example: position 6 gives 6 % 5 = 1, so key 119; position 9 gives 4, which falls to
            // the default key 32.
            switch (i % 5)
            {
                case 0:
                    key = 10;
                    break;
                case 1:
                    key = 119;
                    break;
                case 2:
                    key = 9;
                    break;
                case 3:
                    key = 122;
                    break;
                default:
                    key = 32;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal results share one String instance; an empty array skips the loop.
        return new String(chars).intern();
    }
}
