/*
 * Flattens the entries of a collection of NamedEntryRegistry objects into one read-only iteration
 * over their getEntries lists. innerIterator is either null, once the source is used up, or
 * positioned on a registry with entries still to read, so hasNext only has to ask it.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import java.util.Collection;
import java.util.Iterator;

class CallSiteStatsIterator implements Iterator<CallSiteStats> {

    private final Iterator<NamedEntryRegistry> outerIterator;
    private Iterator<CallSiteStats> innerIterator;

    CallSiteStatsIterator(Collection<NamedEntryRegistry> source) {
        outerIterator = source.iterator();
        innerIterator = advance();
    }


    public boolean hasNext() {
        return (innerIterator != null) ? innerIterator.hasNext() : false;
    }

    public CallSiteStats next() {
        // Past the end this returns null instead of throwing NoSuchElementException.
        CallSiteStats next = null;
        if (innerIterator != null) {
            next = innerIterator.next();
            if (!innerIterator.hasNext()) {
                innerIterator = advance();
            }
        }
        return next;
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }

    private Iterator<CallSiteStats> advance() {
        Iterator<CallSiteStats> advanced;
        // Registries with no entries are skipped, and null comes back only when no registry is
        // left.
        do {
            advanced = null;
            if (outerIterator.hasNext()) {
                advanced = outerIterator.next().getEntries().iterator();
            }
        } while (advanced != null && ! advanced.hasNext());
        return advanced;
    }
}
