/*
 * Names one file to tail by its full path and gives a regex for it. Both values are read-only
 * here, so they arrive already filled from outside, and either may be null.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

public class TailLogsOnNodeParametersFileNameAndRegex implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private String fullFileNameWithPath;
    private String regex;

    public String getFullFileNameWithPath() {
        return fullFileNameWithPath;
    }

    public String getRegex() {
        return regex;
    }
}
