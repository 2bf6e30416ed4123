package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.IFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;

/**
 * Busy-waits inside a hotspot interceptor call and then runs its child entries
 */
public class BusyWaitProbe {

    final int sampleRate;

    final int spinMillis;

    final BusyWaitProbe[] points;

    private final boolean armed = false;

    private final IFastMethodInterceptor interceptor;

    public BusyWaitProbe(ProbeConfig config) {
        sampleRate = -1 * config.index;
        spinMillis = config.delay;
        points = new BusyWaitProbe[config.children.length];
        for (int i = 0, len = points.length;i < len;i++) {
            if (config.children[i] != null) points[i] = new BusyWaitProbe(config.children[i]);
            if (ProbeConfig.interruptFlag != 0) break;
        }
        interceptor = FastInterceptorClassRegistryBoot.getFastInterceptorInstance(FastInterceptorClassRegistry$Id.HotspotInterceptor.ordinal());
    }

    /**
     * Runs the probe at level 0
     */
    public void execute() {
        runProbe(0);
    }

    /**
     * Reports a method begin, busy-waits for spinMillis, runs the child entries one level deeper
     * and reports the method end
     *
     * @param level The nesting level of this probe
     */
    public void runProbe(int level) {
        Object frame = interceptor.onMethodBegin(null, null, null, null, sampleRate);
        long haltClock = currentTime() + spinMillis;
        while (currentTime() < haltClock);
        for (BusyWaitProbe point : points) {
            if (point != null) point.runProbe(level + 1);
            if (ProbeConfig.interruptFlag != 0) break;
        }
        interceptor.onMethodEnd(frame, null, null, null, null, null, null, sampleRate);
    }

    long currentTime() {
        return System.currentTimeMillis();
    }
}
