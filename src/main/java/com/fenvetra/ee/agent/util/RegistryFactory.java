/*
 * Lets code outside this package create an ExtensionRegistry2, whose constructor is
 * package-private.
 */
package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.util.logging.AgentLogger;

public final class RegistryFactory {
    private RegistryFactory() {
    }

    public static ExtensionRegistry2 create(AgentLogger logger) {
        return new ExtensionRegistry2(logger);
    }
}
