/*
 * Tests JmxAttributeUpdater's bounded add and subtract on a numeric MBean attribute and its
 * operation invocation. The Pool standard MBean is registered in a new MBeanServer before each
 * test, so its Size always starts at 10. Each result is checked through isSuccess and by reading
 * Size back from the server.
 */
package com.fenvetra.ee.agent.appagent.services.agentoperation.runbook.jmx.update;

import org.junit.Before;
import org.junit.Test;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class JmxAttributeUpdaterTest {

    /**
     * The standard MBean pattern, interface name = class name + "MBean", makes getSize/setSize the
     * attribute "Size", and drain and reset become operations.
     */
    public interface PoolMBean {
        int getSize();

        void setSize(int size);

        String drain();

        void reset();
    }

    public static class Pool implements PoolMBean {
        private int size = 10;

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public String drain() {
            size = 0;
            return "drained";
        }

        public void reset() {
            size = 10;
        }
    }

    private MBeanServer server;
    private ObjectName name;
    private final JmxAttributeUpdater updater = new JmxAttributeUpdater();

    @Before
    public void registerPool() throws Exception {
        // A new server per test keeps one test's changes to Size from reaching the next.
        server = MBeanServerFactory.newMBeanServer();
        name = new ObjectName("test:type=Pool");
        server.registerMBean(new Pool(), name);
    }

    @Test
    public void addsWithinTheLimitAndRefusesPastIt() throws Exception {
        // 10 + 5 = 15 stays within the limit 20, so it succeeds. A further +6 would give 21, which
        // is refused, and Size stays 15.
        assertTrue(updater.addToAttribute(server, name, "Size", 20, 5).isSuccess());
        assertEquals(15, server.getAttribute(name, "Size"));

        assertFalse(updater.addToAttribute(server, name, "Size", 20, 6).isSuccess());
        assertEquals(15, server.getAttribute(name, "Size"));
    }

    @Test
    public void subtractsDownToTheLimitOnly() throws Exception {
        // 10 - 6 = 4 would fall below the limit 5, so it is refused and Size stays 10. Subtracting
        // 5 lands exactly on the limit and is allowed.
        assertFalse(updater.subtractFromAttribute(server, name, "Size", 5, 6).isSuccess());
        assertTrue(updater.subtractFromAttribute(server, name, "Size", 5, 5).isSuccess());
        assertEquals(5, server.getAttribute(name, "Size"));
    }

    @Test
    public void refusesAnAttributeThatIsNoNumberItCanCount() {
        // An attribute the MBean does not have gives a failed result instead of an exception.
        assertFalse(updater.addToAttribute(server, name, "Missing", 20, 5).isSuccess());
    }

    @Test
    public void invokesAnOperation() throws Exception {
        // The operation runs on the registered instance, so drain's side effect, Size = 0, is
        // visible through the server.
        final OperationResult result = updater.invokeOperation(server, name, "drain", new Object[0], new String[0]);
        assertTrue(result.isSuccess());
        assertEquals(0, server.getAttribute(name, "Size"));

        assertTrue(updater.invokeOperation(server, name, "reset", new Object[0], new String[0]).isSuccess());
        assertEquals(10, server.getAttribute(name, "Size"));
    }
}
