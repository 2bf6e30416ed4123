/*
 * Marker subtype of LifeCycleComponent that declares no members of its own.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

public interface AgentService extends LifeCycleComponent {
}
