package com.fenvetra.ee.agent.appagent.services.bciengine;

/**
 * Reports the markers that the engine sets, and its notices and messages.
 */
public interface MarkerReporter {
    void printNotice();

    Object createMarker();

    void printMessage(String message);

    /**
     * Reports what was done to a method, at a line of it.
     */
    default void report(String methodName, String methodDesc, String info, int kind, int line) {
        printMessage(methodName + methodDesc + ':' + line + ' ' + kind + ' ' + info);
    }
}
