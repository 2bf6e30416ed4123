/*
 * Holds one MBean registration in four final fields that the constructor sets once. serverOf
 * returns the same server as getServer, in a static form for callers that pass the entry in.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.DynamicService;
import com.fenvetra.ee.agent.appagent.kernel.spi.IDynamicMBeanBase;

import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * An MBean that {@link MBeanRegistry} registered: its name, its server, its proxy and the service it belongs to.
 */
class RegistrationEntry {

    private final ObjectName objectName;
    private final MBeanServer server;
    private final IDynamicMBeanBase proxy;
    private final DynamicService service;

    RegistrationEntry(ObjectName objectName, MBeanServer server, IDynamicMBeanBase proxy, DynamicService service) {
        this.objectName = objectName;
        this.server = server;
        this.proxy = proxy;
        this.service = service;
    }

    ObjectName getObjectName() {
        return objectName;
    }

    MBeanServer getServer() {
        return server;
    }

    static MBeanServer serverOf(RegistrationEntry entry) {
        return entry.server;
    }
}
