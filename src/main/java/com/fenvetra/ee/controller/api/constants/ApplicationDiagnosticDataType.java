/*
 * Diagnostic data kinds: errors, stack traces, memory, collections and tracked objects.
 */
package com.fenvetra.ee.controller.api.constants;

public enum ApplicationDiagnosticDataType {
    ERROR,
    STACK_TRACE,
    MEMORY,
    COLLECTIONS,
    TRACKED_OBJECT
}
