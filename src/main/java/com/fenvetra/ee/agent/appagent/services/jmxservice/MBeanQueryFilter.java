package com.fenvetra.ee.agent.appagent.services.jmxservice;

import com.fenvetra.ee.controller.api.dto.jmx.MBean;
import com.fenvetra.ee.controller.api.dto.jmx.MBeanQuery;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.QueryExp;
import java.security.PrivilegedAction;
import java.util.List;

/**
 * One MBean query that the application server's own helper class runs in its security context: the helper calls
 * run(), which collects the matching MBeans into the list and tells whether the result limit was reached.
 */
public class MBeanQueryFilter implements PrivilegedAction<Boolean> {
    private final JmxOperationHandler handler;
    private final List<MBean> mbeans;
    private final QueryExp queryExp;
    private final MBeanQuery query;
    private final boolean anyProps;
    private final ObjectName objectName;
    private final MBeanServer server;

    /**
     * Every argument is held as given; the list is filled in place, so the caller reads the
     * results from it.
     */
    MBeanQueryFilter(JmxOperationHandler handler, List<MBean> mbeans, QueryExp queryExp, MBeanQuery query,
                     boolean anyProps, ObjectName objectName, MBeanServer server) {
        this.handler = handler;
        this.mbeans = mbeans;
        this.queryExp = queryExp;
        this.query = query;
        this.anyProps = anyProps;
        this.objectName = objectName;
        this.server = server;
    }

    /**
     * Runs in whatever security context the caller set up; returns whatever collectMBeans tells
     * about the result limit.
     */
    public Boolean run() {
        return handler.collectMBeans(mbeans, queryExp, query, anyProps, objectName, server);
    }
}
