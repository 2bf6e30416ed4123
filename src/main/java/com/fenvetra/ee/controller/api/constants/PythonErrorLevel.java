/*
 * Three Python error levels, declared as info, warning, then error.
 */
package com.fenvetra.ee.controller.api.constants;

public enum PythonErrorLevel {
    INFO,
    WARNING,
    ERROR
}
