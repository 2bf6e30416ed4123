package com.fenvetra.ee.agent.crashdetect;

import com.fenvetra.ee.util.logging.AgentLogger;

import java.io.File;

/**
 * A crash file found in the fallback directory.
 */
class DefaultCrashFile extends CrashFile {
    /**
     * Differs from other crash files only in where it was found.
     */
    DefaultCrashFile(File file, AgentLogger logger) {
        super(file, logger);
    }
}
