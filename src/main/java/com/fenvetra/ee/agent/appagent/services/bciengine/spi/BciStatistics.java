package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.agent.appagent.services.bciengine.InterceptorRegistry;

/**
 * The counts that the class transformers keep of their work, and which classes they trace.
 */
public interface BciStatistics {
    /**
     * Each call adds count to the total, and the caller passes how many it handled.
     */
    void incrementNumClassesLoaded(int count);

    void incrementNumberOfBootstrapClassLoads(int count);

    void incrementNumClassesTransformed(int count);

    void incrementNumClassesRetransformed(int count);

    void incrementNumMethodsTransformed(int count);

    void incrementNumValidationFailures(int count);

    void incrementAbandonedBCICount(int count);

    /**
     * True when the class's transformation is to be traced.
     */
    boolean isTracingEnabledFor(String className);

    boolean isDetailCollection();

    /**
     * Records the methods of a class that a transformation modified.
     */
    void defineModifiedClassAndMethods(String className, InterceptorRegistry methods);
}
