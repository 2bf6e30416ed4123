/*
 * Answers true without reading the request or bytes, so every class passes.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * Handles every class.
 */
public class DefaultHandler extends RuleHandler {
    public boolean matches(ClassRequest classRequest, ClassBytesHolder classBytes) {
        return true;
    }
}
