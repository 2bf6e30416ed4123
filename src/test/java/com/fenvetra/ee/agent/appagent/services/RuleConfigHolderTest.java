/*
 * Checks that RuleConfigHolder hands every recorded method call to its collector while both the
 * static enabled flag and recording are on. The static state is put back afterwards.
 */
package com.fenvetra.ee.agent.appagent.services;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class RuleConfigHolderTest {

    /**
     * While recording is on, each call of an instrumented method reaches the collector, not only the first.
     */
    @Test
    public void everyCallIsRecordedWhileRecordingIsOn() {
        final List<String> calls = new ArrayList<String>();
        RuleConfigHolder.setCollector(new NoOpInterceptor() {
            // Only owner and method name are kept; the nesting flag, id and class are ignored.
            public void onEvent(boolean nested, String className, String methodName, int id, Class clazz) {
                calls.add(className + "." + methodName);
            }
        });
        // Both switches are static and must be on before any call is recorded. The finally block
        // turns them off again for other tests.
        RuleConfigHolder.enabled = true;
        RuleConfigHolder.setRecording(true);
        try {
            RuleConfigHolder.recordMethodCall("com.example.Cache", "put", 1, Object.class);
            RuleConfigHolder.recordMethodCall("com.example.Cache", "get", 2, Object.class);
            // Two distinct calls in call order: a collector told only once would produce a
            // one-element list.
            assertEquals(Arrays.asList("com.example.Cache.put", "com.example.Cache.get"), calls);
        } finally {
            RuleConfigHolder.shutdown();
            RuleConfigHolder.enabled = false;
        }
    }
}
