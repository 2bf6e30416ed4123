/*
 * Checks ConfigRegistry's two kinds of service definitions. addDefinition stores enabled ones and
 * addFallbackDefinition stores disabled ones, and getDefinition looks up by service name,
 * returning the enabled one when both exist.
 */
package com.fenvetra.ee.agent.appagent.kernel.config;

import com.fenvetra.ee.agent.appagent.kernel.spi.data.DataDefinition;

import org.junit.Test;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ConfigRegistryTest {

    /**
     * A single shared empty set fills both set parameters wherever a test needs no entries.
     */
    private static final Set<String> none = Collections.<String>emptySet();

    @Test
    public void startsEnabledServicesFromTheirDefinitions() {
        ConfigRegistry registry = new ConfigRegistry();
        Map<String, String> properties = new HashMap<String, String>();
        properties.put("interval", "60");
        // The seventh argument, "bci", comes back as the definition's dependency set. The
        // properties map is read back through the service info's property set.
        registry.addDefinition("snapshot", "com.example.SnapshotService", none, none, properties, "app", "bci", null);
        // The same properties with a fallback definition make "jmx" disabled, so it appears only
        // in getDisabledServices.
        registry.addFallbackDefinition("jmx", "com.example.JmxService", none, none, properties, "app", null, null);

        assertEquals(Collections.singleton("snapshot"), registry.getEnabledServices());
        assertEquals(Collections.singleton("jmx"), registry.getDisabledServices());

        DataDefinition snapshot = registry.getDefinition("snapshot");
        assertTrue(snapshot.isEnabled());
        assertEquals("com.example.SnapshotService", snapshot.getServiceInfo().getClassName());
        assertEquals(Collections.singleton("bci"), snapshot.getDependencies());
        assertEquals("60", snapshot.getServiceInfo().getPropertySet().getValues().get("interval"));
        assertNull(snapshot.getServiceInfo().getServiceJar());
    }

    @Test
    public void prefersTheEnabledDefinitionAndFallsBackToTheDisabledOne() {
        ConfigRegistry registry = new ConfigRegistry();
        // A fallback definition with null properties and null dependency still resolves, with an
        // empty dependency set.
        registry.addFallbackDefinition("jmx", "com.example.JmxService", none, none, null, "app", null, null);
        assertFalse(registry.getDefinition("jmx").isEnabled());
        assertTrue(registry.getDefinition("jmx").getDependencies().isEmpty());

        // Adding an enabled definition under the same name changes what the lookup returns, for
        // example to OtherJmxService.
        registry.addDefinition("jmx", "com.example.OtherJmxService", none, none, null, "app", null, null);
        assertTrue(registry.getDefinition("jmx").isEnabled());
        assertEquals("com.example.OtherJmxService", registry.getDefinition("jmx").getServiceInfo().getClassName());
        // A name registered by neither method returns null instead of throwing.
        assertNull(registry.getDefinition("unknown"));
    }
}
