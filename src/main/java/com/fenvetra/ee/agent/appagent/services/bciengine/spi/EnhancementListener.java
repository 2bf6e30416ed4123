package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * Told before and after the engine transforms a class at an instrumentation point.
 */
public interface EnhancementListener {
    void beforeTransform(ClassRequest classRequest, InstrumentationPoint point);

    /**
     * Unlike beforeTransform, this gets the class bytes and the result as well.
     */
    void afterTransform(ClassRequest classRequest, ClassBytesHolder classBytes, EnhancementResult result,
            InstrumentationPoint point);
}
