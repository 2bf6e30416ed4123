package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceContext;
import com.fenvetra.ee.util.spi.Scheduler;

import java.util.Map;

/**
 * The kernel's debug switch, set from the metrics configuration when the kernel starts.
 */
public class DebugFlags {

    public static volatile boolean enabled;

    DebugFlags(ServiceContext context, Scheduler scheduler, Map<String, String> config) {
        enabled = config != null && Boolean.parseBoolean(config.get("debug"));
    }
}
