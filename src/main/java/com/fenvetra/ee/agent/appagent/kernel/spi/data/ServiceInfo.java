/*
 * Extends DataDefinition with a key, a configuration and a jar path.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi.data;

public interface ServiceInfo extends DataDefinition {
	
	public String getKey();

	public ServiceConfiguration getConfig();

	public String getJarPath();

}
