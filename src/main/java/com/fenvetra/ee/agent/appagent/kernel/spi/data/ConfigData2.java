package com.fenvetra.ee.agent.appagent.kernel.spi.data;

/**
 * A service's configuration as an XML element.
 */
public interface ConfigData2 {

	/**
	 * Typed as Object, so callers must cast it to the element type they expect.
	 */
	public Object getRootElement();

}
