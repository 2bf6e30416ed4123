/*
 * Registers a counting standard MBean on a private MBean server and checks that a
 * JmxCommandConsole built on that server invokes the named operation once for one command line.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import org.junit.Test;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.StandardMBean;

import static org.junit.Assert.assertEquals;

public class JmxCommandConsoleTest {

    /**
     * A standard MBean's management interface must be public; its method touch becomes the
     * operation that the console invokes.
     */
    public interface CounterMBean {
        void touch();
    }

    public static class Counter implements CounterMBean {
        int touched;

        public void touch() {
            touched++;
        }
    }

    /**
     * A console made for one MBean server runs a command on it.
     */
    @Test
    public void aConsoleOnOneServerInvokesTheOperation() throws Exception {
        final MBeanServer server = MBeanServerFactory.newMBeanServer();
        final Counter counter = new Counter();
        server.registerMBean(new StandardMBean(counter, CounterMBean.class), new ObjectName("test:type=Counter"));

        new JmxCommandConsole(server).handleLine("test:type=Counter touch");

        assertEquals(1, counter.touched);
    }
}
