package com.fenvetra.ee.agent.appagent.services.bciengine;

/**
 * The visitor of a method, as the instruction filters that rewrite it see it: they report what they did.
 */
public interface InstrumentationCallback {
    /**
     * Filters call this with a short note of each change they make.
     */
    void report(String info);
}
