/*
 * Finds the kernel's lifecycle components, either by registered name or by type.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

public interface ServiceLocator {

    public LifeCycleComponent getComponentByName(String name);

    public LifeCycleComponent findByType(Class type);
}
