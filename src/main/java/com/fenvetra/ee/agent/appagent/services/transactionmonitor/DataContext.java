package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import java.util.List;

/**
 * The data that a custom activity gathered for the transaction it names: its exit point chain, its snapshot
 * settings and its correlation.
 */
public interface DataContext {

    String getBusinessTransactionName();

    String getMethodName();

    boolean isDisabled();

    List<BackendRule> getExitPoints();

    /**
     * Raw list, unlike getExitPoints, so the compiler does not check the element type.
     */
    List getBackendRules();

    void setBackendRules(List backendRules);

    String getCorrelationId();

    void setCorrelationId(String correlationId);

    void setAppendsSuffix(boolean appendsSuffix);

    boolean isFailOnError();

    boolean isInstantSnapshot();

    String getSnapshotType();

    String getSnapshotExcludes();
}
