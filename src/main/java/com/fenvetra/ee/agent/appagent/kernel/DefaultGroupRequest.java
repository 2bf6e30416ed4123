package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.rest.controller.request.GroupRequest;

/**
 * The default GroupRequest, which the {@link DelegatingKernelFactory} makes when no delegate makes one: a group of requests that
 * carries nothing of its own.
 */
class DefaultGroupRequest implements GroupRequest {
}
