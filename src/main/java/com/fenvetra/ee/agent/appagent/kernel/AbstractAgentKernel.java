package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.AgentState;
import com.fenvetra.ee.agent.appagent.services.bciengine.AgentServices;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.IInstrumentationManager;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotPolicy2;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotProperties;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.SnapshotCountTracker;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.EntryPointHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractRequestCounter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestCounter$Type;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BusinessTransactionMetrics;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.CounterKey;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricProvider;
import com.fenvetra.ee.agent.util.AgentLogger;
import com.fenvetra.ee.agent.util.Handler;
import com.fenvetra.ee.agent.util.LogFileManager;
import com.fenvetra.ee.agent.util.SimpleAgentLogger;
import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.dto.ApplicationConfiguration;
import com.fenvetra.ee.controller.api.dto.ErrorConfiguration;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.ZipArchiver;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

/**
 * The kernel of one kind of agent, as {@link AgentKernelLoader} loads it for the agent type: what its
 * transactions and entry points are, and what it adds to the shared services. This base serves the Java
 * agent's own kernel; the kernels of the proxied agents add their languages' parts.
 */
public abstract class AbstractAgentKernel {

    /**
     * Starts true, so a kernel monitors until told otherwise. Volatile because
     * AgentRuntime.isMonitoringEnabled reads it from any thread.
     */
    private volatile boolean monitoringEnabled = true;
    /**
     * Null until register is called; volatile so other threads see the value without locking.
     */
    protected volatile AgentControllerInfo controllerInfo;

    public abstract Handler createHandler(String appName, String nodeName);

    public abstract BusinessTransactionType getBusinessTransactionType();

    public abstract TransactionEntryPointType getEntryPointType();

    public abstract Thread resolveThread(TransactionContext ctx);

    public abstract String getKernelName();

    public String getDescription() {
        return getKernelName();
    }

    /**
     * Read from AgentRuntime, so null until the runtime's directories are set.
     */
    public String getInstallDir() {
        return AgentRuntime.getInstance().getInstallDirectory();
    }

    /**
     * By default the same values as the kernel's own types; override only where a kind's default
     * differs.
     */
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

    /**
     * Takes the instrumentation engine's manager once the engine is configured, and sets up its services for this
     * kind of agent.
     */
    public void registerInstrumentationManager(IInstrumentationManager manager, boolean frontEnd) {
        // The manager must be an AgentServices; any other implementation throws ClassCastException
        // here, before configureBciEngine runs.
        configureBciEngine((AgentServices) manager, frontEnd);
    }

    public LogFileManager createLogFileManager(String logsDir, String fileName) {
        return new LogFileManager(logsDir, fileName);
    }

    /**
     * The counter that this kind of agent adds for the backends' rules; the Java agent adds none.
     */
    public CounterKey createCounterKey(List<BackendRule> matchingRuleList) {
        // Callers get null from this base and must handle it.
        return null;
    }

    /**
     * Adds the request data that this kind of agent records to a snapshot segment; the Java agent's segment
     * holds all of its data already.
     */
    public void attachRequestData(RequestSegmentData segment, SnapshotProperties properties) {
    }

    /**
     * Applies the part of the application configuration that only this kind of agent uses; the Java agent's
     * services apply all of theirs.
     */
    public void applyApplicationConfiguration(ApplicationConfiguration config, TransactionMonitorService service,
                                              Logger logger) {
    }

    /**
     * Applies the controller's error configuration to the agent's error capture; a kind of agent whose own agents
     * capture their errors overrides this.
     */
    public void applyErrorConfiguration(ErrorConfiguration config, Logger logger) {
        // Goes through the monitor service singleton; the logger is not used here.
        TransactionMonitorService.getInstance().getErrorCaptureService().applyConfiguration(config);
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

    public AgentType getAgentType() {
        return AgentRuntime.getInstance().getAgentType();
    }

    /**
     * Read from AgentRuntime on each call, so null until the controller has registered the node.
     */
    public String getAgentIdentity() {
        return AgentRuntime.getInstance().getNodeName();
    }

    public boolean isAgentEnabled() {
        return AgentRuntime.getInstance().isEnabled();
    }

    /**
     * Tells this kind of agent the state of the agent's configuration channel, as it changes while the agent is
     * enabled and as the agent is enabled again.
     */
    public void reportAgentStatus(AgentState status, Logger logger) {
        // The base only logs the state object at info level.
        logger.info(status);
    }

    /**
     * Starts this kind of agent's own handling as the agent is enabled; the Java agent's services are enabled by
     * the kernel.
     */
    public void startHandler() {
    }

    /**
     * Stops this kind of agent's own handling as the agent is disabled.
     */
    public void stopHandler() {
    }

    /**
     * Tells this kind of agent that the services are enabled again.
     */
    public void resumeHandler() {
    }

    /**
     * The tracker that counts the call stack snapshots of the requests that this kind of agent hands the proxy;
     * the Java agent has none: its snapshot policy takes the kernel's own sampler
     * ({@link AgentKernel#createSampler}).
     */
    public SnapshotCountTracker createCallStackCollector(Scheduler scheduler, SnapshotService snapshotService,
                                                         com.fenvetra.ee.agent.commonservices.AgentServices services,
                                                         boolean errorSamplingEnabled) {
        // Null in the base; callers must check before use.
        return null;
    }

    /**
     * Hands the tracker a transaction whose snapshot is complete, for the agents that count it then; the Java
     * agent's tracker has counted it as the capture started.
     */
    public void attachCallStackFrame(SnapshotCountTracker collector, TransactionContext context) {
    }

    /**
     * The metrics of a business transaction, made by the given metric factory; the proxy's kernels make their own
     * kind.
     */
    public BusinessTransactionMetrics createMetrics(MetricProvider metricFactory) {
        return new BusinessTransactionMetrics(metricFactory);
    }

    public BusinessTransactionMetrics createTimedMetrics(MetricProvider metricFactory, long startTime) {
        return new BusinessTransactionMetrics(metricFactory, startTime);
    }

    /**
     * The counter of the requests of one type, for the agents whose requests the proxy counts; the Java agent's
     * transaction monitor counts its own.
     */
    public AbstractRequestCounter createRequestCounter(RequestCounter$Type type) {
        // Null in the base; callers must check before use.
        return null;
    }

    /**
     * Sets up the instrumentation engine's services for this kind of agent; the Java agent's engine sets up its
     * own.
     */
    public void configureBciEngine(AgentServices agentServices, boolean frontEnd) {
    }

    public void resetTransactionFlag(boolean enabled) {
    }

    /**
     * Where this kind of agent writes its request statistics.
     */
    public AgentLogger createStatsSink(String ratesFileName, String trackFileName) {
        // The base ignores both file names and returns a fresh logger on every call.
        return new SimpleAgentLogger();
    }

    /**
     * Adds this kind of agent's own files to a log archive; the Java agent's logs are all in the given files.
     */
    public void archiveLogs(File[] files, ZipArchiver archiver, File directory, FileFilter filter) {
    }

    /**
     * The exit point type of the calls that this kind of agent reports for itself; the Java agent reports each
     * call under its own type.
     */
    public TransactionExitPointType getExitPointType() {
        // Null in the base; callers must check before use.
        return null;
    }

    /**
     * Takes the snapshot policy that this kind of agent hands its requests to; the Java agent's snapshot service
     * applies its own.
     */
    public void setSnapshotManager(SnapshotPolicy2 policy) {
    }

    /**
     * Tells this kind of agent the identity that the controller registered the node under: the node's, its tier's
     * and its application's ids.
     */
    public void sendEvent(long nodeId, long tierId, String applicationId) {
    }
}
