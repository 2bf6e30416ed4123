package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

/**
 * The key of a managed object: the metric category of its rule and the name of its MBean.
 */
public class ObjectKey {
    private final String category;
    private final String beanName;

    public ObjectKey(String category, String beanName) {
        this.category = category;
        this.beanName = beanName;
    }

    public String getBeanName() {
        return beanName;
    }

    public boolean equals(Object o) {
        if (!(o instanceof ObjectKey)) {
            return false;
        }
        final ObjectKey other = (ObjectKey) o;
        // Both fields must match, and null matches only null.
        return equal(category, other.category) && equal(beanName, other.beanName);
    }

    public int hashCode() {
        // Uses the same two fields as equals. A null category adds 0, leaving only the bean name's
        // hash.
        return 31 * (category == null ? 0 : category.hashCode()) + (beanName == null ? 0 : beanName.hashCode());
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
