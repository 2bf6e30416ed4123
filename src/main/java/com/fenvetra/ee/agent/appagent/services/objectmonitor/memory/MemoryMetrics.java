/*
 * Stores, per diagnostic data type and id, a two-slot long array: slot 0 holds a size or an
 * instance count, and slot 1 holds a secondary size. recordSize writes slot 0 and also passes the
 * size to the SizeListener registered under the same id, whatever type the size was recorded
 * under. remove drops both the values and the listener.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The last values that the memory monitor measured, by kind and id: a size, or an instance count (primary) and size
 * (secondary); each size is handed to the listener registered for its id.
 */
class MemoryMetrics {
    private final Map<ApplicationDiagnosticDataType, Map<Long, long[]>> values =
            new ConcurrentHashMap<ApplicationDiagnosticDataType, Map<Long, long[]>>();
    private final Map<Long, SizeListener> listeners = new ConcurrentHashMap<Long, SizeListener>();

    /**
     * Creates the inner map and the array on first use, so the setters never see null; a new array
     * starts as {0, 0}.
     */
    private long[] valuesOf(ApplicationDiagnosticDataType type, long id) {
        Map<Long, long[]> byId = values.get(type);
        if (byId == null) {
            values.put(type, new ConcurrentHashMap<Long, long[]>());
            byId = values.get(type);
        }
        long[] pair = byId.get(id);
        if (pair == null) {
            pair = new long[2];
            byId.put(id, pair);
        }
        return pair;
    }

    void recordSize(ApplicationDiagnosticDataType type, long id, long size) {
        valuesOf(type, id)[0] = size;
        SizeListener listener = listeners.get(id);
        if (listener != null) {
            listener.onSize(size);
        }
    }

    void setPrimaryValue(ApplicationDiagnosticDataType type, long id, long value) {
        valuesOf(type, id)[0] = value;
    }

    void setSecondaryValue(ApplicationDiagnosticDataType type, long id, long value) {
        valuesOf(type, id)[1] = value;
    }

    /**
     * A listener replaces any earlier one with the same id.
     */
    void register(SizeListener listener) {
        listeners.put(Long.valueOf(listener.getId()), listener);
    }

    void remove(ApplicationDiagnosticDataType type, long id) {
        Map<Long, long[]> byId = values.get(type);
        if (byId != null) {
            byId.remove(id);
        }
        // The listener is dropped by id alone, whatever the type passed.
        listeners.remove(id);
    }

    Map<Long, long[]> getValues(ApplicationDiagnosticDataType type) {
        Map<Long, long[]> byId = values.get(type);
        // An unknown type yields a fresh empty map that is not stored in values.
        return byId == null ? new ConcurrentHashMap<Long, long[]>() : byId;
    }
}
