package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming;

/**
 * Reads the suffix scheme of a servlet naming rule: its name, in any case; no suffix when it names none.
 */
public final class UriSuffixSchemeParser {
    private UriSuffixSchemeParser() {
    }

    public static URISuffixScheme parse(String scheme) {
        if (scheme != null) {
            for (URISuffixScheme value : URISuffixScheme.values()) {
                // Surrounding spaces are ignored, so " param_value " reads as PARAM_VALUE.
                if (value.name().equalsIgnoreCase(scheme.trim())) {
                    return value;
                }
            }
        }
        // Null, blank or unknown names all fall back to NO_SUFFIX instead of failing.
        return URISuffixScheme.NO_SUFFIX;
    }
}
