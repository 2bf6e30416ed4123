/*
 * Holds the destination of an HTTP exit call and builds the URL text used to name and describe it.
 * The constructor takes the URI either from a URL object or from a plain path.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import java.net.URL;

/**
 * Where an HTTP exit call goes: protocol, host, port, the URI (given as a URL or its path) and the query.
 */
public class ConnectionInfo {
    private final String protocol;
    private final String host;
    private final int port;
    private final String uri;
    private final String url;
    private final String query;

    public ConnectionInfo(String protocol, String host, int port, Object target, String query) {
        this.protocol = protocol;
        this.host = host;
        this.port = port;
        this.query = query;
        if (target instanceof URL) {
            this.uri = ((URL) target).getPath();
            String text = target.toString();
            int q = text.indexOf('?');
            this.url = q < 0 || query == null || query.length() == 0 ? text : text.substring(0, q);
        } else {
            this.uri = target == null ? "" : String.valueOf(target);
            this.url = protocol + "://" + host + (port > 0 ? ":" + port : "") + uri;
        }
    }

    public String getProtocol() {
        return protocol;
    }

    public String getHost() {
        return host;
    }

    public String getPort() {
        return String.valueOf(port);
    }

    public String getUri() {
        return uri;
    }

    public String getUrl() {
        return url;
    }

    public String getQuery() {
        return query;
    }

    public String describe() {
        return url;
    }

    public String toDetailString() {
        return query == null || query.length() == 0 ? url : url + '?' + query;
    }

    @Override
    public String toString() {
        return toDetailString();
    }
}
