package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.rest.controller.request.BTRegistrationRequest;
import com.fenvetra.ee.util.spi.ControllerResponse;

/**
 * The default BTRegistrationRequest, which the {@link DelegatingKernelFactory} makes when no delegate makes one: it
 * posts its values to the controller as {@link DefaultConfigRequest} does, and as the controller's answer it takes
 * whether the controller has changes for the agent. It registers no business transactions: reading them from the
 * answer is a delegate's work.
 */
class DefaultBTRegistrationRequest extends BTRegistrationRequest {

    DefaultBTRegistrationRequest() {
    }

    /**
     * Only the config-change flag is read from the response.
     */
    DefaultBTRegistrationRequest(ControllerResponse response) {
        this.updates = response.hasConfigChanges();
    }

    public ControllerResponse execute() {
        // Only the fields that BTRegistrationRequest itself declares are posted, not those of its
        // superclasses or of this class.
        return DefaultConfigRequest.post(this, BTRegistrationRequest.class);
    }
}
