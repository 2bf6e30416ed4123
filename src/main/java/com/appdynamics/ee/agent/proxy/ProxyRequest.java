package com.appdynamics.ee.agent.proxy;

/**
 * A request that a language agent sent to the router socket: the sender's identity and the request bytes.
 */
class ProxyRequest {
    private byte[] sender;
    private byte[] payload;

    /**
     * The payload stays null, and getData returns null, until setPayload is called.
     */
    ProxyRequest(final byte[] sender) {
        this.sender = sender;
    }

    void setSender(final byte[] sender) {
        this.sender = sender;
    }

    void setPayload(final byte[] payload) {
        this.payload = payload;
    }

    byte[] getIdentity() {
        return sender;
    }

    byte[] getData() {
        return payload;
    }
}
