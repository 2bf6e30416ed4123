package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * The third test of a rule: which classes it instruments, by their request, bytes and declared types.
 */
public abstract class MethodFilter {
    /**
     * classDetails can be null, and InterceptorRule allows for that.
     */
    public abstract boolean matches(ClassRequest classRequest, ClassBytesHolder classBytes, ClassDetails classDetails);
}
