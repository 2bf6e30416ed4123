package com.fenvetra.ee.util.httpclient;

/**
 * Whether a KeyStoreTrustManager also asks the JVM's default trust manager; UNSPECIFIED leaves it
 * to whether the system trust store is available.
 */
public enum TrustManagerShouldDoDefaultValidation {
    UNSPECIFIED,
    TRUE,
    /**
     * FALSE with no key store leaves no manager, so every check is refused.
     */
    FALSE
}
