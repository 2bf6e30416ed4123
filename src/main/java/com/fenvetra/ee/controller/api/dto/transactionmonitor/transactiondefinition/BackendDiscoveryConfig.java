/*
 * Configures discovery of one backend type: exit point type and subtype, identity options,
 * discovery conditions, priority, and flags for discovery, correlation and correlation support.
 * The constructors set most fields but not id, priority or conditions. deepCopy fills an existing
 * instance so that it shares no arrays or array elements with the source.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

public class BackendDiscoveryConfig implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private BackendDiscoveryCondition[] discoveryConditions;
    private String exitPointSubType;
    private String exitPointType;
    private long id;
    private BackendIdentityOption[] identityOptions;
    private String name;
    private int priority;
    private boolean correlationEnabled;
    private boolean discoveryEnabled;
    private boolean supportsCorrelation;

    /**
     * Leaves every field at its default: null strings and arrays, an id and priority of 0, and
     * false flags.
     */
    public BackendDiscoveryConfig() {
    }

    public BackendDiscoveryConfig(String name, String exitPointType, BackendIdentityOption[] identityOptions,
                                  boolean discoveryEnabled, boolean correlationEnabled, boolean supportsCorrelation) {
        // Delegates to the full constructor with a null subtype, so both constructors stay in
        // step.
        this(name, exitPointType, null, identityOptions, discoveryEnabled, correlationEnabled, supportsCorrelation);
    }

    public BackendDiscoveryConfig(String name, String exitPointType, String exitPointSubType,
                                  BackendIdentityOption[] identityOptions, boolean discoveryEnabled,
                                  boolean correlationEnabled, boolean supportsCorrelation) {
        this.name = name;
        this.exitPointType = exitPointType;
        this.exitPointSubType = exitPointSubType;
        this.identityOptions = identityOptions;
        this.discoveryEnabled = discoveryEnabled;
        this.correlationEnabled = correlationEnabled;
        this.supportsCorrelation = supportsCorrelation;
    }

    /**
     * Copies into an instance the caller supplies instead of returning a new one, so the target
     * can be any existing instance, including a subclass. Strings are shared because they are
     * immutable; arrays are rebuilt with a copy of each element.
     */
    public void deepCopy(BackendDiscoveryConfig copy) {
        copy.id = id;
        copy.name = name;
        copy.priority = priority;
        copy.exitPointType = exitPointType;
        copy.exitPointSubType = exitPointSubType;
        copy.discoveryEnabled = discoveryEnabled;
        copy.correlationEnabled = correlationEnabled;
        copy.supportsCorrelation = supportsCorrelation;
        // A null source array leaves the target's field as it was, not null, so a target reused
        // from another config keeps its old conditions. Each element must be non-null because
        // copy() is called on it. The same holds for the identity options below.
        if (discoveryConditions != null) {
            copy.discoveryConditions = new BackendDiscoveryCondition[discoveryConditions.length];
            for (int i = 0; i < discoveryConditions.length; i++) {
                copy.discoveryConditions[i] = discoveryConditions[i].copy();
            }
        }
        if (identityOptions != null) {
            copy.identityOptions = new BackendIdentityOption[identityOptions.length];
            for (int i = 0; i < identityOptions.length; i++) {
                copy.identityOptions[i] = identityOptions[i].copy();
            }
        }
    }

    public BackendDiscoveryCondition[] getDiscoveryConditions() {
        return discoveryConditions;
    }

    public String getExitPointSubType() {
        return exitPointSubType;
    }

    public String getExitPointType() {
        return exitPointType;
    }

    public long getId() {
        return id;
    }

    public BackendIdentityOption[] getIdentityOptions() {
        return identityOptions;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isCorrelationEnabled() {
        return correlationEnabled;
    }

    public boolean isDiscoveryEnabled() {
        return discoveryEnabled;
    }
}
