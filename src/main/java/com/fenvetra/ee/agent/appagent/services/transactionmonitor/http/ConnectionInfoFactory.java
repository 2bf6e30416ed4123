package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import java.net.URL;

/**
 * The connection of an HTTP exit call to a URL.
 */
public final class ConnectionInfoFactory {
    private ConnectionInfoFactory() {
    }

    /**
     * The port is -1 when the URL names none.
     */
    public static ConnectionInfo fromUrl(URL url) {
        return new ConnectionInfo(url.getProtocol(), url.getHost(), url.getPort(), url, url.getQuery());
    }
}
