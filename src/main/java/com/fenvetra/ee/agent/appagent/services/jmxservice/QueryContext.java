package com.fenvetra.ee.agent.appagent.services.jmxservice;

import com.fenvetra.ee.controller.api.dto.jmx.MBean;
import com.fenvetra.ee.controller.api.dto.jmx.MBeanQuery;

import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * What the application server's helper class reads to query its platform MBeans: the server, the name of its
 * server MBean and the query. The helper answers with the MBeans it found.
 */
public class QueryContext {
    public MBeanServer server;
    public ObjectName objectName;
    public MBeanQuery query;
    public MBean[] result;

    /**
     * Only result is set here. server, objectName and query stay null until they are assigned.
     */
    QueryContext(JmxOperationHandler handler, MBean[] result) {
        this.result = result;
    }
}
