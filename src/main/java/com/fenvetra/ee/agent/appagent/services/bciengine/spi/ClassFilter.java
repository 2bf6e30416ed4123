package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * A class selector that accepts every class that shouldInstrument does not turn down.
 */
public abstract class ClassFilter implements ClassMatcher2 {
    public boolean accepts(ClassRequest classRequest) {
        return accept(classRequest);
    }

    public boolean accept(ClassRequest classRequest) {
        return shouldInstrument(classRequest);
    }

    /**
     * Subclasses override this to turn classes down; accepts and accept both end here.
     */
    public boolean shouldInstrument(ClassRequest classRequest) {
        return true;
    }
}
