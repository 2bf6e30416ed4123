package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.ClassInfo;

/**
 * Told of a class that meets an instrumentation point, with what the engine read of the class.
 */
public interface EventListener {
    /**
     * Like CallEventListener, but with the engine's reading of the class instead of a call
     * context.
     */
    void handleEvent(ClassRequest classRequest, ClassBytesHolder classBytes, ClassInfo classInfo,
            InstrumentationPoint point);
}
