package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.controller.api.constants.TransientOperationConstants.SESSION_TYPE;

/**
 * Runs the transient operations (log tails, JMX operations) of one kind of session.
 */
public interface TransientOperationHandler extends SessionHandler {
    SESSION_TYPE getSessionType();
}
