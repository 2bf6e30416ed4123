/*
 * Three notification severities, declared as info, warn, then error.
 */
package com.fenvetra.ee.controller.api.constants;

public enum NotificationSeverity {
    INFO,
    WARN,
    ERROR
}
