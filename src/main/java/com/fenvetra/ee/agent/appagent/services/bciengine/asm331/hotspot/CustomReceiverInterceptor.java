package com.fenvetra.ee.agent.appagent.services.bciengine.asm331.hotspot;

import com.fenvetra.ee.agent.appagent.boot.hotspot.HotspotDirectory;

/**
 * Tells the methods that take the hot spot template (ASM 3): those that the hot spot directory registered, other
 * than class initializers.
 */
final class CustomReceiverInterceptor {
    private CustomReceiverInterceptor() {
    }

    static boolean shouldInstrument(String context, int contextDepth, Class<?> targetClass, ClassLoader loader,
            String className, String methodName, String methodDesc) {
        // Only the class and method name are looked up, so every overload of a registered name
        // qualifies, whatever its descriptor.
        return !methodName.equals("<clinit>") && HotspotDirectory.getMethodSignatureMap(className, methodName) != null;
    }
}
