package com.fenvetra.ee.agent.resolver;

import com.fenvetra.ee.util.logging.AgentLogger;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Loads the identity that this machine gives the agent by itself: its host name, which is also the node name
 * until a configured one replaces it.
 */
final class Loader {
    private final ResolverBase owner;
    private final AgentLogger logger;
    /**
     * Volatile so a shutdown on one thread stops loads on others. False until initialize.
     */
    private volatile boolean active;

    Loader(ResolverBase owner, AgentLogger logger) {
        this.owner = owner;
        this.logger = logger;
    }

    void initialize() {
        active = true;
    }

    void shutdown() {
        active = false;
    }

    /**
     * @param local whether the local host may be asked for its name
     * @param required whether a missing host name is an error
     */
    LoadResult load(boolean local, boolean required) throws UnknownHostException {
        // Returns null, not an empty result, while inactive or when the local host may not be
        // asked.
        if (!active || !local) {
            return null;
        }
        String hostName;
        try {
            hostName = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            // Only a required name rethrows; otherwise a warning is logged and nothing is loaded.
            if (required) {
                throw e;
            }
            logger.warn(owner.getName() + " " + e.getMessage());
            return null;
        }
        // The host name doubles as the node name. Application and component stay null, so the
        // identity is not complete.
        AgentIdentity identity = new AgentIdentity(null, null, hostName, false);
        identity.setHostName(hostName);
        return new LoadResult(identity);
    }
}
