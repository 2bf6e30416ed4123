package com.fenvetra.ee.agent.crashdetect;

import com.fenvetra.ee.util.logging.AgentLogger;

import java.io.File;

/**
 * A crash file named by the command-line argument of the crashed JVM.
 */
class ArgsCrashFile extends CrashFile {
    /**
     * Only records where the file was found; CrashFile reads it.
     */
    ArgsCrashFile(File file, AgentLogger logger) {
        super(file, logger);
    }
}
