package com.fenvetra.ee.agent.appagent.kernel.spi.data;

/**
 * A service's configuration: the class that implements it, where that class is loaded from, and its properties.
 */
public interface ServiceConfiguration extends ConfigData {

	public String getClassName();

	public String getBaseJar();

	public String getServiceJar();

	/**
	 * The service's properties as name-value pairs.
	 */
	public ConfigPropertySet getPropertySet();

}
