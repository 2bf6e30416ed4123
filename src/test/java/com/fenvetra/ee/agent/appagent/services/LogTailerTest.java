package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.controller.api.dto.transientoperations.TailLogsOnNodeResult;
import com.fenvetra.ee.util.javaspecific.scheduler.Schedulers;
import com.fenvetra.ee.util.spi.AgentEventSink;
import com.fenvetra.util.org.apache.log4j.Logger;
import org.junit.Test;

import java.io.File;
import java.io.FileWriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LogTailerTest {

    /**
     * The tailer opens its file in a mode that the code hides (empty here), so every run fails to read it: the
     * failure reaches the controller once, in the next collected result of that file.
     */
    @Test
    public void aFileThatCannotBeOpenedIsReportedOnceInTheCollectedResult() throws Exception {
        final File log = File.createTempFile("app", ".log");
        log.deleteOnExit();
        final FileWriter writer = new FileWriter(log);
        writer.write("ERROR one\n");
        writer.close();
        // One thread is enough. The scheduler is shut down when the test ends.
        final AgentEventSink scheduler = Schedulers.newScheduler(1, new LoggerAdapter(Logger.getLogger(getClass())));
        final LogTailer tailer = new LogTailer(log.getPath(), "ERROR", scheduler);
        try {
            tailer.run();
            final TailLogsOnNodeResult result = tailer.collect();
            assertEquals(log.getPath(), result.getLogFileName());
            // No line is returned, though the file holds one that matches "ERROR".
            assertEquals(0, result.getLogData().length);
            // The message, shown if the check fails, ends with a space and the file's path.
            assertTrue(result.getErrorMessage(), result.getErrorMessage().endsWith(" " + log.getPath()));
            // A second collect carries no error: each failure is reported once.
            assertNull(tailer.collect().getErrorMessage());
        } finally {
            tailer.close();
            scheduler.shutdown();
        }
    }
}
