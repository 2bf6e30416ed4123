package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.DiscoveryResolution;

public class MatchPointDiscoveryConfig {
    private DiscoveryResolution discoveryResolution;
    private ExcludeRule[] excludes;
    private DiscoveryNamingConfig namingConfig;
    private String namingScheme;
    private Object namingSchemeProperties;
    private boolean enabled;

    public DiscoveryResolution getDiscoveryResolution() {
        return discoveryResolution;
    }

    public ExcludeRule[] getExcludes() {
        return excludes;
    }

    public DiscoveryNamingConfig getNamingConfig() {
        return namingConfig;
    }

    public String getNamingScheme() {
        return namingScheme;
    }

    public Object getNamingSchemeProperties() {
        return namingSchemeProperties;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
