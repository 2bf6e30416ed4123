/*
 * Turns activity producer and consumer configurations into interceptor bindings and exit-point
 * specs, and adds them to two instrumentation sessions. The first session gets bindings from a
 * config file, using the install-directory copy or, failing that, the base-install-directory copy.
 * The second gets bindings from classpath resources, one per entry in the async framework list.
 * start() creates both sessions and must run before any reload or refresh. After that, file-change
 * callbacks rebuild the first session and async-property changes rebuild the second, each load
 * adding its bindings between begin() and end() on its session.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.AgentEntryPoint;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.kernel.config.ConfigProperty;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigChangeListener2;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.ExitPointSpec;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationSession;
import com.fenvetra.ee.agent.appagent.services.bciengine.InterceptorRuleFactory;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CustomExitPointHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointIdentifier;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointInterceptor;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.controller.api.dto.CustomExitPointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity.ActivityProducerConsumerConfiguration;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity.CustomActivityNamingRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Acts both as a listener for config file changes, through ConfigChangeListener2, and as a
 * listener for service property changes, through ServicePropertyListener.
 */
public class ActivityInterceptorLoader implements ConfigChangeListener2, ServicePropertyListener {

    /**
     * A classpath resource name is built as resourcePathPrefix, then one framework name, then
     * resourcePathSuffix; configFileName is the last part of both config file paths.
     */
    private final static String resourcePathPrefix;
    private final static String configFileName;
    private final static String asyncPropertyKey;
    private final static String resourcePathSuffix;

    static {
        // Builds the string constants once, when the class loads; the 17 array slots are the
        // indexes used by the log calls and by createMatcher below.
        final String[] strings = new String[17];
        resourcePathPrefix = xorDecode(toXorChars(""));
        configFileName = xorDecode(toXorChars(""));
        asyncPropertyKey = xorDecode(toXorChars(""));
        resourcePathSuffix = xorDecode(toXorChars(""));
        strings[0] = xorDecode(toXorChars(""));
        strings[1] = xorDecode(toXorChars(""));
        strings[2] = xorDecode(toXorChars(""));
        strings[3] = xorDecode(toXorChars(""));
        strings[4] = xorDecode(toXorChars(""));
        strings[5] = xorDecode(toXorChars(""));
        strings[6] = xorDecode(toXorChars(""));
        strings[7] = xorDecode(toXorChars(""));
        strings[8] = xorDecode(toXorChars(""));
        strings[9] = xorDecode(toXorChars(""));
        strings[10] = xorDecode(toXorChars(""));
        strings[11] = xorDecode(toXorChars(""));
        strings[12] = xorDecode(toXorChars(""));
        strings[13] = xorDecode(toXorChars(""));
        strings[14] = xorDecode(toXorChars(""));
        strings[15] = xorDecode(toXorChars(""));
        strings[16] = xorDecode(toXorChars(""));
        encodedStrings = strings;
    }

    static {
        // Static initializers run in text order, so the logger is set after the string block above
        // and before any instance method can run.
        logger = Logger.getLogger(xorDecode(toXorChars("")));
        // register the interceptor instances used by the bindings below
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new InProcessEntryInterceptor());
        // Every interceptor class named in the bindings below has an instance registered here, at
        // class load, so each exists before any binding refers to its class.
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new ExitPointInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new SplitExitInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new InProcessConsumerInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new PojoEntryInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new ActivityDemarcatorInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new CorrelationDemarcatorInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new ActivityFastInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new LoopConsumerInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new TransactionInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new StartMultithreadedInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new EndMultithreadedInterceptor());
    }

    /**
     * Path to the install-directory config file, built in the constructor; when it exists and
     * loads as valid, it wins over baseConfigPath.
     */
    private final String installConfigPath;

    private final String baseConfigPath;
    /**
     * Stays null until start(); it receives the bindings read from the config file.
     */
    private InstrumentationSession configTransaction;
    /**
     * Stays null until start(); it receives the bindings read from the async framework resources.
     */
    private InstrumentationSession correlationTransaction;
    private final BciEngineContext bciContext;
    /**
     * The framework list, split by StringUtil.splitToArray; null means no framework, and it
     * changes through loadSettings, setAsyncFrameworks and servicePropertyChanged.
     */
    private String asyncFrameworks;

    private static final String[] encodedStrings;

    /**
     * Delegates to loadConfigFile; called by reloadAll and by onConfigFileChanged.
     */
    void loadConfigFiles(final InstrumentationSession configTransaction) {
        loadConfigFile(configTransaction);
    }

    /**
     * Called only from start(), once both sessions exist, to fill each session for the first time.
     */
    private void reloadAll() {
        loadConfigFiles(configTransaction);
        loadResourceList(correlationTransaction, asyncFrameworks);
    }

    /**
     * For each framework name, looks up the resource prefix + name + suffix through this class's
     * class loader and applies what ConfigLoader reads from it. A missing resource is logged as an
     * error and skipped, and the remaining names are still processed. A null or empty list still
     * begins and ends the session with no binding added. For example, the list "a,b" looks up two
     * resources, one ending in a and one ending in b.
     */
    public void loadResourceList(final InstrumentationSession tran, final String asyncfws) {
        try {
            tran.begin();

            logger.debug(encodedStrings[10] + asyncfws);

            if (!StringUtil.isEmpty(asyncfws)) {
                for (final String fw : StringUtil.splitToArray(asyncfws)) {
                    final InputStream is = this.getClass().getClassLoader().getResourceAsStream(
                        resourcePathPrefix + fw + resourcePathSuffix);

                    if (is != null) {
                        // ConfigLoader receives the framework name along with the stream.
                        applyConfigurations(ConfigLoader.load(is, fw), tran);

                        logger.debug(encodedStrings[9] + fw);
                    }
                    else {
                        logger.error(encodedStrings[11] + fw + encodedStrings[12]);
                    }
                }
            }

            tran.end();
        }
        catch (final InstrumentationException e) {
            e.log(logger, this.getClass().getSimpleName() + encodedStrings[13]);
        }
    }

    /**
     * Picks one config set. The install path comes first, and is used only if the file exists and
     * the loaded set is not invalid. Otherwise the base path is used, under the same two
     * conditions. If neither qualifies, the session is begun and ended with nothing added.
     */
    private void loadConfigFile(final InstrumentationSession tran) {
        try {
            tran.begin();
            try {
                ActivityConfigSet config = null;

                // try to use the install dir configuration
                if (new File(installConfigPath).exists()) {
                    final ActivityConfigSet tmp = ConfigLoader.load(installConfigPath);

                    if (!tmp.isInvalid()) {
                        config = tmp;
                    }
                }

                // if that did not work, try loading from the base install dir
                if (config == null && new File(baseConfigPath).exists()) {
                    config = ConfigLoader.load(baseConfigPath);
                    if (config.isInvalid()) {
                        config = null;
                    }
                }

                if (config != null) {
                    applyConfigurations(config, tran);
                }
            }
            finally {
                // In finally, so end() is reached even when applying the configurations throws.
                tran.end();
            }
        }
        catch (final InstrumentationException e) {
            e.log(logger, this.getClass().getSimpleName() + encodedStrings[4]);
        }
    }

    /**
     * Does nothing for a null set or a null configuration array. Each entry goes to the producer
     * or the consumer registration according to isActivityProducer, and all entries share the
     * set's naming rules and transaction context.
     */
    private void applyConfigurations(final ActivityConfigSet config, final InstrumentationSession tran) {
        if (null != config) {
            final ActivityProducerConsumerConfiguration[] pcs = config.getConfigurations();
            if (null != pcs) {

                for (int i = 0; i < pcs.length; ++i) {
                    if (pcs[i].isActivityProducer()) {
                        registerProducerInterceptors(pcs[i], config.getNamingRules(), config.getTransactionContext(), tran);
                    }
                    else {
                        registerConsumerInterceptors(pcs[i], config.getNamingRules(), config.getTransactionContext(), tran);
                    }
                }
            }
        }
    }

    /**
     * The cases are tested in order and the first match returns: in-process, then split exit, then
     * custom exit point, then the default. Every case adds one binding, and the custom exit point
     * case also adds an exit-point spec before its binding.
     */
    private void registerProducerInterceptors(
        final ActivityProducerConsumerConfiguration pc,
        final CustomActivityNamingRule[] namingRules,
        final TransactionContext3 transactionContext,
        final InstrumentationSession tran) {
        InterceptorRule r;
        InterceptorBinding b;
        TransactionDefinitionConfig dcprod;

        if (pc.isInProcess()) {
            r = createMatcher(pc.getInstrumentationConfig(), transactionContext);
            dcprod = TransactionConfigFactory.buildCorrelatedConfig(pc, namingRules);
            b = new InterceptorBinding(r, InProcessEntryInterceptor.class);
            b.setConfig(dcprod);
            tran.addBinding(b);
            logger.info(encodedStrings[7] + b);
            return;
        }

        if (pc.isSplitExit()) {
            r = createMatcher(pc.getInstrumentationConfig(), transactionContext);
            dcprod = TransactionConfigFactory.buildConfig(pc, namingRules);
            b = new InterceptorBinding(r, SplitExitInterceptor.class);
            b.setConfig(dcprod);
            tran.addBinding(b);
            logger.info(encodedStrings[7] + b);
            return;
        }

        // custom exit point
        if (pc.getExitPointDefinition() != null) {
            final CustomExitPointDefinition cep = pc.getExitPointDefinition();
            // Validation runs before anything for this entry reaches the session.
            CustomExitPointHandler.validate(cep);
            final ExitPointIdentifier epid = new ExitPointIdentifier(cep.getId(), cep.getType());
            // The spec always targets the entry's own instrumentation config and names
            // ExitPointInterceptor by class name.
            final ExitPointSpec exitSpec = ExitPointSpec.create(pc.getInstrumentationConfig(), ExitPointInterceptor.class.getName());

            exitSpec.setExitPointIdentifier(epid);
            tran.addExitPointSpec(exitSpec);
            logger.info(encodedStrings[6] + exitSpec);

            final TransactionDefinitionConfig dcexit = TransactionConfigFactory.buildRecordedEndSegmentConfig(pc, namingRules);

            // The binding starts with the entry's own method and validator start rule. If the
            // correlation configuration carries an instrumentation config, both the matched method
            // and the start rule come from it instead, while the exit-point spec above keeps the
            // original method. This requires getCorrelationConfiguration() to be non-null here.
            POJOMethodDefinition instrumentationConfig = pc.getInstrumentationConfig();
            dcexit.setStartRule(pc.getInstrumentationPointValidatorConfig());

            if (null != pc.getCorrelationConfiguration().getInstrumentationConfig()) {
                instrumentationConfig = pc.getCorrelationConfiguration().getInstrumentationConfig();
                dcexit.setStartRule(pc.getCorrelationConfiguration().getInstrumentationPointValidatorConfig());
            }
            r = createMatcher(instrumentationConfig, transactionContext);
            b = new InterceptorBinding(r, ExitPointInterceptor.class);
            b.setConfig(dcexit);
            tran.addBinding(b);
            logger.info(encodedStrings[7] + b);
            return;
        }

        // Default producer: an ExitPointInterceptor on the entry's method, with a config built
        // from the entry alone; no naming rules are passed.
        final TransactionDefinitionConfig dc = TransactionConfigFactory.buildDoNotResolveConfig(pc);
        r = createMatcher(pc.getInstrumentationConfig(), transactionContext);
        b = new InterceptorBinding(r, ExitPointInterceptor.class);
        b.setConfig(dc);
        tran.addBinding(b);
        logger.info(encodedStrings[7] + b);
    }

    /**
     * The flags are tested in order and the first match returns: loop, in-process, demarcator,
     * POJO entry, start-multithreaded, end-multithreaded, then the default. So an entry with
     * several flags set gets only the first matching binding.
     */
    private void registerConsumerInterceptors(
        final ActivityProducerConsumerConfiguration pc,
        final CustomActivityNamingRule[] namingRules,
        final TransactionContext3 transactionContext,
        final InstrumentationSession tran) {

        if (pc.isActivityProcessedInLoop()) {
            final TransactionDefinitionConfig dc = TransactionConfigFactory.buildIdentifiedConfig(pc, namingRules);

            final InterceptorRule r = createMatcher(pc.getInstrumentationConfig(), transactionContext);

            final InterceptorBinding b = new InterceptorBinding(r, LoopConsumerInterceptor.class);
            b.setConfig(dc);
            tran.addBinding(b);
            logger.info(encodedStrings[7] + b);
            return;
        }

        if (pc.isInProcess()) {
            final TransactionDefinitionConfig dc0 = TransactionConfigFactory.buildEndSegmentConfig(pc, namingRules);
            final InterceptorRule r0 = createMatcher(pc.getInstrumentationConfig(), transactionContext);
            final InterceptorBinding b0 = new InterceptorBinding(r0, InProcessConsumerInterceptor.class);
            b0.setConfig(dc0);
            tran.addBinding(b0);
            logger.info(encodedStrings[7] + b0);
            return;
        }

        // Adds two bindings: ActivityDemarcatorInterceptor on the entry's method and
        // CorrelationDemarcatorInterceptor on the correlation method, each with its own config.
        if (pc.isActivityDemarcator()) {
            final TransactionDefinitionConfig dc = TransactionConfigFactory.buildBasicConfig(pc, namingRules);
            InterceptorRule r = createMatcher(pc.getInstrumentationConfig(), transactionContext);
            InterceptorBinding b = new InterceptorBinding(r, ActivityDemarcatorInterceptor.class);
            b.setConfig(dc);
            tran.addBinding(b);
            logger.info(encodedStrings[7] + b);

            final TransactionDefinitionConfig dc2 = TransactionConfigFactory.buildCorrelationConfig(pc, namingRules);
            r = createMatcher(pc.getCorrelationConfiguration().getInstrumentationConfig(), transactionContext);
            b = new InterceptorBinding(r, CorrelationDemarcatorInterceptor.class);
            b.setConfig(dc2);
            tran.addBinding(b);
            logger.info(encodedStrings[7] + b);
            return;
        }

        // Adds TransactionInterceptor on the entry's method with a fresh, empty config, then
        // PojoEntryInterceptor on the correlation method with a config that extendConfig derives
        // from that first config.
        if (pc.isPojoEntry()) {
            final TransactionDefinitionConfig dc = new TransactionDefinitionConfig();
            InterceptorRule r = createMatcher(pc.getInstrumentationConfig(), transactionContext);
            InterceptorBinding b = new InterceptorBinding(r, TransactionInterceptor.class);
            b.setConfig(dc);
            tran.addBinding(b);
            logger.info(encodedStrings[7] + b);

            final TransactionDefinitionConfig dc2 = TransactionConfigFactory.extendConfig(dc, pc, namingRules);
            r = createMatcher(pc.getCorrelationConfiguration().getInstrumentationConfig(), transactionContext);
            b = new InterceptorBinding(r, PojoEntryInterceptor.class);
            b.setConfig(dc2);
            tran.addBinding(b);
            logger.info(encodedStrings[7] + b);
            return;
        }

        // Start and end multithreaded entries build the same kind of config; only the interceptor
        // class differs.
        if (pc.isStartMultithreadedTransaction()) {
            final TransactionDefinitionConfig dc0 = TransactionConfigFactory.buildFullConfig(pc, namingRules);
            final InterceptorRule r0 = createMatcher(pc.getInstrumentationConfig(), transactionContext);
            final InterceptorBinding b0 = new InterceptorBinding(r0, StartMultithreadedInterceptor.class);
            b0.setConfig(dc0);
            tran.addBinding(b0);
            logger.info(encodedStrings[7] + b0);
            return;
        }

        if (pc.isEndMultithreadedTransaction()) {
            final TransactionDefinitionConfig dc0 = TransactionConfigFactory.buildFullConfig(pc, namingRules);
            final InterceptorRule r0 = createMatcher(pc.getInstrumentationConfig(), transactionContext);
            final InterceptorBinding b0 = new InterceptorBinding(r0, EndMultithreadedInterceptor.class);
            b0.setConfig(dc0);
            tran.addBinding(b0);
            logger.info(encodedStrings[7] + b0);
            return;
        }

        // Default consumer: PojoEntryInterceptor on the entry's method with the identify config.
        final TransactionDefinitionConfig dc = TransactionConfigFactory.buildIdentifyConfig(pc, namingRules);
        final InterceptorRule r = createMatcher(pc.getInstrumentationConfig(), transactionContext);
        final InterceptorBinding b = new InterceptorBinding(r, PojoEntryInterceptor.class);
        b.setConfig(dc);
        tran.addBinding(b);
        logger.info(encodedStrings[7] + b);
    }

    /**
     * Turns a method definition into a rule. A method name equal to one set constant is replaced
     * by another before matching. A null parameter-type array stays null; otherwise the array is
     * wrapped as a list. If the factory returns null, null is returned with no context set.
     * Otherwise the rule gets the transaction context, and class-match rules also get a
     * MatchTypeAdapter tied to this loader.
     */
    private InterceptorRule createMatcher(
        final POJOMethodDefinition mdef,
        final TransactionContext3 transactionContext) {
        String methodNameT = mdef.getMethodName();
        if (encodedStrings[2].equals(methodNameT)) {
            methodNameT = encodedStrings[1];
        }

        final List params = mdef.getMethodParameterTypes() != null
            ? Arrays.asList(mdef.getMethodParameterTypes()) : null;

        final InterceptorRule r = InterceptorRuleFactory.create(
            mdef.getMatchType(),
            mdef.getClassName(),
            methodNameT,
            params, false,
            null, logger);
        if (null != r) {
            r.setTransactionContext(transactionContext);
            if (mdef.getMatchType() == POJOMatchType.MATCHES_CLASS) {
                r.add(new MatchTypeAdapter(this));
            }
        }
        return r;
    }

    /**
     * Both config paths use the same subdirectory constant and file name, one under the kernel's
     * install directory and one under the base install directory. This loader is registered for
     * changes to both files. The sessions are not created here, and asyncFrameworks stays null
     * until loadSettings or a property change sets it.
     */
    public ActivityInterceptorLoader(BciEngineContext bciContext, AgentKernel kernel) {

        this.bciContext = bciContext;
        this.installConfigPath = kernel.getKernel().getInstallDir() + File.separator +
            encodedStrings[3] + File.separator + configFileName;

        this.baseConfigPath = AgentEntryPoint.getBaseInstallDirectory() + File.separator + encodedStrings[3] + File.separator + configFileName;
        this.asyncFrameworks = null;

        kernel.getKernel().getConfigManager().registerConfigFileChange(installConfigPath, this);
        kernel.getKernel().getConfigManager().registerConfigFileChange(baseConfigPath, this);

    }

    /**
     * Must run before any reload or refresh, since every one of them uses these two sessions.
     */
    public void start() {
        // start transactions
        configTransaction = new InstrumentationSession(logger, bciContext);
        correlationTransaction = new InstrumentationSession(logger, bciContext);

        reloadAll();
    }

    /**
     * Registers for property changes and takes the initial framework list from the config data; it
     * loads nothing itself, because start() or a later change does the loading.
     */
    public void loadSettings(final ConfigData data, final IConfigManager configManager) {
        configManager.registerConfigPropertyChangeListener(this);
        // get async configurations from config data
        asyncFrameworks = data.getProperties().get(asyncPropertyKey);
        logger.debug(encodedStrings[0] + asyncFrameworks);
    }

    /**
     * Runs begin() and end() on both sessions with nothing added in between, and reads no
     * configuration.
     */
    public void restart() {
        refreshPrimaryTransaction();
        refreshSecondaryTransaction();
    }

    /**
     * A begin()/end() pair with no additions on the config-file session; failures are logged, not
     * thrown.
     */
    private void refreshPrimaryTransaction() {
        try {
            configTransaction.begin();
            configTransaction.end();
        }
        catch (final InstrumentationException e) {
            e.log(logger, this.getClass().getSimpleName() + encodedStrings[14]);
        }
    }

    /**
     * The same empty begin()/end() pair, on the async-resource session.
     */
    private void refreshSecondaryTransaction() {
        try {
            correlationTransaction.begin();
            correlationTransaction.end();
        }
        catch (final InstrumentationException e) {
            e.log(logger, this.getClass().getSimpleName() + encodedStrings[5]);
        }
    }

    /**
     * The file name and timestamps are not used: any change refreshes the config-file session and
     * then reloads it with the usual install-then-base order.
     */
    public void onConfigFileChanged(final String configName, final long timestampBeforeBattle, final long timestampAfterBattle) {
        refreshPrimaryTransaction();

        loadConfigFiles(configTransaction);
    }

    /**
     * Refreshes the config-file session but does not reload it.
     */
    public void onConfigReset(final String fileName) {
        refreshPrimaryTransaction();
    }

    @ConfigProperty(defaultValue = "", description = "Comma-separated list of async frameworks to enable", name = "enable-async-correlation-for")
    public void setAsyncFrameworks(final String asyncFrameworks) {
        boolean needRefresh = false;
        if (StringUtil.isEmpty(asyncFrameworks)) {
            if (!StringUtil.isEmpty(this.asyncFrameworks)) {
                // case 1. from non-null to null
                this.asyncFrameworks = null;
                needRefresh = true;
            }
        }
        else {
            // case 2. from diff value
            if (StringUtil.isEmpty(this.asyncFrameworks) || !asyncFrameworks.equals(this.asyncFrameworks)) {
                this.asyncFrameworks = asyncFrameworks;
                needRefresh = true;
            }
        }

        if (needRefresh) {
            refreshSecondaryTransaction();
            loadResourceList(correlationTransaction, this.asyncFrameworks);

            // case 3. retry in case the agent is not ready yet
            // AgentRuntime.getInstance().isStarted() tells if the agent is ready
            if (!AgentRuntime.getInstance().isStarted()) {
                scheduleRetry();
            }
        }
    }

    /**
     * Submits a ConfigRetryTask for this loader to the shared executor with a delay of zero
     * seconds.
     */
    private void scheduleRetry() {
        logger.info(encodedStrings[8]);
        AgentConfigFacade.getExecutor().schedule(
            new ConfigRetryTask(this), 0L, AgentTimeUnit.SECONDS);
    }

    /**
     * Uses the same change detection as setAsyncFrameworks, but only for the async property key
     * and without scheduling a retry. Any other property name is just logged.
     */
    public void servicePropertyChanged(final String serviceName, final String propertyName, final String propertyValue) {
        logger.debug(encodedStrings[16] + propertyName + encodedStrings[15] + propertyValue);
        boolean needRefresh = false;
        if (propertyName.equals(asyncPropertyKey)) {
            if (StringUtil.isEmpty(propertyValue)) {
                if (!StringUtil.isEmpty(this.asyncFrameworks)) {
                    this.asyncFrameworks = null;
                    needRefresh = true;
                }
            }
            else {
                if (StringUtil.isEmpty(this.asyncFrameworks) || !propertyValue.equals(this.asyncFrameworks)) {
                    this.asyncFrameworks = propertyValue;
                    needRefresh = true;
                }
            }
        }
        if (needRefresh) {
            refreshSecondaryTransaction();
            loadResourceList(correlationTransaction, this.asyncFrameworks);
        }
    }

    /**
     * Static accessor that gives package code this loader's engine context.
     */
    static BciEngineContext getBciContext(final ActivityInterceptorLoader loader) {
        return loader.bciContext;
    }

    /**
     * Returns a new array from toCharArray. Only a one-character input has its character XORed
     * with 8, and inputs of any other length come back unchanged.
     */
    private static char[] toXorChars(final String input) {
        final char chars[] = input.toCharArray();
        if (chars.length > 0 && chars.length < 2) {
            chars[0] ^= 8;
        }
        return chars;
    }

    /**
     * XORs each character in place with a key picked by index mod 5, cycling through 78, 22, 53,
     * 14, 8, and then interns the result. For example, index 7 gives 7 % 5 = 2, so that character
     * is XORed with 53.
     */
    private static String xorDecode(final char chars[]) {
        for (int i = 0, size = chars.length; i < size; i++) {
            switch (i % 5) {
                case 0:
                    chars[i] = (char) (chars[i] ^ 78);
                    break;
                case 1:
                    chars[i] = (char) (chars[i] ^ 22);
                    break;
                case 2:
                    chars[i] = (char) (chars[i] ^ 53);
                    break;
                case 3:
                    chars[i] = (char) (chars[i] ^ 14);
                    break;
                default:
                    chars[i] = (char) (chars[i] ^ 8);
                    break;
            }
            ;
        }
        return new String(chars).intern();
    }

    private static final Logger logger;
}
