package com.fenvetra.ee.agent.appagent.kernel.spi;

import com.fenvetra.ee.rest.controller.request.ConfigRequest;

/**
 * Takes part in the configuration requests to the controller: puts its state into each request and
 * applies what the answer holds.
 */
public interface ConfigChangeListener {

    /**
     * Writes into the outgoing request. applyNodeProperties reads the same type once the answer is
     * in.
     */
    public void fillNodeProperties(ConfigRequest configRequest);

    public void applyNodeProperties(ConfigRequest configRequest);
}
