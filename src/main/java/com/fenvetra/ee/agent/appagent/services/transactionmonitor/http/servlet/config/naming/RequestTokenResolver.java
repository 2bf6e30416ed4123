package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequest;

/**
 * Replaces the tokens of a naming rule's template with the request's value of the name they hold (its parameter,
 * else its header); a token without a value is dropped. The token's start and end marks are hidden strings, left
 * empty: then no token is found.
 */
public class RequestTokenResolver {
    /**
     * Both marks must be set for the loop below to run; with either one empty the template is
     * returned unchanged.
     */
    private static final String[] MARKS = {"", ""};

    private final HttpRequest request;

    public RequestTokenResolver(HttpRequest request) {
        this.request = request;
    }

    public String replaceTokens(String template) {
        // An empty mark is found at every index and never moves from forward, so scanning with one
        // would not end.
        if (MARKS[0].length() == 0 || MARKS[1].length() == 0) {
            return template;
        }
        final StringBuilder result = new StringBuilder();
        int from = 0;
        int start;
        while ((start = template.indexOf(MARKS[0], from)) >= 0) {
            // The end mark is searched after the start mark, so it is found even when both marks
            // are the same string.
            final int end = template.indexOf(MARKS[1], start + MARKS[0].length());
            if (end < 0) {
                // A start mark with no end mark is kept as plain text, with the rest of the
                // template, by the final append.
                break;
            }
            result.append(template, from, start);
            // With marks S and E, "aSidEb" gives "a", the request's value for "id", then "b"; with
            // no value it gives "ab".
            final String value = request.getRequestValue(template.substring(start + MARKS[0].length(), end));
            if (value != null) {
                result.append(value);
            }
            from = end + MARKS[1].length();
        }
        return result.append(template.substring(from)).toString();
    }
}
