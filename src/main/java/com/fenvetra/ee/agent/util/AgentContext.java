package com.fenvetra.ee.agent.util;

import com.fenvetra.util.org.apache.log4j.BasicConfigurator;
import com.fenvetra.util.org.apache.log4j.Level;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * The agent's context for a tool that runs the instrumentation engine by itself: an agent logger of the given
 * name and level, that init() sends to the console.
 */
public class AgentContext extends LoggerAdapter {
    private final String level;

    public AgentContext(String name, String level) {
        super(Logger.getLogger(name));
        this.level = level;
    }

    public void init() {
        // Adds a console appender to the root logger. Calling init twice adds a second one and
        // doubles each line.
        BasicConfigurator.configure();
        // log4j's toLevel gives DEBUG for a name it does not know, and for null.
        logger.setLevel(Level.toLevel(level));
    }
}
