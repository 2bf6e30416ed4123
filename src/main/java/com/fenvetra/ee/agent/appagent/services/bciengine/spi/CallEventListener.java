package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.CallContext;

/**
 * Told of a call at an instrumentation point of a class.
 */
public interface CallEventListener {
    /**
     * The point is passed along, so one listener can serve several points.
     */
    void onCallEvent(ClassRequest classRequest, ClassBytesHolder classBytes, CallContext callContext,
            InstrumentationPoint point);
}
