/*
 * Declares no members beyond those of ConfigFileChangeListener.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

public interface ConfigChangeListener2 extends ConfigFileChangeListener {
}
