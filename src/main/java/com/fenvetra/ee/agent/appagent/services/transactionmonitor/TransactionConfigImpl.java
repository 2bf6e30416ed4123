package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.MonitorConfigProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.WcfNamingScheme;

/**
 * The monitor configuration of an entry point type that names its discovered transactions by the registered
 * naming schemes.
 */
public class TransactionConfigImpl implements MonitorConfigProvider {

    public WcfNamingScheme getNamingScheme(String namingSchemeType) {
        // The registry is reached through a static call, so every instance gives the same scheme
        // for a type. This class keeps no state of its own.
        return NamingSchemeRegistry.getNamingScheme(namingSchemeType);
    }
}
