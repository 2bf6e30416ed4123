/*
 * Once install adds it to the engine's Instrumentation, it is called for each class defined and,
 * being added without retransform support, for each class redefined. For each, it logs the class
 * name, a redefinition mark and the loader at debug level.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.instrument.ClassFileTransformer;
import java.security.ProtectionDomain;

/**
 * Logs every class that the instrumentation engine is handed, to trace which JDBC classes get loaded.
 */
final class TraceHelper implements ClassFileTransformer {
    private static final Logger LOG = Logger.getLogger(TraceHelper.class.getName());

    private TraceHelper() {
    }

    static void install(BciEngineContext engine) {
        engine.getInstrumentation().addTransformer(new TraceHelper());
    }

    public byte[] transform(ClassLoader loader, String className, Class<?> classBeingRedefined,
            ProtectionDomain protectionDomain, byte[] classfileBuffer) {
        LOG.debug(className + (classBeingRedefined != null ? " (redefined)" : "") + " in " + loader);
        // Null tells the JVM that the class bytes are left unchanged.
        return null;
    }
}
