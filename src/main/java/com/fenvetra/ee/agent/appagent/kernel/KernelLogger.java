/*
 * Logs the agent startup state as one or two info lines, built from a fixed message table, the
 * loaded kernel's description and AgentRuntime's status.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.util.logging.AgentLogger;

/**
 * Utility class to support logging in Kernel classes.
 *
 */
public class KernelLogger {

    private static final String messages[] = new String[6];

    static {
        messages[0] = "".intern();
        messages[1] = "".intern();
        messages[2] = "".intern();
        messages[3] = "".intern();
        messages[4] = "".intern();
        messages[5] = "".intern();
    }

    public static void logStartupInfo(AgentLogger logger) {

        logger.info(messages[0] + AgentKernelLoader.getKernel().getDescription() +
                messages[5] + AgentRuntime.getInstance().getStatus() + "");

        // The second line is logged only when the runtime is enabled; it uses messages[2] when the
        // runtime is active and messages[1] otherwise.
        if (AgentRuntime.getInstance().isEnabled()) {
            logger.info(messages[3] + AgentKernelLoader.getKernel().getDescription() + messages[4]
                    + (AgentRuntime.getInstance().isActive() ? messages[2] : messages[1])
                    + ""  );
        }
    }
}
