/*
 * Php error configuration that adds two settings to the shared ones: a switch for detecting Php
 * errors, on by default, and an error level threshold, ERROR by default.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.PhpErrorLevel;

/**
 * Error detection of the Php agents.
 */
public class PhpErrorConfiguration extends ErrorConfiguration {
    private static final long serialVersionUID = 1L;

    private boolean detectPhpErrors = true;
    private PhpErrorLevel errorThreshold = PhpErrorLevel.ERROR;

    /**
     * Hides the base class's static getDefaultValue. A new instance keeps the base defaults plus
     * these two initialized fields.
     */
    public static PhpErrorConfiguration getDefaultValue() {
        return new PhpErrorConfiguration();
    }

    public boolean isDetectPhpErrors() {
        return detectPhpErrors;
    }

    public PhpErrorLevel getErrorThreshold() {
        return errorThreshold;
    }
}
