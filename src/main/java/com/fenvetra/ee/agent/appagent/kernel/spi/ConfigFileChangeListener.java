/*
 * Callbacks for a file change, with the old and new modification times, or for a reset.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

public interface ConfigFileChangeListener {

    public void onConfigFileChanged(String configFileName, long oldLastModified, long newLastModified);

    public void onConfigReset(String configFileName);
}
