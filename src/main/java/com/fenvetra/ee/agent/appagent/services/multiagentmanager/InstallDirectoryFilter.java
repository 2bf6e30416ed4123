package com.fenvetra.ee.agent.appagent.services.multiagentmanager;

import java.io.File;
import java.io.FileFilter;

/**
 * Copies the agent's install directory for the managed agents, leaving out the copies that the manager itself
 * makes inside it.
 */
class InstallDirectoryFilter implements FileFilter {
    private final MultiAgentManagerService service;

    InstallDirectoryFilter(MultiAgentManagerService service) {
        this.service = service;
    }

    /**
     * Leaving out these two stops the copy from taking in its own output. File.equals compares the
     * path names, not the resolved files.
     */
    public boolean accept(File file) {
        return !file.equals(service.fakeInstallDirectory) && !file.equals(service.multiAgentRuntimeDir);
    }
}
