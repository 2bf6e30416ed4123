package com.fenvetra.ee.agent.appagent.services.bciengine;

/**
 * Makes the owner of the instructions that the engine inlines for an interceptor.
 */
public final class InstructionOwnerFactory {
    private InstructionOwnerFactory() {
    }

    public static InstructionOwner create(final CachingClassWriter interceptor) {
        // Each call makes a distinct owner; only its name, from toString, links it to the
        // interceptor.
        return new InstructionOwner() {
            public String toString() {
                return interceptor.getName();
            }
        };
    }
}
