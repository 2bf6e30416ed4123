/*
 * A configuration's properties, given as a map from property name to value.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi.data;

import java.util.Map;

public interface ConfigPropertySet {

	public Map<String,String> getValues();

}
