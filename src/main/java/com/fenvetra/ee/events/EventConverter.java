/*
 * Flattens diagnostic entries into a new map of string properties, one property per entry, keyed
 * by the same key.
 */
package com.fenvetra.ee.events;

import com.fenvetra.ee.controller.api.dto.DiagnosticEntries;
import com.fenvetra.ee.controller.api.dto.DiagnosticEntry;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns diagnostic entries into the properties of an agent event.
 */
public class EventConverter {

    public Map<String, String> convert(DiagnosticEntries entries) {
        Map<String, String> properties = new HashMap<String, String>();
        // The entries argument, its map and each entry value must be non-null, because each is
        // dereferenced without a check.
        for (Map.Entry<String, DiagnosticEntry> entry : entries.getEntries().entrySet()) {
            properties.put(entry.getKey(), entry.getValue().toPropertyValue());
        }
        return properties;
    }
}
