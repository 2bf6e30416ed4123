/*
 * Mutable settings for one metric, used as the elements of AttributeGroup's attribute list. The
 * four enum settings start at AVERAGE, AVERAGE, INDIVIDUAL and REGULAR_COUNTER, which match the
 * blank-value defaults JmxAttribute applies. Their setters ignore null, so these fields never
 * become null. toString reports only the display name and path.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricAggregatorType;
import com.fenvetra.ee.controller.api.constants.MetricClusterRollupType;
import com.fenvetra.ee.controller.api.constants.MetricHoleHandlingType;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;

public class MetricConfig {

    private String displayName;

    private String metricName;

    private String path;

    /**
     * With these defaults, an instance created without calling any setter already has a usable
     * value for every rollup setting.
     */
    private MetricAggregatorType aggregatorType = MetricAggregatorType.AVERAGE;
    private MetricTimeRollupType timeRollupType = MetricTimeRollupType.AVERAGE;
    private MetricClusterRollupType clusterRollupType = MetricClusterRollupType.INDIVIDUAL;
    private MetricHoleHandlingType holeHandlingType = MetricHoleHandlingType.REGULAR_COUNTER;
    /**
     * Both flags start false, so a new metric is disabled and hidden until a setter changes them.
     */
    private boolean enabled = false;
    private boolean visible = false;
    /**
     * Changed only through incrementCount, with no setter or reset. It wraps to a negative value
     * after Integer.MAX_VALUE increments.
     */
    private int count = 0 ;

    public int getCount() {
        return count;
    }

    public void incrementCount() {
        this.count++;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getMetricName() {
        return metricName;
    }

    public void setMetricName(String metricName) {
        this.metricName = metricName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public MetricAggregatorType getAggregatorType() {
        return aggregatorType;
    }

    /**
     * A null argument keeps the previous value instead of clearing it. For example, after
     * setAggregatorType(null) on a new instance, getAggregatorType still returns AVERAGE.
     */
    public void setAggregatorType(MetricAggregatorType aggregatorType) {
		if (aggregatorType != null) {
	        this.aggregatorType = aggregatorType;
		}
    }

    public MetricTimeRollupType getTimeRollupType() {
        return timeRollupType;
    }

    /**
     * Follows the same null-ignoring rule, so time rollup stays AVERAGE until a non-null value
     * arrives.
     */
    public void setTimeRollupType(MetricTimeRollupType timeRollupType) {
		if (timeRollupType != null) {
	        this.timeRollupType = timeRollupType;
		}
    }

    public MetricClusterRollupType getClusterRollupType() {
        return clusterRollupType;
    }

    /**
     * Follows the same null-ignoring rule, so cluster rollup stays INDIVIDUAL until a non-null
     * value arrives.
     */
    public void setClusterRollupType(MetricClusterRollupType clusterRollupType) {
		if (clusterRollupType != null) {
	        this.clusterRollupType = clusterRollupType;
		}
    }

    /**
     * Follows the same null-ignoring rule, so hole handling stays REGULAR_COUNTER until a non-null
     * value arrives.
     */
    public void setHoleHandlingType(MetricHoleHandlingType holeHandlingType) {
		if (holeHandlingType != null) {
	        this.holeHandlingType = holeHandlingType;
		}
    }

    public MetricHoleHandlingType getHoleHandlingType() {
        return holeHandlingType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Shows the display name then the path, each after an encodedStrings entry taken in the order
     * 1, 0. metricName, the flags and the rollup settings are left out.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(encodedStrings[1]).append(this.displayName);
        sb.append(encodedStrings[0]).append(this.path);
        return sb.toString();
    }

    private static final String[] encodedStrings = new String[] {
		decode(""),
		decode("")
	};

    // Reverses the XOR obfuscation of the string constants.
    private static String decode(String s) {
        // Uses the same scheme as the sibling classes but with keys 78, 84, 35, 89 and 41. The
        // output has the same length as the input.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 78;
                    break;
                case 1:
                    key = 84;
                    break;
                case 2:
                    key = 35;
                    break;
                case 3:
                    key = 89;
                    break;
                default:
                    key = 41;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
