/*
 * Holds process-wide end-user-monitoring settings in static fields and keeps them in step with two
 * kinds of update: single service-property changes through servicePropertyChanged, and full node
 * configuration through applyNodeProperties. register must run first, because it subscribes the
 * single INSTANCE to the config manager and stores the EUMInstrumentationManager that most update
 * paths call into. Each update goes through setters that store and log only real changes and
 * recompute the active flag from the config and injection switches. Once an account key is known,
 * those setters are followed by a rebuild of the injected script template. isRequestEligible then
 * filters requests by the include and exclude servlet rules taken from the last node
 * configuration.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.EumUrlFactory;
import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigChangeListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequest;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.ServletMatchRuleMatcher;
import com.fenvetra.ee.controller.api.dto.ApplicationConfiguration;
import com.fenvetra.ee.controller.api.dto.EUMConfiguration;
import com.fenvetra.ee.controller.api.dto.EUMInjectionRule;
import com.fenvetra.ee.controller.api.dto.EUMParserRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;
import com.fenvetra.ee.rest.controller.request.ConfigRequest;
import com.fenvetra.ee.util.ResolutionException;
import com.fenvetra.ee.util.SystemProperties;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.reflect.ReflectionUtil;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.FlowFlags;
import com.fenvetra.ee.util.version.Config;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashSet;
import java.util.List;

public class EumSettingsManager
        implements ServicePropertyListener,
        ConfigChangeListener {
    private static final Logger LOG;
    private static final EumSettingsManager INSTANCE;
    /**
     * Public and mutable. At class load it is true only when the named system property is present,
     * whatever its value. Later the service property strings[11] overwrites it.
     */
    public static boolean instrumentationEnabled;
    /**
     * enabledByConfig and injectionAllowed are combined by updateActive into eumActive, and
     * neither one alone makes EUM active.
     */
    private static boolean enabledByConfig;
    private static final boolean defaultFlag = true;
    private static boolean injectionAllowed;
    private static boolean eumActive;
    /**
     * These flags are volatile, so a change made in a property callback is seen by other threads
     * without locking.
     */
    private static volatile boolean fetchEnabled;
    private static volatile boolean jsEnabled;
    private static volatile boolean automaticInjection;
    private static final String[] defaultPatterns;
    /**
     * The list is replaced as a whole rather than edited in place, and it falls back to
     * defaultPatterns when a null or empty list arrives.
     */
    private static volatile List<String> patterns;
    /**
     * Holds the timestamp of the last applied application configuration. fillNodeProperties echoes
     * it unless a full reload is requested.
     */
    private static long lastModified;
    private static String appName;
    private static String accountKey;
    private static String beaconUrl;
    private static String jsUrl;
    private static String externalJsUrl;
    private static String environmentTag;
    /**
     * Stays null until rebuildInjectedTemplate runs with a non-null account key, and becomes an
     * empty string if building the template fails.
     */
    private static String injectedJsTemplate;
    /**
     * Set by register. The update paths dereference it without a null check, so register must come
     * before any change callback.
     */
    private static EUMInstrumentationManager injectionController;
    /**
     * Both rule fields are null when the last configuration had no rules of that kind.
     * isRequestEligible treats null as no filter.
     */
    private static ServletMatchRule[] excludeRules;
    private static ServletMatchRule[] includeRules;
    public static final ServletMatchRuleMatcher servletRuleMatcher;
    /**
     * Becomes true only when applyNodeProperties reads isAutomatic from the EUM configuration.
     * isEnabled needs it as well as eumActive.
     */
    private static volatile boolean configured;
    private static EntryPointFlags frameworkRules;
    private static EumTrackedIds idTracker;
    /**
     * Message and property-name texts, looked up by position throughout the class. The indices are
     * what tie each setter to its property name.
     */
    private static final String[] strings = {
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars(""))};

    static {
        LOG = Logger.getLogger(decodeString(toXorChars("")));
        // INSTANCE is created before any listener registration can hand it out.
        INSTANCE = new EumSettingsManager();
        instrumentationEnabled = SystemProperties.getProperty(decodeString(toXorChars(""))) != null;
        enabledByConfig = false;
        injectionAllowed = true;
        eumActive = false;
        fetchEnabled = true;
        jsEnabled = true;
        automaticInjection = false;
        defaultPatterns = new String[]{decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
                decodeString(toXorChars(""))};
        // The pattern list starts from the default patterns until a property change supplies
        // others.
        patterns = CollectionUtil.toList(defaultPatterns);
        environmentTag = decodeString(toXorChars(""));
        servletRuleMatcher = new ServletMatchRuleMatcher(null);
        configured = false;
        frameworkRules = new EntryPointFlags();
        idTracker = new EumTrackedIds();
    }

    public static EumSettingsManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the system-property override when it is set; otherwise it returns the agent version
     * formatted through Config.
     */
    String buildVersionString() {
        Config versionInfo = new Config(AgentRuntime.getInstance().getAgentVersion());
        return SystemProperties.getPropertyOrDefault(strings[39], versionInfo.toString());
    }

    /**
     * Subscribes INSTANCE to the listed property names and to configuration-data changes keyed by
     * this class's name, then stores the controller. The listed names are exactly the ones
     * servicePropertyChanged compares against.
     */
    public static void register(IConfigManager configManager, EUMInstrumentationManager injectionController) {
        boolean toggle = FlowFlags.toggled;
        configManager.registerConfigPropertyChangeListener(strings[19], new String[]{strings[8], strings[11], strings[6], strings[7], strings[9], strings[13], strings[12], strings[10], strings[4], strings[2], strings[14]}, INSTANCE);
        configManager.registerConfigDataChangeListener(ReflectionUtil.getClassName(EumSettingsManager.class), INSTANCE);
        EumSettingsManager.injectionController = injectionController;
        if (AFastMethodInterceptor.flowFlag) {
            FlowFlags.toggled = !toggle;
        }
    }

    /**
     * Logs an error but still returns null when no template has been built yet, so callers must
     * handle a null result.
     */
    public String getInjectedJsTemplate() {
        if (injectedJsTemplate == null) {
            LOG.error(strings[25]);
        }
        return injectedJsTemplate;
    }

    /**
     * Both the derived active flag and configured must be true. For example, eumActive true with
     * configured false gives false.
     */
    public boolean isEnabled() {
        return eumActive && configured;
    }

    public String getCorrelationId() {
        return accountKey;
    }

    public boolean isEumActive() {
        return eumActive;
    }

    public boolean isFetchEnabled() {
        return fetchEnabled;
    }

    public boolean isJsEnabled() {
        return jsEnabled;
    }

    public List<String> getPatterns() {
        return patterns;
    }

    public boolean isAutomaticInjection() {
        return automaticInjection;
    }

    /**
     * Recomputes eumActive as the AND of the two switches. It logs only when the value changes, so
     * repeated identical updates stay quiet. For example, enabledByConfig true with
     * injectionAllowed false gives false.
     */
    private void updateActive() {
        boolean isActive = enabledByConfig && injectionAllowed;
        if (eumActive != isActive) {
            eumActive = isActive;
            LOG.info(strings[26] + this.isEumActive());
        }
    }

    private void setEnabledByConfig(boolean enabled) {
        enabledByConfig = enabled;
        this.updateActive();
    }

    private void setInjectionAllowed(boolean injectionAllowed) {
        EumSettingsManager.injectionAllowed = injectionAllowed;
        this.updateActive();
    }

    /**
     * A non-empty array replaces the pattern list. A null or empty array restores defaultPatterns,
     * so the list is never left empty.
     */
    private void setPatterns(String[] matchParts) {
        if (matchParts != null && matchParts.length > 0) {
            patterns = CollectionUtil.toList(matchParts);
            LOG.info(strings[21] + CollectionUtils.describe((Object) matchParts));
            if (!FlowFlags.toggled) {
                return;
            }
        }
        patterns = CollectionUtil.toList(defaultPatterns);
        LOG.info(strings[22] + CollectionUtils.describe((Object) defaultPatterns));
    }

    /**
     * Equal values return early. The log message cuts the name to at most 80 characters, so a
     * 200-character name logs only its first 80.
     */
    private void setAppName(String newAppName) {
        if (StringUtil.areEqual(newAppName, appName)) {
            return;
        }
        EumSettingsManager.appName = newAppName;
        LOG.info(strings[17] + newAppName.substring(0, Math.min(newAppName.length(), 80)) + strings[18]);
    }

    /**
     * Like the URL setters below, this returns early on an equal value, so only changes are stored
     * and logged.
     */
    private void setAccountKey(String accountKey) {
        if (StringUtil.areEqual(accountKey, EumSettingsManager.accountKey)) {
            return;
        }
        EumSettingsManager.accountKey = accountKey;
        LOG.info(strings[15] + accountKey);
    }

    private void setBeaconUrl(String beaconUrl) {
        if (StringUtil.areEqual(beaconUrl, EumSettingsManager.beaconUrl)) {
            return;
        }
        EumSettingsManager.beaconUrl = beaconUrl;
        LOG.info(strings[24] + beaconUrl);
    }

    private void setJsUrl(String jsUrl) {
        if (StringUtil.areEqual(jsUrl, EumSettingsManager.jsUrl)) {
            return;
        }
        EumSettingsManager.jsUrl = jsUrl;
        LOG.info(strings[23] + jsUrl);
    }

    private void setExternalJsUrl(String externalJsUrl) {
        if (StringUtil.areEqual(externalJsUrl, EumSettingsManager.externalJsUrl)) {
            return;
        }
        EumSettingsManager.externalJsUrl = externalJsUrl;
        LOG.info(strings[20] + externalJsUrl);
    }

    public boolean isConfigured() {
        return configured;
    }

    /**
     * Writes only when the value differs. applyConfiguration reads this flag right after
     * applyNodeProperties sets it.
     */
    private void setConfigured(boolean configured) {
        if (EumSettingsManager.configured == configured) {
            return;
        }
        EumSettingsManager.configured = configured;
    }

    /**
     * Installs the controller's default rules only when the configuration enables EUM and
     * configured is already true; in every other case it removes them. Because of this, it must
     * run after setConfigured.
     */
    private void applyConfiguration(EUMConfiguration eumConfiguration) {
        if (eumConfiguration.isEnabled() && configured) {
            LOG.info(strings[0]);
            injectionController.installDefaultRules();
            if (!FlowFlags.toggled) {
                return;
            }
        }
        LOG.info(strings[1]);
        injectionController.removeDefaultRules();
    }

    public EumTrackedIds getIdTracker() {
        return idTracker;
    }

    public long getLastModified() {
        return lastModified;
    }

    /**
     * Dispatches on changedName against the names registered in register. Each match updates one
     * setting, and unless the toggle flag is set, control then leaves the labelled block. A name
     * not matched by the earlier checks reaches the strings[14] test, and anything other than that
     * name is forwarded to the controller.
     */
    @Override
    public void servicePropertyChanged(String changedService, String changedName, String newValue) {
        boolean toggle = FlowFlags.toggled;
        LOG.info(strings[3] + changedName + strings[5] + newValue + "");
        handled: {
            if (changedName.equals(strings[8])) {
                // This switch and the fetch and JS switches pass true as the fallback to
                // parseBoolean. The instrumentation and automatic-injection switches pass false.
                this.setInjectionAllowed(StringUtil.parseBoolean(newValue, true));
                if (!toggle) {
                    break handled;
                }
            }
            if (changedName.equals(strings[11])) {
                EumSettingsManager.instrumentationEnabled = StringUtil.parseBoolean(newValue, false);
                if (!toggle) {
                    break handled;
                }
            }
            if (changedName.equals(strings[6])) {
                EumSettingsManager.fetchEnabled = StringUtil.parseBoolean(newValue, true);
                if (!toggle) {
                    break handled;
                }
            }
            if (changedName.equals(strings[7])) {
                EumSettingsManager.jsEnabled = StringUtil.parseBoolean(newValue, true);
                if (!toggle) {
                    break handled;
                }
            }
            if (changedName.equals(strings[9])) {
                // The split value goes through setPatterns, so an empty result restores the
                // default patterns.
                this.setPatterns(StringUtil.splitList(newValue));
                if (!toggle) {
                    break handled;
                }
            }
            if (changedName.equals(strings[13])) {
                this.setAccountKey(newValue);
                if (!toggle) {
                    break handled;
                }
            }
            if (changedName.equals(strings[12])) {
                this.setBeaconUrl(newValue);
                if (!toggle) {
                    break handled;
                }
            }
            if (changedName.equals(strings[10])) {
                this.setJsUrl(newValue);
                if (!toggle) {
                    break handled;
                }
            }
            if (changedName.equals(strings[4])) {
                this.setExternalJsUrl(newValue);
                if (!toggle) {
                    break handled;
                }
            }
            if (changedName.equals(strings[2])) {
                environmentTag = newValue;
                if (!toggle) {
                    break handled;
                }
            }
            if (changedName.equals(strings[14])) {
                automaticInjection = StringUtil.parseBoolean(newValue, false);
                if (toggle) {
                    injectionController.servicePropertyChanged(null, changedName, newValue);
                }
            } else {
                injectionController.servicePropertyChanged(null, changedName, newValue);
            }
        }
        // The template is rebuilt after every change, whatever the property was, because several
        // of these fields feed it.
        this.rebuildInjectedTemplate();
    }

    /**
     * Does nothing without an account key, so the template keeps its earlier value until a key
     * arrives. The parameters come from the current static fields. A ResolutionException is logged
     * and leaves an empty template rather than the previous one.
     */
    private void rebuildInjectedTemplate() {
        if (accountKey == null) {
            return;
        }
        try {
            injectedJsTemplate = EumUrlFactory.getInstance().buildTemplate(
                    EumUrlFactory.getInstance().buildParams(appName, accountKey, beaconUrl, jsUrl, externalJsUrl, environmentTag));
        } catch (ResolutionException re) {
            LOG.error(strings[16], re);
            injectedJsTemplate = "";
        }
    }

    /**
     * A full reload sends -1 as the timestamp; otherwise it sends the lastModified of the last
     * applied configuration.
     */
    public void fillNodeProperties(ConfigRequest req) {
        if (req.isFullReload()) {
            req.setLastModifiedTimestamp(-1L);
            if (!FlowFlags.toggled) {
                return;
            }
        }
        req.setLastModifiedTimestamp(lastModified);
    }

    /**
     * Order matters here. The enable flag and URL fields are set before the template is rebuilt,
     * configured is set before applyConfiguration reads it, and rules are chosen only after
     * eumActive has been recomputed. A missing application configuration returns early and leaves
     * every setting untouched.
     */
    public void applyNodeProperties(ConfigRequest req) {
        boolean toggle = FlowFlags.toggled;
        ApplicationConfiguration appConfig = req.getApplicationConfiguration();
        if (appConfig == null) {
            if (LOG.isDebugEnabled()) {
                LOG.warn(strings[38]);
            }
            return;
        }
        EUMConfiguration eumConfig = appConfig.getEumConfiguration();
        setEnabledByConfig(eumConfig.isEnabled());
        setAppName(eumConfig.getInjectedJSTemplate());
        setAccountKey(eumConfig.getEumCloudApplicationKey());
        setBeaconUrl(eumConfig.getEumBeaconUrl());
        setJsUrl(eumConfig.getEumJSUrl());
        setExternalJsUrl(eumConfig.getExternalJSFetchURL());
        this.rebuildInjectedTemplate();
        setConfigured(eumConfig.isAutomatic());
        applyConfiguration(eumConfig);
        // Active EUM passes the configured injection and parser rules to the controller; inactive
        // EUM passes null arrays instead.
        if (this.isEumActive()) {
            LOG.info(strings[37]);
            injectionController.applyInjectionRules(eumConfig.getInjectionRules());
            injectionController.applyParserRules(eumConfig.getParsingRules());
            if (toggle) {
                LOG.info(strings[36]);
                injectionController.applyInjectionRules((EUMInjectionRule[]) null);
                injectionController.applyParserRules((EUMParserRule[]) null);
            }
        } else {
            LOG.info(strings[36]);
            injectionController.applyInjectionRules((EUMInjectionRule[]) null);
            injectionController.applyParserRules((EUMParserRule[]) null);
        }
        // Recorded after the rules are applied, so the next fillNodeProperties reports this
        // configuration.
        lastModified = appConfig.getLastModificationTimestamp();
        // Rules are stored only when the array is non-empty. A null or empty array stores null,
        // which isRequestEligible treats as no filter.
        if (eumConfig.getIncludeRules() != null && eumConfig.getIncludeRules().length > 0) {
            LOG.info(strings[35] + CollectionUtil.toDisplayString(includeRules));
            includeRules = eumConfig.getIncludeRules();
            if (toggle) {
                includeRules = null;
            }
        } else {
            includeRules = null;
        }
        if (eumConfig.getExcludeRules() != null && eumConfig.getExcludeRules().length > 0) {
            LOG.info(strings[35] + CollectionUtil.toDisplayString(excludeRules));
            excludeRules = eumConfig.getExcludeRules();
            if (toggle) {
                excludeRules = null;
            }
        } else {
            excludeRules = null;
        }
        // Splits the framework list on the given separator and hands the tokens to
        // updateFrameworkRules.
        this.updateFrameworkRules(StringUtil.splitToArray(eumConfig.getFrameworksToEnableAttributeInjection(), ""));
    }

    /**
     * Normalises each token in place in the caller's array and collects the tokens into a set, so
     * duplicates collapse. It then refreshes the shared EntryPointFlags and passes that same
     * object to the controller.
     */
    private void updateFrameworkRules(String[] tokens) {
        boolean toggle = FlowFlags.toggled;
        HashSet<String> toks = new HashSet<>();
        for (int i = 0; i < tokens.length; ++i) {
            tokens[i] = StringUtil.normalize(tokens[i]);
            toks.add(tokens[i]);
            if (!toggle) continue;
            break;
        }
        frameworkRules.refresh(toks);
        injectionController.applyEntryPointFlags(frameworkRules);
    }

    public EntryPointFlags getFrameworkRules() {
        return frameworkRules;
    }

    /**
     * Exclude rules are checked first, and the first match rejects the request. If include rules
     * exist, only a matching include rule admits the request. With no include rules, any request
     * that is not excluded is admitted. For example, no exclude rules and one non-matching include
     * rule gives false.
     */
    public boolean isRequestEligible(TransactionContext transactionContext) {
        boolean toggle = FlowFlags.toggled;
        if (transactionContext != null && transactionContext.getHttpRequest() != null) {
            ServletMatchRule[] rules;
            int index;
            int ruleCount;
            HttpRequest httpRequest = transactionContext.getHttpRequest();
            if (excludeRules != null) {
                rules = excludeRules;
                ruleCount = rules.length;
                index = 0;
                while (index < ruleCount) {
                    ServletMatchRule rule = rules[index];
                    if (servletRuleMatcher.matchesRequest(httpRequest, rule, strings[34])) {
                        if (LOG.isDebugEnabled()) {
                            LOG.debug(strings[33]);
                        }
                        return false;
                    }
                    ++index;
                    if (!toggle) continue;
                    break;
                }
                if (LOG.isDebugEnabled()) {
                    LOG.debug(strings[29]);
                }
            }
            if (includeRules != null) {
                rules = includeRules;
                ruleCount = rules.length;
                index = 0;
                while (index < ruleCount) {
                    ServletMatchRule rule = rules[index];
                    if (servletRuleMatcher.matchesRequest(httpRequest, rule, strings[34])) {
                        if (LOG.isDebugEnabled()) {
                            LOG.debug(strings[32]);
                        }
                        return true;
                    }
                    ++index;
                    if (!toggle) continue;
                    break;
                }
                if (LOG.isDebugEnabled()) {
                    LOG.debug(strings[28]);
                }
                return false;
            }
            if (LOG.isDebugEnabled()) {
                LOG.debug(strings[31]);
            }
            return true;
        }
        // Without a context or HTTP request, the answer is true only when both rule sets are null
        // or empty; otherwise it is false.
        if ((includeRules == null || includeRules.length == 0) && (excludeRules == null || excludeRules.length == 0)) {
            if (LOG.isDebugEnabled()) {
                LOG.debug(strings[27]);
            }
            return true;
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug(strings[30]);
        }
        return false;
    }

    /**
     * Only a one-character input is changed, by XOR on that single char. Longer and empty inputs
     * are returned as their unchanged char arrays.
     */
    private static char[] toXorChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length == 1) {
            char[] target = chars;
            target[0] = (char) (target[0] ^ 0x7C);
        }
        return chars;
    }

    // Reverses the XOR masking applied to encoded string literals.
    private static String decodeString(char[] chars) {
        int length = chars.length;
        char[] buffer = chars;
        int index = 0;
        while (length > index) {
            char[] target = buffer;
            int position = index;
            // Each char is XORed in place with a key chosen by index mod 5, so the key sequence
            // repeats every five chars. The result is interned.
            target[position] = (char) (target[position] ^ (char) (index % 5 == 0 ? 23 : (index % 5 == 1 ? 20 : (index % 5 == 2 ? 108 : (index % 5 == 3 ? 46 : 124)))));
            ++index;
        }
        return new String(buffer).intern();
    }
}
