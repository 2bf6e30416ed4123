package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.rest.controller.request.ControllerRequest;
import com.fenvetra.ee.util.spi.ControllerResponse;

/**
 * The default ControllerRequest, which the {@link DelegatingKernelFactory} makes when no delegate makes one: it
 * posts its values to the controller as {@link DefaultConfigRequest} does, and as the controller's answer it takes
 * the state of the response: whether it succeeded, its status text and whether the configuration changed.
 */
class DefaultControllerRequest extends ControllerRequest {

    DefaultControllerRequest() {
    }

    DefaultControllerRequest(ControllerResponse response) {
        // Success means no error, no timeout and not unavailable; an aborted or silent response
        // still counts as success. From a RequestBodyData this gives success true, status null and
        // configChanges false.
        this.success = !(response.isError() || response.isTimedOut() || response.isUnavailable());
        this.status = response.getStatusText();
        this.configChanges = response.hasConfigChanges();
    }

    public ControllerResponse send() {
        // Posts only the fields that ControllerRequest declares.
        return DefaultConfigRequest.post(this, ControllerRequest.class);
    }
}
