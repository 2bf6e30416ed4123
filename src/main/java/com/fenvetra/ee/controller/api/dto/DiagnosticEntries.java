/*
 * Wraps one map of diagnostic entries by key.
 */
package com.fenvetra.ee.controller.api.dto;

import java.util.Collections;
import java.util.Map;

/**
 * The diagnostic entries of one sweep, by key.
 */
public class DiagnosticEntries implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private final Map<String, DiagnosticEntry> entries;

    public DiagnosticEntries(Map<String, DiagnosticEntry> entries) {
        // A null map becomes the immutable empty map, so getEntries never returns null. A non-null
        // map is stored as given, not copied, so later changes to it show here.
        this.entries = entries == null ? Collections.<String, DiagnosticEntry>emptyMap() : entries;
    }

    public Map<String, DiagnosticEntry> getEntries() {
        return entries;
    }
}
