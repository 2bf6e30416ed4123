package com.fenvetra.ee.agent.appagent.kernel.config;

import com.appdynamics.ee.agent.proxy.AgentProxyService;
import com.fenvetra.ee.agent.appagent.kernel.selfservice.NodeIdentity;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceBootstrapInfo;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxService;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.MonitorRegistry;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService2;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

public class ConfigManagerTest {

    /**
     * As the kernel creates it, on an installation without a configuration file: the agent's own services are
     * defined, the snapshot, JMX and object monitor services among them, each bound to the one it starts after, and
     * the proxy's service, which answers the language agents, last.
     */
    @Test
    public void anInstallationWithoutConfigurationDefinesTheDefaultServicesInTheirOrder() throws Exception {
        // One temporary directory serves as every directory the manager asks for, with the logs
        // below it.
        final String dir = Files.createTempDirectory("agent").toFile().getPath();
        final NodeIdentity identity = new NodeIdentity();
        identity.applyDefaults();
        final ServiceBootstrapInfo services = ConfigManager.create(dir, dir, dir + File.separator + "logs", null,
                AgentConfigFacade.getExecutor(), identity, dir).getServiceBootstapInfo();

        // Eight services are enabled; four of them are checked below.
        assertEquals(8, services.getEnabledServices().size());
        assertDefined(services, SnapshotService2.class, "BciEngineService");
        assertDefined(services, JmxService.class, "TransactionMonitorService");
        assertDefined(services, MonitorRegistry.class, "JmxService");
        assertDefined(services, AgentProxyService.class, "CrashDetectionService");
    }

    /**
     * Checks that the definition under the service's simple name holds its full class name and
     * depends on exactly the one named service.
     */
    private static void assertDefined(ServiceBootstrapInfo services, Class<?> service, String after) {
        assertEquals(service.getName(),
                services.getDefinition(service.getSimpleName()).getServiceInfo().getClassName());
        assertEquals(Collections.singleton(after), services.getDefinition(service.getSimpleName()).getDependencies());
    }
}
