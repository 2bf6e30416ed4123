package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The classes of the input streams that sockets handed out, which the stream instrumentation measures.
 */
final class SocketStreamMonitor {
    private static final SocketStreamMonitor instance = new SocketStreamMonitor();

    /**
     * A concurrent set, so streams recorded from many threads need no lock; each class name is
     * kept once.
     */
    private final Set<String> streamClasses = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    private SocketStreamMonitor() {
    }

    static SocketStreamMonitor getInstance() {
        return instance;
    }

    SocketStreamMonitor getStatsRecorder() {
        return this;
    }

    void recordStream(Class<?> streamClass) {
        streamClasses.add(streamClass.getName());
    }
}
