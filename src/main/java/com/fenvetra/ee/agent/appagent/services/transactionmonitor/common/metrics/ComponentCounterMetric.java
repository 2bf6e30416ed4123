/*
 * Builds the metric for one component and one counter type. createMetric puts together a
 * default-config segment path from a fixed segment and a keyed segment that carries the component
 * id. A MetricDefinition then names that path after the counter type, and MetricDefinitions turns
 * the definition's full name into a Metric. The two segment strings are set once, in the static
 * block, by the in-place XOR routine at the bottom of the class.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.config.MetricConfig;
import com.fenvetra.config.MetricDefinition;
import com.fenvetra.config.SegmentPath;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.Metric;

public class ComponentCounterMetric {
    private long componentId;

    private BTPerformanceCounterType counterType;

    private static final String[] messages;

    static {
        messages = new String[2];
        messages[0] = decode("".toCharArray());
        messages[1] = decode("".toCharArray());
    }

    public ComponentCounterMetric(long componentId, BTPerformanceCounterType pfctype) {
        this.componentId = componentId;
        counterType = pfctype;
    }

    /**
     * Each call builds a new path and definition from the two fields and changes no state, so the
     * method can be called again at any time.
     */
    public Metric createMetric() {
        SegmentPath request = new SegmentPath(MetricConfig.DEFAULT);
        request.addSegment(messages[0]);
        // The component id goes in as the segment's value, as text; an id of 42, for example,
        // becomes "42".
        request.addSegment(messages[1], String.valueOf(componentId));

        MetricDefinition definition = new MetricDefinition(request, MetricNames.nameOf(counterType));
        return MetricDefinitions.createMetric(definition.getFullName(), counterType);
    }

    /**
     * XORs each character in place with one of five keys, chosen by its index mod 5, so the keys
     * repeat from the sixth character on. The array passed in is overwritten. The result is
     * interned, so equal strings share one instance.
     */
    private static String decode(char[] value) {
        char[] chars = value;
        int max = value.length;
        for (int count = 0; count < max; count++) {
            char coded = chars[count];
            int xor;
            switch (count % 5) {
                case 0: {
                    xor = 36;
                    break;
                }
                case 1: {
                    xor = 93;
                    break;
                }
                case 2: {
                    xor = 55;
                    break;
                }
                case 3: {
                    xor = 92;
                    break;
                }
                default: {
                    xor = 108;
                }
            }
            chars[count] = (char) (coded ^ xor);
        }
        return new String(chars).intern();
    }

}
