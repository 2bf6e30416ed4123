/*
 * Implements RequestContext as a context that carries nothing. Every query returns false, zero or
 * null, and every setter ignores its argument; only createRequestData allocates an object.
 * DelegatingKernelFactory returns it when no delegate provides a context, so code that may receive
 * it must accept null maps and collections.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.ee.controller.api.dto.ApplicationDiagnosticData;
import com.fenvetra.ee.controller.api.dto.NodeResolutionInfo;
import com.fenvetra.ee.controller.api.dto.UnresolvedBackendCallInfo;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransaction;
import com.fenvetra.ee.events.ResponsePiggyBackObject;
import com.fenvetra.ee.rest.controller.request.RequestContext;
import com.fenvetra.ee.util.spi.ControllerResponse;

import java.util.Collection;
import java.util.Map;

public class NullRequestContext implements RequestContext {
    /**
     * False, matching the getters below, which all return null.
     */
    public boolean hasData() {
        return false;
    }

    public String getDiagnosticToken() {
        return null;
    }

    /**
     * Returns null rather than an empty builder, so a caller that appends to the result must check
     * for null first.
     */
    public StringBuilder formatError(Throwable t) {
        return null;
    }

    public ResponsePiggyBackObject getPiggyBackResponse() {
        return null;
    }

    public String getHost() {
        return null;
    }

    public boolean isEnabled() {
        return false;
    }

    /**
     * The only method that allocates: each call returns a new RequestBodyData, so callers get a
     * separate, usable object even from this empty context.
     */
    public ControllerResponse createRequestData() {
        return new RequestBodyData();
    }

    public String getPayload() {
        return null;
    }

    /**
     * Zero, not the current time.
     */
    public long getTimestamp() {
        return 0;
    }

    /**
     * This setter and every setter below ignore their arguments, so nothing set can be read back
     * through the getters.
     */
    public void setMessage(String message) {

    }

    public Map<ApplicationDiagnosticDataType, Map<String, Long>> getDiagnosticMetrics() {
        return null;
    }

    public void setNodeIds(Long[] ids) {

    }

    public Map<Long, NodeResolutionInfo> getNodeResolutions() {
        return null;
    }

    /**
     * Each business-transaction getter returns null, not an empty collection.
     */
    public Collection<BusinessTransaction> getBusinessTransactions() {
        return null;
    }

    public Collection<BusinessTransaction> getRegisteredTransactions() {
        return null;
    }

    public Collection<BusinessTransaction> getPendingTransactions() {
        return null;
    }

    public void setDiagnosticData(Collection<ApplicationDiagnosticData> setApplicationDiagnosticData) {

    }

    public void setIds(Collection<Long> ids) {

    }

    public void setTimestamps(long[] timestamps) {

    }

    public Map<String, Object> getExtraParams() {
        return null;
    }

    public void setLongIds(long[] ids) {

    }

    public void setBusinessTransactions(Collection<BusinessTransaction> businessTransactions) {

    }

    public void setPendingTransactions(Collection<BusinessTransaction> unregisteredBusinessTransactions) {

    }

    public void setUnresolvedBackendCalls(Collection<UnresolvedBackendCallInfo> uRLCallsWithNoExitCalls) {

    }

    public Collection<UnresolvedBackendCallInfo> getUnresolvedBackendCalls() {
        return null;
    }
}
