package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * A monitor component that follows the configuration of its entry points; nothing calls it through this type.
 */
public interface ConfigListener {
}
