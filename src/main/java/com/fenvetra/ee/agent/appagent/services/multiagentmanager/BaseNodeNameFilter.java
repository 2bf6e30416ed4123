package com.fenvetra.ee.agent.appagent.services.multiagentmanager;

import java.io.File;
import java.io.FileFilter;

/**
 * Copies the configuration of the base node into the managed agents' runtime directory: its files, and of the node
 * directories only the base node's.
 */
class BaseNodeNameFilter implements FileFilter {
    private final String baseNodeName;

    BaseNodeNameFilter(MultiAgentManagerService service, String baseNodeName) {
        this.baseNodeName = baseNodeName;
    }

    /**
     * Plain files always pass. A directory passes only when its name equals the base node name
     * exactly, with case counted.
     */
    public boolean accept(File file) {
        return !file.isDirectory() || file.getName().equals(baseNodeName);
    }
}
