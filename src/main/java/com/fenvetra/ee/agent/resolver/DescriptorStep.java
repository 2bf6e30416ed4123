/*
 * Runnable step that exposes a Descriptor through getDescriptor.
 */
package com.fenvetra.ee.agent.resolver;

public interface DescriptorStep extends Step, Runnable {
    Descriptor getDescriptor();
}
