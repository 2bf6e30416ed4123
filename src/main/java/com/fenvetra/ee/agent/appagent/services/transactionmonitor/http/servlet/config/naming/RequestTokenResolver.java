package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequest;

/**
 * Replaces the tokens ${name} of a naming rule's template with the request's value of that name (its parameter,
 * else its header); a token without a value is dropped.
 */
public class RequestTokenResolver {
    private final HttpRequest request;

    public RequestTokenResolver(HttpRequest request) {
        this.request = request;
    }

    public String replaceTokens(String template) {
        final StringBuilder result = new StringBuilder();
        int from = 0;
        int start;
        while ((start = template.indexOf("${", from)) >= 0) {
            final int end = template.indexOf('}', start + 2);
            if (end < 0) {
                break;
            }
            result.append(template, from, start);
            final String value = request.getRequestValue(template.substring(start + 2, end));
            if (value != null) {
                result.append(value);
            }
            from = end + 1;
        }
        return result.append(template.substring(from)).toString();
    }
}
