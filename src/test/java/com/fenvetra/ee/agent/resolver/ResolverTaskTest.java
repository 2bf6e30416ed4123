/*
 * Checks how ResolverTask builds an AgentIdentity from a ResolverConfig. When no node name is
 * configured it fills in the local host name; when the node is pending it keeps the config and
 * asks for a restart. Also checks that ResolverHandle waits for run() to finish and then exposes
 * the host and port parsed from the configuration URL.
 */
package com.fenvetra.ee.agent.resolver;

import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.util.org.apache.log4j.Logger;
import org.junit.Test;

import java.net.InetAddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class ResolverTaskTest {
    private static final LoggerAdapter LOG = new LoggerAdapter(Logger.getLogger(ResolverTaskTest.class));

    /**
     * Stub config whose isResolved is always false; the other answers come from the arguments.
     */
    private static ResolverConfig config(final String app, final String tier, final String node, final boolean pending) {
        return new ResolverConfig() {
            public boolean isPending() {
                return pending;
            }

            public boolean isResolved() {
                return false;
            }

            public String getPrimaryName() {
                return app;
            }

            public String getSecondaryName() {
                return tier;
            }

            public String getTertiaryName() {
                return node;
            }
        };
    }

    @Test
    public void configuredNamesWithTheLocalHostAsNode() throws Exception {
        // No node name and no URL are given, so only the local host can supply the node.
        ResolverTask task = new ResolverTask(LOG, config("shop", "web", null, false), null, null);
        task.run();

        String host = InetAddress.getLocalHost().getHostName();
        AgentIdentity identity = task.getIdentity();
        assertEquals("shop", identity.getApplicationName());
        assertEquals("web", identity.getComponentName());
        assertEquals(host, identity.getNodeName());
        // The local host name serves both as the node name and as the host name.
        assertEquals(host, identity.getHostName());
        assertTrue(identity.isComplete(AgentType.APP_AGENT));
        // A config that is not pending is not kept on the identity.
        assertNull(identity.getResolverConfig());
        assertFalse(task.needsRestart());
        assertEquals("shop", task.getDescriptor().getPrimary());
    }

    @Test
    public void pendingNodeNameWaitsForTheController() {
        ResolverConfig pending = config("shop", "web", "node-1", true);
        ResolverTask task = new ResolverTask(LOG, pending, null, null);
        task.run();

        assertEquals("node-1", task.getIdentity().getNodeName());
        assertSame(pending, task.getIdentity().getResolverConfig());
        // Because the node name is pending, the task reports that it needs a restart.
        assertTrue(task.needsRestart());
    }

    @Test
    public void handleWaitsForTheResolutionUntilTheTimeout() throws Exception {
        // Only a configuration URL is given here, with no ResolverConfig.
        ResolverTask task = new ResolverTask(LOG, null, "http://controller.invalid:8090/config", null);
        ResolverHandle handle = new ResolverHandle(task);
        // Before run() has been called, the wait ends with false.
        assertFalse(handle.awaitResolution(1L, 20L));

        task.run();
        assertTrue(handle.awaitResolution(1L, 20L));
        // Host and port come from parsing the URL given to the task.
        assertEquals("controller.invalid", handle.getConnectionInfo().getHost());
        assertEquals(8090, handle.getConnectionInfo().getPort());
        // No application, tier or node name was supplied, so the identity is incomplete.
        assertFalse(handle.getAgentIdentity().isComplete(AgentType.APP_AGENT));
    }
}
