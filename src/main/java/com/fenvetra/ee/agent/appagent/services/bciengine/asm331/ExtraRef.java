package com.fenvetra.ee.agent.appagent.services.bciengine.asm331;

import com.fenvetra.ee.agent.appagent.services.bciengine.MethodKey;

/**
 * A method that a class descriptor names: its name and descriptor.
 */
public class ExtraRef extends MethodKey {

    public ExtraRef(String methodName, String methodDesc) {
        // No owner: the method is known by name and descriptor only.
        super(null, methodName, methodDesc);
    }
}
