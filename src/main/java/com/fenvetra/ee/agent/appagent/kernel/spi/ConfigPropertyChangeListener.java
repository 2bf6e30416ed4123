/*
 * Declares no members beyond those inherited from ServicePropertyListener.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

public interface ConfigPropertyChangeListener extends ServicePropertyListener {
}
