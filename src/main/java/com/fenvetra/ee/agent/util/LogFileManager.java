/*
 * open must run before writeLine does anything: it creates the directory if needed and appends to
 * any existing file, counting that file's current length toward the rollover size. Each line is
 * flushed at once. Every rollover hands the just-closed file to the flush handler without asking
 * it to delete the file. After an IOException while writing, the writer is dropped and all later
 * lines are ignored.
 */
package com.fenvetra.ee.agent.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Writes lines to a log file that rolls over once it holds the rollover size: the full file becomes
 * name.1 (the older ones move up, at most the maximum count are kept) and is handed to the flush handler.
 * Writing stops for good once the maximum number of bytes has been written.
 */
public class LogFileManager {
    private final File file;
    private int maxFileCount = 5;
    private long rolloverBytes = 10L * 1024 * 1024;
    private long maxBytes = Long.MAX_VALUE;
    private MatchSource flushHandler;
    private Writer writer;
    private long fileBytes;
    private long totalBytes;

    public LogFileManager(String directory, String fileName) {
        this.file = new File(directory, fileName);
    }

    public void setMaxFileCount(int maxFileCount) {
        this.maxFileCount = maxFileCount;
    }

    public void setRolloverBytes(long rolloverBytes) {
        this.rolloverBytes = rolloverBytes;
    }

    public void setMaxBytes(long maxBytes) {
        this.maxBytes = maxBytes;
    }

    public void setFlushHandler(MatchSource flushHandler) {
        this.flushHandler = flushHandler;
    }

    public synchronized void open() throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException(dir.getPath());
        }
        writer = new FileWriter(file, true);
        fileBytes = file.length();
    }

    public synchronized void writeLine(String line) {
        // Checked before the write, so the line that crosses maxBytes is still written in full.
        // The default of Long.MAX_VALUE leaves the total unlimited.
        if (writer == null || totalBytes >= maxBytes) {
            return;
        }
        try {
            writer.write(line);
            writer.write('\n');
            writer.flush();
            // Counts the line's length in chars plus one for the newline.
            fileBytes += line.length() + 1;
            totalBytes += line.length() + 1;
            if (fileBytes >= rolloverBytes) {
                rollOver();
            }
        } catch (IOException e) {
            writer = null;
        }
    }

    public void info(String message) {
        writeLine(message);
    }

    public void error(RuntimeException e) {
        StringWriter trace = new StringWriter();
        e.printStackTrace(new PrintWriter(trace));
        writeLine(trace.toString());
    }

    private void rollOver() throws IOException {
        writer.close();
        // With maxFileCount 5, name.5 is deleted and then name.4 down to name.1 move to name.5
        // down to name.2, which frees name.1 for the file just closed. The renames run from the
        // highest number down so that none overwrites another.
        new File(file.getPath() + "." + maxFileCount).delete();
        for (int i = maxFileCount - 1; i >= 1; i--) {
            File older = new File(file.getPath() + "." + i);
            if (older.exists()) {
                older.renameTo(new File(file.getPath() + "." + (i + 1)));
            }
        }
        File rolled = new File(file.getPath() + ".1");
        file.renameTo(rolled);
        // Starts the new file empty rather than appending, and resets the per-file count.
        // totalBytes keeps growing across files.
        writer = new FileWriter(file, false);
        fileBytes = 0;
        if (flushHandler != null) {
            flushHandler.readFile(rolled, false);
        }
    }
}
