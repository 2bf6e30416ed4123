/*
 * Pairs a controller-supplied JMX attribute definition with the runtime state kept while its
 * metric is collected: matched ObjectNames, the metrics it feeds, listeners, a counter, and
 * removed, dirty, initialized and registered flags. The typed getters read string settings from
 * the definition. They turn blank settings into defaults (AVERAGE aggregation and time rollup,
 * INDIVIDUAL cluster rollup, REGULAR_COUNTER hole handling) and pass any other text to EnumUtils
 * for an enum lookup. The class itself does no locking, so threads sharing an instance must
 * coordinate access.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.Metric;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricAggregatorType;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricListener;
import com.fenvetra.ee.controller.api.constants.MetricClusterRollupType;
import com.fenvetra.ee.controller.api.constants.MetricHoleHandlingType;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import com.fenvetra.ee.controller.api.dto.jmx.JMXAttributeDefinition;
import com.fenvetra.ee.util.EnumUtils;
import com.fenvetra.ee.util.string.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.management.ObjectName;

public class JmxAttribute {

    /**
     * Set only by the constructor. The name and rollup getters dereference it without a null
     * check.
     */
    private JMXAttributeDefinition definition;
    /**
     * Used as a set of metrics. putMetricValue stores the same lock object as every value, so only
     * the keys carry information.
     */
    private Map<Metric, Object> metricValues = new HashMap<Metric, Object>();
    private List<MetricListener> handlers = new ArrayList<MetricListener>();
    private boolean removed = false;
    private boolean dirty = false;
    /**
     * Starts at zero and changes only through incrementCounter. No method here resets it.
     */
    private int counter = 0;
    /**
     * Because this is a HashSet, adding an ObjectName that is already present has no effect, and
     * containsObjectName relies on ObjectName equality.
     */
    private Set<ObjectName> objectNames = new HashSet<ObjectName>();

    /**
     * No code here synchronizes on it. It serves only as the shared placeholder value in
     * metricValues.
     */
    private Object lock = new Object();

    private boolean initialized = false;
    private boolean registered = false;

    public static int guard;

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    /**
     * True only when the resolved aggregator type is OBSERVATION_FOREVERINCREASING. A blank
     * definition setting resolves to AVERAGE and therefore yields false.
     */
    public boolean isForeverIncreasing() {
        return getAggregatorType() == MetricAggregatorType.OBSERVATION_FOREVERINCREASING;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public void addObjectName(ObjectName on) {
        this.objectNames.add(on);
    }

    public boolean containsObjectName(ObjectName objectName) {
        return this.objectNames.contains(objectName);
    }

    public Map<Metric, Object> getMetricValues() {
        return metricValues;
    }

    /**
     * Replaces the map reference, so later putMetricValue and clearMetricValues calls act on the
     * map passed here.
     */
    public void setMetricValues(Map<Metric, Object> metricValues) {
        this.metricValues = metricValues;
    }

    public void clearMetricValues() {
        this.metricValues.clear();
    }

    public void putMetricValue(Metric metric) {
        this.metricValues.put(metric, lock);
    }

    public void addHandler(MetricListener handler) {
        this.handlers.add(handler);
    }

    public List<MetricListener> getHandlers() {
        return handlers;
    }

    public void clearHandlers() {
        this.handlers.clear();
    }

    public JMXAttributeDefinition getDefinition() {
        return definition;
    }

    public JmxAttribute(JMXAttributeDefinition config) {
        this.definition = config;
    }

    public int getCounter() {
        return counter;
    }
    public void incrementCounter(){
        this.counter++;
    }
    public String getMbeanAttributeName() {
        return definition.getMbeanAttributeName();
    }

    public String getMetricName() {
        return definition.getMetricName();
    }

    /**
     * Turns a blank field name into null, so callers test for absence with a single null check.
     */
    public String getFieldName() {
        if (StringUtil.isBlank(definition.getFieldName())) {
            return null;
        }
        return definition.getFieldName();
    }

    /**
     * A blank setting falls back to AVERAGE. Any other text is resolved by EnumUtils.enumValueOf.
     */
    public MetricAggregatorType getAggregatorType() {
        if (StringUtil.isBlank(definition.getMetricAggregatorType()))
            return MetricAggregatorType.AVERAGE;
        return EnumUtils.enumValueOf(MetricAggregatorType.class, definition.getMetricAggregatorType());
    }

    /**
     * Same pattern as the aggregator type: a blank setting gives AVERAGE, and any other text goes
     * to EnumUtils.
     */
    public MetricTimeRollupType getTimeRollupType() {
        if (StringUtil.isBlank(definition.getMetricTimeRollupType()))
            return MetricTimeRollupType.AVERAGE;
        return EnumUtils.enumValueOf(MetricTimeRollupType.class, definition.getMetricTimeRollupType());
    }

    /**
     * A blank setting gives INDIVIDUAL, and any other text goes to EnumUtils.
     */
    public MetricClusterRollupType getClusterRollupType() {
        if (StringUtil.isBlank(definition.getMetricClusterRollupType()))
            return MetricClusterRollupType.INDIVIDUAL;
        return EnumUtils.enumValueOf(MetricClusterRollupType.class, definition.getMetricClusterRollupType());
    }

    /**
     * Blank text and text equal to encodedStrings[2] both return REGULAR_COUNTER before any enum
     * lookup. For example, a value equal to that entry but in different letter case still returns
     * REGULAR_COUNTER without reaching EnumUtils.
     */
    public MetricHoleHandlingType getHoleHandlingType() {
        if (StringUtil.isBlank(definition.getMetricHoleHandlingType()))
            return MetricHoleHandlingType.REGULAR_COUNTER;
        String holeHandlingType = definition.getMetricHoleHandlingType();
        if (encodedStrings[2].equalsIgnoreCase(holeHandlingType))
            return MetricHoleHandlingType.REGULAR_COUNTER;
        return EnumUtils.enumValueOf(MetricHoleHandlingType.class, holeHandlingType);
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void clearName(String name) {
    }

    public void clearClusterRollupType(MetricClusterRollupType metricClusterRollupType) {
    }

    public void clearHoleHandlingType(MetricHoleHandlingType metricHoleHandlingType) {
    }

    public void clearLabel(String name) {
    }

    public void clearUnit(String name) {
    }

    public void clearAggregatorType(MetricAggregatorType aggType) {
    }

    public void clearTimeRollupType(MetricTimeRollupType timeRollupType) {
    }

    /**
     * Appends the MBean attribute name and field name, each after an encodedStrings entry, then
     * the definition's own text. The field part prints as null when the field name is blank.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append(encodedStrings[0]).append(this.getMbeanAttributeName());
        sb.append(encodedStrings[1]).append(this.getFieldName());
        if (definition != null) {
            sb.append(definition.toString());
        }
        return sb.toString();
    }

    private static final String[] encodedStrings = new String[]{
            decode(""),
            decode(""),
            decode("")
    };

    // Reverses the XOR obfuscation of the string constants.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 5;
                    break;
                case 1:
                    key = 84;
                    break;
                case 2:
                    key = 34;
                    break;
                case 3:
                    key = 26;
                    break;
                default:
                    key = 61;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
