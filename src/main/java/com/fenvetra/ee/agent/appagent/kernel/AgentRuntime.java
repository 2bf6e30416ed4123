package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.AgentInfo;
import com.fenvetra.ee.agent.appagent.kernel.config.AgentConfig;
import com.fenvetra.ee.agent.appagent.kernel.config.xml.AppAgentConfiguration;
import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.dto.AccountProfile;

/**
 * The state of the agent in this process: which agent it is, where it is installed, how far its start has come,
 * and the switches that its configuration sets.
 */
public class AgentRuntime {

    /**
     * Branch flags that the kernel's code tests around its loops and returns; zero on a normal run.
     */
    public static int mode;
    public static int controlFlag;

    /**
     * The codes index statusNames, so both must keep the same order: 0 to 3 map to initializing,
     * started, suspended, shut down.
     */
    private static final int INITIALIZING = 0;
    private static final int STARTED = 1;
    private static final int SUSPENDED = 2;
    private static final int SHUTDOWN = 3;
    private static final String[] statusNames = {"initializing", "started", "suspended", "shut down"};

    /**
     * Built during class initialization, which also installs the shutdown hook, so the hook exists
     * from the class's first use.
     */
    private static final AgentRuntime instance = new AgentRuntime();

    private volatile int state = INITIALIZING;
    private volatile AgentType agentType;
    private volatile String installDirectory;
    private volatile String runtimeDirectory;
    private volatile String nodeName;

    private AgentRuntime() {
        // Once the JVM starts shutting down, state becomes SHUTDOWN.
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                state = SHUTDOWN;
            }
        });
    }

    public static AgentRuntime getInstance() {
        return instance;
    }

    void setAgentType(AgentType agentType) {
        this.agentType = agentType;
    }

    public AgentType getAgentType() {
        return agentType;
    }

    /**
     * The agent's configuration, once the runtime knows which agent it runs; null before.
     */
    public AgentConfig getAgentConfig() {
        return agentType == null ? null : AgentConfig.getInstance();
    }

    void setDirectories(String installDirectory, String runtimeDirectory) {
        this.installDirectory = installDirectory;
        this.runtimeDirectory = runtimeDirectory;
    }

    public String getInstallDirectory() {
        return installDirectory;
    }

    public String getRuntimeDirectory() {
        return runtimeDirectory;
    }

    void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    /**
     * The node's name once the controller has registered it, else null.
     */
    public String getNodeName() {
        return nodeName;
    }

    /**
     * The kernel that disables and enables the agent's services as the controller asks.
     */
    public AgentKernel getController() {
        return AgentKernel.getInstance();
    }

    public AccountProfile getAccountProfile() {
        return AppAgentConfiguration.getAccountProfile();
    }

    public String getAgentVersion() {
        return AgentInfo.getAgentVersion();
    }

    void started() {
        state = STARTED;
    }

    void setSuspended(boolean suspended) {
        // SHUTDOWN is final for suspend and resume: a call after the hook has run changes nothing.
        if (state != SHUTDOWN) {
            state = suspended ? SUSPENDED : STARTED;
        }
    }

    public String getStatus() {
        // Example: state 2 gives "suspended".
        return statusNames[state];
    }

    public boolean isInitializing() {
        return state == INITIALIZING;
    }

    public boolean isStarted() {
        return state == STARTED;
    }

    public boolean isSuspended() {
        return state == SUSPENDED;
    }

    public boolean isShutdown() {
        return state == SHUTDOWN;
    }

    /**
     * Whether the controller has disabled this agent.
     */
    public boolean isDisabled() {
        // No agent yet or no config manager yet counts as enabled; only the config channel can
        // report the agent disabled.
        JavaAgent agent = JavaAgent.getInstance();
        return agent != null && agent.getKernel().getConfigManager() != null
                && !agent.getKernel().getConfigManager().getIConfigChannel().isAgentEnabled();
    }

    public boolean isEnabled() {
        return !isDisabled();
    }

    /**
     * Whether the agent monitors now: enabled and started.
     */
    public boolean isActive() {
        return !isDisabled() && state == STARTED;
    }

    /**
     * Whether the agent monitors transactions now: active, and its kernel's monitoring on.
     */
    public boolean isMonitoringEnabled() {
        AbstractAgentKernel kernel = AgentKernelLoader.getKernel();
        // A null kernel doesn't block monitoring; only a loaded kernel with monitoring off does.
        return isActive() && (kernel == null || kernel.isMonitoringEnabled());
    }

    public boolean isInstrumentationEnabled() {
        // Unlike isActive, also true while initializing or suspended; only disabling or shutdown
        // turn it off.
        return !isDisabled() && state != SHUTDOWN;
    }

    /*
     * The switches below are settings whose names the code does not give: each stays at its default.
     */

    public boolean isRestrictedMode() {
        return false;
    }

    public boolean isDebugMode() {
        return false;
    }

    public boolean isSingleThreaded() {
        return false;
    }

    public boolean isPocoMode() {
        return false;
    }

    public boolean isServerless() {
        return false;
    }

    public boolean isContainerized() {
        return false;
    }

    public boolean isBundledConfig() {
        return false;
    }

    public boolean isEmbeddedConfig() {
        return false;
    }

    public boolean useAlternateConfig() {
        return false;
    }

    public boolean isCachingEnabled() {
        return true;
    }

    public boolean isTransformExecutorDisabled() {
        return false;
    }

    public boolean isRetransformDeferred() {
        return false;
    }

    public boolean isMainClassLookupSkipped() {
        return false;
    }

    public boolean isErrorRegistrationBypassed() {
        return false;
    }

    public boolean isInboundPropagationEnabled() {
        return true;
    }

    public boolean isCaseInsensitiveMatching() {
        return false;
    }

    public boolean isResponseTimeTrackingEnabled() {
        return true;
    }
}
