/*
 * Checks that replacing a discovery config's exclude rules with an empty array also clears the
 * excluded class names taken from the earlier rules, which are filled in through reflection before
 * the config is built.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.transactiondefinition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ExcludeRule;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.Test;

public class AgentMatchPointDiscoveryConfigTest {

    @Test
    public void newExcludesWithoutServletClassRulesDropTheExcludedClasses() throws Exception {
        final ServletMatchRule servletRule = new ServletMatchRule();
        set(servletRule, "className", new StringMatch(StringMatchType.EQUALS, "com.shop.Cart"));
        final ExcludeRule rule = new ExcludeRule();
        set(rule, "matchPointRule", servletRule);
        final AgentMatchPointDiscoveryConfig config =
                new AgentMatchPointDiscoveryConfig(true, null, new ExcludeRule[] {rule}, null);
        assertEquals(Collections.singleton("com.shop.Cart"), config.getExcludedClasses());

        config.setExcludes(new ExcludeRule[0]);

        // With no rules left there is no set at all, not an empty one.
        assertNull(config.getExcludedClasses());
    }

    /**
     * Writes a field declared on the target's own class with access checks turned off;
     * getDeclaredField does not search superclasses, so an inherited field name throws
     * NoSuchFieldException.
     */
    private static void set(Object target, String name, Object value) throws Exception {
        final Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
