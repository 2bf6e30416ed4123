package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.NamingSchemeRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.MonitorConfigProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.WcfNamingScheme;

/**
 * The naming schemes of the servlet entry points, by their configured type name.
 */
public class ServletNamingConfig implements MonitorConfigProvider {

    @Override
    public WcfNamingScheme getNamingScheme(String namingSchemeType) {
        // Every lookup goes to the shared NamingSchemeRegistry; no schemes are kept here, so an
        // unknown type gets whatever the registry returns.
        return NamingSchemeRegistry.getNamingScheme(namingSchemeType);
    }
}
