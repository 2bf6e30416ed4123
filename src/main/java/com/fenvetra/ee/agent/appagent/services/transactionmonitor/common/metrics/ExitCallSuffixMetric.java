/*
 * Extends the exit call key with a caller-supplied metric name, which build uses in place of the
 * counter-type name, optionally followed by a space and that name. build uses exitName directly
 * when it is set and the generic exit-type name when it is null, with no filter check. Instances
 * come from the constructors or from create, which uses this class's own per-thread slot and
 * refills a parked instance through reuse. recycle parks a cleared instance. Equality and hashing
 * add the metric name to the superclass comparison.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.config.MetricDefinition;
import com.fenvetra.config.SegmentPath;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.Metric;
import com.fenvetra.ee.agent.util.ThreadLocalHolder;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.EnumUtils;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;

/**
 * A metric for exit point data that requires suffixes to be appended.
 */
public final class ExitCallSuffixMetric extends ExitCallMetric2 {
    /**
     * Required by build, which throws when it is null; also part of equals and hashCode.
     */
    private String metricName;
    /**
     * When true, build appends a space and the counter type's name after metricName.
     */
    private boolean appendType;

    /**
     * Leaves exitName null, so build falls back to the generic exit-type name.
     */
    public ExitCallSuffixMetric(long d, BTPerformanceCounterType type, List<BackendRule> rules,
                                TransactionExitPointType exitType, String id, boolean suffix, String metric, boolean appT) {
        super(d, type, rules, exitType, (String) null, id, suffix);
        metricName = metric;
        appendType = appT;
    }

    public ExitCallSuffixMetric(long d, BTPerformanceCounterType type, List<BackendRule> rules,
                                TransactionExitPointType exitType, String id, String metric, boolean appT, String nm, boolean suffix) {
        super(d, type, rules, exitType, nm, id, suffix);
        metricName = metric;
        appendType = appT;
    }

    /**
     * Call-info form: identifier stays null, so the superclass hashes callInfo instead.
     */
    public ExitCallSuffixMetric(long d, BTPerformanceCounterType type, List<BackendRule> rules,
                                TransactionExitPointType exitType, ExitCallInfo info, String metric, boolean appT, String exitName, boolean suffix) {
        super(d, type, rules, exitType, exitName, info, suffix);
        metricName = metric;
        appendType = appT;
    }

    public ExitCallSuffixMetric(long d, BTPerformanceCounterType type, List<BackendRule> rules,
                                TransactionExitPointType exitType, ExitCallInfo info, String metric, boolean appT, boolean suffix) {
        super(d, type, rules, exitType, null, info, suffix);
        metricName = metric;
        appendType = appT;
    }

    final private static String[] strings;
    private static final Logger LOG;
    @Override
    public Metric build(long duration) {

        SegmentPath path = createPath(duration);

        // Unlike the superclass, this build never consults the exit point name filter.
        String type = exitName == null ? EnumUtils.nameOfOther(exitType, exitType) : exitName;

        path.addSegment(strings[4], type);

        String id = includeSuffix ? String.format(strings[5], new Object[]{strings[3], identifier}) : identifier;
        path.addSegment(strings[1], id);

        // Checked before the builder is made because a StringBuilder cannot start from a null
        // string; by this point the path already has both segments.
        if (metricName == null)
            throw new IllegalArgumentException(strings[6]);

        StringBuilder builder = new StringBuilder(metricName);

        if (appendType) {
            // A metric name M and a counter-type name N give the name "M N"; without appendType it
            // is just M.
            builder.append(' ').append(MetricNames.nameOf(counterType));
        }

        MetricDefinition metricDefinition = new MetricDefinition(path, builder.toString());

        if (LOG.isTraceEnabled())
            LOG.trace(strings[2] + metricDefinition + "");

        return MetricDefinitions.createMetric(metricDefinition.getKey(), counterType);
    }

    @Override
    public int hashCode() {
        // Starts from 17 and folds in the superclass hash and, when set, the metric name. With
        // superclass hash h and no metric name, the result is 37*17+h = 629+h.
        int result = 17;
        result = 37 * result + super.hashCode();

        if (metricName != null) {
            result = 37 * result + metricName.hashCode();
        }

        return result;
    }

    @Override
    public boolean equals(Object aThat) {
        // The other object must be this subclass; super.equals then compares the shared key
        // fields.
        if (!(aThat instanceof ExitCallSuffixMetric)) {
            return false;
        }

        ExitCallSuffixMetric that = (ExitCallSuffixMetric) aThat;
        if (super.equals(that)) {
            return StringUtil.equalsNullSafe2(metricName, that.metricName);
        }

        return false;
    }

    /**
     * A separate slot from the superclass pool, so ExitCallMetric2.create never hands out a
     * recycled suffix metric.
     */
    private static ThreadLocalHolder<ExitCallSuffixMetric> pool;

    /**
     * Purges the passed in exit call metric of its existing information and re-fills it with the values passed in
     * here. The passed in metric must not be null.
     */
    public static ExitCallSuffixMetric reuse(ExitCallSuffixMetric cursor, long duration, BTPerformanceCounterType type,
                                             List<BackendRule> rules, TransactionExitPointType exitType, String id,
                                             String metric, boolean appT, ExitCallInfo info, String exitName, boolean suffix) {
        // Every key field is overwritten, including exitName and both subclass fields, so nothing
        // from the previous use survives.
        if (cursor == null) {
            throw new IllegalArgumentException(strings[0]);
        }
        // Take the instance out of the pool while it is in use
        pool.set(null);

        cursor.timeStamp = duration;
        cursor.counterType = type;
        cursor.rules = rules;
        cursor.exitType = exitType;
        cursor.identifier = id;
        cursor.callInfo = info;
        cursor.exitName = exitName;
        cursor.metricName = metric;
        cursor.appendType = appT;
        cursor.includeSuffix = suffix;

        return cursor;
    }

    /**
     * Returns an exit call metric with the given values set, re-using a pooled one if available.
     */
    public static ExitCallSuffixMetric create(long duration, BTPerformanceCounterType type, List<BackendRule> rules,
                                              TransactionExitPointType exitType, String id, String metric, boolean appT, String exitName, boolean suffix) {
        // An empty slot yields a new instance; otherwise the parked one is refilled with callInfo
        // set to null.
        ExitCallSuffixMetric metricInstance = pool.get();
        if (metricInstance == null) {
            return new ExitCallSuffixMetric(duration, type, rules, exitType, id, metric, appT, exitName, suffix);
        }

        return reuse(metricInstance, duration, type, rules, exitType, id, metric, appT, null, exitName, suffix);
    }

    public static ExitCallSuffixMetric create(long duration, BTPerformanceCounterType type, List<BackendRule> rules,
                                              TransactionExitPointType exitType, ExitCallInfo info, String metric, boolean appT, String exitName, boolean suffix) {
        // Same as the overload above, except that the identifier is null and the call info is
        // kept.
        ExitCallSuffixMetric metricInstance = pool.get();
        if (metricInstance == null) {
            return new ExitCallSuffixMetric(duration, type, rules, exitType, info, metric, appT, exitName, suffix);
        }

        return reuse(metricInstance, duration, type, rules, exitType, (String) null, metric, appT, info, exitName, suffix);
    }

    public String getMetricName() {
        return metricName;
    }

    public boolean isAppendType() {
        return appendType;
    }

    @Override public void recycle() {
        // Parks only poolable instances and only into an empty slot, so each thread keeps at most
        // one.
        if (poolable && pool.get() == null) {
            this.clear();
            pool.set(this);
        }
    }

    @Override
    protected void clear() {
        // Resets the subclass fields after the superclass fields, so a parked instance holds no
        // metric name.
        super.clear();
        this.metricName = null;
        this.appendType = false;
    }

    private static char[] encodeChars(String s) {
        // Changes only an array of length one; other lengths pass through unchanged.
        char[] data = s.toCharArray();
        if (data.length > 0 && data.length < 2) {
            data[0] = (char) (data[0] ^ 80);
        }
        return data;
    }

    /**
     * XORs each character in place with one of five values chosen by index modulo 5 and interns
     * the result.
     */
    private static String decodeChars(char[] data) {
        int len = data.length;
        char[] c = data;
        for (int i = 0; i < len; i++) {
            c[i] = (char) (c[i] ^ (i % 5 == 0 ? 69 : i % 5 == 1 ? 49 : i % 5 == 2 ? 89 : i % 5 == 3 ? 124 : 80));
        }
        return new String(c).intern();
    }

    static {
        strings = new String[]{decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars("")), decodeChars(encodeChars(""))};
        LOG = Logger.getLogger(decodeChars(encodeChars("")));
        // Runs after strings and LOG are set; create, reuse and recycle need this pool to be
        // non-null.
        pool = new ThreadLocalHolder<ExitCallSuffixMetric>();
    }
}
