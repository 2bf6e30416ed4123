package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * Accepts every class.
 */
public class DefaultClassMatcher extends ClassFilter {
}
