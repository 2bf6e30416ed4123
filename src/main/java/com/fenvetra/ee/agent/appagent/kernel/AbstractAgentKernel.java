package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.IInstrumentationManager;
import com.fenvetra.ee.agent.appagent.services.snapshot.ExecutionFrame;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.EntryPointHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.CounterKey;
import com.fenvetra.ee.agent.util.Handler;
import com.fenvetra.ee.agent.util.LogFileManager;
import com.fenvetra.ee.controller.api.dto.ApplicationConfiguration;
import com.fenvetra.ee.controller.api.dto.ErrorConfiguration;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;

/**
 * The kernel of one kind of agent, as {@link AgentKernelLoader} loads it for the agent type: what its
 * transactions and entry points are, and what it adds to the shared services. This base serves the Java
 * agent's own kernel; the kernels of the proxied agents add their languages' parts.
 */
public abstract class AbstractAgentKernel {

    private volatile boolean monitoringEnabled = true;
    protected volatile AgentControllerInfo controllerInfo;
    protected volatile IInstrumentationManager instrumentationManager;

    public abstract Handler createHandler(String appName, String nodeName);

    public abstract BusinessTransactionType getBusinessTransactionType();

    public abstract TransactionEntryPointType getEntryPointType();

    public abstract Thread resolveThread(TransactionContext ctx);

    public abstract String getKernelName();

    public String getDescription() {
        return getKernelName();
    }

    public String getInstallDir() {
        return AgentRuntime.getInstance().getInstallDirectory();
    }

    public BusinessTransactionType getDefaultBusinessTransactionType() {
        return getBusinessTransactionType();
    }

    public TransactionEntryPointType getDefaultEntryPointType() {
        return getEntryPointType();
    }

    public void setMonitoringEnabled(boolean enabled) {
        this.monitoringEnabled = enabled;
    }

    public boolean isMonitoringEnabled() {
        return monitoringEnabled;
    }

    /**
     * Takes the controller client whose clock the kernel keeps in step with the controller's.
     */
    public void register(AgentControllerInfo info) {
        this.controllerInfo = info;
    }

    public void registerInstrumentationManager(IInstrumentationManager manager, boolean replace) {
        if (replace || this.instrumentationManager == null) {
            this.instrumentationManager = manager;
        }
    }

    public LogFileManager createLogFileManager(String logsDir, String fileName) {
        return new LogFileManager(logsDir, fileName);
    }

    /**
     * The counter that this kind of agent adds for the backends' rules; the Java agent adds none.
     */
    public CounterKey createCounterKey(List<BackendRule> matchingRuleList) {
        return null;
    }

    /**
     * Adds the request data that this kind of agent records to a snapshot segment; the Java agent's segment
     * holds all of its data already.
     */
    public void attachRequestData(RequestSegmentData segment, ExecutionFrame executionFrame) {
    }

    /**
     * Applies the part of the application configuration that only this kind of agent uses; the Java agent's
     * services apply all of theirs.
     */
    public void applyApplicationConfiguration(ApplicationConfiguration config, TransactionMonitorService service,
                                              Logger logger) {
    }

    /**
     * Applies the part of the error configuration that only this kind of agent uses.
     */
    public void applyErrorConfiguration(ErrorConfiguration config, Logger logger) {
    }

    /**
     * Fills the slots of the entry point handlers and exit point interceptors that this kind of agent adds; the
     * Java agent's own are registered by its services.
     */
    public void registerTransactionProcessors(EntryPointHandler[] entryPointHandlers,
                                              ExitPointInterceptor[] exitPointInterceptors,
                                              SafeMap<String, ExitPointInterceptor> customExitPointInterceptors) {
    }

    /**
     * Tells this kind of agent that the registered business transactions changed; the Java agent reads them
     * from the registry itself.
     */
    public void notifyRegistrationChanged() {
    }
}
