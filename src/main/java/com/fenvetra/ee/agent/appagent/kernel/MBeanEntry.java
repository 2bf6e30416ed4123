package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.DynamicService;
import com.fenvetra.ee.agent.appagent.kernel.spi.IDynamicMBeanBase;

import javax.management.ObjectName;

/**
 * Holds a dynamic MBean together with its object name and service metadata.
 */
class MBeanEntry {
    private final IDynamicMBeanBase mbean;
    private final ObjectName objectName;
    private final DynamicService metadata;
    final DynamicServiceManager manager;

    /**
     * The public constructor for the MBeanEntry class.
     * @param manager The DynamicServiceManager instance managing this MBean
     * @param mbean The Dynamic MBean implementation
     * @param objectName The name of the dynamic mbean object
     * @param metadata The Metadata of the dynamic mbean
     */
    public MBeanEntry(DynamicServiceManager manager, IDynamicMBeanBase mbean, ObjectName objectName, DynamicService metadata) {
        this.manager = manager;
        this.mbean = mbean;
        this.objectName = objectName;
        this.metadata = metadata;
    }

    //package private getters
    static IDynamicMBeanBase getMBean(MBeanEntry entry)
    {
        return entry.mbean;
    }

    static ObjectName getObjectName(MBeanEntry entry)
    {
        return entry.objectName;
    }
    static DynamicService getMetadata(MBeanEntry entry)
    {
        return entry.metadata;
    }
};
