/*
 * Declares what JMX exposes: Enabled can be read and written, the name lists and domain names can
 * only be read, and services are switched by class name.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.IDynamicMBeanBase;

/**
 * The management interface of the {@link DynamicServiceManager}.
 */
public interface DynamicServiceManagerMBean extends IDynamicMBeanBase {

    public boolean isEnabled();

    public void setEnabled(boolean enabled);

    public String getDynamicServiceMBeanObjectNames();

    public String getRegisteredDynamicServices();

    public String[] getMBeanServerDomainNames();

    public void deactivateService(String className);

    public void activateService(String className);
}
