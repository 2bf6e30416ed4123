package com.fenvetra.ee.agent.appagent.entrypoint.bciengine;

/**
 * Logger used by the boot-side classes, which can't reach the agent's logging.
 */
public interface IAgentBootLogger {
    void warn(String message);

    /**
     * t may be null; SysOutAgentBootLogger then prints only the message.
     */
    void warn(String message, Throwable t);
}
