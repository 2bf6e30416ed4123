/*
 * Keeps deferred segments keyed by correlation id, each stamped with the send count at the time it
 * was deferred. getPendingSegments releases the entries stamped before the current count, adding
 * their errors and summary, and then advances the count. A segment therefore always waits for at
 * least one call. Both methods lock the builder, so deferring and releasing never interleave.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ErrorRecord;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the segments whose errors wait for their registration: a deferred segment goes out with the next send
 * after the one it missed, with its summary and its errors. A later segment of the same correlation replaces the
 * earlier one.
 */
public class SegmentBuilder {
    /**
     * Insertion order sets the release order. A segment that replaces another under the same key
     * takes over that key's original place.
     */
    private final Map<Object, Deferred> deferred = new LinkedHashMap<Object, Deferred>();
    private final RequestSegmentPopulator populator;
    private int sends;

    public SegmentBuilder(RequestSegmentPopulator populator) {
        this.populator = populator;
    }

    public synchronized void deferSegment(RequestSegmentData segment, String correlationId, String summary,
                                          Collection<ErrorRecord> errors) {
        // A null correlation id gets a fresh Object key that equals no other key, so such segments
        // never replace one another.
        deferred.put(correlationId != null ? correlationId : new Object(), new Deferred(segment, summary, errors, sends));
    }

    public synchronized List<RequestSegmentData> getPendingSegments() {
        final List<RequestSegmentData> ready = new ArrayList<RequestSegmentData>();
        for (Iterator<Deferred> it = deferred.values().iterator(); it.hasNext(); ) {
            final Deferred entry = it.next();
            // Example: with sends at 0, a segment deferred now is stamped 0. The next call skips
            // it (0 < 0 is false) and raises sends to 1; the call after that releases it (0 < 1).
            if (entry.send < sends) {
                populator.addErrors(entry.segment, entry.errors);
                SegmentSubmitter.appendSummary(entry.segment, entry.summary);
                ready.add(entry.segment);
                it.remove();
            }
        }
        // Advanced after the loop, so segments deferred from now on are stamped with the new count
        // and wait for the following call.
        sends++;
        return ready;
    }

    private static final class Deferred {
        final RequestSegmentData segment;
        final String summary;
        final Collection<ErrorRecord> errors;
        final int send;

        Deferred(RequestSegmentData segment, String summary, Collection<ErrorRecord> errors, int send) {
            this.segment = segment;
            this.summary = summary;
            this.errors = errors;
            this.send = send;
        }
    }
}
