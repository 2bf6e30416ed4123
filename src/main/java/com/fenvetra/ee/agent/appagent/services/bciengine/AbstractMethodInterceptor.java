package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.ClassInfoRepository;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.InstrumentationClassTransformer;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.agent.util.LogFileManager;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.spi.AgentTimeUnit;

import java.lang.instrument.Instrumentation;

/**
 * Makes the engine's parts: its class transformer, its class loader filter and its retransformer.
 */
final class AbstractMethodInterceptor {
    /**
     * The retransformation waits this long so that the class being loaded is defined by the time
     * it is looked for.
     */
    private static final long RETRANSFORM_DELAY_SECONDS = 1;

    private AbstractMethodInterceptor() {
    }

    static TransformHost createTransformer(InstrumentationManager manager, BciEngineService engine) {
        return new InstrumentationClassTransformer(manager, engine);
    }

    /**
     * The filter is the engine's class repository, which also keeps the class files of the bootstrap classes.
     */
    static ClassLoaderInclusionFilter createClassLoaderFilter(BciEngineService engine) {
        return ClassInfoRepository.getInstance(engine);
    }

    /**
     * @return the retransformer of the classes whose transformation could not run as they loaded: a moment later,
     * once the class is defined, the engine instruments it again
     */
    static Retransformer createRetransformer(final Instrumentation instrumentation, TransformHost transformer,
            final LogFileManager logFile, final BciEngineService engine) {
        return new Retransformer() {
            public boolean queue(final String className, byte[] classData, final ClassLoader loader) {
                // A class that arrives before the engine can instrument is not queued, and false
                // tells the caller so.
                if (!engine.isInstrumentationReady()) {
                    return false;
                }
                JavaSpecificHook task = () -> {
                    // The JVM reports dotted names. Several loaders may each have a class of this
                    // name, so only the one from the given loader is instrumented.
                    for (Class<?> c : engine.findLoadedClasses(className.replace('/', '.'))) {
                        if (c.getClassLoader() == loader && instrumentation.isModifiableClass(c)) {
                            try {
                                engine.instrumentClasses(c);
                            } catch (InstrumentationException e) {
                                // A failure is logged and the remaining classes are still tried.
                                logFile.writeLine(className + ": " + e.getMessage());
                            }
                        }
                    }
                };
                AgentConfigFacade.getExecutor().schedule(task, RETRANSFORM_DELAY_SECONDS, AgentTimeUnit.SECONDS);
                return true;
            }
        };
    }
}
