/*
 * Lists the remote server's MBean names for a domain and pattern without reading any attributes.
 * With no configured server, or after a failure, it returns whatever it had found so far, which
 * may be empty.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere;

import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.ServerConfigLoader;
import com.fenvetra.ee.controller.api.dto.jmx.MBean;
import com.fenvetra.ee.controller.api.dto.jmx.MBeanAttribute;
import com.fenvetra.ee.util.logging.AgentLogger;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import java.util.ArrayList;
import java.util.List;

/**
 * Answers the controller's MBean browser queries for the WebSphere administration server's MBeans, over its JMX
 * connection.
 */
public class WebSphereMBeanQuery {
    private final AgentLogger logger;

    public WebSphereMBeanQuery(AgentLogger logger) {
        this.logger = logger;
    }

    public MBean[] query(com.fenvetra.ee.controller.api.dto.jmx.MBeanQuery query) {
        final List<MBean> mbeans = new ArrayList<MBean>();
        final WebSphereConnection server = ServerConfigLoader.getServer();
        if (server == null) {
            return new MBean[0];
        }
        try {
            final MBeanServerConnection connection = server.getConnection();
            // A null or empty pattern means every MBean, so for example domain "WebSphere" gives
            // "WebSphere:*".
            final String pattern = query.getMbeanPattern() == null || query.getMbeanPattern().length() == 0
                    ? "*" : query.getMbeanPattern();
            for (ObjectName name : connection.queryNames(new ObjectName(query.getDomain() + ":" + pattern), null)) {
                final MBean mbean = new MBean();
                // The canonical form orders the key properties by name, so the same MBean always
                // yields one string.
                mbean.setObjectName(name.getCanonicalName());
                // Only names are returned, and the browser is told that attributes were not read.
                mbean.setAttributesPresent(false);
                mbean.setAttributes(new MBeanAttribute[0]);
                mbeans.add(mbean);
            }
        } catch (Exception e) {
            logger.error("Cannot query the WebSphere server's MBeans", e);
            // Closing forces a reconnect on the next query, and the names found before the failure
            // are still returned.
            server.close();
        }
        return mbeans.toArray(new MBean[mbeans.size()]);
    }
}
