/*
 * Reads a crash log's process id and summary lazily, once, on the first call to matchesPid or
 * getSummary; the subclasses add nothing but the way the file was found. The id is first taken
 * from the file name. It is then replaced by the id in the first "#" line within the first 50
 * lines that holds a pid, and that line also becomes the summary. The crash time is simply the
 * file's last-modified time, and reading it does not parse the file.
 */
package com.fenvetra.ee.agent.crashdetect;

import com.fenvetra.ee.util.logging.AgentLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A fatal error log that a JVM wrote when it crashed: the process id is in the file name (hs_err_pid1234.log)
 * or in the error line ("... pid=1234, tid=..."), and the first comment line that names the error is the
 * summary.
 */
public abstract class CrashFile {
    /**
     * Matches "pid", an optional "=" or "_", then digits: both "hs_err_pid1234.log" and
     * "pid=1234," yield 1234.
     */
    private static final Pattern PID = Pattern.compile("pid[=_]?(\\d+)");
    private static final int MAX_HEADER_LINES = 50;

    protected final File file;
    protected final AgentLogger logger;
    private String summary;
    /**
     * Stays -1 when neither the file name nor the header holds a pid.
     */
    private long pid = -1;
    private boolean read;

    protected CrashFile(File file, AgentLogger logger) {
        this.file = file;
        this.logger = logger;
    }

    public boolean matchesPid(long processId) {
        readHeader();
        return pid == processId;
    }

    public String getSummary() {
        readHeader();
        return summary;
    }

    public long getCrashTime() {
        return file.lastModified();
    }

    /**
     * Synchronized so that concurrent callers of matchesPid and getSummary open the file only once
     * and see the finished pid and summary.
     */
    private synchronized void readHeader() {
        if (read) {
            return;
        }
        // Set before the file is opened, so a file that cannot be read is not tried again and
        // keeps whatever pid the name gave.
        read = true;
        Matcher nameMatch = PID.matcher(file.getName());
        if (nameMatch.find()) {
            pid = Long.parseLong(nameMatch.group(1));
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line;
            for (int i = 0; i < MAX_HEADER_LINES && (line = reader.readLine()) != null; i++) {
                Matcher lineMatch = PID.matcher(line);
                // Both conditions must hold: "# SIGSEGV at pc=0x1, pid=1234, tid=5" sets pid 1234
                // and the summary to the text after "#", trimmed.
                if (line.startsWith("#") && lineMatch.find()) {
                    pid = Long.parseLong(lineMatch.group(1));
                    summary = line.substring(1).trim();
                    break;
                }
            }
        } catch (IOException e) {
            // A read error is only logged: pid keeps the file name's value and summary stays null.
            logger.warn(file + ": " + e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    public String toString() {
        return file.getPath();
    }
}
