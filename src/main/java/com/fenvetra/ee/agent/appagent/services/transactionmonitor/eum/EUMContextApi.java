package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

/**
 * The EUM context of a thread's request, as the interceptors and the injectors of the EUM header and footer use
 * it: whether a request is under way and sampled, the header to write into the page, the metadata that the footer
 * carries, and which of them were written.
 */
public interface EUMContextApi {
    /**
     * Set once the header is written. The rule interceptors then write the footer only while this
     * holds and isCompleted does not, so the footer comes after the header and at most once.
     */
    boolean isInitialized();

    void beginFilterRequest(EUMConstants$ContextInitType initType);

    void handleEvent(Object request, Object response);

    void clearContext();

    boolean isSampled();

    String getGuid();

    String getCorrelationId();

    String getHeader();

    boolean isReported();

    void markReported();

    void onHeaderNotInjected();

    boolean isCompleted();

    void markCompleted();

    void endCurrentTransaction();

    void endTransaction(int duration);

    StringBuilder appendMetadata(StringBuilder target);

    void markConsumed();
}
