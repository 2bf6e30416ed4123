/*
 * The contract of the retransformation service. Callers check isRetransformSupported and use the
 * two factory methods to obtain log monitor controls and transaction monitor components. Those
 * objects are then bound to the agent's logger, configuration channel and scheduler.
 */
package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.kernel.spi.LifeCycleComponent;
import com.fenvetra.ee.agent.appagent.services.logmonitoring.LogMonitorControl;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorComponent;
import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.util.logging.AgentLogger;
import com.fenvetra.ee.util.spi.Scheduler;

/**
 * The service that retransforms loaded classes, and makes the log monitor controls and the transaction monitor
 * components that instrument them.
 */
public interface ClassRetransformer extends LifeCycleComponent {

    boolean isRetransformSupported();

    /**
     * Builds a control for the method methodToOverride, with signature methodSignature, of the
     * logger class className; s and s2 are passed on to the implementation as they are.
     */
    LogMonitorControl createLogMonitorControl(AgentLogger agentLogger, String methodToOverride, String methodSignature,
                                              String s, String s2, String className);

    /**
     * The component is built from the services, configuration channel and scheduler that the
     * caller passes in.
     */
    TransactionMonitorComponent createTransactionMonitorComponent(AgentServices agentServices,
                                                                  IConfigurationChannel configurationChannel,
                                                                  Scheduler scheduler);
}
