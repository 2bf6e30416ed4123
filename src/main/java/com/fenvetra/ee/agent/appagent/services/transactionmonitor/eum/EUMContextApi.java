package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

/**
 * The EUM context of a thread's request, as the injectors of the EUM header and footer use it: whether EUM
 * applies to the request, the header and the footer to write into the page, and which of them were written.
 */
public interface EUMContextApi {
    boolean isInitialized();

    void initialize(EUMConstants$ContextInitType initType);

    void setRequestResponse(Object request, Object response);

    boolean isEnabled();

    boolean isInjectionEnabled();

    String getGuid();

    String getContextValue();

    String getHeader();

    boolean isHeaderInjected();

    void markHeaderInjected();

    void headerInjected();

    void onHeaderNotInjected();

    boolean isFooterInjected();

    void markFooterInjected();

    void footerInjected();

    void prepareFooter();

    StringBuilder appendFooter(StringBuilder footer);

    StringBuilder serialize(StringBuilder target);

    void markConsumed();
}
