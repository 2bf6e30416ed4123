/*
 * Python error configuration that adds two settings to the shared ones: a switch for detecting
 * Python errors, on by default, and an error level threshold, ERROR by default.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.PythonErrorLevel;

/**
 * Error detection of the Python agents.
 */
public class PythonErrorConfiguration extends ErrorConfiguration {
    private static final long serialVersionUID = 1L;

    private boolean detectPythonErrors = true;
    private PythonErrorLevel errorThreshold = PythonErrorLevel.ERROR;

    /**
     * Hides the base class's static getDefaultValue. The result carries the base defaults together
     * with these two initialized fields.
     */
    public static PythonErrorConfiguration getDefaultValue() {
        return new PythonErrorConfiguration();
    }

    public boolean isDetectPythonErrors() {
        return detectPythonErrors;
    }

    public PythonErrorLevel getErrorThreshold() {
        return errorThreshold;
    }
}
