/*
 * Thread factory for the agent's pools. It wraps each task in a NamedRunnable named by a prefix
 * plus a running count, applies ThreadContextHelper's saved context and class loader, and marks
 * the thread daemon. It then hands the thread to the registered ThreadConfigurator listeners.
 */
package com.fenvetra.ee.agent.configuration;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.util.NamedRunnable;

import java.util.List;
import java.util.concurrent.ThreadFactory;

final class ConfiguredThreadFactory implements ThreadFactory {

    final String namePrefix;
    final List listeners;
    int counter;

    ConfiguredThreadFactory(String namePrefix, List listeners) {
        this.namePrefix = namePrefix;
        this.listeners = listeners;
        this.counter = 0;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        final boolean bl = AgentConfigFacade.enabled;
        // Post-increment numbers threads from zero: with prefix "pool-" the first two are named
        // "pool-0" and "pool-1".
        Thread th = ThreadContextHelper.applyContext(new NamedRunnable(runnable, namePrefix + counter++));
        // Daemon threads do not keep the JVM running once other threads end.
        th.setDaemon(true);

        for (Object listener : listeners) {
            ((ThreadConfigurator) listener).configureThread(th);
            // When enabled was set at entry, only the first listener runs.
            if (bl) break;
        }
        if (AFastMethodInterceptor.controlFlag) AgentConfigFacade.enabled = !bl;
        return th;
    }
}
