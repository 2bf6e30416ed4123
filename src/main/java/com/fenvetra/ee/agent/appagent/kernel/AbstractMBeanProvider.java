package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.management.ManagementFactory;
import java.util.Hashtable;

import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * Base of a service's information MBean: registers the new provider with the platform MBean server, under its
 * package as the domain and {@link #getMBeanTypeName()} as its type.
 */
public abstract class AbstractMBeanProvider {

    private final Logger logger;

    /**
     * Registration runs in this constructor, before a subclass's fields are set, so
     * getMBeanTypeName must not depend on them. A name already registered is left as is, so a
     * second instance stays unregistered; any failure is logged and construction still completes.
     */
    protected AbstractMBeanProvider(Logger logger) {
        this.logger = logger;
        try {
            Hashtable<String, String> properties = new Hashtable<String, String>();
            properties.put("type", getMBeanTypeName());
            // Example: a provider in package a.b with type Foo registers as a.b:type=Foo.
            ObjectName name = new ObjectName(getClass().getPackage().getName(), properties);
            MBeanServer server = ManagementFactory.getPlatformMBeanServer();
            if (!server.isRegistered(name)) {
                server.registerMBean(this, name);
            }
        } catch (Exception e) {
            logger.warn(getClass().getName(), e);
        }
    }

    protected abstract String getMBeanTypeName();
}
