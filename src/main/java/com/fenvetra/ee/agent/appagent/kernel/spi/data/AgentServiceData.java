/*
 * The configuration data of an agent service, as a kind of config data.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi.data;

public interface AgentServiceData extends ConfigData {

}
