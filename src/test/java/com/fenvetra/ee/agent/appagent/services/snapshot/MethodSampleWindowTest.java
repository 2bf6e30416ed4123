package com.fenvetra.ee.agent.appagent.services.snapshot;

import org.junit.Test;

import static org.junit.Assert.assertFalse;

public class MethodSampleWindowTest {

    /**
     * A window without samples since its last evaluation has nothing over the thresholds.
     */
    @Test
    public void aWindowWithoutSamplesDoesNotTrigger() {
        final MethodSampleWindow window = new MethodSampleWindow(0L);

        assertFalse(window.shouldTrigger(new SnapshotThresholds(10L, 5)));
    }
}
