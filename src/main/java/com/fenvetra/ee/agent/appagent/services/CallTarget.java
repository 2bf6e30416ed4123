package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorComponent;
import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.util.spi.Scheduler;

/**
 * The transaction monitor component that the retransformation service makes: the agent's services, configuration
 * channel and scheduler that the transaction monitor works with.
 */
class CallTarget implements TransactionMonitorComponent {
    private final AgentServices agentServices;
    private final IConfigurationChannel configurationChannel;
    private final Scheduler scheduler;

    /**
     * Keeps the three references as given; none is checked for null.
     */
    CallTarget(AgentServices agentServices, IConfigurationChannel configurationChannel, Scheduler scheduler) {
        this.agentServices = agentServices;
        this.configurationChannel = configurationChannel;
        this.scheduler = scheduler;
    }
}
