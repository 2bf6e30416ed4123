package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.util.logging.NamedAgentLogger;

/**
 * What {@link AgentBootstrap} resolves before the kernel starts: the logs directory and the host name.
 */
public class BootstrapConfig {

    static final NamedAgentLogger logger = AgentBootstrap.createLogger();

    /**
     * The agent's directory under the installation, and the node configurations' directory under it (hidden
     * names, empty here).
     */
    static final String agentDirName = "".intern();
    static final String nodeDirName = "".intern();

    /**
     * Filled in by AgentBootstrap.runBootstrap; JavaAgent reads logsDir only after that call
     * returns and hands it to the kernel.
     */
    String logsDir;
    String hostName;
    boolean hostNameProvided;
}
