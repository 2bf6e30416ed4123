package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * Instruments every class that the rule's other tests let through.
 */
public class DefaultInstrumentationAction extends MethodFilter {
    public boolean matches(ClassRequest classRequest, ClassBytesHolder classBytes, ClassDetails classDetails) {
        // Request, bytes and details are ignored; the decision is left to the other tests.
        return true;
    }
}
