/*
 * Keeps the URL of a web service context, if there is one, and later copies it onto the request
 * segment data as a deferred entry. Nothing is written when no URL was found.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.DeferredEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionSegmentInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.WebServiceContext;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;

public class RequestUrlDecorator implements DeferredEntry {

	private final String url;

	public RequestUrlDecorator (WebServiceContext context) {
		// A null context leaves url null, so apply then does nothing.
		this.url = (context == null) ? null : context.getUrl();
	}

	public void apply(TransactionSegmentInfo data, RequestSegmentData requestDetails) {
		if (url != null) {
			requestDetails.setURL(url);
		}
	}
}
