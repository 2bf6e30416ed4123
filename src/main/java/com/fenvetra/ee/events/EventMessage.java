/*
 * Kinds of event message; the only constant is JVM_CRASHED.
 */
package com.fenvetra.ee.events;

public enum EventMessage {
    JVM_CRASHED
}
