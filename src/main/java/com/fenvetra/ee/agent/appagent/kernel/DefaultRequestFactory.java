package com.fenvetra.ee.agent.appagent.kernel;

/**
 * The request factory when none is configured: a {@link DelegatingKernelFactory} without a delegate, so that
 * each request is its default implementation.
 */
public class DefaultRequestFactory extends DelegatingKernelFactory {
}
