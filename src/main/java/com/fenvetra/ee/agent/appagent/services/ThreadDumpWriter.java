/*
 * Writes a thread's state changes and its stack traces to a file in dumpDir that is named after
 * the thread. Each write appends one line that starts with the current time in milliseconds.
 */
package com.fenvetra.ee.agent.appagent.services;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Writes the state changes and the stacks of one thread to its file in the dump directory.
 */
public class ThreadDumpWriter implements ThreadEventRecorder {
    private final File file;

    public ThreadDumpWriter(String threadName, String dumpDir) {
        // The file separator in the thread name is replaced with an underscore, so on Unix
        // "pool/1" becomes the file "pool_1" directly in dumpDir.
        this.file = new File(dumpDir, threadName.replace(File.separatorChar, '_'));
    }

    public void recordTransition(Thread.State from, Thread.State to) {
        write(from + " -> " + to);
    }

    public void recordThread(Thread thread) {
        StringBuilder builder = new StringBuilder(thread.toString());
        for (StackTraceElement element : thread.getStackTrace()) {
            // Each frame is written on its own line, as "\n\tat " followed by the frame, in the
            // same form a printed stack trace uses.
            builder.append("\n\tat ").append(element);
        }
        write(builder.toString());
    }

    /**
     * Synchronized, so that two records written through the same writer don't interleave; the file
     * is opened in append mode on each call.
     */
    private synchronized void write(String text) {
        PrintWriter writer = null;
        try {
            writer = new PrintWriter(new FileWriter(file, true));
            writer.println(System.currentTimeMillis() + " " + text);
        } catch (IOException e) {
            // On an IO failure the record is lost: the stack trace is printed and nothing is
            // rethrown.
            e.printStackTrace();
        } finally {
            // The writer is closed in finally even when println fails; it is null only if opening
            // the file threw.
            if (writer != null) {
                writer.close();
            }
        }
    }
}
