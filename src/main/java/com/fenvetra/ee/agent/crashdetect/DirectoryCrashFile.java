package com.fenvetra.ee.agent.crashdetect;

import com.fenvetra.ee.util.logging.AgentLogger;

import java.io.File;

/**
 * A crash file found by its name pattern in the JVM's working or home directory.
 */
class DirectoryCrashFile extends CrashFile {
    /**
     * Differs from other crash files only in where it was found.
     */
    DirectoryCrashFile(File file, AgentLogger logger) {
        super(file, logger);
    }
}
