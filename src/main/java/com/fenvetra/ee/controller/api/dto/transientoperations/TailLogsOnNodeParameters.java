package com.fenvetra.ee.controller.api.dto.transientoperations;

public class TailLogsOnNodeParameters {
    private TailLogsOnNodeParametersFileNameAndRegex[] logFilesToTail;

    public TailLogsOnNodeParametersFileNameAndRegex[] getLogFilesToTail() {
        return logFilesToTail;
    }
}
