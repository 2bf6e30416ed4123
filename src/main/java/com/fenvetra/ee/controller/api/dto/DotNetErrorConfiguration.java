/*
 * .NET error configuration that adds no fields of its own. Its default is a new instance with the
 * base class's defaults.
 */
package com.fenvetra.ee.controller.api.dto;

/**
 * Error detection of the .NET agents.
 */
public class DotNetErrorConfiguration extends ErrorConfiguration {
    private static final long serialVersionUID = 1L;

    public static DotNetErrorConfiguration getDefaultDotNetValue() {
        return new DotNetErrorConfiguration();
    }
}
