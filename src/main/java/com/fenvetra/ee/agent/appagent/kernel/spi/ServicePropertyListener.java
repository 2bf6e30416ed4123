/*
 * Notified when a property of a named service changes, with its new value.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

public interface ServicePropertyListener {

    public void servicePropertyChanged(String serviceName, String propertyName, String value);
}
