/*
 * Wraps a set of MBean servers in a task that runs a JmxCommandConsole over them, printing the
 * stack trace of any IOException to standard error.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import java.io.IOException;
import java.util.Set;

import javax.management.MBeanServer;

import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

@Deprecated
public class JmxServerTask implements JavaSpecificHook {

	Set<MBeanServer> mbeanServers;

	public JmxServerTask(Set<MBeanServer> mbeanServers) {
		super();
		this.mbeanServers = mbeanServers;
	}

	public void run() {
		
		try {
			new JmxCommandConsole(mbeanServers).run();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
}
