package com.fenvetra.ee.agent.appagent.services.bciengine;

/**
 * A method that the engine has read and may inline into the code that it writes.
 */
public interface Instrumentable {
    /**
     * Tells whether the engine may copy the method's body into the code it writes.
     */
    boolean isInlinable();
}
