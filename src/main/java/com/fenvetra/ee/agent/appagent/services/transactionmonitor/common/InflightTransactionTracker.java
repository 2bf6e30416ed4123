package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CorrelationContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The correlations that the entry point interceptors started and that have not ended yet. The interceptors put the
 * correlations that end into the completion queue; the tracker takes them off its list before it counts.
 */
public class InflightTransactionTracker {
    private final Set<CorrelationContext> inflight =
            Collections.newSetFromMap(new ConcurrentHashMap<CorrelationContext, Boolean>());
    private final Queue<CorrelationContext> completionQueue = new ConcurrentLinkedQueue<CorrelationContext>();

    public void start(CorrelationContext correlation) {
        // The queue is drained before the add. Otherwise a correlation that ended and then starts
        // again would be removed by its own older completion entry.
        removeCompleted();
        inflight.add(correlation);
    }

    public Queue<CorrelationContext> getCompletionQueue() {
        return completionQueue;
    }

    public int getCount() {
        removeCompleted();
        return inflight.size();
    }

    /**
     * The names are a snapshot taken after draining. Correlations that end while the set is
     * iterated may still be listed.
     */
    public String[] getTransactionNames() {
        removeCompleted();
        final List<String> names = new ArrayList<String>();
        for (CorrelationContext correlation : inflight) {
            names.add(correlation.getName());
        }
        return names.toArray(new String[names.size()]);
    }

    private void removeCompleted() {
        CorrelationContext completed;
        // poll() returns null once the queue is empty. Completions queued while this loop runs are
        // taken now or on the next call.
        while ((completed = completionQueue.poll()) != null) {
            inflight.remove(completed);
        }
    }
}
