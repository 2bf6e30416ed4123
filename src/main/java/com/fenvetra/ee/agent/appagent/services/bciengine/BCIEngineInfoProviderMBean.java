/*
 * Declares what a JMX client sees of the engine's information MBean: read-only counters and a
 * readiness flag, a writable detail-collection switch, the modified-methods report, and the
 * traceFor operation.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine;

/**
 * The management interface of the engine's information MBean.
 */
public interface BCIEngineInfoProviderMBean {
    int getNumClassesLoaded();

    int getNumberOfBootstrapClassLoads();

    int getNumClassesTransformed();

    int getNumClassesRetransformed();

    int getNumMethodsTransformed();

    int getNumValidationFailures();

    int getAbandonedBCICount();

    int getNumTimedOutTransformations();

    boolean isInstrumentationReady();

    boolean isDetailCollection();

    void setDetailCollection(boolean detailCollection);

    String getModifiedClassesAndMethods();

    void traceFor(String className);
}
