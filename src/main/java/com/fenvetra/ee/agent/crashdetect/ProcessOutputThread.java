package com.fenvetra.ee.agent.crashdetect;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Copies the output of a process that the reporter started to this process's output, so that the process
 * never blocks on a full pipe.
 */
class ProcessOutputThread extends Thread {
    private final Process process;

    ProcessOutputThread(CrashReporter reporter, ThreadGroup group, String name, Process process) {
        super(group, name);
        this.process = process;
    }

    @Override
    public void run() {
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        try {
            // Loops until the process closes its output, normally when it exits; the thread then
            // ends.
            for (String line; (line = reader.readLine()) != null; ) {
                System.out.println(line);
            }
        } catch (IOException e) {
            // A read error goes to standard error and ends the copying; it is not rethrown.
            System.err.println(getName() + ": " + e);
        } finally {
            try {
                reader.close();
            } catch (IOException ignored) {
            }
        }
    }
}
