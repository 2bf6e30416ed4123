/*
 * Describes one watched object for the controller: its class, display and field names, diagnostic
 * type, metadata, configuration id, collection size and size listener, all fixed at construction.
 * The object itself is held only through a WeakReference, so an entry does not keep it alive.
 * getReference, isCollection and isMap each read the reference again, so their answers change once
 * the object is collected.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.ee.controller.api.dto.NameValuePair;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Map;

/**
 * An object that the memory monitor watches (a custom memory structure or a collection): how it is named to the
 * controller, the configuration it came from, and a weak reference to it, which is empty once it is collected.
 */
public class MonitoredEntry {
    private final String className;
    private final String displayName;
    private final String fieldName;
    private final ApplicationDiagnosticDataType type;
    private final NameValuePair[] metadata;
    /**
     * Weak, so a watched object can still be garbage collected while its entry remains registered.
     */
    private final WeakReference<Object> reference;
    private final Long configId;
    private final int collectionSize;
    private final SizeListener listener;

    public MonitoredEntry(String className, String displayName, String fieldName, ApplicationDiagnosticDataType type,
                          NameValuePair[] metadata, Object target, Long configId, int collectionSize,
                          SizeListener listener) {
        this.className = className;
        this.displayName = displayName;
        this.fieldName = fieldName;
        this.type = type;
        this.metadata = metadata;
        this.reference = new WeakReference<Object>(target);
        this.configId = configId;
        this.collectionSize = collectionSize;
        this.listener = listener;
    }

    public String getClassName() {
        return className;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public ApplicationDiagnosticDataType getType() {
        return type;
    }

    /**
     * Returns the array given to the constructor, not a copy.
     */
    public NameValuePair[] getMetadata() {
        return metadata;
    }

    /**
     * Null once the object is collected; callers need to check each call, since a value seen
     * earlier may be gone by the next one.
     */
    public Object getReference() {
        return reference.get();
    }

    public Long getConfigId() {
        return configId;
    }

    /**
     * The value passed in at construction; it is not recounted from the object.
     */
    public int getCollectionSize() {
        return collectionSize;
    }

    public SizeListener getListener() {
        return listener;
    }

    /**
     * instanceof is false for null, so once the object is collected this and isMap both return
     * false.
     */
    public boolean isCollection() {
        return reference.get() instanceof Collection;
    }

    public boolean isMap() {
        return reference.get() instanceof Map;
    }
}
