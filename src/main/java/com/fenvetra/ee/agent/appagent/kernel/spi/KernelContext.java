package com.fenvetra.ee.agent.appagent.kernel.spi;

/**
 * A registration state that the kernel hands to the configuration channel in place of its own.
 */
public interface KernelContext extends IConfigurationContext {
}
