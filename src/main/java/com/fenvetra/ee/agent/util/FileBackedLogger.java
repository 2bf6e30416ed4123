/*
 * Sends every agent log call to a LogFileManager rather than to log4j, and uses the log4j logger
 * only to decide which levels are on. Each one-argument method passes a null throwable to its
 * two-argument form, which checks the level and then calls write. Debug, trace and info lines
 * appear only when log4j enables that level, while warn, error and fatal lines are always written.
 */
package com.fenvetra.ee.agent.util;

import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * An agent logger that writes to a log file of its own, at the levels that the log4j logger has enabled.
 */
public class FileBackedLogger extends LoggerAdapter {
    private final LogFileManager files;

    public FileBackedLogger(Logger logger, LogFileManager files) {
        super(logger);
        this.files = files;
    }

    /**
     * Builds one line from the level, a space and the message, e.g. "INFO started". With a
     * throwable, its printed stack trace follows a newline inside the same string handed to
     * writeLine.
     */
    private void write(String level, String message, Throwable t) {
        if (t == null) {
            files.writeLine(level + " " + message);
        } else {
            StringWriter trace = new StringWriter();
            t.printStackTrace(new PrintWriter(trace));
            files.writeLine(level + " " + message + "\n" + trace);
        }
    }

    @Override
    public void debug(String message) {
        debug(message, null);
    }

    @Override
    public void debug(String message, Throwable t) {
        if (logger.isDebugEnabled()) {
            write("DEBUG", message, t);
        }
    }

    @Override
    public void trace(String message) {
        trace(message, null);
    }

    @Override
    public void trace(String message, Throwable t) {
        if (logger.isTraceEnabled()) {
            write("TRACE", message, t);
        }
    }

    @Override
    public void info(String message) {
        info(message, null);
    }

    @Override
    public void info(String message, Throwable t) {
        if (logger.isInfoEnabled()) {
            write("INFO", message, t);
        }
    }

    @Override
    public void warn(String message) {
        warn(message, null);
    }

    /**
     * There is no level check here, so warnings reach the file even when log4j is set above WARN.
     */
    @Override
    public void warn(String message, Throwable t) {
        write("WARN", message, t);
    }

    @Override
    public void error(String message) {
        error(message, null);
    }

    @Override
    public void error(String message, Throwable t) {
        write("ERROR", message, t);
    }

    @Override
    public void fatal(String message) {
        fatal(message, null);
    }

    @Override
    public void fatal(String message, Throwable t) {
        write("FATAL", message, t);
    }
}
