package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

/**
 * The configuration that an entry point handler loads, in one of the forms of {@link EntryPointConfigurationType}.
 */
public interface EntryPointConfig {
    /**
     * Callers can tell which subtype they hold from this. EntryPointConfigurationType has only
     * XML.
     */
    EntryPointConfigurationType getType();
}
