package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.util.logging.AgentLogger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The extensions registered with a thread's transaction state, found by the type they are of; the first
 * registered of a type wins.
 */
public class ExtensionRegistry2 {
    private final AgentLogger logger;
    /**
     * Copy-on-write lets get iterate while another thread registers.
     */
    private final List<Object> extensions = new CopyOnWriteArrayList<Object>();

    ExtensionRegistry2(AgentLogger logger) {
        this.logger = logger;
    }

    public void register(Object extension) {
        // Null and an extension already present by equals are dropped, so the first registration
        // keeps its place.
        if (extension == null || extensions.contains(extension)) {
            return;
        }
        extensions.add(extension);
        if (logger.isDebugEnabled()) {
            logger.debug(extension.getClass().getName());
        }
    }

    /**
     * Matches a supertype too. Returns the first match in registration order, or null.
     */
    public Object get(Class type) {
        for (Object extension : extensions) {
            if (type.isInstance(extension)) {
                return extension;
            }
        }
        return null;
    }
}
