/*
 * Lets an MBean receive its JMX ObjectName through a setter.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

import javax.management.ObjectName;

public interface IDynamicMBeanBase {

    public void setObjectName(ObjectName objectName);
}
