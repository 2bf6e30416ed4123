/*
 * Declares the view of one entry-point transaction that other agent code reads and fills in, on
 * top of what TrackedContext gives. Its getters expose the transaction's identity (stage id, key,
 * definition config), its timing, the request and response, the intercepted call's target and
 * arguments, its properties and exit calls, and a set of state flags. Its setters cover what an
 * interceptor fills in while taking the transaction on. Several values come back as plain Object,
 * so a caller casts them to the server's own types.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractTransactionInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionDefinitionConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequest;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.IncomingHttpRequest;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionKey;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;

import java.util.List;
import java.util.Properties;

/**
 * The request that started a transaction at an entry point: what was invoked, its request and response, its state.
 */
public interface TransactionContext5 extends TrackedContext {

    int getStageId();

    TransactionKey getTransactionKey();

    TransactionDefinitionConfig getDefinitionConfig();

    void setInterceptor(TransactionInterceptor interceptor);

    void setOwner(AbstractTransactionInterceptor owner);

    void setMatchRule(ServletMatchRule matchRule);

    void setDiscovered(boolean discovered);

    void setLoggingEnabled(boolean loggingEnabled);

    long getStartTime();

    void setStartTime(long startTime);

    Object getAffinity();

    HttpRequest getRequest();

    void setRequest(HttpRequest request);

    /**
     * Plain Object, unlike getRequest's HttpRequest, so a caller casts it to the server's response
     * type.
     */
    Object getResponse();

    IncomingHttpRequest getHttpRequest();

    Object getHttpResponse();

    Object getInvocationTarget();

    Object[] getInvocationArgs();

    Properties getProperties();

    List getExitCalls();

    int getSequence();

    int getSequenceCounter();

    boolean isPending();

    boolean isInProgress();

    boolean isComplete();

    boolean isClosed();

    boolean isCorrelated();

    boolean isReportingDisabled();

    boolean isTransactionContextUsed();
}
