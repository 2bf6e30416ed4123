/*
 * Writes both warnings to standard out, followed by the stack trace when a throwable is given; a
 * null throwable prints only the message.
 */
package com.fenvetra.ee.agent.appagent.entrypoint.bciengine;

/**
 * Boot logger that writes to standard out.
 */
public class SysOutAgentBootLogger implements IAgentBootLogger {
    public void warn(String message) {
        System.out.println(message);
    }

    public void warn(String message, Throwable t) {
        System.out.println(message);
        if (t != null) {
            t.printStackTrace(System.out);
        }
    }
}
