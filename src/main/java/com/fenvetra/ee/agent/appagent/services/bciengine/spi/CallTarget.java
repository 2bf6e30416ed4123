package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * What an instrumented call went to, as the snapshots record it.
 */
public interface CallTarget {
    /**
     * @return the name of the called method (or of what stands for it)
     */
    String getName();
}
