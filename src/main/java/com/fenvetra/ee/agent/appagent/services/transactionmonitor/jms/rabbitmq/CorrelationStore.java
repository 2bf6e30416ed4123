package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms.rabbitmq;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The correlation headers of the RabbitMQ publishes in progress, by the object that the publish carries (its first
 * argument): the client correlation interceptor puts the header at the begin of the publish and takes it away at
 * its end; the exit call that the publish makes on the same thread fetches it.
 */
class CorrelationStore {
    /**
     * Static, so every store instance shares the same entries. ConcurrentHashMap rejects a null
     * publish or header with a NullPointerException.
     */
    private static final Map<Object, String> headers = new ConcurrentHashMap<Object, String>();
    private static final ThreadLocal<Object> currentPublish = new ThreadLocal<Object>();

    void put(Object publish, String correlationHeader) {
        headers.put(publish, correlationHeader);
        // Thread-local, so fetchCorrelation finds the header only on the thread that made the
        // publish.
        currentPublish.set(publish);
    }

    void remove(Object publish) {
        headers.remove(publish);
        // Clears the current thread's publish, whichever publish it is.
        currentPublish.remove();
    }

    /**
     * @return the correlation header of the publish in progress on the current thread, or null
     */
    static String fetchCorrelation() {
        final Object publish = currentPublish.get();
        return publish == null ? null : headers.get(publish);
    }
}
