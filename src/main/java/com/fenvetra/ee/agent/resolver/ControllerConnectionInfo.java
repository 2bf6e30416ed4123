/*
 * Immutable description of the controller endpoint with an optional keystore, where hasKeyStore is
 * true exactly when a keystore path was given. toString shows only host, port and an ssl marker,
 * so the keystore path and password never appear in it.
 */
package com.fenvetra.ee.agent.resolver;

/**
 * Where the controller is and how to reach it.
 */
public class ControllerConnectionInfo {
    private final String host;
    private final int port;
    private final boolean sslEnabled;
    private final String keyStorePath;
    private final String keyStorePassword;

    public ControllerConnectionInfo(String host, int port, boolean sslEnabled, String keyStorePath,
                                    String keyStorePassword) {
        this.host = host;
        this.port = port;
        this.sslEnabled = sslEnabled;
        this.keyStorePath = keyStorePath;
        this.keyStorePassword = keyStorePassword;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public boolean isSslEnabled() {
        return sslEnabled;
    }

    public boolean hasKeyStore() {
        return keyStorePath != null;
    }

    public String getKeyStorePath() {
        return keyStorePath;
    }

    public String getKeyStorePassword() {
        return keyStorePassword;
    }

    @Override
    public String toString() {
        // For example "ctrl:8090 ssl" with SSL on, and "ctrl:8090" without it.
        return host + ":" + port + (sslEnabled ? " ssl" : "");
    }
}
