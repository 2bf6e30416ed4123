/*
 * Runs a JavaSpecificHook on its own thread at JVM shutdown and reports the processor count; when
 * enabled is set at call time, each registration also flips AFastMethodInterceptor.controlFlag.
 */
package com.fenvetra.ee.util;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

public class RuntimeHooks {
    public static boolean enabled;

    public static void registerShutdownHook(JavaSpecificHook javaSpecificHook) {
        boolean r = RuntimeHooks.enabled;
        Runtime.getRuntime().addShutdownHook(new Thread(javaSpecificHook));
        if (r) {
            AFastMethodInterceptor.controlFlag = !AFastMethodInterceptor.controlFlag;
        }
    }

    public static int getProcessorCount() {
        return Runtime.getRuntime().availableProcessors();
    }
}
