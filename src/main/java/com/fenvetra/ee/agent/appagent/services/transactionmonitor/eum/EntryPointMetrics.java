package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

/**
 * The entry point of a business transaction as the EUM context of its page request sees it.
 */
public interface EntryPointMetrics {
    boolean isDisabled();

    long getBtId();

    void setEumContext(EUMRequestContext eumContext);

    /**
     * Boxed, unlike getDuration, so callers must allow for null.
     */
    Long getEstimatedResponseTime();

    long getDuration();
}
