package com.fenvetra.ee.agent.resolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The resolvers that resolve an outcome one after another; the chain's outcome is that of its last resolved
 * link, and the chain is complete once every link has resolved.
 */
public final class Chain {
    private final List<OutcomeStep> links;

    public Chain(List<OutcomeStep> links) {
        // Copied and wrapped, so later changes to the caller's list never reach the chain.
        this.links = Collections.unmodifiableList(new ArrayList<OutcomeStep>(links));
    }

    /**
     * Either side may be null, and the other is returned as it is. Head links come first, so a
     * resolved tail link wins the outcome.
     */
    public static Chain append(Chain head, Chain tail) {
        if (head == null) {
            return tail;
        }
        if (tail == null) {
            return head;
        }
        List<OutcomeStep> links = new ArrayList<OutcomeStep>(head.links);
        links.addAll(tail.links);
        return new Chain(links);
    }

    /**
     * The chain's outcome where it has one, else the given outcome.
     */
    public static Outcome resolve(Chain chain, Outcome outcome) {
        return chain != null && chain.hasOutcome() ? chain.getOutcome() : outcome;
    }

    public boolean hasOutcome() {
        return getOutcome() != null;
    }

    /**
     * The last resolved link with a non-null outcome wins, e.g. A resolved, B resolved, C
     * unresolved gives B's outcome.
     */
    public Outcome getOutcome() {
        Outcome outcome = null;
        for (OutcomeStep link : links) {
            if (link.isResolved() && link.getOutcome() != null) {
                outcome = link.getOutcome();
            }
        }
        return outcome;
    }

    /**
     * An empty chain is complete yet has no outcome.
     */
    public boolean isComplete() {
        for (OutcomeStep link : links) {
            if (!link.isResolved()) {
                return false;
            }
        }
        return true;
    }
}
