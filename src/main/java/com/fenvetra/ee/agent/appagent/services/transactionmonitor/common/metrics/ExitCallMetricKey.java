/*
 * Metric keys for exit call metrics that add a call name to the fields of ExitCallMetricBase, so
 * the call name counts in hashing and equality. createMetric extends the base segment path with a
 * JMS exit point segment and a call name segment, then creates the metric named from that
 * definition and the counter type. Private helpers XOR strings into the interned lookupStrings
 * used as segment names and text.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.Metric;
import com.fenvetra.config.MetricDefinition;
import com.fenvetra.config.SegmentPath;
import com.fenvetra.ee.util.EnumUtils;
import com.fenvetra.ee.util.collections.CollectionEquality;
import com.fenvetra.util.org.apache.log4j.Logger;

public class ExitCallMetricKey extends ExitCallMetricBase {
    private static final Logger logger;
    
    /**
     * Counted in equality and the hash; may be null.
     */
    private final String callName;

    /**
     * Segment names and text fragments read by createMetric and toString.
     */
    private static final String[] lookupStrings;
    static {
        String[] strings = new String[5];
        strings[0] = decodeToString(decodeToChars(""));
        strings[1] = decodeToString(decodeToChars(""));
        strings[2] = decodeToString(decodeToChars(""));
        strings[3] = decodeToString(decodeToChars(""));
        strings[4] = decodeToString(decodeToChars(""));
        lookupStrings = strings;
    }

    static {
        logger = Logger.getLogger(decodeToString(decodeToChars("")));
    }

    public ExitCallMetricKey(long now, String exitCallName, BTPerformanceCounterType type, String callName) {
        super(now, exitCallName, type);
        this.callName = callName;
    }

    public String getCallName() {
        return callName;
    }

    /**
     * Builds the {@link MetricDefinition} from the segment path, the JMS exit point
     * and the call name, and creates the {@link Metric} for it.
     */
    @Override
    public Metric createMetric() {
            
        SegmentPath segmentPath = createPath();
        // The exit point segment is always JMS here.
        segmentPath.addSegment(this.lookupStrings[4], EnumUtils.nameOf(TransactionExitPointType.JMS,
                TransactionExitPointType.JMS));
        segmentPath.addSegment(this.lookupStrings[2], callName);
        // The definition pairs the path with the counter type's name; its getMetricName result is
        // what creates the metric.
        MetricDefinition statDef = new MetricDefinition(segmentPath, MetricNames.nameOf(pctType));
        
        if (logger.isDebugEnabled()) {
            logger.debug(this.lookupStrings[3] + statDef + "");
        }
        String metricName = statDef.getMetricName();
        Metric metric = MetricDefinitions.createMetric(metricName, pctType);
        
        return metric;
    }

    @Override
    public int hashCode() {
        // Example: a super hash of 0 and a null callName give 37 * 17 + 0 = 629; a null callName
        // skips the last step.
        int result = 17;
        result = 37 * result + super.hashCode();
        if (callName != null) {
            result = 37 * result + callName.hashCode();
        }
        return result;
    }
  
    /**
     * {@inheritDoc}
     * Compares class, the base fields and call name.
     */
    @Override
    public boolean equals(Object other) {
        // instanceof also rejects null and accepts subclasses.
        if(! (other instanceof ExitCallMetricKey)) {
            return false;
        }
        ExitCallMetricKey key = (ExitCallMetricKey) other;
        if(super.equals(key)) {
            // Call names are compared only after the base fields match.
            if(!CollectionEquality.areEqual(callName, key.getCallName())) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Needed for {@link #toString()}
     */ 
    public String buildKey() {
        // Appends baseKey, then suffix only when it is not null.
        StringBuilder buff = new StringBuilder();
        buff.append(baseKey);
        if(null != suffix) {
            buff.append(suffix);
        }
        return buff.toString();
    }

    @Override
    public String toString() {
        // Joins base text, the call name and buildKey, separated by lookupStrings 0 and 1.
        return super.toString() + this.lookupStrings[0] + getCallName() + this.lookupStrings[1] + buildKey() + "";
    }

    private static char[] decodeToChars(String buf) {
        char[] s = buf.toCharArray();
        // Only a one-char input has its first char XORed with 'w' before decodeToString applies
        // its mask.
        if (s.length > 0 && s.length < 2) {
            s[0] ^= 'w';
        }
        return s;
        
    }

    private static String decodeToString(char[] s) {
        for (int i = 0, l = s.length; i < l; i++) {
            s[i] ^= mask(i);
        }
        return new String(s).intern();
        
    }

    /**
     * The mask cycles every five indices: i = 6 gives 6 % 5 = 1 and 'H'.
     */
    private static char mask(int i) {
        switch (i % 5) {
        case 0: return '_';
        case 1: return 'H';
        case 2: return 'R';
        case 3: return '%';
        default: return 'w';
        }
        
    }
}
