/*
 * A service's data configuration, given as a configuration scope.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi.data;

public interface ServiceDataConfig extends ConfigScope {

}
