/*
 * Holds one lazily opened JMX connector to the server, which collection and queries share.
 * getConnection opens it on first use, and close discards it so that the next getConnection
 * reconnects. Both methods are synchronized, so concurrent callers cannot open two connectors.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere;

import javax.management.MBeanServerConnection;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * A JMX connection to the WebSphere administration server that the JMX service's settings name: its host, port and
 * connector protocol, and the credentials when the server asks for them.
 */
public class WebSphereConnection {
    private final JMXServiceURL serviceUrl;
    private final Map<String, Object> environment = new HashMap<String, Object>();
    private JMXConnector connector;

    public WebSphereConnection(String host, int port, String connectorType, String user, String password)
            throws IOException {
        // A null connector type defaults to RMI, and the host and port go into the service URL.
        this.serviceUrl = new JMXServiceURL(connectorType == null ? "rmi" : connectorType, host, port);
        if (user != null) {
            // Credentials are sent only when a user is given.
            environment.put(JMXConnector.CREDENTIALS, new String[]{user, password});
        }
    }

    public synchronized MBeanServerConnection getConnection() throws IOException {
        if (connector == null) {
            connector = JMXConnectorFactory.connect(serviceUrl, environment);
        }
        return connector.getMBeanServerConnection();
    }

    public synchronized void close() {
        if (connector != null) {
            try {
                connector.close();
            } catch (IOException ignored) {
            }
            // The field is cleared even when close fails, so a broken connector is never reused.
            connector = null;
        }
    }
}
