package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.ContextSource;
import com.fenvetra.ee.agent.appagent.services.RequestSettings;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CorrelationInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CrossAppBreadCrumb;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MethodInvocationState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ThreadState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.ContextFlag;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EUMContextApi;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequest;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.Endpoint;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;

/**
 * What the transaction monitor keeps for one thread: the request and transaction running on it and their state.
 */
public interface InvocationContext extends CurrentTransactionState, MethodInvocationState {

    /**
     * Identifies this thread's context.
     */
    String getId();

    ThreadState getState();

    /**
     * The thread's own instance of an interceptor state class, made on first use and reused by the thread after.
     */
    InterceptorState getState(Class<? extends InterceptorState> stateClass);

    MethodExecutionEnvironment getInvocation();

    TransactionContext getTransactionContext();

    TransactionContext getCurrentContext();

    void clearTransactionContext();

    void setPendingRequest(InterceptorState pendingRequest);

    Endpoint getServiceEndpoint();

    void setServiceEndpoint(Endpoint serviceEndpoint);

    /**
     * The watch of the correlated request that the thread serves, stopped when the request ends.
     */
    CorrelationInfo getCorrelation();

    void setCorrelation(CorrelationInfo correlation);

    /**
     * Names the thread's transaction, for this request, by the servlet rule that the request matched.
     */
    default void applyServletRule(ServletMatchRule rule, String transactionName, boolean discovered,
                                  HttpRequest request) {
        // The name is set even when the thread has no transaction context.
        setCurrentBusinessTransactionName(transactionName);
        final TransactionContext5 context = getTransactionContext();
        // Without a context only the name is recorded; the request, the discovery flag and the
        // rule are dropped.
        if (context != null) {
            context.setRequest(request);
            context.setDiscovered(discovered);
            // The rule is stored only for a discovered transaction. A transaction that was not
            // discovered keeps whatever rule its context already held.
            if (discovered) {
                context.setMatchRule(rule);
            }
        }
    }

    /**
     * Where the exit calls that end on this thread are kept for the transaction.
     */
    ContextSource getContextSource();

    void clearContext();

    TransactionContext getCallContext();

    TransactionContext getEntryPoint();

    TransactionContext5 getRequestContext();

    RequestSettings getRequestSettings();

    DataContext getDataContext();

    CorrelationContext getCorrelationContext();

    void restoreParentContext(CorrelationContext parentContext);

    boolean isCorrelationActive();

    CrossAppBreadCrumb getCrossAppBreadCrumb();

    /**
     * The EUM context of the thread's request.
     */
    EUMContextApi getEumContext();

    ContextFlag getContextFlag();

    String getTransactionConfig();

    void setCurrentBusinessTransactionName(String name);

    String getInboundCallChain();

    String getInboundExitGuid();

    String getInboundSnapshotGuid();

    boolean hasSessionInfo();

    String getSessionId();

    String getSessionToken();

    String getSummary();

    int getWeight();

    boolean hasMatchPoint();

    void clearMatchPoint();

    boolean isEndpointTracked();

    boolean isOriginating();

    boolean isBlocked();

    boolean isSnapshotSuppressed();

    void setEnabled(boolean enabled);

    void setRequestInProgress(boolean requestInProgress);

    void setInstantSnapshot(boolean instantSnapshot);

    void setSnapshotType(String snapshotType);

    Object getMessage(Class messageClass);

    /**
     * Keeps a message state for the thread, found again by its class.
     */
    void putMessage(Object message);

    /**
     * Reads a state kept for the thread by class.
     */
    Object lookup(Class stateClass);

    /**
     * Gets a state by class, as obtain.
     */
    Object obtain(Class stateClass);

    /**
     * Builder taken by the caller, handed back through releaseStringBuilder.
     */
    StringBuilder acquireStringBuilder();

    /**
     * Hands back a builder from acquireStringBuilder.
     */
    void releaseStringBuilder(StringBuilder builder);
}
