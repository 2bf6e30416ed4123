/*
 * Holds one hop as a fixed component, id, exit point type and name, plus a mutable application id,
 * annotation and list of identifiers. toString joins the set fields with a vertical bar,
 * buildChain joins hops with commas, and getLength measures the toString text. Equality and hash
 * use only the four fixed fields.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.collections.CollectionEquality;

import java.util.ArrayList;
import java.util.List;

/**
 * One hop of a transaction's call chain: the component a call left, the id of the call, its exit point type and
 * the backend it went to. A hop without an exit point type carries the application id of the chain.
 */
public class BackendRule {
    private static final String FIELD_SEPARATOR = "|";
    private static final String HOP_SEPARATOR = ",";

    private final String componentId;
    private final String id;
    private final TransactionExitPointType exitPointType;
    private final String name;
    /**
     * Capacity one; getIdentifier returns the newest identifier, or id while none has been added.
     */
    private final List<String> identifiers = new ArrayList<String>(1);
    private String annotation;
    private String appId;

    public BackendRule(String componentId, String id, TransactionExitPointType exitPointType, String name) {
        this.componentId = componentId;
        this.id = id;
        this.exitPointType = exitPointType;
        this.name = name;
    }

    public BackendRule(String componentId, String id, TransactionExitPointType exitPointType) {
        this(componentId, id, exitPointType, (String) null);
    }

    /**
     * The application id also becomes the hop's id, and name and type come in the opposite order
     * from the first constructor.
     */
    public BackendRule(String componentId, String appId, String name, TransactionExitPointType exitPointType) {
        this(componentId, appId, exitPointType, name);
        this.appId = appId;
    }

    public BackendRule(long componentId, String id) {
        // The casts choose between the two four-argument constructors, which two bare nulls would
        // leave ambiguous; BackendRule(7, "42") prints as 7|42.
        this(String.valueOf(componentId), id, (TransactionExitPointType) null, (String) null);
    }

    public String getComponent() {
        return componentId;
    }

    public String getId() {
        return id;
    }

    public TransactionExitPointType getExitPointType() {
        return exitPointType;
    }

    public String getName() {
        return name;
    }

    public boolean hasName() {
        return name != null;
    }

    public String getBackendName() {
        return name;
    }

    public String getHostName() {
        return name;
    }

    public String getDetail() {
        return name;
    }

    /**
     * Falls back from the name to the enum constant name of the exit point type, then to null when
     * neither is set.
     */
    public String getBackendRuleType() {
        return name != null ? name : (exitPointType != null ? exitPointType.name() : null);
    }

    public boolean isAppIdEntry() {
        return exitPointType == null;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public boolean canAnnotate() {
        return isAppIdEntry();
    }

    public String getAnnotation() {
        return annotation;
    }

    public void setAnnotation(String annotation) {
        this.annotation = annotation;
    }

    public void addIdentifier(String identifier) {
        identifiers.add(identifier);
    }

    public String getIdentifier() {
        return identifiers.isEmpty() ? id : identifiers.get(identifiers.size() - 1);
    }

    public int getLength() {
        return toString().length();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BackendRule)) {
            return false;
        }
        final BackendRule that = (BackendRule) o;
        // appId, annotation and identifiers are left out, so two rules that differ only there are
        // equal although their toString differs.
        return exitPointType == that.exitPointType && CollectionEquality.areEqual(componentId, that.componentId)
                && CollectionEquality.areEqual(id, that.id) && CollectionEquality.areEqual(name, that.name);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields as equals, with null counting as zero.
        int result = componentId != null ? componentId.hashCode() : 0;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (exitPointType != null ? exitPointType.hashCode() : 0);
        return 31 * result + (name != null ? name.hashCode() : 0);
    }

    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // A null component or id prints as null, and the optional fields follow in a fixed order;
        // component 7, id 42 and name db without a type give 7|42|db.
        sb.append(componentId).append(FIELD_SEPARATOR).append(id);
        if (exitPointType != null) {
            sb.append(FIELD_SEPARATOR).append(exitPointType.name());
        }
        if (name != null) {
            sb.append(FIELD_SEPARATOR).append(name);
        }
        if (appId != null) {
            sb.append(FIELD_SEPARATOR).append(appId);
        }
        if (annotation != null) {
            sb.append(FIELD_SEPARATOR).append(annotation);
        }
        for (String identifier : identifiers) {
            sb.append(FIELD_SEPARATOR).append(identifier);
        }
        return sb.toString();
    }

    public static String describe(List<BackendRule> rules) {
        return buildChain(rules);
    }

    /**
     * Takes a raw list, so each element prints by its toString and a null element as null. A null
     * list gives an empty string, and hops 7|42 and 8|43 give 7|42,8|43.
     */
    public static String buildChain(List rules) {
        if (rules == null) {
            return "";
        }
        final StringBuilder sb = new StringBuilder();
        for (Object rule : rules) {
            if (sb.length() > 0) {
                sb.append(HOP_SEPARATOR);
            }
            sb.append(rule);
        }
        return sb.toString();
    }
}
