package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.filter;

import com.appdynamics.apm.appagent.api.AgentDelegate;
import com.appdynamics.apm.appagent.api.IEndUserMonitoringDelegate;

/**
 * What the end-user monitoring filter asks of the agent: its end-user monitoring delegate, and whether a response
 * is a page that the header and footer go into.
 */
public class FilterSupport {
    /**
     * Compared as a prefix, so a content type that carries parameters after this value still
     * counts as a page.
     */
    private static final String PAGE_CONTENT_TYPE = "";

    /**
     * Looked up on every call rather than kept, so each call gets whatever delegate the agent
     * holds at that moment.
     */
    public static IEndUserMonitoringDelegate getDelegate() {
        return AgentDelegate.getEndUserMonitoringDelegate();
    }

    /**
     * A null content type is never a page.
     */
    public static boolean isPage(String contentType) {
        return contentType != null && contentType.startsWith(PAGE_CONTENT_TYPE);
    }
}
