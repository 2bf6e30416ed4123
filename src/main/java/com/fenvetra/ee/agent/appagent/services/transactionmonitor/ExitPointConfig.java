package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BackendDiscoveryCondition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BackendDiscoveryConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BackendIdentityOption;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

/**
 * An exit point rule, made from the controller's backend discovery config: one request per backend identity
 * option (the property it names the backend by), each with the match of the discovery condition on that property,
 * and the category the rule belongs to. The default rule, used while no rule is configured, has neither.
 */
public class ExitPointConfig {
    public static final String DEFAULT_GROUP = "";
    public static final String DEFAULT_TYPE = DEFAULT_GROUP;
    public static final String DEFAULT_MODE = DEFAULT_GROUP;
    public static final String DEFAULT_DISCOVERY = DEFAULT_GROUP;
    public static final String DEFAULT_OPTION = DEFAULT_GROUP;
    public static final String mode = DEFAULT_MODE;
    public static final String optionsMode = DEFAULT_MODE;

    private static final ExitPointConfig defaultConfig = new ExitPointConfig(new BackendDiscoveryConfig());

    private final BackendDiscoveryConfig config;
    private final BackendDiscoveryCondition[] discoveryConditions;
    private BackendIdentityOption[] identityOptions;
    private ExitCallRequest[] requests;
    private StringMatch[] matches;
    private String category = DEFAULT_GROUP;
    private String group = DEFAULT_GROUP;
    private String discoveryMode = DEFAULT_MODE;

    public ExitPointConfig(BackendDiscoveryConfig config) {
        this.config = config;
        this.discoveryConditions = config.getDiscoveryConditions() == null
                ? new BackendDiscoveryCondition[0] : config.getDiscoveryConditions();
        setIdentityOptions(config.getIdentityOptions() == null
                ? new BackendIdentityOption[0] : config.getIdentityOptions());
    }

    private void setIdentityOptions(BackendIdentityOption[] options) {
        identityOptions = options;
        requests = new ExitCallRequest[options.length];
        matches = new StringMatch[options.length];
        for (int i = 0; i < options.length; i++) {
            final String property = options[i].getName();
            requests[i] = new ExitCallRequest(property, new String[]{property}, null, null, options[i].isEnabled());
            for (BackendDiscoveryCondition condition : discoveryConditions) {
                if (property != null && property.equals(condition.getIdentityName())) {
                    matches[i] = condition.getMatch();
                }
            }
        }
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
        return String.valueOf(config.getId());
    }

    public String getName() {
        return config.getName();
    }

    public String getDisplayName() {
        return config.getName();
    }

    /**
     * A rule that enables none of its identity options names its backends by its own name.
     */
    public boolean usesRuleName() {
        for (ExitCallRequest request : requests) {
            if (request.isEnabled()) {
                return false;
            }
        }
        return config.getName() != null;
    }

    public boolean hasMatchCriteria() {
        return discoveryConditions.length > 0;
    }

    public boolean hasDiscoveryConditions() {
        return hasMatchCriteria();
    }

    public BackendDiscoveryCondition[] getDiscoveryConditions() {
        return discoveryConditions;
    }

    public BackendIdentityOption[] getIdentityOptions() {
        return identityOptions;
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
        if (identityOptions.length == 0 && options != null) {
            setIdentityOptions(options);
        }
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
        return config.getName() == null ? getRuleId() : config.getName();
    }
}
