/*
 * Puts one hand-built rule into a fresh JmxContext's active rules, calls disableDomainRules, and
 * checks the flags it leaves on the rule and on the rule's single attribute.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.ee.controller.api.dto.jmx.JMXAttributeDefinition;
import com.fenvetra.ee.controller.api.dto.jmx.JMXMetricRule;
import com.fenvetra.ee.controller.api.dto.jmx.MBeanQuery;
import org.junit.Test;

import java.lang.reflect.Field;

import javax.management.ObjectName;

import static org.junit.Assert.assertTrue;

public class JmxContextTest {

    /**
     * Disabling the domain's rules marks an active rule of that domain ignored and its attributes removed.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void disablingTheDomainRulesIgnoresThemAndRemovesTheirAttributes() throws Exception {
        final Field names = JmxContext.class.getDeclaredField("encodedStrings");
        names.setAccessible(true);
        // The domain is entry 27 of the context's private static string table, read by reflection,
        // so the rule carries exactly the value that JmxContext holds.
        final String domain = ((String[]) names.get(null))[27];
        final JmxMetricRuleContext rule = new JmxMetricRuleContext(new JMXMetricRule() {
            public MBeanQuery getMbeanQuery() {
                return new MBeanQuery();
            }

            public String getDomain() {
                return domain;
            }

            public JMXAttributeDefinition[] getAttributeDefinitions() {
                // One attribute definition gives the rule one attribute, which is the one checked
                // at index 0 below.
                return new JMXAttributeDefinition[]{new JMXAttributeDefinition()};
            }
        }, new ObjectName("java.lang:type=Runtime"));
        final JmxContext context = new JmxContext(null);
        // Key 1 is arbitrary; the rule only has to be among the active rules.
        context.getActiveRules().put(1L, rule);

        context.disableDomainRules();

        assertTrue(rule.getIgnoreFlag());
        assertTrue(rule.getAttributes().get(0).isRemoved());
    }
}
