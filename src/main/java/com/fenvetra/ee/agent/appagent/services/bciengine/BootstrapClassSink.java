/*
 * Takes each entry that the engine's class cache helper returns from drain() and schedules it for
 * retransformation through the engine's dispatcher. It passes the request's class name and loader
 * along with the entry's bytes.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassRequest;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

import java.util.Map;

/**
 * Hands the bootstrap classes whose instrumentation the transformer abandoned to the engine's retransformer.
 */
public class BootstrapClassSink implements JavaSpecificHook {
    private final BciEngineService engine;

    public BootstrapClassSink(BciEngineService engine) {
        this.engine = engine;
    }

    public void run() {
        for (Map.Entry<ClassRequest, byte[]> abandoned : engine.getClassCacheHelper().drain()) {
            ClassRequest request = abandoned.getKey();
            // The cached byte array goes to the dispatcher as is; the request key supplies only
            // the name and the loader.
            engine.getDispatcher().scheduleRetransform(request.getClassName(), abandoned.getValue(),
                    request.getClassLoader());
        }
    }
}
