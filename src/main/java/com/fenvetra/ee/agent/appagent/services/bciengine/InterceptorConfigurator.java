package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;

/**
 * Registers a group of interceptors with the engine when the engine starts.
 */
public interface InterceptorConfigurator {
    void configure(ConfigData config);

    /**
     * Registers the group's interceptors with the engine; a failure comes out as an
     * InstrumentationException.
     */
    void install(BciEngineService engine) throws InstrumentationException;
}
