package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.util.FileBackedLogger;
import com.fenvetra.ee.agent.util.LogFileManager;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * The logger of the class transformers: it writes to the engine's own log file.
 */
public class InstrumentationLogger extends FileBackedLogger {

    public InstrumentationLogger(LogFileManager files) {
        // Named after this class, so its level can be set apart from other loggers.
        super(Logger.getLogger(InstrumentationLogger.class.getName()), files);
    }
}
