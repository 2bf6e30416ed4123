/*
 * Supplies the measured offset from this machine's clock to the controller's.
 */
package com.fenvetra.ee.agent.commonservices;

public interface ClockProvider {
    ClockOffset getClockOffset();
}
