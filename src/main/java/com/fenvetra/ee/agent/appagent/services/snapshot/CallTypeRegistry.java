package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.CallTypeMatcher;
import com.fenvetra.ee.controller.api.constants.CallType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The call types of the classes that the snapshots show as calls of a kind (database connections, data sources),
 * by the matcher of the class names.
 */
public class CallTypeRegistry {
    private static final CallTypeRegistry instance = new CallTypeRegistry();

    private final Map<CallTypeMatcher, CallType> callTypes = new ConcurrentHashMap<CallTypeMatcher, CallType>();

    public static CallTypeRegistry getInstance() {
        return instance;
    }

    public void register(CallTypeMatcher matcher, CallType callType) {
        callTypes.put(matcher, callType);
    }

    public CallType getCallType(CallTypeMatcher matcher) {
        return callTypes.get(matcher);
    }
}
