/*
 * Marks a lifecycle component that listens to the lifecycle of services.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

public interface ServiceLifecycleListener extends LifeCycleComponent {
}
