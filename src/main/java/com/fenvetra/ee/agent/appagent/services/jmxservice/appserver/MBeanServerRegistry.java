/*
 * Collects this JVM's MBean servers into one ordered set and inverts their domain lists into a map
 * from each domain to the servers that serve it. getServersByDomain builds a fresh map from
 * findServers on each call, so a caller sees servers created since its last call; subclasses reuse
 * findServers directly.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver;

import com.fenvetra.ee.util.logging.AgentLogger;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import java.lang.management.ManagementFactory;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Finds the MBean servers of this JVM (the platform's and those that the application created) and the domains
 * that each serves.
 */
public class MBeanServerRegistry {
    protected final AgentLogger logger;

    public MBeanServerRegistry(AgentLogger logger, String hostName) {
        this.logger = logger;
    }

    public Map<String, Set<MBeanServer>> getServersByDomain() {
        final Map<String, Set<MBeanServer>> serversByDomain = new HashMap<String, Set<MBeanServer>>();
        for (MBeanServer server : findServers()) {
            try {
                for (String domain : server.getDomains()) {
                    Set<MBeanServer> servers = serversByDomain.get(domain);
                    if (servers == null) {
                        servers = new HashSet<MBeanServer>();
                        serversByDomain.put(domain, servers);
                    }
                    servers.add(server);
                }
            } catch (RuntimeException e) {
                // A server that fails to list its domains is logged and skipped, and the other
                // servers still appear in the map.
                logger.warn("Cannot read the domains of MBean server " + server, e);
            }
        }
        return serversByDomain;
    }

    protected Set<MBeanServer> findServers() {
        final Set<MBeanServer> servers = new LinkedHashSet<MBeanServer>();
        // The platform server goes in first, so insertion order keeps it first when iterated, and
        // the set holds it only once if the factory lists it too.
        servers.add(ManagementFactory.getPlatformMBeanServer());
        servers.addAll(MBeanServerFactory.findMBeanServer(null));
        return servers;
    }
}
