package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import org.junit.Test;

import java.util.Collections;

import javax.management.ObjectName;

import static org.junit.Assert.assertFalse;

public class ObjectNamePatternTest {

    /**
     * A filter without an include mask, as one without an exclude mask, includes no key of the MBeans it matches.
     */
    @Test
    public void aFilterWithoutIncludeMaskIncludesNoKey() throws Exception {
        try {
            JmxContext.filters = Collections.singletonList(new ObjectNamePattern("java.lang:type=*", null, "Uptime"));

            assertFalse(JmxContext.matchesFilter(new ObjectName("java.lang:type=Runtime"), "Uptime"));
        } finally {
            JmxContext.filters = Collections.emptyList();
        }
    }
}
