package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.rest.controller.request.TransientEventRequest;
import com.fenvetra.ee.util.spi.ControllerResponse;

/**
 * The default TransientEventRequest, which the {@link DelegatingKernelFactory} makes when no delegate makes one: it
 * posts its values to the controller as {@link DefaultConfigRequest} does, and as the controller's answer it takes
 * the state of the response. It carries no events: reading them from the answer is a delegate's work.
 */
class DefaultEventRequest extends TransientEventRequest {

    DefaultEventRequest() {
    }

    DefaultEventRequest(ControllerResponse response) {
        // Same success rule as DefaultControllerRequest: aborted still counts as success.
        this.success = !(response.isError() || response.isTimedOut() || response.isUnavailable());
        // The message is taken whether or not the request succeeded.
        this.errorMessage = response.getMessage();
        this.configChange = response.hasConfigChanges();
    }

    public ControllerResponse send() {
        // Posts only the fields that TransientEventRequest declares.
        return DefaultConfigRequest.post(this, TransientEventRequest.class);
    }
}
