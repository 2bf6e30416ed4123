package com.fenvetra.ee.agent.appagent.kernel.spi;

/**
 * The service definitions that the kernel starts its services from.
 */
public interface ServiceBootstrapInfo extends ConfigSource {
}
