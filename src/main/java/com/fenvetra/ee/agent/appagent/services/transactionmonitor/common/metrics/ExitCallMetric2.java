/*
 * Models a counter key for one exit call and turns it into a metric whose path holds the exit type
 * or name and an identifier. Instances come from the constructors or from the static create
 * methods. These take the instance parked in a one-slot, per-thread pool when there is one, and
 * otherwise construct a fresh one. recycle clears an instance and parks it if the slot is empty.
 * build asks the exit point name filter whether the exit name may appear in the path and falls
 * back to the generic exit-type name when it may not. equals and hashCode combine the superclass
 * key with the exit type, exit name, identifier and call info.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.config.MetricDefinition;
import com.fenvetra.config.SegmentPath;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointFilter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointNameFilter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.Metric;
import com.fenvetra.ee.agent.util.ThreadLocalHolder;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.EnumUtils;
import com.fenvetra.ee.util.collections.CollectionEquality;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;

/**
 * Metric that will represent stats related to exit calls. These carry more identity info in order to use it against
 * the rules.
 */
public class ExitCallMetric2 extends CounterKey {

    /**
     * Segment names and format strings that build and toString read by index.
     */
    final private static String[] strings;
    private static final Logger LOG;
    protected TransactionExitPointType exitType;
    protected String exitName;
    protected String identifier;
    /**
     * When true, build formats the identifier together with a fixed suffix string instead of using
     * it alone.
     */
    protected boolean includeSuffix;
    /**
     * Set instead of identifier by the ExitCallInfo constructor and create overload; hashCode
     * reads it only when identifier is null.
     */
    protected ExitCallInfo callInfo;
    /**
     * Decides in build whether exitName may be used as a path segment. Because it is final, pooled
     * reuse through create keeps the filter chosen at construction.
     */
    private final ExitPointNameFilter owner;

    static {
        strings = new String[]{decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars(""))};
        LOG = Logger.getLogger(decodeChars(encodeChars("")));
        // One slot per thread: create empties it while an instance is in use and recycle refills
        // it.
        pool = new ThreadLocalHolder<ExitCallMetric2>();
    }

    public ExitCallMetric2(long timeStamp, BTPerformanceCounterType type, List<BackendRule> rules, TransactionExitPointType exitType, String exitName,
                           String identifier, boolean includeSuffix) {
        super(timeStamp, type, rules);
        this.exitType = exitType;
        this.exitName = exitName;
        this.identifier = identifier;
        this.includeSuffix = includeSuffix;
        // Constructors without an explicit filter share the ExitPointFilter instance.
        owner = ExitPointFilter.getInstance();
    }

    public ExitCallMetric2(long timeStamp, BTPerformanceCounterType type, List<BackendRule> rules, TransactionExitPointType exitType, String exitName,
                           String identifier, boolean includeSuffix, ExitPointNameFilter owner) {
        super(timeStamp, type, rules);
        this.exitType = exitType;
        this.exitName = exitName;
        this.identifier = identifier;
        this.includeSuffix = includeSuffix;
        this.owner = owner;
    }

    /**
     * Leaves identifier null, so hasNoIdentifier reports true and hashCode falls back to callInfo.
     */
    public ExitCallMetric2(long timeStamp, BTPerformanceCounterType type, List<BackendRule> rules, TransactionExitPointType exitType, String exitName,
                           ExitCallInfo callInfo, boolean includeSuffix) {
        super(timeStamp, type, rules);
        this.exitType = exitType;
        this.exitName = exitName;
        this.callInfo = callInfo;
        this.includeSuffix = includeSuffix;
        owner = ExitPointFilter.getInstance();
    }

    /**
     * Returns the type of exit.
     */
    public TransactionExitPointType getExitType() {
        return exitType;
    }

    public String getIdentifier() {
        return identifier;
    }

    @Override
    public boolean hasNoIdentifier() {
        return identifier == null;
    }

    public ExitCallInfo getCallInfo() {
        return callInfo;
    }

    /**
     * Returns the name of exit.
     */
    public String getExitName() {
        return exitName;
    }

    @Override
    public Metric build(long duration) {
        // The path from the superclass gets two segments: the exit name or type, then the
        // identifier.
        SegmentPath path = createPath(duration);

        String type;

        // Names not accepted by the filter are reported under the generic name of the exit type
        if (owner.isAllowed(exitType, exitName)) {
            type = exitName;
        } else {
            type = EnumUtils.nameOfOther(exitType, exitType);
        }

        path.addSegment(strings[3], type);

        // With includeSuffix, strings[2] acts as a format pattern applied to strings[1] and the
        // identifier. Otherwise the identifier is the segment value as it is.
        String id = includeSuffix ? String.format(strings[2], new Object[]{strings[1], identifier}) : identifier;
        path.addSegment(strings[0], id);

        // Keys that differ only in counter type share the path and differ only in this metric
        // name.
        MetricDefinition metricDefinition = new MetricDefinition(path, MetricNames.nameOf(counterType));
        if (LOG.isTraceEnabled())
            LOG.trace(strings[4] + metricDefinition + "");
        // Only the definition's key and the counter type reach the created metric.
        return MetricDefinitions.createMetric(metricDefinition.getKey(), counterType);
    }

    @Override
    public int hashCode() {
        // With an identifier, the hash mixes identifier, exit type and exit name; without one, it
        // mixes callInfo. equals compares all four fields in every case, so equal objects still
        // hash alike. For example, a superclass hash of 1 and an identifier hash of 2 give 37*1+2
        // = 39 before the exit type is folded in.
        int result = super.hashCode();

        if (identifier != null) {
            result = 37 * result + identifier.hashCode();
            result = 37 * result + EnumUtils.hashCodeOf(exitType);

            if (exitName != null) {
                result = 37 * result + exitName.hashCode();
            }
        } else if (callInfo != null) {
            result = 37 * result + callInfo.hashCode();
        }

        return result;
    }

    @Override
    public boolean equals(Object aThat) {
        if (!(aThat instanceof ExitCallMetric2)) {
            return false;
        }

        ExitCallMetric2 that = (ExitCallMetric2) aThat;

        if (super.equals(that)) {
            if (exitType != that.getExitType()) {
                return false;
            }

            if (!CollectionEquality.areEqual(exitName, that.exitName)) {
                return false;
            }

            if (!(CollectionEquality.equalsNullSafe(identifier, that.getIdentifier()))) {
                return false;
            }

            // Reached only when type, name and identifier all match, so call info settles equality
            // last.
            return sameCallInfo(callInfo, that.getCallInfo());
        }

        return false;
    }

    /**
     * Simple convenience method to handle all possible null permutations for comparing two ExitCallInfo objects.
     */
    private static boolean sameCallInfo(ExitCallInfo left, ExitCallInfo right) {
        // A null left with a non-null right falls through to the second check and yields false.
        if (CollectionEquality.sameReference(left, right)) {
            return true;
        }

        return left != null && left.equals(right);
    }

    @Override
    public String toString() {
        return super.toString() + strings[6] + identifier + strings[5] + exitType + "";
    }

    private static ThreadLocalHolder<ExitCallMetric2> pool;

    /**
     * Re-uses objects from a thread based pool if available, creates new one if not.
     */
    public static ExitCallMetric2 create(long timeStamp, BTPerformanceCounterType type, List<BackendRule> rules, TransactionExitPointType exitType,
                                         String identifier, boolean includeSuffix) {
        // An empty slot means a fresh instance with a null exit name.
        ExitCallMetric2 cursor = pool.get();
        if (cursor == null) {
            return new ExitCallMetric2(timeStamp, type, rules, exitType, null, identifier, includeSuffix);
        }
        // Take the instance out of the pool while it is in use
        pool.set(null);

        cursor.timeStamp = timeStamp;
        cursor.counterType = type;
        cursor.rules = rules;
        cursor.exitType = exitType;
        cursor.identifier = identifier;
        // Cleared so this overload never carries a previous call info; the ExitCallInfo overload
        // sets it afterwards.
        cursor.callInfo = null;
        cursor.includeSuffix = includeSuffix;

        return cursor;
    }

    /**
     * Re-uses objects from a thread based pool if available, creates new one if not.
     */
    public static ExitCallMetric2 create(long duration, BTPerformanceCounterType type, List<BackendRule> rules, TransactionExitPointType exitType,
                                         ExitCallInfo callInfo, boolean includeSuffix) {
        // Delegates with a null identifier and then attaches callInfo, so the result is identified
        // only by its call info.
        ExitCallMetric2 metric = create(duration, type, rules, exitType, (String) null,
                includeSuffix);
        metric.callInfo = callInfo;
        return metric;
    }

    @Override public void recycle() {
        // Parks only poolable instances, and only while this thread's slot is empty, so at most
        // one instance per thread is kept. A recycle while the slot is full leaves the instance
        // unparked.
        if (poolable && pool.get() == null) {
            this.clear();
            pool.set(this);
        }
    }

    @Override
    protected void clear() {
        // Drops the exit type, identifier and call info after the superclass clears its fields;
        // create overwrites includeSuffix on reuse.
        super.clear();
        this.exitType = null;
        this.identifier = null;
        this.callInfo = null;
    }

    public boolean isIncludeSuffix() {
        return includeSuffix;
    }

    private static char[] encodeChars(String s) {
        // Changes only an array of length one and returns other lengths unchanged. The array then
        // goes to decodeChars.
        char[] data = s.toCharArray();
        if (data.length > 0 && data.length < 2) {
            data[0] = (char) (data[0] ^ 40);
        }
        return data;
    }

    /**
     * Rewrites the array in place, XOR-ing each character with one of five values chosen by its
     * index modulo 5, and returns the interned string.
     */
    private static String decodeChars(char[] data) {
        int len = data.length;
        char[] c = data;
        for (int i = 0; i < len; i++) {
            c[i] = (char) (c[i] ^ (i % 5 == 0 ? 13 : i % 5 == 1 ? 71 : i % 5 == 2 ? 60 : i % 5 == 3 ? 9 : 40));
        }
        return new String(c).intern();
    }
}
