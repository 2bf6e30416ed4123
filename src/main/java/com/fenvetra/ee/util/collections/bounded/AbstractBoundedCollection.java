/*
 * Keeps a backing store from growing past maxSize: callers ask reserve for room before adding, and
 * when an addition would pass the bound the effective policy gives the answer. The effective
 * policy is a class-wide override when one is set, otherwise the instance's own policy, which
 * falls back to defaultPolicy when none is given. Subclasses name the tier and application and may
 * hook onBoundsExceeded, which each over-bound path calls before acting; a RecordTracker, when
 * set, sees every requested size.
 */
package com.fenvetra.ee.util.collections.bounded;

import com.fenvetra.ee.agent.appagent.services.bciengine.AgentLifecycle;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.RecordTracker;

/**
 * Keeps a collection within maxSize elements. Before each addition the collection asks
 * reserve(n); past the bound, the policy in force decides: the override set for all collections,
 * else the collection's own.
 */
public abstract class AbstractBoundedCollection {

    /**
     * Read only when a collection is built, so changing it later leaves existing collections on
     * the policy they got.
     */
    protected static BoundsPolicy defaultPolicy = BoundedPolicies.DEFAULT_POLICY;

    /**
     * Static and volatile: one setting applies at once to every bounded collection and wins over
     * each one's own policy.
     */
    private static volatile BoundsPolicy policyOverride;

    private static volatile AgentLifecycle lifecycle;

    protected final BoundedBackingStore store;

    protected int maxSize;

    protected int secondaryLimit;

    private volatile BoundsPolicy policy;

    private final BoundsCallback callback;

    private volatile RecordTracker recordTracker;

    protected AbstractBoundedCollection(BoundedBackingStore store, int maxSize, BoundsPolicy policy, BoundsCallback callback) {
        this.store = store;
        this.maxSize = maxSize;
        // Starts equal to maxSize; setMaxSize changes only maxSize.
        this.secondaryLimit = maxSize;
        this.policy = policy != null ? policy : defaultPolicy;
        this.callback = callback;
    }

    public abstract String getTierName();

    public abstract String getApplicationName();

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setBoundsPolicy(BoundsPolicy policy) {
        // A null is ignored, so a policy once set cannot be cleared this way.
        if (policy != null) {
            this.policy = policy;
        }
    }

    public BoundsPolicy getEffectivePolicy() {
        BoundsPolicy override = policyOverride;
        return override != null ? override : policy;
    }

    /**
     * The policy of that name, whatever its case; null for none.
     */
    public static BoundsPolicy parseBoundsPolicy(String name) {
        if (name != null) {
            for (BoundsPolicy p : BoundsPolicy.values()) {
                // The name is trimmed and compared without case: " warn_if_bound_exceeded " gives
                // WARN_IF_BOUND_EXCEEDED, and a name that matches none gives null.
                if (p.name().equalsIgnoreCase(name.trim())) {
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * Passing null removes the override, and each collection goes back to its own policy.
     */
    public static void setPolicyOverride(BoundsPolicy override) {
        policyOverride = override;
    }

    public static void setLifecycle(AgentLifecycle agentLifecycle) {
        lifecycle = agentLifecycle;
    }

    public void setRecordTracker(RecordTracker tracker) {
        this.recordTracker = tracker;
    }

    /**
     * Whether the owner is to be told that the bound was passed.
     */
    protected boolean onBoundsExceeded(BoundsPolicy policy) {
        return true;
    }

    /**
     * Whether additions more elements may go in.
     */
    public boolean reserve(int additions) {
        // The size after the addition: with 98 stored, maxSize 100 and 3 additions, wanted is 101,
        // past the bound, so the policy decides; with 2 additions it is 100 and passes.
        int wanted = store.size() + additions;
        RecordTracker tracker = recordTracker;
        if (tracker != null) {
            // The tracker is given the wanted size on every call, including those within the
            // bound.
            tracker.track(wanted);
        }
        if (wanted <= maxSize) {
            return true;
        }
        BoundsPolicy p = getEffectivePolicy();
        switch (p) {
            case WARN_IF_BOUND_EXCEEDED:
                onBoundsExceeded(p);
                // The addition goes ahead past the bound.
                return true;
            case EXCEPTION_IF_BOUND_EXCEEDED:
                onBoundsExceeded(p);
                throw new IllegalStateException(toString(), new BoundLimitExceededException(toString()));
            case CALL_ACTION_IF_BOUND_EXCEEDED:
                onBoundsExceeded(p);
                if (callback != null) {
                    // The callback gets the store only when it is a BoundedCache, else null; the
                    // addition is refused either way.
                    callback.onBoundExceeded(store instanceof BoundedCache ? (BoundedCache) store : null);
                }
                return false;
            // SILENT_FAIL_BOUND_EXCEEDED lands here: the addition is refused with no other action.
            default:
                onBoundsExceeded(p);
                return false;
        }
    }

    public String toString() {
        // Reads the current size, giving the class name then, for a full collection of 100,
        // "[100/100]"; this is also the message of the exception thrown above.
        return getClass().getName() + '[' + store.size() + '/' + maxSize + ']';
    }
}
