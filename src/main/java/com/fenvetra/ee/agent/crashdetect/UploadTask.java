/*
 * Holds everything one failed upload needs and, when the uploader's scheduler runs it, passes it
 * unchanged to the reporter's retryUpload. The task keeps no state of its own and stores the file
 * list and parameters it was given as they are.
 */
package com.fenvetra.ee.agent.crashdetect;

import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Tries again, on the uploader's scheduler, to upload crash files that could not be uploaded.
 */
class UploadTask implements JavaSpecificHook {
    private final CrashReporter reporter;
    private final CrashUploader uploader;
    private final List<File> files;
    private final Map<String, String> reportParams;
    private final String message;
    private final long timestamp;

    UploadTask(CrashReporter reporter, CrashUploader uploader, List<File> files, Map<String, String> reportParams,
               String message, long timestamp) {
        this.reporter = reporter;
        this.uploader = uploader;
        this.files = files;
        this.reportParams = reportParams;
        this.message = message;
        this.timestamp = timestamp;
    }

    public void run() {
        reporter.retryUpload(uploader, files, reportParams, message, timestamp);
    }
}
