package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver;

import com.fenvetra.ee.util.logging.AgentLogger;

import javax.management.MBeanServer;
import javax.management.MBeanServerDelegate;
import java.util.Map;
import java.util.Set;

/**
 * Finds the MBean servers whose domains the JMX metric rules can name, and the version of the server that hosts
 * them.
 */
public class AppServerDetector extends MBeanServerRegistry {

    public AppServerDetector(AgentLogger logger, String hostName) {
        super(logger, hostName);
    }

    /**
     * @return the MBean servers by the domain (the alias of the metric rules) that they serve
     */
    public Map<String, Set<MBeanServer>> getMetricsByAlias() {
        return getServersByDomain();
    }

    /**
     * @return the implementation name and version that the first MBean server's delegate tells, or null
     */
    public String getServerVersion() {
        // findServers puts the platform server first, so its delegate answers first when it can.
        for (MBeanServer server : findServers()) {
            try {
                // Both attributes come from the same server. A server that fails either one is
                // logged, and the next server is tried.
                return server.getAttribute(MBeanServerDelegate.DELEGATE_NAME, "ImplementationName") + " "
                        + server.getAttribute(MBeanServerDelegate.DELEGATE_NAME, "ImplementationVersion");
            } catch (Exception e) {
                logger.debug("No version from MBean server " + server, e);
            }
        }
        // Reached when there are no servers or none of them answered.
        return null;
    }
}
