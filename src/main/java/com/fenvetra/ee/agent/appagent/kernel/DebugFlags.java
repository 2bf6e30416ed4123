package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceContext;
import com.fenvetra.ee.util.spi.Scheduler;

import java.util.Map;

/**
 * The kernel's debug switch, a branch flag that the request sender tests: off on a normal run.
 */
public class DebugFlags {

    public static volatile boolean enabled;

    /**
     * The arguments are not kept: constructing one leaves enabled as it was.
     */
    DebugFlags(ServiceContext context, Scheduler scheduler, Map<String, String> config) {
    }
}
