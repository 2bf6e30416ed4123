package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * What the transformation of a class gave.
 */
public interface EnhancementResult {
}
