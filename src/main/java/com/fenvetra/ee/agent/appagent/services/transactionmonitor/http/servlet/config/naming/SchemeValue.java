package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming;

/**
 * The configured name of a URI segment scheme.
 */
class SchemeValue {
    /**
     * Held as given, null included; nothing here checks it against URISegmentScheme.
     */
    final String value;

    SchemeValue(String value) {
        this.value = value;
    }
}
