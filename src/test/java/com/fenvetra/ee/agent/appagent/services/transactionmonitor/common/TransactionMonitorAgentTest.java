package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.AppAgentMetricsService;
import com.fenvetra.ee.agent.appagent.kernel.ControllerRequestSender;
import com.fenvetra.ee.agent.appagent.kernel.KernelHolder;
import com.fenvetra.ee.agent.appagent.kernel.config.ConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.agent.configuration.ConfigException;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;

/**
 * The agent API's transaction demarcator, as TransactionMonitorService sets it up on the service's monitor: a
 * transaction begun by name discovers its business transaction, a candidate in the monitor's registry.
 */
public class TransactionMonitorAgentTest {

    @Test
    public void beginningATransactionDiscoversItsBusinessTransaction() throws Exception {
        final String dir = Files.createTempDirectory("tm").toString();
        AgentConfigFacade.init(null);
        final IConfigManager configManager = createConfigManager(dir);
        final AgentServices agentServices = new AgentServices(
                new ControllerRequestSender(configManager.getIConfigChannel()), configManager.getIConfigChannel(),
                KernelHolder.getKernel());
        final TransactionMonitor monitor = TransactionMonitorService.getTransactionMonitor();
        monitor.initialize(null, new AppAgentMetricsService(configManager, agentServices), agentServices, null,
                configManager, null, AgentConfigFacade.getExecutor());
        final TransactionMonitorAgent demarcator = new TransactionMonitorAgent(configManager,
                AgentConfigFacade.getExecutor(), 0, 0);

        final TransactionRegistry registry = monitor.getBusinessTransactionService();
        demarcator.beginOriginatingTransactionAndAddCurrentThread("checkout", null);

        assertEquals(0, registry.getPendingCount());
        registry.promoteCandidate(new BusinessTransactionKey("checkout", TransactionEntryPointType.POJO,
                configManager.getIConfigChannel().getComponentID()));
        assertEquals(1, registry.getPendingCount());
    }

    // The local node resolution is awaited for a few milliseconds only: the first tries may time out.
    private static IConfigManager createConfigManager(String dir) throws ConfigException {
        for (int i = 0; ; i++) {
            try {
                return ConfigManager.create(dir, dir, dir, null, AgentConfigFacade.getExecutor(), null, dir);
            } catch (ConfigException e) {
                if (i == 20) {
                    throw e;
                }
            }
        }
    }
}
