/*
 * Runs a console command against one MBean server or against each server of a set, printing the
 * output to standard output.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import javax.management.MBeanAttributeInfo;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import java.util.Set;

/**
 * The JMX console's commands: print an MBean's attributes, or invoke one of its operations without arguments.
 */
class JmxBeanInvoker {

    static void invoke(Set<MBeanServer> servers, String beanName, String methodName) throws Exception {
        // An exception from any server ends the loop, so the servers after it are not visited.
        for (MBeanServer server : servers) {
            invoke(server, beanName, methodName);
        }
    }

    static void invoke(MBeanServer server, String beanName, String methodName) throws Exception {
        final ObjectName objectName = new ObjectName(beanName);
        // A name that is not registered on this server is skipped without output, which lets the
        // set form try every server.
        if (!server.isRegistered(objectName)) {
            return;
        }
        if (methodName == null || methodName.length() == 0) {
            for (MBeanAttributeInfo attribute : server.getMBeanInfo(objectName).getAttributes()) {
                System.out.println(attribute.getName() + " = " + server.getAttribute(objectName, attribute.getName()));
            }
        } else {
            // The operation is called with no arguments and an empty signature, and its return
            // value is printed.
            System.out.println(server.invoke(objectName, methodName, new Object[0], new String[0]));
        }
    }
}
