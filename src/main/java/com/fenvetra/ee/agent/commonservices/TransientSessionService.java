package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.controller.api.constants.TransientOperationConstants.SESSION_TYPE;

/**
 * A service that the controller starts and stops sessions of.
 */
public interface TransientSessionService {
    SESSION_TYPE getSessionType();

    void startSession(String sessionId);

    void stopSession(String sessionId);

    String getSessionId();

    boolean isActive();
}
