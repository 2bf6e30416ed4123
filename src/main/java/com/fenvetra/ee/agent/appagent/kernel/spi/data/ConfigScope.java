/*
 * A configuration scope that is both an XML configuration element and a config value.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi.data;

public interface ConfigScope extends ConfigData2, ConfigValue {

}
