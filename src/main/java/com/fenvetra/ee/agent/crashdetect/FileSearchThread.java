package com.fenvetra.ee.agent.crashdetect;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.PatternSyntaxException;

/**
 * Lists the files of a directory whose names match one of the given names or patterns, on a thread of its
 * own so that a slow file system cannot hold the reporter up.
 */
class FileSearchThread extends Thread {
    private final File dir;
    private final String[] names;
    /**
     * Volatile so the thread that reads the result sees it. Null until run ends, and also null
     * when the directory cannot be listed.
     */
    private volatile File[] found;

    FileSearchThread(CrashReporter reporter, File dir, String name) {
        this(reporter, dir, new String[]{name});
    }

    FileSearchThread(CrashReporter reporter, File dir, String[] names) {
        // Named after the directory. Daemon, so a hung search never keeps the JVM alive.
        super(String.valueOf(dir));
        this.dir = dir;
        this.names = names;
        setDaemon(true);
    }

    @Override
    public void run() {
        found = dir.listFiles(new FileFilter() {
            public boolean accept(File f) {
                if (!f.isFile()) {
                    return false;
                }
                for (String name : names) {
                    // Null entries are skipped.
                    if (name != null && matches(f.getName(), name)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * A name matches exactly or as a regular expression. An invalid pattern counts as no match
     * instead of ending the search.
     */
    private static boolean matches(String fileName, String name) {
        if (fileName.equals(name)) {
            return true;
        }
        try {
            return fileName.matches(name);
        } catch (PatternSyntaxException e) {
            return false;
        }
    }

    File[] getFoundFiles() {
        return found;
    }
}
