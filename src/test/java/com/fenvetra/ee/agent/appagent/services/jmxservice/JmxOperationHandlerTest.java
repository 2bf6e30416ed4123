/*
 * Exercises JmxOperationHandler against the JVM's platform MBean server. processOperation answers
 * controller session operations with a TransientEventData that echoes the operation, session id
 * and operation id. collectMBeans adds MBean descriptions to a list, subject to the static
 * mbeanFilters. The test that changes mbeanFilters sets it back to an empty list in a finally
 * block, since every handler shares it.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice;

import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.ObjectNamePattern;
import com.fenvetra.ee.controller.api.constants.TransientOperationConstants;
import com.fenvetra.ee.controller.api.dto.jmx.Domains;
import com.fenvetra.ee.controller.api.dto.jmx.MBean;
import com.fenvetra.ee.controller.api.dto.jmx.MBeanAttribute;
import com.fenvetra.ee.controller.api.dto.jmx.MBeanQuery;
import com.fenvetra.ee.events.TransientEventData;
import com.fenvetra.ee.events.TransientOperationEvent;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.lang.management.ManagementFactory;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.management.ObjectName;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class JmxOperationHandlerTest {

    /**
     * The kernel hands the controller's JMX session operations to this handler: asked for the domains, it answers
     * with those of the platform's MBean server, in a reply to the same operation and session.
     */
    @Test
    public void answersTheDomainsOfThePlatformMBeanServer() throws Exception {
        final TransientOperationEvent event = new TransientOperationEvent();
        // The operation is named by the enum constant's name; the session id and op id set next
        // must come back in the reply.
        event.setOperation(TransientOperationConstants.OPERATIONS.JMX_DOMAINS.name());
        event.setSessionId("s1");
        event.setOpId(7L);

        // The handler is built with a null argument, which these operations run without.
        final TransientEventData reply = new JmxOperationHandler(null).processOperation(event);

        assertEquals(event.getOperation(), reply.getOperation());
        assertEquals("s1", reply.getSessionId());
        assertEquals(7L, reply.getOpId());
        assertTrue(reply.getData()[0] instanceof Domains);
        // The reply is serialized as it would be sent. JMImplementation is the domain the JMX
        // standard reserves for the server's own delegate MBean, so its name must appear in the
        // bytes.
        final ByteArrayOutputStream sent = new ByteArrayOutputStream();
        new ObjectOutputStream(sent).writeObject(reply);
        assertTrue(sent.toString("ISO-8859-1").contains("JMImplementation"));
    }

    @Test
    public void answersAQueryWithoutParametersAndAnOperationThatFailsWithNoMBeans() {
        final TransientOperationEvent query = new TransientOperationEvent();
        query.setOperation(TransientOperationConstants.OPERATIONS.JMX_QUERY.name());
        final JmxOperationHandler handler = new JmxOperationHandler(null);
        // A query with no parameters still gets a reply, with an empty data array.
        final TransientEventData empty = handler.processOperation(query);
        assertEquals(0, empty.getData().length);

        final TransientOperationEvent unknown = new TransientOperationEvent();
        // A name outside the enum: the reply still carries op id 8 and no data, rather than the
        // call throwing.
        unknown.setOperation("JMX_UNKNOWN");
        unknown.setOpId(8L);
        final TransientEventData failed = handler.processOperation(unknown);
        assertEquals(8L, failed.getOpId());
        assertEquals(0, failed.getData().length);
    }

    /**
     * An MBean described with its attributes tells that they are present; one listed by its name only, that not.
     */
    @Test
    public void anMBeanDescribedWithItsAttributesSaysTheyArePresent() throws Exception {
        final List<MBean> mbeans = new ArrayList<MBean>();
        final JmxOperationHandler handler = new JmxOperationHandler(null);
        final ObjectName runtime = new ObjectName("java.lang:type=Runtime");
        // The same MBean is collected twice, with false then true as the fourth argument. The
        // first entry must have attributesPresent set and the second not.
        handler.collectMBeans(mbeans, null, new MBeanQuery(), false, runtime, ManagementFactory.getPlatformMBeanServer());
        handler.collectMBeans(mbeans, null, new MBeanQuery(), true, runtime, ManagementFactory.getPlatformMBeanServer());

        // The flag and the attribute array are read through reflection on the private fields.
        final Field present = MBean.class.getDeclaredField("attributesPresent");
        present.setAccessible(true);
        assertEquals(2, mbeans.size());
        assertTrue(present.getBoolean(mbeans.get(0)));
        assertFalse(present.getBoolean(mbeans.get(1)));
    }

    /**
     * A filter that includes all attributes of an MBean and excludes one: the others are read, that one is not.
     */
    @Test
    public void aFilterDropsTheExcludedAttributeAndKeepsTheIncludedOnes() throws Exception {
        final ObjectName runtime = new ObjectName("java.lang:type=Runtime");
        final List<MBean> mbeans = new ArrayList<MBean>();
        // A pattern on the Runtime MBean's name that includes "*" and excludes Uptime.
        JmxOperationHandler.mbeanFilters = Collections.singletonList(new ObjectNamePattern(runtime.toString(), "*", "Uptime"));
        try {
            new JmxOperationHandler(null).collectMBeans(mbeans, null, new MBeanQuery(), false, runtime, ManagementFactory.getPlatformMBeanServer());
        } finally {
            // Restored even on failure, so the filter does not stay in place for other tests.
            JmxOperationHandler.mbeanFilters = Collections.emptyList();
        }

        final Field attributes = MBean.class.getDeclaredField("attributes");
        attributes.setAccessible(true);
        final Field name = MBeanAttribute.class.getDeclaredField("name");
        name.setAccessible(true);
        final List<Object> names = new ArrayList<Object>();
        // Each MBeanAttribute's private name field is read for the check.
        for (Object attribute : (Object[]) attributes.get(mbeans.get(0))) {
            names.add(name.get(attribute));
        }
        // VmName stands for the attributes "*" keeps; Uptime must be gone.
        assertTrue(names.contains("VmName"));
        assertFalse(names.contains("Uptime"));
    }
}
