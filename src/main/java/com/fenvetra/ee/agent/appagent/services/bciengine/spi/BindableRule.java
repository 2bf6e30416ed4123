package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * A rule that a binding carries to its interceptors.
 */
public interface BindableRule {
}
