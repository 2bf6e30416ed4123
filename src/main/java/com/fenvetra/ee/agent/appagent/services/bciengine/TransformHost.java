package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.kernel.spi.AgentListener;

import java.lang.instrument.ClassFileTransformer;

/**
 * The engine's class transformer: the instrumentation hands it each class, and the engine has it transform the
 * class (directly or on a thread of its own).
 */
public interface TransformHost extends ClassFileTransformer {
    /**
     * @return the instrumented class file, or null when the class is left as it is
     */
    byte[] doTransform(ClassLoader loader, String className, Class<?> classBeingRedefined, byte[] classBytes)
            throws Exception;

    /**
     * Takes the retransformer that gets the classes whose instrumentation has to wait.
     */
    void setRetransformer(Retransformer retransformer);

    /**
     * Takes the listener that is told of each class that is loaded.
     */
    void setTransactionMonitor(AgentListener monitor);
}
