/*
 * IConfigManager registers a handler per service type, and it receives ConfigData2.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData2;

public interface ConfigHandler {

    public void applyConfigData(ConfigData2 configData);
}
