package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet;

import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Reads the URI and the path of a request object that the agent knows by reflection only: the URI from one
 * property path, the path from the segments of its {@link PathResolver}.
 */
public class PropertyResolver {
    private static final Logger LOG = Logger.getLogger(PropertyResolver.class.getName());
    public static int controlFlag;

    private final String uriProperty;
    private final PathResolver pathResolver;

    public PropertyResolver(String uriProperty, String pathProperties) {
        this.uriProperty = uriProperty;
        // The path resolver is given this resolver, so its reads go through readValue with this
        // URI property in the log line.
        this.pathResolver = new PathResolver(this, pathProperties);
    }

    public String extractUri(Object target) {
        final Object uri = readValue(this, target, uriProperty);
        // Any non-null value is turned into text with String.valueOf.
        return uri == null ? null : String.valueOf(uri);
    }

    public String extractPath(Object target) {
        return pathResolver.resolvePath(target);
    }

    /**
     * A failed read gives null instead of throwing. The debug line names the URI property and the
     * property read, and is skipped when isSuppressed is true.
     */
    static Object readValue(PropertyResolver resolver, Object target, String property) {
        try {
            return ReflectionUtility.getByPath(target, property);
        } catch (ReflectionException e) {
            if (!e.isSuppressed()) {
                LOG.debug(resolver.uriProperty + ": " + property, e);
            }
            return null;
        }
    }
}
