package com.fenvetra.ee.agent.appagent.services.objectmonitor;

import com.fenvetra.ee.agent.appagent.kernel.spi.LifeCycleComponent;

/**
 * The object monitor service that the kernel loads: the kernel disables and enables it with the agent.
 */
public interface ObjectMonitorService extends LifeCycleComponent {
}
