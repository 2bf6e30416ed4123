package com.fenvetra.ee.agent.appagent.kernel.spi.data;

import java.util.List;
import java.util.Map;

public interface ConfigData {
	
	public String getName();
	
	public String getType();
	
	public String getCategory();
	
	public Map<String,String> getProperties();
	
	public ConfigValue getDefaultValue();

	public ConfigData2 getXmlConfig();

	/**
	 * The service's instrumentation setting, the lines of its XML configuration; null when it has none.
	 */
	public List<String> getInstrumentationConfig();

	/**
	 * The count of the agent API's transactions that the transaction demarcator starts from: no setting gives one.
	 */
	default int getLimitCount() {
		return 0;
	}

}
