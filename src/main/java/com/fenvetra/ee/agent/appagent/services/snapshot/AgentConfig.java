/*
 * Holds process-wide hotspot-collection settings and switches collection on or off at runtime;
 * most settings are read once from system properties in the static initializer.
 * refreshHotspotState is the entry point. It checks the controller version, then picks the target
 * state from the export setting, the override flag and forceEnabled. applyHotspotState mirrors
 * that state into BootHotspotData and the hotspot table, and the first successful refresh installs
 * the CPU-time getter and a settings observer. All state is static and shared by every caller.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.boot.hotspot.BootHotspotData;
import com.fenvetra.ee.agent.configuration.ConfigException;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.util.SystemProperties;
import com.fenvetra.ee.util.version.Config;
import com.fenvetra.util.org.apache.log4j.Logger;

public class AgentConfig
{
    private static final Logger LOG;
    private static final boolean ignoreVersion;
    private static final String enabledMessage;
    private static final String disabledMessage;
    private static final String cpuEnabledMessage;
    private static final String cpuDisabledMessage;
    public static boolean enabled;
    public static final int threshold;
    public static final int minSamples;
    public static final int refreshIntervalMs;
    public static final int stackDepthLimit;
    public static final int retryCount = 3;
    public static final String productName;
    private static Config requiredVersion;
    public static final int maxSnapshots = 100000;
    public static final int warnThreshold = 10;
    public static final int errorThreshold = 20;
    /**
     * Changed only by setOverride; together with the export setting and forceEnabled it decides
     * whether refreshHotspotState turns collection on.
     */
    private static boolean overridden;
    public static final boolean hotspotBase;
    public static final boolean stackTracesEnabled;
    public static final boolean methodTimingEnabled;
    public static final boolean forceEnabled;
    public static final boolean gcMonitorEnabled;
    public static final boolean lockMonitorEnabled;
    public static final boolean deepProfiling;
    public static final boolean verboseLogging;
    /**
     * Guards the one-time setup in refreshHotspotState and is never reset here, so that setup runs
     * at most once per class load.
     */
    private static boolean hotspotActive;
    public static boolean debugOutput;
    public static boolean flowFlag;
    public static boolean includeTrackedIds = true;
    private static final String[] messages;
    
    static {
        // Nine message strings are built in a local array and published to messages only after all
        // are filled; later code indexes them at fixed positions 0 to 8.
        final String[] array = new String[9];
        cpuDisabledMessage = xorDecode(toXorChars(""));
        disabledMessage = xorDecode(toXorChars(""));
        enabledMessage = xorDecode(toXorChars(""));
        productName = xorDecode(toXorChars(""));
        cpuEnabledMessage = xorDecode(toXorChars(""));
        array[0] = xorDecode(toXorChars(""));
        array[1] = xorDecode(toXorChars(""));
        array[2] = xorDecode(toXorChars(""));
        array[3] = xorDecode(toXorChars(""));
        array[4] = xorDecode(toXorChars(""));
        array[5] = xorDecode(toXorChars(""));
        array[6] = xorDecode(toXorChars(""));
        array[7] = xorDecode(toXorChars(""));
        array[8] = xorDecode(toXorChars(""));
        messages = array;
        LOG = Logger.getLogger(xorDecode(toXorChars("")));
        // ignoreVersion only depends on whether the property is set, and when true it lets
        // checkControllerVersion skip the version gate.
        ignoreVersion = SystemProperties.isPropertySet(xorDecode(toXorChars("")));
        // enabled starts false, and only applyHotspotState and checkControllerVersion change it
        // afterwards.
        AgentConfig.enabled = false;
        threshold = SystemProperties.getInt(xorDecode(toXorChars("")), 10);
        minSamples = SystemProperties.getInt(xorDecode(toXorChars("")), 1);
        // The property is given in minutes and converted to milliseconds, so the default 5 becomes
        // 5 * 60 * 1000 = 300000.
        refreshIntervalMs = SystemProperties.getInt(xorDecode(toXorChars("")), 5) * 60 * 1000;
        stackDepthLimit = SystemProperties.getInt(xorDecode(toXorChars("")), 64);
        // A controller older than 3.3.4 makes checkControllerVersion turn collection off.
        AgentConfig.requiredVersion = new Config(3, 3, 4);
        AgentConfig.overridden = false;
        // hotspotBase is the default for the next five flags, so setting this one property alone
        // turns all five on; deepProfiling and verboseLogging default to false on their own.
        hotspotBase = SystemProperties.getBoolean(xorDecode(toXorChars("")), false);
        stackTracesEnabled = SystemProperties.getBoolean(xorDecode(toXorChars("")), AgentConfig.hotspotBase);
        methodTimingEnabled = SystemProperties.getBoolean(xorDecode(toXorChars("")), AgentConfig.hotspotBase);
        forceEnabled = SystemProperties.getBoolean(xorDecode(toXorChars("")), AgentConfig.hotspotBase);
        gcMonitorEnabled = SystemProperties.getBoolean(xorDecode(toXorChars("")), AgentConfig.hotspotBase);
        lockMonitorEnabled = SystemProperties.getBoolean(xorDecode(toXorChars("")), AgentConfig.hotspotBase);
        deepProfiling = SystemProperties.getBoolean(xorDecode(toXorChars("")), false);
        verboseLogging = SystemProperties.getBoolean(xorDecode(toXorChars("")), false);
    }
    
    /**
     * Starts at 17 and, for each string, multiplies by 2^19 - 1 (the shift minus the value) and
     * adds its hash, letting int overflow wrap. With first "a" (hash 97) the first step gives 17 *
     * 524287 + 97 = 8912976, and the second step overflows. Argument order matters, and a null
     * argument throws NullPointerException.
     */
    public static int combineHashes(final String first, final String second) {
        int combined = 17;
        combined = (combined << 19) - combined + first.hashCode();
        combined = (combined << 19) - combined + second.hashCode();
        return combined;
    }
    
    /**
     * Acts only when the config channel reports it is initialized and the agent enabled; otherwise
     * it only logs at debug level. The version check runs first, so an old controller throws
     * ConfigException before any state is applied, and the one-time setup is then skipped.
     */
    public static void refreshHotspotState() {
        final boolean debug = AgentConfig.debugOutput;
        if (TransactionMonitorService.getInstance().getConfigManager().getIConfigChannel().isInitializedAndAgentEnabled()) {
            try {
                checkControllerVersion();
                stateUpdate: {
                    // Collection is wanted when export is enabled, an override was set, or
                    // forceEnabled is on. An already enabled state is left alone, so
                    // onHotspotStateChanged is not called again.
                    if (SnapshotService2.exportEnabled || AgentConfig.overridden || AgentConfig.forceEnabled) {
                        if (AgentConfig.enabled) {
                            break stateUpdate;
                        }
                        applyHotspotState(true);
                        TransactionMonitorService.getInstance().onHotspotStateChanged();
                        if (!debug) {
                            break stateUpdate;
                        }
                    }
                    // Reached when none of those three conditions hold: an enabled state is
                    // switched off, listeners are told, and the change is logged.
                    if (AgentConfig.enabled) {
                        applyHotspotState(false);
                        TransactionMonitorService.getInstance().onHotspotStateChanged();
                        AgentConfig.LOG.info(AgentConfig.messages[5]);
                    }
                }
                if (!AgentConfig.hotspotActive) {
                    BootHotspotData.setThreadCPUGetter(new CpuTimeGetter());
                    logConfiguration();
                    SnapshotService2.addSettingsObserver(new CacheResetObserver());
                    AgentConfig.hotspotActive = true;
                }
                return;
            }
            catch (ConfigException ce) {
                AgentConfig.LOG.debug(AgentConfig.messages[7]);
                if (!debug) {
                    return;
                }
            }
        }
        if (AgentConfig.LOG.isDebugEnabled()) {
            AgentConfig.LOG.debug(AgentConfig.messages[6]);
        }
    }
    
    /**
     * Unless ignoreVersion is set, a controller below requiredVersion turns off both the local
     * flag and the BootHotspotData flag before throwing, so collection is off even though
     * applyHotspotState is not called.
     */
    private static void checkControllerVersion() throws ConfigException {
        final Config controllerVersion = TransactionMonitorService.getInstance().getConfigManager().getIConfigChannel().getControllerVersion();
        if (!AgentConfig.ignoreVersion && !controllerVersion.isAtLeast(AgentConfig.requiredVersion)) {
            AgentConfig.enabled = false;
            BootHotspotData.setHotspotEnabled(false);
            throw new ConfigException(AgentConfig.messages[3] + AgentConfig.requiredVersion + AgentConfig.messages[4] + controllerVersion + "");
        }
    }
    
    /**
     * The requested value is ORed with forceEnabled, so with forceEnabled on, a call with false
     * still yields true. BootHotspotData is updated and the change logged only when the state
     * actually changes.
     */
    public static void applyHotspotState(final boolean value) throws ConfigException {
        final boolean newState = value || AgentConfig.forceEnabled;
        try {
            if (AgentConfig.enabled != newState) {
                AgentConfig.enabled = newState;
                BootHotspotData.setHotspotEnabled(newState);
                AgentConfig.LOG.info(AgentConfig.messages[1] + ((AgentConfig.enabled ? (AgentConfig.messages[2] + SnapshotService2.maxStackFrames + "") : AgentConfig.messages[0])));
            }
        }
        finally {
            // the hotspot table follows the current state, also when the update failed
            final HotspotTable table = TransactionMonitorService.getInstance().getSnapshotContext().getHotspotTable();
            // An enabled table is activated, and also cleared when debugOutput is set; a disabled
            // table is always cleared.
            if (AgentConfig.enabled) {
                table.activate();
                if (AgentConfig.debugOutput) {
                    table.clear();
                }
            }
            else {
                table.clear();
            }
        }
    }
    
    /**
     * A changed override triggers a full refresh; with forceEnabled on, every call refreshes even
     * when the value is unchanged.
     */
    public static void setOverride(final boolean value) {
        if (value != AgentConfig.overridden || AgentConfig.forceEnabled) {
            AgentConfig.overridden = value;
            refreshHotspotState();
        }
    }
    
    public static boolean isCollectionEnabled() {
        return SnapshotService2.isVerboseEnabled();
    }
    
    public static boolean isSamplingEnabled() {
        return SnapshotService2.isSampleEnabled();
    }
    
    /**
     * Deep collection is on when the snapshot service caches or the deepProfiling property is set.
     */
    public static boolean isDeepCollectionEnabled() {
        return SnapshotService2.isCachingEnabled() || AgentConfig.deepProfiling;
    }
    
    /**
     * Pushes the current snapshot limits into BootHotspotData before logging them. The max calls
     * per transaction becomes the max depth, and the external-calls setting decides global CPU
     * collection.
     */
    static void logConfiguration() {
        final int maxDepth = SnapshotService2.getMaxCallsPerTransaction();
        BootHotspotData.setMaxDepth(SnapshotService2.getMaxCallsPerTransaction());
        BootHotspotData.setGlobalCollectCPU(SnapshotService2.isExternalCallsEnabled());
        AgentConfig.LOG.info(AgentConfig.messages[8] + Integer.toString(maxDepth));
        AgentConfig.LOG.info(isDeepCollectionEnabled() ? AgentConfig.enabledMessage : AgentConfig.disabledMessage);
        AgentConfig.LOG.info(SnapshotService2.isExternalCallsEnabled() ? AgentConfig.cpuEnabledMessage : AgentConfig.cpuDisabledMessage);
    }
    
    static Logger getLogger() {
        return AgentConfig.LOG;
    }
    
    /**
     * Strings of any length other than one pass through unchanged; a one-character string has its
     * only char XORed with 0x7E before xorDecode runs over it.
     */
    private static char[] toXorChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length == 1) {
            final char[] array = chars;
            final int n = 0;
            array[n] ^= 0x7E;
        }
        return chars;
    }
    
    /**
     * Transforms the chars in place, XORing each with one of five masks chosen by its index modulo
     * 5, so indexes 0, 5 and 10 share a mask. The result is interned, so equal results share one
     * instance.
     */
    private static String xorDecode(final char[] chars) {
        for (int len = chars.length, i = 0; i < len; ++i) {
            final char[] array = chars;
            final int n = i;
            final char c = array[n];
            int mask = 0;
            switch (i % 5) {
                case 0: {
                    mask = 68;
                    break;
                }
                case 1: {
                    mask = 50;
                    break;
                }
                case 2: {
                    mask = 6;
                    break;
                }
                case 3: {
                    mask = 75;
                    break;
                }
                default: {
                    mask = 126;
                    break;
                }
            }
            array[n] = (char)(c ^ mask);
        }
        return new String(chars).intern();
    }
}
