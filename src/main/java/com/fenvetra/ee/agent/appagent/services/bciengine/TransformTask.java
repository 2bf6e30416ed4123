package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.util.LogFileManager;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.spi.CounterValue;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.concurrent.CountDownLatch;

/**
 * One class transformation that runs on the engine's executor while the loading thread waits for it: when it is
 * done it counts the latch down and the engine's count of pending transformations down.
 */
public class TransformTask implements JavaSpecificHook {
    private final TransformHost host;
    private final ClassLoader loader;
    private final String className;
    private final Class<?> classBeingRedefined;
    private final byte[] classBytes;
    private final CountDownLatch done;
    private final Logger logger;
    private final LogFileManager logFile;
    private final CounterValue pending;
    /**
     * Written on the executor thread and read by the waiting loader; volatile, on top of the
     * latch, makes the write visible.
     */
    private volatile byte[] result;

    /**
     * A task that is never run; the engine makes one so that the class is loaded before the first transformation.
     */
    public TransformTask() {
        // Every field is null here, so only the loading of the class matters, not the instance.
        this(null, null, null, null, null, null, null, null, null, null);
    }

    public TransformTask(TransformHost host, ClassLoader loader, String className, Class<?> classBeingRedefined,
            byte[] classBytes, CountDownLatch done, Logger logger, LogFileManager logFile, CounterValue pending,
            BciEngineService engine) {
        this.host = host;
        this.loader = loader;
        this.className = className;
        this.classBeingRedefined = classBeingRedefined;
        this.classBytes = classBytes;
        this.done = done;
        this.logger = logger;
        this.logFile = logFile;
        this.pending = pending;
    }

    public void run() {
        try {
            result = host.doTransform(loader, className, classBeingRedefined, classBytes);
        } catch (Throwable t) {
            logFile.writeLine(this + ": " + t);
            logger.warn(toString(), t);
        } finally {
            // Runs on every path; without countDown the loading thread would keep waiting on the
            // latch.
            pending.decrement();
            done.countDown();
        }
    }

    /**
     * @return the instrumented class file, or null
     */
    public byte[] getResult() {
        return result;
    }

    public String toString() {
        return getClass().getSimpleName() + '[' + className + ']';
    }
}
