package com.fenvetra.ee.agent.resolver;

import com.fenvetra.ee.util.logging.AgentLogger;

import java.io.File;
import java.net.URI;

/**
 * Resolves the agent's identity: the local resolver finds what this machine says (its host name), and the
 * names of the resolver config (application, tier, node) take precedence over it. The primary location is
 * the agent's configuration: a directory (which also holds the logs) or a URL of the controller.
 */
public class ResolverTask implements Runnable {
    private final AgentLogger logger;
    private final ResolverConfig config;
    private final String primaryLocation;
    private final String secondaryLocation;
    /**
     * done is written last in run. Because all four fields are volatile, a reader that sees done
     * true also sees the identity, descriptor and values.
     */
    private volatile AgentIdentity identity;
    private volatile Descriptor descriptor;
    private volatile String[] values;
    private volatile boolean done;

    public ResolverTask(AgentLogger logger, ResolverConfig config, String primaryLocation, String secondaryLocation) {
        this.logger = logger;
        this.config = config;
        this.primaryLocation = primaryLocation;
        this.secondaryLocation = secondaryLocation;
    }

    public void run() {
        ResolutionState state = new ResolutionState(logger);
        LocalResolver local = new LocalResolver(logger);
        state.addStep(local);
        try {
            ResolutionRunner.runResolution(state);
        } catch (InterruptedException e) {
            // Restores the interrupt flag and goes on, so the identity is still built from
            // whatever the local resolver found.
            Thread.currentThread().interrupt();
        } finally {
            // The local resolver is stopped even when the resolution is interrupted or throws.
            local.stop();
        }
        AgentIdentity found = state.hasOutcome() ? state.getOutcome().getIdentity() : null;
        String hostName = found != null ? found.getHostName() : null;
        String app = config != null ? config.getPrimaryName() : null;
        String tier = config != null ? config.getSecondaryName() : null;
        // The config's node name wins. Without one, the name the local resolver found is used,
        // else null.
        String node = config != null && config.getTertiaryName() != null ? config.getTertiaryName()
                : found != null ? found.getNodeName() : null;
        AgentIdentity resolved = new AgentIdentity(app, tier, node, config != null && config.isPending());
        resolved.setHostName(hostName);
        // The source is the config's class name when there is a config, else the local resolver's
        // name.
        resolved.setIdentitySource(config != null ? config.getClass().getName() : local.getName());
        File dir = primaryLocation != null ? new File(primaryLocation) : null;
        // A URL, or a path that is not an existing directory, sets no logs directory.
        if (dir != null && dir.isDirectory()) {
            resolved.setLogsDir(dir.getPath());
        }
        if (config != null && config.isPending()) {
            resolved.setResolverConfig(config);
        }
        // When the resolution yields no values, the two locations stand in their place, in that
        // order.
        values = state.hasValues() ? state.getValues() : new String[]{primaryLocation, secondaryLocation};
        descriptor = new Descriptor(app, tier, hostName, node, true);
        identity = resolved;
        done = true;
    }

    public boolean isDone() {
        return done;
    }

    public AgentIdentity getIdentity() {
        return identity;
    }

    public Descriptor getDescriptor() {
        return descriptor;
    }

    public String[] getValues() {
        return values;
    }

    /**
     * Whether the node's name still waits for the controller, so that the agent must start again once it has.
     */
    public boolean needsRestart() {
        return config != null && config.isPending() && !config.isResolved();
    }

    /**
     * The controller named by the primary location when that is a URL, else none.
     */
    public ControllerConnectionInfo getConnectionInfo() {
        try {
            URI uri = primaryLocation == null ? null : new URI(primaryLocation);
            if (uri != null && uri.getHost() != null) {
                boolean ssl = "https".equalsIgnoreCase(uri.getScheme());
                int port = uri.getPort() > 0 ? uri.getPort() : ssl ? 443 : 80;
                return new ControllerConnectionInfo(uri.getHost(), port, ssl, null, null);
            }
        } catch (java.net.URISyntaxException e) {
            logger.debug(e.getMessage());
        }
        // A directory path parses with no host, so it lands here, as does an unparsable string:
        // host null, port 0, no SSL.
        return new ControllerConnectionInfo(null, 0, false, null, null);
    }
}
