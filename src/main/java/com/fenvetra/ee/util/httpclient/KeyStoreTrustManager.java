/*
 * Combines X509 trust managers: one built from the given key store, then, when default validation
 * applies, one built from the JVM's default trust store. A chain is accepted as soon as any of
 * them accepts it, asked in that order; when all refuse, the last refusal is logged and thrown.
 * The accepted issuers are those of all of them together.
 */
package com.fenvetra.ee.util.httpclient;

import com.fenvetra.ee.util.logging.AgentLogger;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trusts the server certificates that the given key store trusts, and, when default validation is
 * asked for, those that the JVM's default trust store trusts.
 */
class KeyStoreTrustManager implements X509TrustManager {

    private final List<X509TrustManager> delegates = new ArrayList<X509TrustManager>();
    private final AgentLogger logger;

    KeyStoreTrustManager(KeyStore trustStore, AgentLogger logger, boolean systemTrustStoreIsAvailable,
                         TrustManagerShouldDoDefaultValidation doDefaultValidation) throws Exception {
        this.logger = logger;
        if (trustStore != null) {
            add(trustStore);
        }
        // UNSPECIFIED turns on the default store when the system store is available or when no key
        // store was given: a null store with no system store still gives true, so there is
        // something to check against. TRUE and FALSE decide outright, so FALSE with a null store
        // leaves no delegates.
        boolean defaults = doDefaultValidation == TrustManagerShouldDoDefaultValidation.UNSPECIFIED
                ? systemTrustStoreIsAvailable || trustStore == null
                : doDefaultValidation == TrustManagerShouldDoDefaultValidation.TRUE;
        if (defaults) {
            // A TrustManagerFactory initialised with a null key store uses the JVM's default trust
            // store.
            add(null);
        }
    }

    private void add(KeyStore store) throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(store);
        // Only X509 managers are kept; any other kind the factory returns is skipped.
        for (TrustManager tm : factory.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                delegates.add((X509TrustManager) tm);
            }
        }
    }

    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        check(chain, authType, false);
    }

    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        check(chain, authType, true);
    }

    private void check(X509Certificate[] chain, String authType, boolean server) throws CertificateException {
        // Stays the thrown exception when there are no delegates, so an empty list refuses every
        // chain.
        CertificateException last = new CertificateException("no trust manager");
        for (X509TrustManager tm : delegates) {
            try {
                if (server) {
                    tm.checkServerTrusted(chain, authType);
                } else {
                    tm.checkClientTrusted(chain, authType);
                }
                // The first delegate that accepts ends the check; later ones are not asked.
                return;
            } catch (CertificateException e) {
                last = e;
            }
        }
        if (logger != null) {
            logger.warn(last.getMessage(), last);
        }
        throw last;
    }

    public X509Certificate[] getAcceptedIssuers() {
        List<X509Certificate> issuers = new ArrayList<X509Certificate>();
        for (X509TrustManager tm : delegates) {
            for (X509Certificate c : tm.getAcceptedIssuers()) {
                issuers.add(c);
            }
        }
        // Issuers of all delegates in order, with no merging: a certificate trusted by both stores
        // appears twice.
        return issuers.toArray(new X509Certificate[issuers.size()]);
    }
}
