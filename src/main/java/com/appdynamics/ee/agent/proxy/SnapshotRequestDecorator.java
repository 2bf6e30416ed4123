/*
 * Holds HTTP request details captured with a PHP snapshot and applies them later, when apply
 * receives the transaction segment and its request segment data. apply first lets
 * AgentProxyService mark the data as partial if delayed. It then copies the URL, session id,
 * cookies and parameters, and merges the snapshot's method invocation data into the segment's
 * business data.
 */
package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.PHPAgentProtobufs$HTTPRequestData;
import appdynamics.pb.PHPAgentProtobufs$Snapshot;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.DeferredEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionCompletionListener;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionSegmentInfo;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;

import java.util.List;
import java.util.Map;

class SnapshotRequestDecorator implements DeferredEntry {
	final TransactionCompletionListener transactionContext;
	final PHPAgentProtobufs$Snapshot snapshot;
	final String url;
	final String httpSessionId;
	final PHPAgentProtobufs$HTTPRequestData httpRequestData;
	/**
	 * Must hold only NameValuePair elements: apply copies it into a NameValuePair array, and any
	 * other element type makes toArray throw ArrayStoreException.
	 */
	final List parameters;
    final AgentProxyService service;

    SnapshotRequestDecorator(AgentProxyService service, TransactionCompletionListener transactionContext, PHPAgentProtobufs$Snapshot snapshot, String url, String httpSessionId,
                             PHPAgentProtobufs$HTTPRequestData httpRequestData, List parameters) {
        this.service = service;
        this.transactionContext = transactionContext;

        this.snapshot = snapshot;
		this.url = url;
		this.httpSessionId = httpSessionId;
		this.httpRequestData = httpRequestData;
		this.parameters = parameters;
	}
		

	@Override
	public void apply(TransactionSegmentInfo btSegment, RequestSegmentData sd) {
        AgentProxyService.markPartialSnapshotIfDelayed(sd, transactionContext, snapshot);

        sd.setURL(url);
		sd.setHttpSessionID(httpSessionId);

		List cookies = httpRequestData.getCookiesList();
		// Cookies are converted from the protobuf request data when apply runs, not at
		// construction.
		sd.setCookies(ProtoMapper.toNameValuePairs(cookies));

		sd.setHttpParameters((NameValuePair[]) parameters
				.toArray(new NameValuePair[parameters.size()]));

		List l = snapshot.getMethodInvocationDataList();
		Map m = ProtoMapper.toPropertyMap(l);		
		// putAll overwrites business data entries that share a key with the snapshot's properties.
		btSegment.getBusinessData().putAll(m);
	}
	

}
