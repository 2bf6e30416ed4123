package com.fenvetra.ee.agent.appagent.services.transactionmonitor.rmi;

/**
 * The remote end of an RMI call: its host, port and protocol, which make the URL that names the backend.
 */
public class ExitCallContext {
    private final String host;
    private final String port;
    private final String protocol;

    public ExitCallContext(String host, String port, String protocol) {
        this.host = host;
        this.port = port;
        this.protocol = protocol;
    }

    public String getUrl() {
        return protocol + "://" + host + ":" + port;
    }

    @Override
    public String toString() {
        return getUrl();
    }
}
