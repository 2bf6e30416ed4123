package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The monitor's on/off flag as the config manager hands it a service property change: only its own property
 * turns monitoring off or on, and a value that is not a boolean turns it back on (the default).
 */
public class MonitorEnabledFlagTest {

    @Test
    public void theFlagFollowsItsOwnPropertyAndFallsBackToEnabled() {
        final MonitorEnabledFlag flag = new MonitorEnabledFlag();
        try {
            // A padded, upper-case value still reads as false, so the value is trimmed and
            // compared without case.
            flag.servicePropertyChanged(null, MonitorEnabledFlag.configPropertyKey, " FALSE ");
            assertFalse(MonitorEnabledFlag.isEnabled());
            // A key that only starts with the flag's key is not its own property and leaves the
            // flag off.
            flag.servicePropertyChanged(null, MonitorEnabledFlag.configPropertyKey + "other", "true");
            assertFalse(MonitorEnabledFlag.isEnabled());

            flag.servicePropertyChanged(null, MonitorEnabledFlag.configPropertyKey, "off");
            assertTrue(MonitorEnabledFlag.isEnabled());
        } finally {
            // The flag is static, so it is set back to enabled even when an assertion fails;
            // otherwise later tests would run with monitoring off.
            flag.servicePropertyChanged(null, MonitorEnabledFlag.configPropertyKey, "true");
        }
    }
}
