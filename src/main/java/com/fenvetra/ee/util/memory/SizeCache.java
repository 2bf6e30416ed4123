package com.fenvetra.ee.util.memory;

/**
 * Takes the summaries of measured objects on to where they are reported.
 */
public interface SizeCache {

    void sendSummary(SizeStrategy strategy);
}
