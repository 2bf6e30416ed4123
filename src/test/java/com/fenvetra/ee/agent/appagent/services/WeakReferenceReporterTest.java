package com.fenvetra.ee.agent.appagent.services;

import org.junit.Test;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class WeakReferenceReporterTest {

    /**
     * Of more references than it keeps, the reporter keeps those of the ten highest counts, lowest first, whatever
     * the order the counts come in.
     */
    @Test
    public void theTenHighestCountsAreKeptLowestFirst() {
        final ClassValueMap<TrackedReference> tracked = new ClassValueMap<TrackedReference>();
        final int[] counts = {5, 1, 9, 3, 7, 2, 8, 4, 6, 10, 12, 11};
        for (int i = 0; i < counts.length; i++) {
            tracked.asMap().put(new Counted(i, counts[i]), Boolean.TRUE);
        }
        final List<Integer> kept = new ArrayList<Integer>();
        for (WeakReference<TrackedReference> reference : new WeakReferenceReporter().collectReferences(tracked)) {
            kept.add(reference.get().getCount());
        }
        assertEquals(Arrays.asList(3, 4, 5, 6, 7, 8, 9, 10, 11, 12), kept);
    }

    /** A reference seen {@code count} times; its hash code sets the order the map hands the references out in. */
    private static final class Counted extends TrackedReference {
        private final int order;
        private final int count;

        Counted(int order, int count) {
            this.order = order;
            this.count = count;
        }

        public int getCount() {
            return count;
        }

        public int hashCode() {
            return order;
        }
    }
}
