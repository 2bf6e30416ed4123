package com.fenvetra.ee.agent.appagent.services.bciengine;

/**
 * Reports the markers that the engine sets, and its notices and messages.
 */
public interface MarkerReporter {
    void printNotice();

    Object createMarker();

    void printMessage(String message);
}
