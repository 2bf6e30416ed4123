package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.rest.controller.request.InfoRequest;

/**
 * The default InfoRequest, which the {@link DelegatingKernelFactory} makes when no delegate makes one: a request for the controller's information that
 * carries nothing of its own.
 */
class DefaultInfoRequest implements InfoRequest {
}
