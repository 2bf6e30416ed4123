package com.fenvetra.ee.agent.appagent.kernel.spi;

/**
 * Marks a type whose names are part of an outside contract (MBeans, dynamic services).
 */
public interface DoNotObfuscate {
}
