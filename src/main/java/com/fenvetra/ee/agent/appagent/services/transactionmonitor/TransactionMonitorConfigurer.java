/*
 * Sets up, starts and updates the pattern-based instrumentation for transaction monitoring. The
 * expected order is: initConfig stores the property map and registers for changes, startMonitoring
 * builds the sessions and helper objects, and activate installs the rules. After that, property
 * changes, Observer updates and addPattern all go through updateInstrumentation. That method
 * rebuilds the pattern rules on the shared instrumentationBinder session from the patterns set,
 * the active flag and thresholdSettings. Most methods dereference objects created by an earlier
 * step, so calling them out of order fails with a NullPointerException.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationSession;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ThresholdSettings;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractMonitorComponent;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractTransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashSet;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

/**
 * This class is responsible for configuring, starting and updating the transaction monitor instrumentation. All
 * instrumentation is managed by this class.
 */
public class TransactionMonitorConfigurer extends AbstractMonitorComponent implements ServicePropertyListener,
    Observer {

    private static final Logger logger = Logger.getLogger(decode(unmask("")));

    /**
     * Active configuration data
     */
    private Map<String, String> properties;

    /**
     * The instrumentation binder used to enable and disable instrumentation
     */
    private InstrumentationSession instrumentationBinder;

    /**
     * Replaced by startMonitoring and by the setters. refreshSettings calls
     * matchPointConfig.isEnabled() without a null check, so startMonitoring must run before it.
     */
    private volatile TransactionMatchPointConfig matchPointConfig;
    private volatile ServiceEndpointConfig endpointDetector;
    private ExitCallTracker exitCallTracker;
    /**
     * Kept apart from instrumentationBinder, which updateInstrumentation resets and refills. This
     * session only gets the single rule added in registerInterceptor.
     */
    private InstrumentationSession secondaryBinder;
    private LifecycleHandler lifecycleHandler;
    private MatchPointInstrumenter matchPointHandler;
    private AbstractTransactionMonitorService snapshotState;

    /**
     * Flag to track if the top-level rule has been setup
     */
    private boolean initialized;
    /**
     * Whether the pattern instrumentation is currently active
     */
    private boolean active;

    /**
     * All of the active patterns
     */
    private Set<String> patterns;

    /**
     * Null until refreshSettings runs with monitoring enabled. Until then servicePropertyChanged
     * ignores the max-entries and flush-threshold keys, and updateInstrumentation attaches null to
     * each rule.
     */
    private ThresholdSettings thresholdSettings;

    /**
     * Maximum entries setting, configurable
     */
    private volatile int maxEntries = 200;

    /**
     * Flush threshold setting, configurable
     */
    private volatile int flushThreshold = 50;

    /**
     * Creates the patterns set here, so addPattern can be used before any configuration arrives.
     */
    TransactionMonitorConfigurer(AbstractTransactionMonitorService snapshotState) {
        this.snapshotState = snapshotState;
        patterns = new HashSet<String>();
    }

    /**
     * Sets the initial configuration properties
     *
     * @param configData configData
     * @param configManager configManager
     */
    public void initConfig(ConfigData configData, IConfigManager configManager) {
        // Keeps the caller's map itself, not a copy. servicePropertyChanged writes new values into
        // it and refreshSettings reads them back.
        this.properties = configData.getProperties();
        // Listens for four keys under one namespace. servicePropertyChanged dispatches on the same
        // entries of the strings table.
        configManager.registerConfigPropertyChangeListener(strings[4],
                new String[]{strings[1], strings[2], strings[3], strings[0]}, this);
    }

    /**
     * Initializes resources
     *
     * @param bciEngineContext bciEngineContext
     * @param snapshotContext snapshotContext
     * @param matchPointConfig matchPointConfig
     * @param endpointDetector endpointDetector
     */
    public void startMonitoring(BciEngineContext bciEngineContext, SnapshotContext snapshotContext,
                         TransactionMatchPointConfig matchPointConfig, ServiceEndpointConfig endpointDetector) {
        boolean flag = ClassNameFormatter.controlFlag;
        this.matchPointConfig = matchPointConfig;
        this.endpointDetector = endpointDetector;

        // Initialize all supporting classes
        instrumentationBinder = new InstrumentationSession(logger, bciEngineContext);
        // Every helper shares the same engine context, and none of them installs anything until
        // activate calls it.
        exitCallTracker = new ExitCallTracker(bciEngineContext);
        lifecycleHandler = new LifecycleHandler(bciEngineContext);
        // The handler gets both configs here, before activate calls its refresh.
        matchPointHandler = new MatchPointInstrumenter(bciEngineContext, snapshotState);
        matchPointHandler.setMatchPointConfig(matchPointConfig);
        matchPointHandler.setServiceEndpoints(endpointDetector);

        // register the interceptor classes with this agents class registry
        InterceptorClassRegistryBoot.bindClass(PatternInterceptor.class.getName(), PatternInterceptor.class);
        // Both interceptor classes are registered under their fully qualified names. The rules
        // built later refer to these classes.
        InterceptorClassRegistryBoot.bindClass(ClassNameFormatter.class.getName(), ClassNameFormatter.class);
        // Created here, but started only in registerInterceptor.
        secondaryBinder = new InstrumentationSession(logger, bciEngineContext);
        if (flag) {
            AFastMethodInterceptor.controlFlag = !AFastMethodInterceptor.controlFlag;
        }
    }

    @Override
    public void applyConfig(TransactionMatchPointConfig matchPointConfig) {
        // The superclass is updated first, then the match point handler gets the same config.
        super.applyConfig(matchPointConfig);
        matchPointHandler.applyConfig(matchPointConfig);
    }

    /**
     * Registers all of the instrumentation.
     */
    public void activate() {
        // Needs startMonitoring to have run, because each step uses an object created there. The
        // single interceptor rule goes in before the pattern rules that refreshSettings builds.
        registerInterceptor();
        refreshSettings();
        exitCallTracker.register();
        matchPointHandler.refresh();
        lifecycleHandler.register();
    }

    /**
     * Registers the {@link ClassNameFormatter} interceptor for the target method and class.
     */
    private void registerInterceptor() {
        // A failure is logged and not rethrown, so activate carries on with the remaining
        // registrations.
        try {
            secondaryBinder.start();
            // Matches the method targetMethodName only on a class whose name equals
            // targetClassName exactly.
            ClassMatchRule match = new ClassMatchRule(targetMethodName,
                    new StringMatch(StringMatchType.EQUALS, targetClassName));
            InterceptorBinding rule = new InterceptorBinding(match, ClassNameFormatter.class);
            secondaryBinder.addRule(rule);
            secondaryBinder.apply();
        } catch (InstrumentationException e) {
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Refreshes all of the settings from the configuration properties for this component and resets instrumentation.
     */
    public void refreshSettings() {
        // Because && binds tighter than ||, this reads as: match points enabled, or (a detector
        // exists and is enabled), or force enabled. When none of these holds, nothing here
        // changes.
        if (matchPointConfig.isEnabled() || endpointDetector != null && endpointDetector.isEnabled()
            || isForceEnabled()) {
            // Patterns come from two properties. The set drops duplicates, and nothing here
            // removes an entry, so an edited property only ever adds patterns.
            this.patterns.addAll(StringUtil.splitToList(properties.get(includedPatternsKey)));
            this.patterns.addAll(StringUtil.splitToList(properties.get(strings[1])));

            // force=true rebuilds the rules even when the active state has not changed. Those
            // rules get the thresholdSettings that existed before the lines below; on the first
            // call that is null.
            updateInstrumentation(snapshotState.isEnabled(), true);
            // The current field value is passed as the default, so it starts from 200 for max
            // entries and 50 for the flush threshold.
            this.maxEntries = StringUtil.toIntOrDefault(properties.get(strings[3]), this.maxEntries);
            this.flushThreshold = StringUtil.toIntOrDefault(properties.get(strings[0]), flushThreshold);
            this.thresholdSettings = new ThresholdSettings(maxEntries, flushThreshold);
        }
    }

    /**
     * Called when a configuration property changes. Takes care of resetting instrumentation
     */
    public void servicePropertyChanged(String namespace, String key, String value) {
        boolean flag = ClassNameFormatter.controlFlag;
        // Logs every change, including keys that none of the branches below handle.
        logger.info(strings[6] + key + strings[5] + value);
        // A labeled block. break handled jumps past the remaining key checks once a key has been
        // dealt with.
        handled:
        {
            // The value is stored even while the agent is suspended, so the next refreshSettings
            // still picks it up. The rebuild itself is skipped while suspended.
            if (strings[1].equals(key)) {
                this.properties.put(key, value);
                if (AgentRuntime.getInstance().isSuspended()) {
                    break handled;
                }
                refreshSettings();
                if (!flag) {
                    break handled;
                }
            }
            // With a tracker present, the tracker gets the value. Otherwise the value goes into
            // the static ExitCallTracker.configValue field.
            if (strings[2].equals(key)) {
                if (exitCallTracker != null) {
                    exitCallTracker.setConfigValue(value);
                    if (!flag) {
                        break handled;
                    }
                }
                ExitCallTracker.configValue = value;
                if (!flag) {
                    break handled;
                }
            }
            // Changes the existing ThresholdSettings object in place instead of rebuilding the
            // rules. Before refreshSettings has created that object, this key is ignored.
            if (strings[3].equals(key) && thresholdSettings != null) {
                this.maxEntries = StringUtil.toIntOrDefault(value, maxEntries);
                this.thresholdSettings.setMaxEntries(maxEntries);
                if (!flag) {
                    break handled;
                }
            }
            if (strings[0].equals(key) && thresholdSettings != null) {
                // An unparsable value keeps the current flush threshold, because that threshold is
                // passed as the default.
                this.flushThreshold = StringUtil.toIntOrDefault(value, flushThreshold);
                this.thresholdSettings.setFlushThreshold(flushThreshold);
            }
        }
        if (AFastMethodInterceptor.controlFlag) {
            ClassNameFormatter.controlFlag = !flag;
        }
    }

    /**
     * Updates instrumentation based on any received instrumentation events.
     *
     * @param instrumentationEvent instrumentationEvent
     * @param o ignored
     */
    public void update(Observable o, Object instrumentationEvent) {
        // Events that arrive before startMonitoring has created the session are ignored.
        if (instrumentationBinder != null) {
            // we only want to access this Observer properly initiated
            try {
                // The event is expected to be the monitor service. Any other type throws
                // ClassCastException, which the catch below logs. force=false means that when the
                // state is unchanged, rules are rebuilt only if endpoint detection or force is
                // enabled.
                AbstractTransactionMonitorService monitor = (AbstractTransactionMonitorService) instrumentationEvent;
                updateInstrumentation(monitor.isEnabled() || isEndpointActive(),
                        false);
            } catch (Throwable t) {
                logger.error(t.toString(), t);
            }
        }
    }

    /**
     * Adds the pattern and then rebuilds with force=true, using the current active state.
     * Synchronized on this object, like updateInstrumentation.
     */
    public synchronized void addPattern (String pattern) {
        this.patterns.add(pattern);
        updateInstrumentation (active, true);
    }

    /**
     * Updates the config
     *
     * @param matchPointConfig matchPointConfig
     */
    public void setMatchPointConfig(TransactionMatchPointConfig matchPointConfig) {
        this.matchPointConfig = matchPointConfig;
        this.matchPointHandler.setMatchPointConfig(matchPointConfig);
    }

    public void setEndpointDetector(ServiceEndpointConfig endpointDetector) {
        this.endpointDetector = endpointDetector;
        this.matchPointHandler.setServiceEndpoints(endpointDetector);
    }

    public boolean isEndpointActive () {
        // Returns false when no detector has been set.
        return null != endpointDetector && endpointDetector.isEnabled();
    }

    /**
     * Resets instrumentation based on the monitor status
     *
     * @param active true to active new instrumentation, false to remove existing instrumentation
     * @param force force the operation
     */
    private synchronized void updateInstrumentation(boolean active, boolean force) {
        boolean flag = ClassNameFormatter.controlFlag;
        // Returns early when the state is unchanged, this is not a forced activation, and neither
        // endpoint detection nor force needs the rules. Example: active=false, this.active=false,
        // force=true, no endpoint returns here.
        if (active == this.active && !(force && active) && !isEndpointActive() && !isForceEnabled()) {
            return;
        }
        // The new state is recorded before the second check, so a deactivation that returns early
        // still counts as seen.
        this.active = active;
        // When deactivating with no rules installed and nothing else needing instrumentation,
        // there is nothing to remove.
        if (!active && instrumentationBinder.getRules().size() <= 0 && !isEndpointActive() && !isForceEnabled()) {
            return;
        }

        try {
            // start the session on first use, otherwise reset it
            if (!initialized) {
                // The first use starts the session; later calls reset it and build it again from
                // scratch.
                instrumentationBinder.start();
                if (flag) {
                    instrumentationBinder.reset();
                }
            } else {
                instrumentationBinder.reset();
            }

            // reset all of the patterns if the service is active
            if (active || isEndpointActive() || isForceEnabled()) {
                for (String pattern : patterns) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(strings[8] + pattern + "");
                    }
                    // Each pattern becomes its own rule that binds PatternInterceptor to classes
                    // matched by that pattern, and carries the current thresholds.
                    ClassMatchRule match = new ClassMatchRule(pattern, ClassNameFormatter.nameMatch);
                    InterceptorBinding rule = new InterceptorBinding(match, PatternInterceptor.class);
                    rule.setThresholds(thresholdSettings);
                    instrumentationBinder.addRule(rule);
                    if (flag) {
                        break;
                    }
                }
                if (flag) {
                    instrumentationBinder.getRules().clear();
                }
            } else {
                // instrumentation removal
                instrumentationBinder.getRules().clear();
            }
            // Set before apply, so even if apply fails the next call resets the session instead of
            // starting it again.
            initialized = true;

            // apply the collected rules
            instrumentationBinder.apply();
        } catch (InstrumentationException e) {
            // The failure is logged with the simple class name as a prefix and is not rethrown.
            // The stored active state stays as updated above.
            e.log (logger, this.getClass().getSimpleName() + strings[7]);
        }
    }

    /**
     * A lookup table of keys and message texts, used by position throughout the class.
     */
    private static final String[] strings = {decode(unmask("")), decode(unmask("")), decode(unmask("")),
            decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
            decode(unmask(""))};
    /**
     * Public property key. refreshSettings reads it to get one source of patterns.
     */
    public static final String includedPatternsKey = decode(unmask(""));
    public static final String targetClassName = decode(unmask(""));
    public static final String targetMethodName = decode(unmask(""));

    /**
     * Only a one-character input has its character XORed with a fixed constant. Any other input is
     * returned unchanged as a char array.
     */
    private static char[] unmask(String value) {
        char[] chars = value.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x3e;
        }
        return chars;
    }

    /**
     * XORs each character with one of five keys, picked by the index mod 5, and interns the
     * result. For example, index 7 gives 7 % 5 = 2, so key 38 is used.
     */
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 96;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 38;
                    break;
                case 3:
                    key = 91;
                    break;
                default:
                    key = 62;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
