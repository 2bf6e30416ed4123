/*
 * Configuration data that can change while the agent runs, as a kind of config data.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi.data;

public interface DynamicConfig extends ConfigData {

}
