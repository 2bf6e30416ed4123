/*
 * The checked exception that IAgentKernel.start declares; it carries a message and optionally a
 * cause.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

public class KernelStartException extends Exception {

    public KernelStartException(String message) {
        super(message);
    }

    public KernelStartException(String message, Throwable cause) {
        super(message, cause);
    }
}
