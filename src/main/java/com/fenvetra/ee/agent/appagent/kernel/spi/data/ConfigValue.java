/*
 * Pairs a configuration value's data with its declared ServiceConfigDataTypes type.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi.data;

public interface ConfigValue {
	
	public ServiceConfigDataTypes getDataType();
	
	public Object getData();

}
