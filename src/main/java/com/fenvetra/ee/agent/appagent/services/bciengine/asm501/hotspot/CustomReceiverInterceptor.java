package com.fenvetra.ee.agent.appagent.services.bciengine.asm501.hotspot;

import com.fenvetra.asm501.org.objectweb.asm.Opcodes;
import com.fenvetra.ee.agent.appagent.boot.hotspot.HotspotDirectory;

/**
 * Tells the methods that take the hot spot template: those that the hot spot directory registered, with code of
 * their own (not abstract or native), other than class initializers and bridges.
 */
final class CustomReceiverInterceptor {
    private CustomReceiverInterceptor() {
    }

    static boolean matches(ClassLoader loader, int access, Object owner, int flags, String className,
            String methodName, String methodDesc) {
        // Abstract and native methods have no body to write code into.
        if ((access & (Opcodes.ACC_ABSTRACT | Opcodes.ACC_NATIVE | Opcodes.ACC_BRIDGE)) != 0
                || methodName.equals("<clinit>")) {
            return false;
        }
        // The descriptor is not consulted: any overload of a registered method name matches.
        return HotspotDirectory.getMethodSignatureMap(className, methodName) != null;
    }
}
