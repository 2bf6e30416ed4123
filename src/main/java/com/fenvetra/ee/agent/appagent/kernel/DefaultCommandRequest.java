package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.rest.controller.request.CommandRequest;

/**
 * The default CommandRequest, which the {@link DelegatingKernelFactory} makes when no delegate makes one: a command request that
 * carries nothing of its own.
 */
class DefaultCommandRequest implements CommandRequest {
}
