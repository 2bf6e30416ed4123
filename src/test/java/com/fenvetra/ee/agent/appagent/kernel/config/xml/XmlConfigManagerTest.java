/*
 * Drives an XmlConfigManager built over an empty temporary directory through
 * RegisteredState.fetchConfiguration. The kernel's request factory is swapped for one that returns
 * canned controller answers. The tests check which node-property values reach the registered
 * ServicePropertyListeners. Each test sets the static kernel before fetching and resets it in a
 * finally block, so no other test sees the canned factory.
 */
package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import com.fenvetra.ee.agent.appagent.kernel.DefaultRequestFactory;
import com.fenvetra.ee.agent.appagent.kernel.KernelHolder;
import com.fenvetra.ee.agent.appagent.kernel.config.ConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.selfservice.NodeIdentity;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.rest.controller.request.ConfigRequest;
import com.fenvetra.ee.rest.controller.request.NodeProperties;
import com.fenvetra.ee.rest.controller.request.RestResponse;
import com.fenvetra.ee.util.logging.AgentLogger;
import com.fenvetra.ee.util.spi.ControllerResponse;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class XmlConfigManagerTest {

    /**
     * On an installation without a readable configuration file (the agent runs on its defaults), a node property
     * in the controller's answer to the channel's configuration request reaches the service listening on it.
     */
    @Test
    public void theControllersNodePropertyReachesTheServiceListeningOnIt() throws Exception {
        // One fresh directory serves as every directory argument, with a logs subfolder as the log
        // path.
        final String dir = Files.createTempDirectory("agent").toFile().getPath();
        final NodeIdentity identity = new NodeIdentity();
        identity.applyDefaults();
        // The cast only holds if ConfigManager.create returns the XML implementation for this
        // setup; otherwise it fails with a ClassCastException here.
        final XmlConfigManager manager = (XmlConfigManager) ConfigManager.create(dir, dir,
                dir + File.separator + "logs", null, AgentConfigFacade.getExecutor(), identity, dir);
        final Map<String, String> told = new HashMap<String, String>();
        // The listener stores each value it is told, keyed by property name, for the final
        // assertion.
        manager.registerConfigPropertyChangeListener("service", "property", new ServicePropertyListener() {
            public void servicePropertyChanged(String serviceName, String propertyName, String value) {
                told.put(propertyName, value);
            }
        });

        // Only the overload that takes a previous controller response answers with a node property
        // ("property" = "on", id 1). So the value the listener is checked for can come only from
        // that answer.
        KernelHolder.setKernel(new DefaultRequestFactory() {
            public ConfigRequest newConfigRequest(String host, int port, String url, AgentLogger logger) {
                return answer(null);
            }

            public ConfigRequest newConfigRequest(ControllerResponse response, AgentLogger logger) {
                return answer(new NodeProperties(1L, new NameValuePair[]{new NameValuePair("property", "on")}));
            }
        });
        try {
            // fetchConfiguration must report success for the canned 200 answer.
            assertTrue(RegisteredState.fetchConfiguration(manager.configChannel));
        } finally {
            // KernelHolder is static, so the swapped factory is removed even when the fetch
            // throws.
            KernelHolder.reset();
        }
        assertEquals("on", told.get("property"));
    }

    /**
     * Two node properties of a service that has none stored yet are both kept, so the controller's same answer a
     * second time tells its listeners nothing again.
     */
    @Test
    public void unchangedNodePropertiesAreNotToldTwice() throws Exception {
        final String dir = Files.createTempDirectory("agent").toFile().getPath();
        final NodeIdentity identity = new NodeIdentity();
        identity.applyDefaults();
        final XmlConfigManager manager = (XmlConfigManager) ConfigManager.create(dir, dir,
                dir + File.separator + "logs", null, AgentConfigFacade.getExecutor(), identity, dir);
        final List<String> told = new ArrayList<String>();
        final ServicePropertyListener listener = new ServicePropertyListener() {
            public void servicePropertyChanged(String serviceName, String propertyName, String value) {
                told.add(propertyName);
            }
        };
        // One listener is registered under two property names of the same service, so both
        // notifications land in one list.
        manager.registerConfigPropertyChangeListener("service", "first", listener);
        manager.registerConfigPropertyChangeListener("service", "second", listener);

        KernelHolder.setKernel(new DefaultRequestFactory() {
            public ConfigRequest newConfigRequest(String host, int port, String url, AgentLogger logger) {
                return answer(null);
            }

            public ConfigRequest newConfigRequest(ControllerResponse response, AgentLogger logger) {
                return answer(new NodeProperties(1L, new NameValuePair[]{
                        new NameValuePair("first", "on"), new NameValuePair("second", "on")}));
            }
        });
        try {
            // The identical answer is fetched twice. The second fetch must still succeed, yet
            // notify nothing, since the stored values already match.
            assertTrue(RegisteredState.fetchConfiguration(manager.configChannel));
            assertTrue(RegisteredState.fetchConfiguration(manager.configChannel));
        } finally {
            KernelHolder.reset();
        }
        // Two entries means one per property from the first fetch and none from the second; four
        // would mean the unchanged values were told again.
        assertEquals(2, told.size());
    }

    /**
     * Builds a ConfigRequest whose send returns a 200 "OK" RestResponse with an empty body, with
     * no network involved. The given node properties are attached; null gives an answer that
     * carries none.
     */
    private static ConfigRequest answer(NodeProperties properties) {
        final ConfigRequest request = new ConfigRequest() {
            public ControllerResponse send() {
                return new RestResponse(200, "OK", "");
            }
        };
        request.setNodeProperties(properties);
        return request;
    }
}
