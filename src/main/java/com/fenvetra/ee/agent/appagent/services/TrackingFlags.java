package com.fenvetra.ee.agent.appagent.services;

/**
 * The switch of the stats reporter's loops; it starts at 0.
 */
final class TrackingFlags {
    static int mode;

    private TrackingFlags() {
    }
}
