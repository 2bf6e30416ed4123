/*
 * Static factory that builds a ConfigSource for the primary URI, with a resolver task that
 * receives both URIs.
 */
package com.fenvetra.ee.agent.configuration;

import com.fenvetra.ee.agent.resolver.ResolverConfig;
import com.fenvetra.ee.agent.resolver.ResolverTask;
import com.fenvetra.ee.util.logging.AgentLogger;

public final class ConfigFactory {
    private ConfigFactory() {
    }

    public static ConfigSource createConfigSource(AgentLogger logger, String primaryUri, ResolverConfig resolverConfig,
                                                  String secondaryUri) {
        // The ConfigSource constructor starts resolution at once: for a non-http primary URI it
        // runs the task before returning; otherwise it starts a daemon thread.
        return new ConfigSource(primaryUri, new ResolverTask(logger, resolverConfig, primaryUri, secondaryUri));
    }
}
