package com.fenvetra.ee.agent.util;

/**
 * How often a pattern key was seen in the files of one processor, and whether its last match was complete.
 */
class PatternStats {
    /**
     * The processor whose files these counts came from.
     */
    final PatternFileProcessor owner;
    boolean complete;
    int count;

    PatternStats(PatternFileProcessor owner) {
        this.owner = owner;
    }
}
