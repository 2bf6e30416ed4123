/*
 * Hook that ConfiguredThreadFactory calls with each new, unstarted thread, paired with a release
 * method.
 */
package com.fenvetra.ee.agent.configuration;

public interface ThreadConfigurator {

    void configureThread(Thread th);

    void release();
}
