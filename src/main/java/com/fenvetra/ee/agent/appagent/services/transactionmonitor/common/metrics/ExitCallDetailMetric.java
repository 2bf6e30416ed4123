/*
 * Builds the name and counter for one exit call out of a base name, an optional counter-type
 * suffix and an exit segment, then looks the counter up through MetricDefinitions. A thread keeps
 * at most one instance in a per-thread holder for reuse. create either builds a new instance or
 * refills the held one and empties the holder. release puts a completed instance back into an
 * empty holder after reset clears its fields. The class builds its label strings once, when it
 * loads.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.config.MetricConfig;
import com.fenvetra.config.MetricDefinition;
import com.fenvetra.config.SegmentPath;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.Metric;
import com.fenvetra.ee.agent.util.ThreadLocalHolder;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Instances of this class represent metrics for a single exit call
 *
 */
public final class ExitCallDetailMetric extends ExitPointMetricBase {
	/**
	 * Text that every metric name starts with. reset sets it to null, and createMetric and
	 * createMetrics need it non-null because StringBuilder(String) throws NullPointerException on
	 * null.
	 */
	private String baseName = null;
	/**
	 * When true, the metric name gets a space and the name of pctType after baseName.
	 */
	private boolean appendDetail;

    private static final String[] labels;
    private static final Logger logger;

    static {
        // Each label goes through stringToChars and then charsToString once, at class load. Index
        // 4 prefixes the trace message, 0 and 1 prefix the exit segment, and 3 and 2 are used by
        // toString.
        labels = new String[]{
                ExitCallDetailMetric.charsToString(ExitCallDetailMetric.stringToChars("")),
                ExitCallDetailMetric.charsToString(ExitCallDetailMetric.stringToChars("")),
                ExitCallDetailMetric.charsToString(ExitCallDetailMetric.stringToChars("")),
                ExitCallDetailMetric.charsToString(ExitCallDetailMetric.stringToChars("")),
                ExitCallDetailMetric.charsToString(ExitCallDetailMetric.stringToChars(""))};
		logger = Logger.getLogger(ExitCallDetailMetric.charsToString(ExitCallDetailMetric.stringToChars("")));
	}

    public ExitCallDetailMetric(long startTime, BTPerformanceCounterType pctType,
                                TransactionExitPointType callType, String callDestination, boolean lookupAllowed,
                                String baseName, boolean appendDetail) {
		// The transaction id is passed as null here, and callType's text fills the slot that the
		// other constructor fills with callSubType.
		super(startTime, null, pctType, callType,
				  callType.toString(), callDestination, lookupAllowed);
		this.baseName = baseName;
		this.appendDetail = appendDetail;
	}

	/**
	 * Used by create: callSubType and operationName go to the base constructor, callDestination
	 * becomes baseName and halfCall becomes appendDetail, and create sets transactionId
	 * afterwards.
	 */
	public ExitCallDetailMetric(long startTime, BTPerformanceCounterType pctType, TransactionExitPointType callType, String callSubType
            , String callDestination, boolean halfCall
            , String operationName, boolean lookupAllowed) {
		super(startTime, null, pctType, callType
				, callSubType, operationName, lookupAllowed);
		this.baseName = callDestination;
		this.appendDetail = halfCall;
	}

	@Override
	public Metric createMetric() {
		SegmentPath path = createExitCallPath();
		// Example: baseName "orders" with appendDetail true gives "orders " followed by
		// MetricNames.nameOf(pctType); with false it gives just "orders".
		StringBuilder sb = new StringBuilder(this.baseName);
		if (this.appendDetail) {
			sb.append(" ").append(MetricNames.nameOf(pctType));
		}

		MetricDefinition mds = new MetricDefinition(path, sb.toString());
		if (logger.isTraceEnabled())
			logger.trace(labels[4] + mds + "");
		// The counter comes from the definition's full name, which joins the exit-call path and
		// the built name, together with pctType.
		return MetricDefinitions.createMetric(mds.getFullName(), pctType);
	}

    @Override
    public Metric[] createMetrics() {
        // Unlike createMetric, this starts from the fixed exit-calls root rather than
        // createExitCallPath, and adds one segment of its own.
        SegmentPath path = new SegmentPath(MetricConfig.EXIT_CALLS_ROOT);

        StringBuilder sb = new StringBuilder(this.baseName);
        if (this.appendDetail) {
            sb.append(" ").append(MetricNames.nameOf(pctType));
        }

        // lookupAllowed only chooses which of the two label prefixes goes in front of exitName in
        // the segment.
        if (lookupAllowed) {
            path.addSegment(labels[0] + exitName);
		} else {
			path.addSegment(labels[1] + exitName);
		}

		// The key string of the path and the built name are concatenated with no separator between
		// them.
		return new Metric[]{MetricDefinitions.createMetric(
				path.toKeyString() + sb.toString(), pctType)};
	}

	@Override
	public int hashCode() {
		// Starts at 629 (37 * 17) plus the base hash, then folds in baseName only when it is
		// non-null, which matches the null-safe baseName check in equals.
		int result = 37 * 17 + super.hashCode();
		if(null != this.baseName) {
		    result = (result * 37) + this.baseName.hashCode();
		}
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if(!(o instanceof ExitCallDetailMetric)) {
			return false;
		}

		ExitCallDetailMetric thatObject = (ExitCallDetailMetric)o;
		if(super.equals(thatObject)) {
			// The base fields must match first, and then baseName, where two nulls count as equal;
			// appendDetail is not compared.
			return (StringUtil.equalsNullSafe2(this.baseName, thatObject.baseName));
		}

		return false;
	}
	
	@Override
	public String toString() {
		return super.toString() + labels[3] + startTime + labels[2] + buildKey()
                + "";
    }

    /**
     * Per-thread pool holding one instance for reuse
     */
    final static ThreadLocalHolder<ExitCallDetailMetric> pool = new ThreadLocalHolder<ExitCallDetailMetric>();

    public static ExitCallDetailMetric create(long startTime, String transactionId, BTPerformanceCounterType pctType, TransactionExitPointType exitPointType, String exitName,
                                              String baseName, boolean appendDetail, String operationName, boolean lookupAllowed) {
        // The holder gives back null when this thread has no spare instance, and then a new one is
        // built.
        ExitCallDetailMetric exitCallCreated = pool.get();
        if (exitCallCreated == null) {
            exitCallCreated = new ExitCallDetailMetric(startTime, pctType, exitPointType, exitName, baseName, appendDetail, operationName, lookupAllowed);
            exitCallCreated.transactionId = transactionId;
        } else {
            exitCallCreated = reinitialize(exitCallCreated, startTime, transactionId, pctType, exitPointType, exitName, baseName, appendDetail, operationName, lookupAllowed);
        }

        return exitCallCreated;
    }

	/**
	 * Reinitializes a pooled instance so it can be reused instead of
	 * creating a new one.
     */
    private static ExitCallDetailMetric reinitialize(ExitCallDetailMetric metric, long startTime, String metricName,
                                                     BTPerformanceCounterType pctType, TransactionExitPointType type, String destinationName,
                                                     String methodName, boolean metricDestinationDetail, String operationName, boolean lookupAllowed) {
        // Emptying the holder first means a second create on the same thread builds a new instance
        // instead of returning this one again.
        pool.set(null);
        metric.startTime = startTime;
        metric.transactionId = metricName;
        metric.pctType = pctType;
        metric.exitPointType = type;
        metric.exitName = destinationName;
        metric.baseName = methodName;
        metric.appendDetail = metricDestinationDetail;
        metric.operationName = operationName;
        metric.lookupAllowed = lookupAllowed;
        return metric;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void release() {
        // An instance is held only when it has completed and this thread's holder is empty;
        // otherwise it is left to the garbage collector.
        if (this.completed && pool.get() == null) {
            // completed and the pool is empty: reset and save it in the pool
        	reset();
            pool.set(this);
        }
    }

    /**
     * Reset to bring it in clean state to be reused to not have any side effects
     */
    @Override
    protected void reset() {
        super.reset();
        this.baseName = null;
        this.appendDetail = false;
    }

    /**
     * Only a string of exactly one char is changed, by XOR with 0x7F; empty and longer strings
     * come back unchanged.
     */
    private static char[] stringToChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length > 0 && chars.length < 2) {
            chars[0] ^= (char) 0x7F;
        }
        return chars;
    }

private static String charsToString(char[] chars) {
        int len = chars.length;
        // XORs each char with one of five keys picked by its index modulo 5, so the keys repeat
        // every five chars; the result is interned.
        for (int i = 0; i < len; i ++) {
            char ch = chars[i];
            switch (i % 5) {
                    case 0: ch ^= 'u'; break;
                    case 1: ch ^= 0x0f; break;
                    case 2: ch ^= 'X'; break;
                    case 3: ch ^= ':'; break;
                    case 4: ch ^= 0x7F; break;
            }
            chars[i] = ch;
        }
        return new String(chars).intern();
    }
}
