package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BackendDiscoveryCondition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BackendDiscoveryConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BackendIdentityOption;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

import java.util.ArrayList;
import java.util.List;

/**
 * An exit point rule, made from the controller's backend discovery config: one request per backend identity
 * option (the property it names the backend by), at that property's position among the properties of all rules,
 * each with the match of the discovery condition on that property, and the category the rule belongs to. The default rule, used while no rule is configured, has neither.
 */
public class ExitPointConfig {
    /**
     * All defaults share this one constant value.
     */
    public static final String DEFAULT_GROUP = "";
    public static final String DEFAULT_TYPE = DEFAULT_GROUP;
    public static final String DEFAULT_MODE = DEFAULT_GROUP;
    public static final String DEFAULT_DISCOVERY = DEFAULT_GROUP;
    public static final String DEFAULT_OPTION = DEFAULT_GROUP;
    public static final String mode = DEFAULT_MODE;
    public static final String optionsMode = DEFAULT_MODE;

    /**
     * Static and shared by every rule, and names are only ever added, so a property keeps its
     * position for the life of the class.
     */
    private static final List<String> propertyNames = new ArrayList<String>();
    /**
     * Built from an empty discovery config: no conditions and no options, so no requests.
     */
    private static final ExitPointConfig defaultConfig = new ExitPointConfig(new BackendDiscoveryConfig());

    private final BackendDiscoveryConfig config;
    private final BackendDiscoveryCondition[] discoveryConditions;
    private BackendIdentityOption[] identityOptions;
    private ExitCallRequest[] requests;
    private StringMatch[] matches;
    private MethodInvocationDataGathererConfig[] exitPointIdentifiers;
    private String category = DEFAULT_GROUP;
    private String group = DEFAULT_GROUP;
    private String discoveryMode = DEFAULT_MODE;

    public ExitPointConfig(BackendDiscoveryConfig config) {
        this.config = config;
        // Null conditions or options become empty arrays, so the loops below need no null checks.
        this.discoveryConditions = config.getDiscoveryConditions() == null
                ? new BackendDiscoveryCondition[0] : config.getDiscoveryConditions();
        setIdentityOptions(config.getIdentityOptions() == null
                ? new BackendIdentityOption[0] : config.getIdentityOptions());
    }

    private void setIdentityOptions(BackendIdentityOption[] options) {
        identityOptions = options;
        // Two passes: the first finds each option's position and the highest one, the second fills
        // arrays sized to that highest position plus one. With names "host" and "port" known,
        // options "port" and "queue" take 1 and 2, the arrays have size 3, and slot 0 stays null.
        final int[] positions = new int[options.length];
        int size = 0;
        for (int i = 0; i < options.length; i++) {
            positions[i] = positionOf(options[i].getName());
            size = Math.max(size, positions[i] + 1);
        }
        requests = new ExitCallRequest[size];
        matches = new StringMatch[size];
        for (int i = 0; i < options.length; i++) {
            final String property = options[i].getName();
            requests[positions[i]] = new ExitCallRequest(property, new String[]{property}, null, null,
                    options[i].isEnabled());
            // When several conditions name the same property, the last one's match is kept.
            for (BackendDiscoveryCondition condition : discoveryConditions) {
                // An option without a name never takes a condition's match.
                if (property != null && property.equals(condition.getIdentityName())) {
                    matches[positions[i]] = condition.getMatch();
                }
            }
        }
    }

    /**
     * The position of a property among the properties of all rules: each rule's requests sit at the positions of
     * their properties, so that the handlers' value arrays, sized by the default rule's property names, hold the
     * values of any rule.
     */
    private static int positionOf(String property) {
        // The lock keeps concurrent rules from giving two properties one position, or one property
        // two positions.
        synchronized (propertyNames) {
            int position = propertyNames.indexOf(property);
            if (position < 0) {
                propertyNames.add(property);
                position = propertyNames.size() - 1;
            }
            return position;
        }
    }

    /**
     * This and the next four methods all return the same shared default rule.
     */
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
        // Any enabled request means the backend is named by properties; only then is the rule's
        // name unused.
        for (ExitCallRequest request : requests) {
            if (request != null && request.isEnabled()) {
                return false;
            }
        }
        // With no enabled request, a rule without a name does not name its backends either.
        return config.getName() != null;
    }

    public boolean hasMatchCriteria() {
        // Only the discovery conditions count here, not the identity options.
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

    public MethodInvocationDataGathererConfig[] getExitPointIdentifiers() {
        return exitPointIdentifiers;
    }

    public void setExitPointIdentifiers(MethodInvocationDataGathererConfig[] exitPointIdentifiers) {
        this.exitPointIdentifiers = exitPointIdentifiers;
    }

    public String[] getPropertyNames() {
        synchronized (propertyNames) {
            // A copy taken under the lock; names added later do not appear in it.
            return propertyNames.toArray(new String[propertyNames.size()]);
        }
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
        // The mode is always replaced, but options only fill a rule that has none. Once filled,
        // later calls no longer change them, unless the options given were empty.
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
        // A rule without a name shows its id instead.
        return config.getName() == null ? getRuleId() : config.getName();
    }
}
