/*
 * Carries the discovery settings of one entry point type as a serializable bean. The
 * three-argument constructor sets the enabled flag, the naming scheme and the excludes; the
 * discovery resolution, naming config and naming scheme properties are set only through their
 * setters and stay null until then. Getters return the stored references, so callers share them
 * with this object.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.DiscoveryResolution;

import java.util.Map;

/**
 * How the transactions of an entry point type are discovered: whether at all, how they are named and which
 * entry points are excluded.
 */
public class MatchPointDiscoveryConfig implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private boolean enabled;
    /**
     * Typed as Object, so any scheme value fits and readers must cast it to the type they expect.
     */
    private Object namingScheme;
    private ExcludeRule[] excludes;
    private DiscoveryResolution discoveryResolution;
    private DiscoveryNamingConfig namingConfig;
    private Map<String, String> namingSchemeProperties;

    /**
     * Leaves discovery disabled and every reference field null.
     */
    public MatchPointDiscoveryConfig() {
    }

    public MatchPointDiscoveryConfig(boolean enabled, Object namingScheme, ExcludeRule[] excludes) {
        this.enabled = enabled;
        this.namingScheme = namingScheme;
        this.excludes = excludes;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Object getNamingScheme() {
        return namingScheme;
    }

    /**
     * Returns the stored array itself, not a copy, so changes to its elements reach this object.
     */
    public ExcludeRule[] getExcludes() {
        return excludes;
    }

    public void setExcludes(ExcludeRule[] excludes) {
        this.excludes = excludes;
    }

    public DiscoveryResolution getDiscoveryResolution() {
        return discoveryResolution;
    }

    public void setDiscoveryResolution(DiscoveryResolution discoveryResolution) {
        this.discoveryResolution = discoveryResolution;
    }

    public DiscoveryNamingConfig getNamingConfig() {
        return namingConfig;
    }

    public void setNamingConfig(DiscoveryNamingConfig namingConfig) {
        this.namingConfig = namingConfig;
    }

    public Map<String, String> getNamingSchemeProperties() {
        return namingSchemeProperties;
    }

    /**
     * Keeps the given map as is; it is not copied.
     */
    public void setNamingSchemeProperties(Map<String, String> namingSchemeProperties) {
        this.namingSchemeProperties = namingSchemeProperties;
    }
}
