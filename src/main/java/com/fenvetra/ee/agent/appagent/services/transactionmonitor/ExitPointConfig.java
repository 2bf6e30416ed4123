package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BackendIdentityOption;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

/**
 * An exit point rule: the exit calls it matches (one criterion per identifying property), the properties that name
 * the backend of a matched call (one request each), and the category the rule belongs to. The default rule, used
 * while no rule is configured, has neither criteria nor requests.
 */
public class ExitPointConfig {
    public static final String DEFAULT_GROUP = "";
    public static final String DEFAULT_TYPE = DEFAULT_GROUP;
    public static final String DEFAULT_MODE = DEFAULT_GROUP;
    public static final String DEFAULT_DISCOVERY = DEFAULT_GROUP;
    public static final String DEFAULT_OPTION = DEFAULT_GROUP;
    public static final String mode = DEFAULT_MODE;
    public static final String optionsMode = DEFAULT_MODE;

    private static final ExitPointConfig defaultConfig = new ExitPointConfig(null, null, false, null, null);

    private final String ruleId;
    private final String name;
    private final boolean useRuleName;
    private final StringMatch[] matches;
    private ExitCallRequest[] requests;
    private String category = DEFAULT_GROUP;
    private String group = DEFAULT_GROUP;
    private String discoveryMode = DEFAULT_MODE;

    public ExitPointConfig(String ruleId, String name, boolean useRuleName, StringMatch[] matches,
                           ExitCallRequest[] requests) {
        this.ruleId = ruleId;
        this.name = name;
        this.useRuleName = useRuleName;
        this.matches = matches == null ? new StringMatch[0] : matches;
        this.requests = requests == null ? new ExitCallRequest[0] : requests;
    }

    public static ExitPointConfig getDefaultConfig() {
        return defaultConfig;
    }

    public static ExitPointConfig getInstance() {
        return defaultConfig;
    }

    public static ExitPointConfig getDefault() {
        return defaultConfig;
    }

    public static ExitPointConfig getDefaults() {
        return defaultConfig;
    }

    public static ExitPointConfig getDefaultSettings() {
        return defaultConfig;
    }

    public String getRuleId() {
        return ruleId;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public boolean usesRuleName() {
        return useRuleName;
    }

    public boolean hasMatchCriteria() {
        return matches.length > 0;
    }

    public StringMatch[] getMatches() {
        return matches;
    }

    public ExitCallRequest[] getRequests() {
        return requests;
    }

    public String[] getPropertyNames() {
        final String[] names = new String[requests.length];
        for (int i = 0; i < requests.length; i++) {
            names[i] = requests[i] == null ? null : requests[i].getName();
        }
        return names;
    }

    public String[] getPropertyKeys() {
        return getPropertyNames();
    }

    public String[] getParameters() {
        return getPropertyNames();
    }

    public String[] getDimensionNames() {
        return getPropertyNames();
    }

    public String[] getTagKeys() {
        return getPropertyNames();
    }

    public String getCategory() {
        return category;
    }

    public String getGroup() {
        return group;
    }

    public String getDiscoveryMode() {
        return discoveryMode;
    }

    public void setCategory(String category, String group) {
        this.category = category;
        this.group = group;
    }

    public void setDefaults(String category, String group) {
        setCategory(category, group);
    }

    /**
     * A rule that names no properties of its own identifies its backends by the options of its exit point type.
     */
    public void applyDefaults(BackendIdentityOption[] options, String mode) {
        discoveryMode = mode;
        if (requests.length > 0 || options == null) {
            return;
        }
        final ExitCallRequest[] defaults = new ExitCallRequest[options.length];
        for (int i = 0; i < options.length; i++) {
            defaults[i] = new ExitCallRequest(options[i].getName(), new String[]{options[i].getName()}, null, null,
                    options[i].isEnabled());
        }
        requests = defaults;
    }

    public void setBackendDiscovery(BackendIdentityOption[] options, String mode) {
        applyDefaults(options, mode);
    }

    public void applyOption(BackendIdentityOption[] options, String mode) {
        applyDefaults(options, mode);
    }

    public void applyOptions(BackendIdentityOption[] options, String mode) {
        applyDefaults(options, mode);
    }

    public String toString() {
        return name == null ? String.valueOf(ruleId) : name;
    }
}
