package com.fenvetra.ee.agent.appagent.kernel.spi;

import com.fenvetra.ee.controller.api.dto.ReregisterNodeTicket;

/**
 * The state of the node's registration with the controller.
 */
public interface IConfigurationContext {

    public ReregisterNodeTicket getReregisterNodeTicket();

    public boolean isFullRegistration();

    /**
     * Sets or clears the mark that the node must register again.
     */
    public void setRegistrationNeeded(boolean registrationNeeded);
}
