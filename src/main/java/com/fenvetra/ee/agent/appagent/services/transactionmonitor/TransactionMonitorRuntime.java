/*
 * Declares what transaction detection needs from the monitor. That covers the kernel, the
 * configuration channel and the business transaction service, and the limits and switches that
 * decide whether a transaction may start, is ignored or excluded, or has its capture requested. It
 * also covers the exit point rules and suppressed backends, the thread's current invocation, state
 * and context, and the calls that create, register and start a transaction.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.BreadCrumbRecord;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CrossAppBreadCrumb;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.DiscoveryTracker;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitCallMetrics;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

import java.util.List;

/**
 * What the detection of transactions takes from the transaction monitor: the registered transactions, the
 * limits, and the start of a transaction on the current thread.
 */
public interface TransactionMonitorRuntime {

    ServiceContext getKernel();

    IConfigurationChannel getConfigurationChannel();

    BusinessTransactionService getBusinessTransactionService();

    /**
     * Makes the transactions that the detection does not find registered: overflow and unregistered ones.
     */
    ExitCallMetrics getTransactionFactory();

    int getMaxTransactionCount();

    boolean isTransactionLimitReached();

    boolean isCorrelationEnabled();

    boolean isMonitoringSuspended();

    boolean isIgnored(String transactionName, TransactionEntryPointType entryPointType);

    boolean isTransactionExcluded(List<BackendRule> exitPoints, String transactionName);

    boolean isBackendSuppressed(long backendId);

    boolean isCaptureRequested(long transactionId);

    void registerExitPoints(List<BackendRule> exitPoints);

    InvocationContext getInvocationContext();

    CurrentTransactionState getCurrentTransactionState();

    TransactionContext getCurrentContext();

    void startTransaction(TransactionInfo transactionInfo);

    /**
     * Builds a context from backend details passed as separate lists, together with the
     * transaction and entry point types and the exit point rules; the result is of the type
     * registerContext takes.
     */
    TransactionContext createTransactionContext(List<String> backendIds, List<String> backendNames,
                                                List<String> backendTypes, List<String> backendCallTypes,
                                                List<String> backendRuleTypes, List<String> componentIds,
                                                BusinessTransactionType transactionType,
                                                TransactionEntryPointType entryPointType,
                                                List<BackendRule> exitPoints);

    void registerContext(TransactionContext transactionContext);

    void onTransactionNotStarted();

    DiscoveryTracker getDiscoveryTracker();

    CrossAppBreadCrumb getCrossAppBreadCrumb();

    /**
     * Takes a BreadCrumbRecord while getCrossAppBreadCrumb returns a CrossAppBreadCrumb, so
     * callers reading it back work with the getter's type.
     */
    void setCrossAppBreadCrumb(BreadCrumbRecord crossAppBreadCrumb);
}
