package com.fenvetra.ee.agent.crashdetect;

import com.fenvetra.ee.util.spi.Scheduler;

import java.util.Map;

/**
 * Where a crash reporter uploads the crash files and reports the crash.
 */
public interface CrashUploader {
    String getControllerAddress();

    int getControllerPort();

    boolean isSslEnabled();

    String getNodeName();

    /**
     * @return the scheduler of the upload retries, or null when uploads are not retried
     */
    Scheduler getScheduler();

    /**
     * Reports the crash with the crashed process's environment and the links to its uploaded
     * files.
     */
    void reportCrash(CrashReporter reporter, Map<String, String> environment, Map<String, String> crashFileLinks,
                     String crashSessionId, long crashTimestamp);
}
