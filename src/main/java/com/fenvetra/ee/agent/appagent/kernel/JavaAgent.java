package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.AgentEntryPoint;
import com.fenvetra.ee.agent.appagent.kernel.selfservice.NodeIdentity;
import com.fenvetra.ee.agent.appagent.kernel.spi.IAgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.spi.IKernel;
import com.fenvetra.ee.agent.appagent.kernel.spi.KernelStartException;
import com.fenvetra.ee.agent.appagent.services.RuleConfigHolder;
import com.fenvetra.ee.controller.api.constants.AgentType;
import java.lang.instrument.Instrumentation;

/**
 * Starts the agent kernel in this process and gives the services their way back to it.
 */
public class JavaAgent {

    /**
     * The directory, under the installation, of the agent's configuration files: a name the code hides, empty
     * here, so the files are looked for in the installation directory itself.
     */
    public static final String CONFIG_DIR = "".intern();

    /**
     * Volatile, so that a thread calling getInstance sees the agent that initialize published.
     */
    private static volatile JavaAgent instance;

    private Instrumentation instrumentation;
    private String installDir;
    private AppAgentKernel kernel;
    private NodeIdentity nodeIdentity;

    public static JavaAgent getInstance() {
        return instance;
    }

    /**
     * Whether the agent runs in a process of its own: no JVM handed it an instrumentation.
     */
    public static boolean isStandalone() {
        // Read once into a local, so that both checks see the same agent. Before initialize, the
        // agent counts as standalone.
        JavaAgent agent = instance;
        return agent == null || agent.instrumentation == null;
    }

    public static boolean isRetransformSupported() {
        JavaAgent agent = instance;
        // False before initialize and when there is no instrumentation.
        return agent != null && agent.instrumentation != null && agent.instrumentation.isRetransformClassesSupported();
    }

    /*
     * The switches below are settings whose names the code does not give: each stays at its default.
     */

    public static boolean isRetransformAllowed() {
        // Allowed exactly when supported; nothing narrows it further.
        return isRetransformSupported();
    }

    public static boolean isAutoInstrumentationEnabled() {
        return false;
    }

    public static boolean isDeferredBootstrapTransformEnabled() {
        return false;
    }

    public static boolean isInterfaceInstrumentationEnabled() {
        return false;
    }

    /**
     * Resolves the node's directories and host, then starts the kernel and its services.
     *
     * @param installDir      the agent's installation directory
     * @param instrumentation the JVM's instrumentation, or null when the agent runs standalone
     * @param ruleConfig      the holder of the recorded rule configuration, kept by its static state
     * @param agentType       the kind of agent this kernel serves
     */
    public void initialize(String installDir, Instrumentation instrumentation, RuleConfigHolder ruleConfig,
                           AgentType agentType) throws KernelStartException {
        // Published first, so that code started by the kernel below can reach this agent;
        // getKernel stays null until the kernel is built.
        instance = this;
        this.installDir = installDir;
        this.instrumentation = instrumentation;
        // Copied once; the flag is not updated afterwards.
        AgentEntryPoint.reTransformSupported = isRetransformSupported();

        AgentRuntime runtime = AgentRuntime.getInstance();
        runtime.setAgentType(agentType);
        // The installation directory is used for both directories.
        runtime.setDirectories(installDir, installDir);

        NodeIdentity identity = new NodeIdentity();
        identity.applyDefaults();
        nodeIdentity = identity;
        BootstrapConfig bootstrapConfig = new BootstrapConfig();
        // Must come before the kernel is built: it fills bootstrapConfig.logsDir, which is read
        // below.
        AgentBootstrap.runBootstrap(bootstrapConfig, installDir, identity, null);

        // The node directory name starts as BootstrapConfig.nodeDirName; updateNodeName replaces
        // it later.
        kernel = new AppAgentKernel(installDir, installDir, BootstrapConfig.nodeDirName, null, identity, installDir);
        kernel.setInstrumentation(instrumentation);
        kernel.setLogsDir(bootstrapConfig.logsDir);
        // Instrumentation and the logs directory are set before start so they are in place while
        // it runs.
        kernel.start();
        // The identity starts only after the kernel has started.
        identity.start();
        // Marked started last: a KernelStartException from kernel.start leaves the runtime
        // unmarked while instance is already set.
        runtime.started();
    }

    public AppAgentKernel getKernel() {
        return kernel;
    }

    /**
     * The identity that the node's name is built from.
     */
    public NodeIdentity getNodeIdentity() {
        return nodeIdentity;
    }

    public IAgentKernel getAgentKernel() {
        return kernel;
    }

    public IKernel getServiceManager() {
        return kernel;
    }

    public IKernel getKernelContext() {
        return kernel;
    }

    public String getBaseDirectory() {
        return installDir;
    }

    public String getLogDirectory() {
        // Requires initialize to have reached the kernel's creation; before that, kernel is null.
        return kernel.getLogsDir();
    }

    /**
     * Where class dumps are written: the logs directory.
     */
    public String getDumpDirectory() {
        return kernel.getLogsDir();
    }

    /**
     * Takes the node name that the controller registered this node under.
     */
    public void updateNodeName(String nodeName) {
        // The kernel and the runtime both take the same name; requires initialize to have run.
        kernel.setNodeDirName(nodeName);
        AgentRuntime.getInstance().setNodeName(nodeName);
    }
}
