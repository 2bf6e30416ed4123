package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.ee.controller.api.dto.ApplicationDiagnosticData;
import com.fenvetra.ee.controller.api.dto.NodeResolutionInfo;
import com.fenvetra.ee.controller.api.dto.UnresolvedBackendCallInfo;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransaction;
import com.fenvetra.ee.events.ResponsePiggyBackObject;
import com.fenvetra.ee.util.spi.ControllerResponse;

import java.util.Collection;
import java.util.Map;

/**
 * The registration exchange with the controller: business transactions, backends, nodes and diagnostic data
 * that the agent registers, and what the controller answers.
 */
public interface RequestContext {
    boolean hasData();

    String getDiagnosticToken();

    StringBuilder formatError(Throwable t);

    ResponsePiggyBackObject getPiggyBackResponse();

    String getHost();

    boolean isEnabled();

    ControllerResponse createRequestData();

    String getPayload();

    long getTimestamp();

    void setMessage(String message);

    Map<ApplicationDiagnosticDataType, Map<String, Long>> getDiagnosticMetrics();

    void setNodeIds(Long[] ids);

    Map<Long, NodeResolutionInfo> getNodeResolutions();

    Collection<BusinessTransaction> getBusinessTransactions();

    Collection<BusinessTransaction> getRegisteredTransactions();

    Collection<BusinessTransaction> getPendingTransactions();

    void setDiagnosticData(Collection<ApplicationDiagnosticData> diagnosticData);

    void setIds(Collection<Long> ids);

    void setTimestamps(long[] timestamps);

    Map<String, Object> getExtraParams();

    void setLongIds(long[] ids);

    void setBusinessTransactions(Collection<BusinessTransaction> businessTransactions);

    void setPendingTransactions(Collection<BusinessTransaction> pendingTransactions);

    void setUnresolvedBackendCalls(Collection<UnresolvedBackendCallInfo> unresolvedBackendCalls);

    Collection<UnresolvedBackendCallInfo> getUnresolvedBackendCalls();
}
