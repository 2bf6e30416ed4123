package com.fenvetra.ee.rest.controller.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvetra.ee.rest.ControllerException;
import com.fenvetra.ee.util.JulLoggerAdapter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

import org.junit.Test;

public class MetricQueryRequestTest {
    private final JulLoggerAdapter logger = new JulLoggerAdapter(Logger.getAnonymousLogger());

    @Test
    public void controllerAnswerIsReadBackFromItsXml() throws Exception {
        MetricQueryRequest answer = new MetricQueryRequest(logger);
        Set<String> refused = new HashSet<String>(Arrays.asList("a/b", "x<y&z"));
        answer.storeKeys(refused);
        answer.setTimestamp("42");

        MetricQueryRequest read = new MetricQueryRequest(answer.serialize(), logger);

        assertEquals(refused, read.getKeys());
        assertEquals(42L, read.getTimestamp());
    }

    @Test(expected = ControllerException.class)
    public void malformedAnswerIsAControllerException() throws Exception {
        new MetricQueryRequest("<request><parameter", logger);
    }

    @Test(expected = ControllerException.class)
    public void sendWithoutControllerIsRefused() throws Exception {
        new MetricQueryRequest(logger).send();
    }

    @Test
    public void configChangesAreReadFromTheAnswer() throws Exception {
        assertTrue(new MetricQueryRequest("<request><parameter name=\"configChanges\">true</parameter></request>", logger)
                .hasConfigChanges());
    }
}
