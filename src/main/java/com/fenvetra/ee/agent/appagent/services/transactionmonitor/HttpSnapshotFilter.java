/*
 * Copies the request URI and session id into the snapshot's request segment when a transaction has
 * an HTTP request, then looks up each parameter named by a key of the HTTP settings map. Only the
 * settings' keys matter here; their values are never read.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.DeferredEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionSegmentInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.IncomingHttpRequest;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Puts the HTTP request of a transaction into its snapshot segment: the URL, the session and the request parameters
 * that the tier's HTTP settings name. DEFAULT stands for a transaction without an HTTP request and adds nothing.
 */
public class HttpSnapshotFilter implements DeferredEntry {
    /**
     * With a null request, apply returns at its first check, so this one shared instance leaves
     * every segment untouched.
     */
    public static final HttpSnapshotFilter DEFAULT =
            new HttpSnapshotFilter(null, null, Collections.<String, String>emptyMap(), null, null);

    private final Map<String, String> httpSettings;
    private final IncomingHttpRequest request;

    public HttpSnapshotFilter(TransactionMonitor monitor, TransactionContext context, Map<String, String> httpSettings,
                              IncomingHttpRequest request, Object response) {
        this.httpSettings = httpSettings;
        this.request = request;
    }

    public void apply(TransactionSegmentInfo data, RequestSegmentData segment) {
        if (request == null) {
            return;
        }
        segment.setURL(request.getRequestUri());
        segment.setHttpSessionID(request.getSessionId());
        // A null or empty settings map stops here, after URL and session id are set, and the
        // segment's parameters are not touched.
        if (httpSettings == null || httpSettings.isEmpty()) {
            return;
        }
        final List<NameValuePair> parameters = new ArrayList<NameValuePair>(httpSettings.size());
        for (String name : httpSettings.keySet()) {
            final String value = request.getParameter(name);
            // Parameters absent from the request are dropped: with settings keys user and page and
            // a request carrying only user=u1, the segment gets one pair; with none present it
            // still gets an empty array.
            if (value != null) {
                parameters.add(new NameValuePair(name, value));
            }
        }
        segment.setHttpParameters(parameters.toArray(new NameValuePair[parameters.size()]));
    }
}
