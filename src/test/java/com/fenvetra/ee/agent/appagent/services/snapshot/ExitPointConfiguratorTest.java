/*
 * Counts the scheduleAtFixedRate calls that ExitPointConfigurator makes on a proxy scheduler
 * across starting, stopping and starting reporting again, expecting one per start.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.util.spi.ScheduledHandle;
import com.fenvetra.ee.util.spi.Scheduler;
import org.junit.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import static org.junit.Assert.assertEquals;

public class ExitPointConfiguratorTest {

    /**
     * The hotspots are switched off and on again: the periodic flush that stopping cancelled is scheduled anew.
     */
    @Test
    public void reportingStartsAgainAfterItWasStopped() {
        // A one-element array so the anonymous handler can increment it.
        final int[] scheduled = {0};
        // Every call on the handle, such as cancelling it, answers true.
        final ScheduledHandle handle = (ScheduledHandle) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ScheduledHandle.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return Boolean.TRUE;
                    }
                });
        final Scheduler scheduler = (Scheduler) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{Scheduler.class}, new InvocationHandler() {
                    // Every scheduler method returns the same handle; only scheduleAtFixedRate is
                    // counted.
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getName().equals("scheduleAtFixedRate")) {
                            scheduled[0]++;
                        }
                        return handle;
                    }
                });
        final ExitPointConfigurator configurator = new ExitPointConfigurator(null, null, scheduler);

        configurator.startReporting();
        configurator.stopReporting();
        configurator.startReporting();

        // Two schedules: the second start did not treat reporting as still running after stop.
        assertEquals(2, scheduled[0]);
    }
}
