/*
 * A callback that receives the AppAgentConfiguration from the config.xml package.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

import com.fenvetra.ee.agent.appagent.kernel.config.xml.AppAgentConfiguration;

public interface RegistrationCompleteListener {

    public void onRegistrationComplete(AppAgentConfiguration configuration);
}
