package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import java.util.Map;

/**
 * Describes a metric by name, kind, properties and enabled flag.
 */
public class MetricDescriptor {
    /**
     * Descriptive name for the metric
     */
    private String name;
    /**
     * Metric kind.
     */
    private int kind;
    /**
     * Metric properties.
     */
    private Map<Integer, Object> properties;
    /**
     * Identifies whether or not the metric is enabled.
     */
    private boolean enabled;

    /**
     * Construct a metric descriptor with the given name, kind, properties map.
     *
     * @param name
     * @param properties
     * @param kind
     */
    public MetricDescriptor(String name, Map<Integer, Object> properties, int kind) {
        this.name = name;
        this.properties = properties;
        this.kind = kind;
    }

    /**
     * Construct a metric descriptor with the given name, kind, properties map, and enabled flag.
     *
     * @param name
     * @param properties
     * @param kind
     * @param enabled
     */
    public MetricDescriptor(String name, Map<Integer, Object> properties, int kind, boolean enabled) {
        this(name, properties, kind);
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public int getKind() {
        return kind;
    }

    public Map<Integer, Object> getProperties() {
        return properties;
    }

    @Override
    public String toString() {
        return strings[2] + name + "" +
                                strings[1] + kind +
                                strings[0] + properties;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private static final String[] strings = new String[]{
            decode(""),
            decode(""),
            decode(""),
    };

    // Decodes the class's obfuscated string constants.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0, len = chars.length; i < len; i++) {
            int k = i % 5;
            chars[i] ^= (k == 0 ? 2 : k == 1 ? 66 : k == 2 ? 59 : k == 3 ? 103 : 40);
        }
        return new String(chars).intern();
    }
}
