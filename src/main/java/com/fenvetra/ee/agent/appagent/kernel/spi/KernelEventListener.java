package com.fenvetra.ee.agent.appagent.kernel.spi;

/**
 * A kernel component that runs on the kernel's scheduler.
 */
public interface KernelEventListener {
}
