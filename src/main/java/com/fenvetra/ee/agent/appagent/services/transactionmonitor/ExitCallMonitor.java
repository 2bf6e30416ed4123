package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * A monitor of the exit calls of one kind, ordered among the monitors of a method by its priority.
 */
public interface ExitCallMonitor {

    int getPriority();
}
