package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

import java.util.Collections;
import java.util.Map;

/**
 * The identity of a backend that exit calls go to: its exit point type and the properties that identify it. Two
 * infos with the same identity are equal, so that the backend caches can key on them; the subtype, the display
 * name, the optional properties and the overflow backend do not take part.
 */
public class ExitCallInfo {
    private final TransactionExitPointType exitPointType;
    private String exitPointSubtype;
    private final Map<String, String> identifyingProperties;
    private final Map<String, String> optionalProperties;
    private String displayName;
    /**
     * Volatile so that a value set on one thread is seen by others that share this info.
     */
    private volatile String overflowBackend;

    public ExitCallInfo(TransactionExitPointType exitPointType, Map<String, String> identifyingProperties) {
        this(exitPointType, null, identifyingProperties, null);
    }

    public ExitCallInfo(TransactionExitPointType exitPointType, Map<String, String> identifyingProperties,
                        Map<String, String> optionalProperties) {
        this(exitPointType, null, identifyingProperties, optionalProperties);
    }

    public ExitCallInfo(TransactionExitPointType exitPointType, String exitPointSubtype,
                        Map<String, String> identifyingProperties, Map<String, String> optionalProperties) {
        this.exitPointType = exitPointType;
        this.exitPointSubtype = exitPointSubtype;
        // Null maps become empty maps, so equals and hashCode never meet null. The given maps are
        // kept, not copied: changing one after the info is used as a cache key changes its hash.
        this.identifyingProperties = identifyingProperties != null ? identifyingProperties
                : Collections.<String, String>emptyMap();
        this.optionalProperties = optionalProperties != null ? optionalProperties
                : Collections.<String, String>emptyMap();
    }

    public TransactionExitPointType getExitPointType() {
        return exitPointType;
    }

    public String getExitPointSubtype() {
        return exitPointSubtype;
    }

    public void setExitPointSubtype(String exitPointSubtype) {
        this.exitPointSubtype = exitPointSubtype;
    }

    public Map<String, String> getIdentifyingProperties() {
        return identifyingProperties;
    }

    public Map<String, String> getOptionalProperties() {
        return optionalProperties;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * @return the backend that this call is reported under because the agent keeps no more unresolved backends,
     *         or null
     */
    public String getOverflowBackend() {
        return overflowBackend;
    }

    public void setOverflowBackend(String overflowBackend) {
        this.overflowBackend = overflowBackend;
    }

    public boolean isOverflowBackend() {
        return overflowBackend != null;
    }

    /**
     * @return whether the overflow backend has a name to report the call under
     */
    public boolean isOverflowBackendRegistered() {
        // An empty name means an overflow backend is set but has no name yet: isOverflowBackend is
        // true while this is false.
        return overflowBackend != null && overflowBackend.length() > 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ExitCallInfo)) {
            return false;
        }
        final ExitCallInfo other = (ExitCallInfo) o;
        return exitPointType == other.exitPointType && identifyingProperties.equals(other.identifyingProperties);
    }

    @Override
    public int hashCode() {
        // Hashes exactly what equals compares, and a null type counts as 0.
        return 31 * (exitPointType != null ? exitPointType.hashCode() : 0) + identifyingProperties.hashCode();
    }

    @Override
    public String toString() {
        // This includes the subtype and display name, which equals ignores, so two equal infos may
        // print differently.
        return exitPointType + "/" + exitPointSubtype + identifyingProperties + " " + displayName;
    }
}
