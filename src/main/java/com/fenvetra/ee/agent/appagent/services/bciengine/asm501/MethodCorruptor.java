package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

import com.fenvetra.asm501.org.objectweb.asm.MethodVisitor;
import com.fenvetra.ee.agent.util.AgentLogger;

/**
 * The corrupting method visitor that a corruption rule puts on a method.
 */
class MethodCorruptor extends CorruptingMethodVisitor {
    /**
     * Package-private, so only code in this package can put a corruptor on a method.
     */
    MethodCorruptor(String methodName, MethodCorruptor$CorruptionType corruptionType, MethodVisitor methodVisitor,
            AgentLogger log, CorruptionClassVisitor classVisitor) {
        super(methodName, corruptionType, methodVisitor, log, classVisitor);
    }

    /**
     * @return the corruption of the name (in any case), or null
     */
    static MethodCorruptor$CorruptionType parseType(String name) {
        // Callers must check for null, since an unknown name gives no exception.
        return fromName(name);
    }
}
