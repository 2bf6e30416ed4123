/*
 * Describes one exit call by its identifier, exit type and exit name, on top of the start time,
 * transaction id and counter type held by the base class. createMetric adds segments for the exit
 * name and the identifier to the base path. The exit name is replaced by the type's "other" name
 * when ExitPointFilter rejects it. Equality and hashing use the identifier, and equality also uses
 * the exit type and the transaction id. Label strings are built once, when the class loads.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.config.MetricDefinition;
import com.fenvetra.config.SegmentPath;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.Metric;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.collections.CollectionEquality;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointFilter;
import com.fenvetra.ee.util.EnumUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Instances of this class represent metrics for a single exit call
 *
 */
public class ExitCallMetric extends ExitCallMetricBase {
    private static final String[] labels;
    private static final Logger logger;

    static {
        // Built at class load through stringToChars and charsToString. Indexes 3 and 0 frame the
        // debug message, 1 and 2 name the path segments, and 5 and 4 are used by toString.
        labels = new String[]{
                ExitCallMetric.charsToString(ExitCallMetric.stringToChars("")),
                ExitCallMetric.charsToString(ExitCallMetric.stringToChars("")),
                ExitCallMetric.charsToString(ExitCallMetric.stringToChars("")),
                ExitCallMetric.charsToString(ExitCallMetric.stringToChars("")),
                ExitCallMetric.charsToString(ExitCallMetric.stringToChars("")),
                ExitCallMetric.charsToString(ExitCallMetric.stringToChars(""))};
        logger = Logger.getLogger(ExitCallMetric.charsToString(ExitCallMetric.stringToChars("")));
    }

    public ExitCallMetric(long startTime, String transactionId,
                          BTPerformanceCounterType pctType, String id,
                          TransactionExitPointType exitPointType, String exitName) {

        super(startTime, transactionId, pctType);
        this.exitType = exitPointType;
        this.exitName = exitName;
        this.identifier = id;
    }

    public String getIdentifier() {
        return identifier;
    }

    /**
     * Example: startTime 1500 with transactionId "tx9" gives "1500tx9"; with a null transactionId
     * it gives just "1500".
     */
    public String buildKey() {
        StringBuilder key = new StringBuilder();
        key.append(startTime);
        if (null != transactionId)
            key.append(transactionId);
        return key.toString();
    }

    @Override
    public Metric createMetric() {
        SegmentPath path = createPath();

        // The filter decides per exit type whether the real exit name may appear in the path; if
        // not, the type's "other" name goes there instead.
        String modifiedExitName = ExitPointFilter.getInstance().isAllowed(exitType, exitName) ? exitName : EnumUtils.nameOfOther(exitType, exitType);
        path.addSegment(labels[1], modifiedExitName);
        path.addSegment(labels[2], identifier);
        // The last part of the name is the counter type's name, so each counter type gets its own
        // metric under the same path.
        MetricDefinition mds = new MetricDefinition(path, MetricNames.nameOf(pctType));
        if (logger.isDebugEnabled())
            logger.debug(labels[3] + exitType + labels[0] + mds + "");
        return MetricDefinitions.createMetric(mds.getFullName(), pctType);
    }

    private final String identifier;
    private final TransactionExitPointType exitType;
    private final String exitName;

    @Override
    public int hashCode() {
        // Only the identifier is added to the base hash. Objects that are equal share their
        // identifier, so they also share their hash.
        int result = 37 * 17 + super.hashCode();
        if (null != this.identifier)
            result = (result * 37) + this.identifier.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ExitCallMetric)) {
            return false;
        }

        ExitCallMetric thatObject = (ExitCallMetric) o;
        if (super.equals(thatObject)) {
            if (!CollectionEquality.areEqual(identifier, thatObject.getIdentifier())) {
                return false;
            }
            // Exit types are compared by reference, which is correct for enum constants.
            if (exitType != thatObject.exitType)
                return false;
            return CollectionEquality.areEqual(transactionId, thatObject.transactionId);
        }

        return false;
    }

    @Override
    public String toString() {
        return super.toString() + labels[5] + getIdentifier()
                + labels[4] + buildKey() + "";
    }

    /**
     * Changes only a one-char string, by XOR with 0x5C; empty and longer strings pass through
     * unchanged.
     */
    private static char[] stringToChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length > 0 && chars.length < 2) {
            chars[0] ^= (char) 0x5C;
        }
        return chars;
    }

    /**
     * XORs each char with a key picked by its index modulo 5, so the keys repeat every five chars,
     * and then interns the resulting string.
     */
    private static String charsToString(char[] chars) {
        int len = chars.length;
        for (int i = 0; i < len; i++) {
            char ch = chars[i];
            switch (i % 5) {
                case 0:
                    ch ^= 0x1d;
                    break;
                case 1:
                    ch ^= 'e';
                    break;
                case 2:
                    ch ^= 0x74;
                    break;
                case 3:
                    ch ^= 0x33;
                    break;
                case 4:
                    ch ^= 0x5c;
                    break;
            }
            chars[i] = ch;
        }
        return new String(chars).intern();
    }
}
