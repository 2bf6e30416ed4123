/*
 * Holds end user monitoring settings: enabled and automatic switches; script, beacon and external
 * fetch URLs; a cloud application key; an injected script template; frameworks for attribute
 * injection; servlet include and exclude rules; and injection and parsing rules. Every field can
 * only be read through getters. A default instance leaves every flag false and every string and
 * array null.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;

/**
 * End user monitoring: whether and how the agent injects the monitoring script into pages.
 */
public class EUMConfiguration implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private boolean enabled;
    private boolean automatic;
    private String eumJSUrl;
    private String eumBeaconUrl;
    private String eumCloudApplicationKey;
    private String externalJSFetchURL;
    private String injectedJSTemplate;
    private String frameworksToEnableAttributeInjection;
    /**
     * Both servlet rule arrays start null, unlike the empty arrays in ErrorConfiguration, so
     * readers must check them for null.
     */
    private ServletMatchRule[] includeRules;
    private ServletMatchRule[] excludeRules;
    /**
     * Rule arrays for injecting the script and for parsing; see EUMInjectionRule and EUMParserRule
     * for their contents.
     */
    private EUMInjectionRule[] injectionRules;
    private EUMParserRule[] parsingRules;

    /**
     * Builds a new instance on each call, so no two callers share one default object.
     */
    public static EUMConfiguration getDefaultValue() {
        return new EUMConfiguration();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isAutomatic() {
        return automatic;
    }

    public String getEumJSUrl() {
        return eumJSUrl;
    }

    public String getEumBeaconUrl() {
        return eumBeaconUrl;
    }

    public String getEumCloudApplicationKey() {
        return eumCloudApplicationKey;
    }

    public String getExternalJSFetchURL() {
        return externalJSFetchURL;
    }

    public String getInjectedJSTemplate() {
        return injectedJSTemplate;
    }

    public String getFrameworksToEnableAttributeInjection() {
        return frameworksToEnableAttributeInjection;
    }

    public ServletMatchRule[] getIncludeRules() {
        return includeRules;
    }

    public ServletMatchRule[] getExcludeRules() {
        return excludeRules;
    }

    public EUMInjectionRule[] getInjectionRules() {
        return injectionRules;
    }

    public EUMParserRule[] getParsingRules() {
        return parsingRules;
    }
}
