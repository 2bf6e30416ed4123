package com.fenvetra.ee.agent.appagent.services.logmonitoring.guidmonitor;

/**
 * The two static methods of a GUID tracker class: the first takes the configured argument and the GUID, the
 * second the argument alone.
 */
public enum GUIDContextTrackerMethod {
    TRACK_GUID(2),
    CLEAR_GUID(1);

    private final int parameterCount;

    GUIDContextTrackerMethod(int parameterCount) {
        this.parameterCount = parameterCount;
    }

    /**
     * @return the tracker method that a method of this name and parameter count can be, or null when it can be none
     */
    public static GUIDContextTrackerMethod getAndValidateTrackerMethod(String methodName, int parameterCount) {
        // A null or blank name matches no method.
        if (methodName == null || methodName.trim().length() == 0) {
            return null;
        }
        // The method is picked by parameter count alone: 2 gives TRACK_GUID, 1 gives CLEAR_GUID,
        // and any other count gives null. The name is not compared.
        for (GUIDContextTrackerMethod method : values()) {
            if (method.parameterCount == parameterCount) {
                return method;
            }
        }
        return null;
    }
}
