package com.fenvetra.ee.agent.appagent.services.agentoperation.runbook.jmx.update;

/**
 * Checked arithmetic on one boxed number type, within a limit.
 */
public interface RangeOperation {
}
