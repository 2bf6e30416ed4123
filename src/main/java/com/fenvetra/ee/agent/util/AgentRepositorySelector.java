package com.fenvetra.ee.agent.util;

import com.fenvetra.util.org.apache.log4j.Hierarchy;
import com.fenvetra.util.org.apache.log4j.Level;
import com.fenvetra.util.org.apache.log4j.spi.LoggerRepository;
import com.fenvetra.util.org.apache.log4j.spi.RepositorySelector;
import com.fenvetra.util.org.apache.log4j.spi.RootLogger;

/**
 * Gives the agent a logger repository of its own, apart from log4j's default one, which the agent's
 * configuration file then configures.
 */
public class AgentRepositorySelector implements RepositorySelector {
    /**
     * The root logger starts at DEBUG, so every level reaches the agent's appenders until the
     * configuration file sets levels.
     */
    private final LoggerRepository repository = new Hierarchy(new RootLogger(Level.DEBUG));

    public LoggerRepository getLoggerRepository() {
        return repository;
    }
}
