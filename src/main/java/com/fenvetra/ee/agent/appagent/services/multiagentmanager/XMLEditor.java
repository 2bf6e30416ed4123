package com.fenvetra.ee.agent.appagent.services.multiagentmanager;

/**
 * Rewrites the lines of the agent configuration XML that the managed agents get.
 */
public interface XMLEditor {
    /**
     * Returns the text to write in place of the given line.
     */
    String editLine(String line);
}
