package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

/**
 * The configuration of an entry point type's monitor, as its handler is updated with it.
 */
public interface MonitorConfig extends EntryPointConfig {
}
