package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import java.util.Set;

/**
 * Keeps the interceptor bindings that the engine applies.
 */
public interface IInstrumentationManager {
    /**
     * A Set, so duplicate bindings collapse by their equals and hashCode.
     */
    Set<InterceptorBinding> getInterceptorBindings();
}
