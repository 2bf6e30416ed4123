package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.CallTypeMatcher;
import com.fenvetra.ee.controller.api.constants.CallType;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The call types of the classes that the snapshots show as calls of a kind (database connections, data sources):
 * by the matcher of their names, by class name, and for the classes that were loaded since.
 */
public class CallTypeRegistry {
    static final Logger log = Logger.getLogger(CallTypeRegistry.class);
    static boolean controlFlag;
    /**
     * The one shared registry; getInstance always returns it.
     */
    private static final CallTypeRegistry instance = new CallTypeRegistry();

    /**
     * Keyed by the matcher object: a lookup finds a type only for the same matcher or one equal to
     * it.
     */
    final Map<Object, CallType> typeByContext = new ConcurrentHashMap<Object, CallType>();
    final Map<String, CallTypeEntry> contextNames = new ConcurrentHashMap<String, CallTypeEntry>();

    public static CallTypeRegistry getInstance() {
        return instance;
    }

    public void register(CallTypeMatcher matcher, CallType callType) {
        // Registering an equal matcher again replaces its call type.
        typeByContext.put(matcher, callType);
    }

    public CallType getCallType(CallTypeMatcher matcher) {
        return typeByContext.get(matcher);
    }
}
