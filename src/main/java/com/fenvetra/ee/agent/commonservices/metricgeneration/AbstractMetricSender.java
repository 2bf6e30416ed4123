/*
 * Runs itself on a single daemon thread at the manager's interval, once setManager and then start
 * have been called. Each run has the manager collect, and stops there unless both shouldSend and
 * canReport agree. It then registers the metrics still without ids and sends batches from the head
 * of the manager's queue until one fails. On a failed registration the items go back to the
 * provider for the next run.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration;

import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.Metric;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricBatch;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricProvider;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricRegistrationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricRegistrationItem;
import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.dto.RawMetricData;
import com.fenvetra.ee.controller.api.dto.RawMetricIdentifier;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;
import com.fenvetra.ee.rest.ControllerException;
import com.fenvetra.ee.rest.controller.request.MetricQueryRequest;
import com.fenvetra.ee.rest.controller.request.MetricDataHandler;
import com.fenvetra.ee.util.logging.AgentLogger;
import com.fenvetra.ee.util.spi.ControllerResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Sends an agent's metrics to the controller. Each interval it closes the metric manager's aggregations,
 * registers the metrics that have no id yet, then sends the unsent batches, oldest first. The subclass makes
 * the requests and handles the answers.
 */
public abstract class AbstractMetricSender implements Runnable {
    protected final AgentLogger logger;
    protected final int controllerPort;
    protected final String controllerHost;
    protected final AgentServices services;
    /**
     * Volatile because setManager and run may happen on different threads; null until set.
     */
    private volatile MetricManager manager;
    /**
     * Non-null only between start and stop.
     */
    private ScheduledExecutorService executor;

    protected AbstractMetricSender(AgentLogger logger, int controllerPort, String controllerHost, AgentServices services) {
        this.logger = logger;
        this.controllerPort = controllerPort;
        this.controllerHost = controllerHost;
        this.services = services;
    }

    protected abstract MetricQueryRequest createRequest();

    protected abstract MetricQueryRequest handleResponse(MetricQueryRequest request, String response) throws ControllerException;

    protected abstract MetricDataHandler createCheckRequest();

    protected abstract MetricDataHandler handleDataResponse(ControllerResponse response) throws ControllerException;

    protected abstract AgentType getAgentType();

    protected abstract int getTimeout();

    protected abstract void onRegistrationRejected(List<MetricRegistrationItem> items, ControllerResponse response)
            throws MetricRegistrationException;

    protected abstract void onRegistrationFailed(List<MetricRegistrationItem> items);

    protected abstract void onRegistered(List<RawMetricIdentifier> requested, Map<String, String> registered,
                                         List<MetricRegistrationItem> items, Set<String> invalid);

    protected abstract void onDataRequest(MetricDataHandler request);

    protected abstract void onSendFailed(MetricBatch batch);

    protected abstract void onSendComplete(MetricBatch batch, MetricDataHandler request, MetricDataHandler response);

    protected abstract boolean shouldSend();

    /**
     * Whether the agent may report to the controller now.
     */
    public abstract boolean canReport();

    void setManager(MetricManager manager) {
        this.manager = manager;
    }

    public synchronized void start() {
        // Does nothing when already started or when no manager is set yet, so setManager must come
        // first.
        if (executor == null && manager != null) {
            executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
                public Thread newThread(Runnable r) {
                    // Named after the concrete subclass; as a daemon thread it does not keep the
                    // JVM running.
                    Thread thread = new Thread(r, AbstractMetricSender.this.getClass().getSimpleName());
                    thread.setDaemon(true);
                    return thread;
                }
            });
            long interval = manager.getIntervalMillis();
            // Fixed rate: with 60000 the runs aim at 60 s, 120 s and so on. An overrunning run
            // makes the next start late rather than overlap it. An interval of zero or less makes
            // this throw IllegalArgumentException.
            executor.scheduleAtFixedRate(this, interval, interval, TimeUnit.MILLISECONDS);
        }
    }

    public synchronized void stop() {
        if (executor != null) {
            // Interrupts a run in progress; a later start builds a new executor.
            executor.shutdownNow();
            executor = null;
        }
    }

    public void run() {
        // Read once so the whole run uses one manager.
        MetricManager current = manager;
        if (current == null) {
            return;
        }
        try {
            // Collecting happens even when reporting is off, so batches pile up to the manager's
            // buffer size, which drops the oldest.
            current.collect();
            if (!shouldSend() || !canReport()) {
                return;
            }
            register(current);
            // Oldest batch first. A failure stops this run and keeps the batch at the head. With a
            // retry count of 3, a batch that fails three times is dropped.
            for (MetricBatch batch; (batch = current.peekBatch()) != null; ) {
                boolean sent = send(current.getProvider(), batch);
                current.onBatchSent(sent);
                if (!sent) {
                    break;
                }
            }
        } catch (RuntimeException e) {
            // Catching here keeps the executor scheduling, since a task that throws gets no
            // further runs.
            logger.error(e.toString(), e);
        }
    }

    private void register(MetricManager current) {
        MetricProvider provider = current.getProvider();
        // The items are taken out of the provider, so each failure path below must give them back
        // to be tried again.
        List<MetricRegistrationItem> items = provider.takeUnregistered();
        if (items.isEmpty()) {
            return;
        }
        List<RawMetricIdentifier> requested = new ArrayList<RawMetricIdentifier>(items.size());
        for (MetricRegistrationItem item : items) {
            Metric metric = item.getMetric();
            RawMetricIdentifier id = new RawMetricIdentifier();
            id.setName(metric.getName());
            id.setTimeRollupType(metric.getTimeRollupType());
            id.setClusterRollupType(metric.getClusterRollupType());
            id.setHoleType(metric.getHoleHandlingType());
            requested.add(id);
        }
        try {
            MetricQueryRequest request = createRequest();
            request.putMetricsForAgent(requested, getAgentType());
            ControllerResponse response = request.send();
            // A null or failed response counts as a transport failure.
            if (response == null || response.hasFailed()) {
                provider.retryRegistration(items);
                onRegistrationFailed(items);
                return;
            }
            // An error answer is a rejection. The items are not given back here, and a
            // MetricRegistrationException from the hook is only logged.
            if (response.isError()) {
                onRegistrationRejected(items, response);
                return;
            }
            MetricQueryRequest handler = handleResponse(request, response.getBody());
            Map<String, String> registered = handler.getStringMap();
            List<MetricRegistrationItem> done = new ArrayList<MetricRegistrationItem>();
            for (MetricRegistrationItem item : items) {
                // The answer maps names to ids as strings. A name missing from it stays without an
                // id and is left out of done.
                String id = registered.get(item.getMetric().getName());
                if (id != null) {
                    // A non-numeric id throws NumberFormatException, which ends the whole run in
                    // run's catch.
                    provider.setMetricId(item.getMetric().getName(), Long.parseLong(id.trim()));
                    done.add(item);
                }
            }
            onRegistered(requested, registered, items, handler.getKeys());
            // Observers are notified only when at least one item got an id.
            current.onMetricsRegistered(done);
        } catch (ControllerException e) {
            // Covers handleResponse too; all items are given back.
            provider.retryRegistration(items);
            onRegistrationFailed(items);
            logger.warn(e.toString());
        } catch (MetricRegistrationException e) {
            logger.warn(e.getMessage());
        }
    }

    private boolean send(MetricProvider provider, MetricBatch batch) {
        MetricDataHandler request = createCheckRequest();
        // The batch timestamp is the start of its interval in controller time, as set by the
        // manager.
        request.acceptDate(new Date(batch.getTimestamp()));
        for (Map.Entry<String, RawMetricValue> entry : batch.getValues().entrySet()) {
            Long id = provider.getMetricId(entry.getKey());
            // Values of metrics without an id are left out, and the batch can still count as sent.
            if (id != null) {
                request.acceptMetricData(new RawMetricData(id.longValue(), entry.getValue()));
            }
        }
        onDataRequest(request);
        MetricDataHandler response = null;
        try {
            ControllerResponse answer = request.send();
            // A null handler from handleDataResponse also counts as a failure.
            if (answer != null && !answer.hasFailed()) {
                response = handleDataResponse(answer);
            }
        } catch (ControllerException e) {
            logger.warn(e.toString());
        }
        // onSendFailed comes first. onSendComplete then runs on every outcome, with a null
        // response on failure.
        if (response == null) {
            onSendFailed(batch);
        }
        onSendComplete(batch, request, response);
        return response != null;
    }
}
