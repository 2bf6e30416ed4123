package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

/**
 * The forms an entry point configuration comes in.
 */
public enum EntryPointConfigurationType {
    XML
}
