/*
 * Three PHP error levels, declared as notice, warning, then error.
 */
package com.fenvetra.ee.controller.api.constants;

public enum PhpErrorLevel {
    NOTICE,
    WARNING,
    ERROR
}
