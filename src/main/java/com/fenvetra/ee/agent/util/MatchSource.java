package com.fenvetra.ee.agent.util;

import java.io.File;

/**
 * Reads a finished log file for the patterns it looks for.
 */
public interface MatchSource {
    /**
     * The log file manager calls this with each rolled file and delete false.
     */
    void readFile(File file, boolean delete);
}
