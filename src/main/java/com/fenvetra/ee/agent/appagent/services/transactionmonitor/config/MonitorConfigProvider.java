package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

/**
 * Gives an entry point type's naming schemes by their configured type name.
 */
public interface MonitorConfigProvider {
    WcfNamingScheme getNamingScheme(String namingSchemeType);
}
