/*
 * A JMX metric rule that names MBeans by domain, bean name, instance and an MBean query, and lists
 * the attribute definitions to read from them. It also carries an id, a metric category, a
 * last-updated value, and enabled and exclude flags.
 */
package com.fenvetra.ee.controller.api.dto.jmx;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

public class JMXMetricRule implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private JMXAttributeDefinition[] attributeDefinitions;
    private String beanName;
    private String domain;
    private long id;
    private String instanceIdentifier;
    private String instanceName;
    /**
     * Kept as a long that starts at 0.
     */
    private long lastUpdated;
    private MBeanQuery mbeanQuery;
    private String metricCategory;
    /**
     * Both flags default to false.
     */
    private boolean enabled;
    private boolean exclude;

    public JMXAttributeDefinition[] getAttributeDefinitions() {
        return attributeDefinitions;
    }

    public String getBeanName() {
        return beanName;
    }

    public String getDomain() {
        return domain;
    }

    public long getId() {
        return id;
    }

    public String getInstanceIdentifier() {
        return instanceIdentifier;
    }

    public String getInstanceName() {
        return instanceName;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public MBeanQuery getMbeanQuery() {
        return mbeanQuery;
    }

    public String getMetricCategory() {
        return metricCategory;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isExclude() {
        return exclude;
    }
}
