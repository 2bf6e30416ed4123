package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.statistics;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The statistics of one managed resource (a pool, for example) that the JMX metric rules collect field by field;
 * the class for a rule's bean name is loaded by that name, and it tells when its resource has reached its limit.
 */
public abstract class AManagedObject {
    /**
     * Updates may run while isLimitReached reads the fields. The map rejects null, so a null name
     * or value throws NullPointerException.
     */
    protected final Map<String, Integer> fields = new ConcurrentHashMap<String, Integer>();

    public void updateField(String fieldName, Integer value) {
        fields.put(fieldName, value);
    }

    public abstract boolean isLimitReached();

    public abstract String buildLimitMessage(String beanName);
}
