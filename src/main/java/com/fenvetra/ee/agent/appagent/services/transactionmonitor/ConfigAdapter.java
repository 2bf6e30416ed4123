/*
 * Connects the transaction monitor service to the agent kernel and to its configuration. The
 * static methods act either on a service passed in or on state shared by the whole class. Handlers
 * go to the kernel that AgentKernelLoader returns. The config file path is resolved and cached in
 * the service's configFilePath. Each instance belongs to one service and keeps the last
 * ConfigData2 it applied. After startTracking sets the shared tracking flag, each applyConfigData
 * call records the change from the previous data to the new data. reset clears that flag and the
 * registered service for all instances.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.AgentKernelLoader;
import com.fenvetra.ee.agent.appagent.kernel.config.ConfigChangeTracker;
import com.fenvetra.ee.agent.appagent.kernel.config.xml.ConfigFileLocator;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData2;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.util.javaspecific.SafeMap;

import java.io.File;

/**
 * The transaction monitor service's side of its configuration: which handlers the agent's kind of kernel gives
 * it, where its configuration file is, and the tracking of the configuration that it applies.
 */
public class ConfigAdapter {
    private static volatile TransactionMonitorService registered;
    /**
     * Shared by every instance: any instance's startTracking turns it on, and only reset turns it
     * off again.
     */
    private static volatile boolean tracking;

    private final TransactionMonitorService service;
    private volatile BciEngineContext bciEngineContext;
    /**
     * Starts as null, so the first change that is tracked is recorded with a null previous value.
     */
    private volatile ConfigData2 appliedConfigData;

    public ConfigAdapter(TransactionMonitorService service) {
        this.service = service;
    }

    /**
     * Hands the arrays and the map to the kernel as they are, so AgentKernelLoader must already
     * have a kernel.
     */
    public static void initHandlers(EntryPointHandler[] entryPointHandlers, ExitPointInterceptor[] exitPointInterceptors,
                                    SafeMap<String, ExitPointInterceptor> customExitPointInterceptors) {
        AgentKernelLoader.getKernel().registerTransactionProcessors(entryPointHandlers, exitPointInterceptors,
                customExitPointInterceptors);
    }

    public static void register(TransactionMonitorService service) {
        registered = service;
    }

    public static void setEnabled(TransactionMonitorService service, boolean enabled) {
        // This flag is static and so applies to every service; a service without a serviceContext
        // only stores the flag and does not rebuild its monitors.
        TransactionMonitorService.agentMonitorEnabled = enabled;
        if (service.serviceContext != null) {
            service.reinitializeMonitors();
        }
    }

    public static String resolveConfigFilePath(TransactionMonitorService service) {
        // Only the first call caches the config source's path. A node directory from an
        // AgentKernel context takes precedence but is never cached. For example, with source
        // conf/monitor.xml and node directory nodes/n1, the method returns nodes/n1/monitor.xml.
        final File source = ConfigFileLocator.getConfigSource();
        if (service.configFilePath == null) {
            service.configFilePath = source.getPath();
        }
        if (service.serviceContext instanceof AgentKernel) {
            final String nodeDirectory = ((AgentKernel) service.serviceContext).getNodeDirectory();
            if (nodeDirectory != null) {
                return new File(nodeDirectory, source.getName()).getPath();
            }
        }
        // Also reached when the context is not an AgentKernel or its node directory is null.
        return service.configFilePath;
    }

    public static void reset() {
        tracking = false;
        registered = null;
    }

    public void setBciEngineContext(BciEngineContext bciEngineContext) {
        this.bciEngineContext = bciEngineContext;
    }

    public void startTracking() {
        tracking = true;
    }

    public void applyConfigData(ConfigData2 configData) {
        if (tracking) {
            // Recorded before the field is overwritten, so the tracker sees both the old data and
            // the new data.
            ConfigChangeTracker.record(service.getName(), appliedConfigData, configData);
        }
        appliedConfigData = configData;
    }

    public void applyInstrumentation() {
        // Reading the field into a local once means a concurrent setBciEngineContext(null) cannot
        // take effect between the null check and the call.
        final BciEngineContext context = bciEngineContext;
        if (context != null) {
            context.applyTransforms();
        }
    }

    public void reloadConfig() {
        // Clearing the cache forces the config source to be read again; the returned path is
        // discarded, because only the cached value matters here.
        service.configFilePath = null;
        resolveConfigFilePath(service);
    }
}
