/*
 * Parameters of a log tail operation: an array of files, each paired with a regex. The class has a
 * getter only, so the array arrives already filled and may be null.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

public class TailLogsOnNodeParameters implements ITransientOperationParameters {
    private static final long serialVersionUID = 1L;

    private TailLogsOnNodeParametersFileNameAndRegex[] logFilesToTail;

    public TailLogsOnNodeParametersFileNameAndRegex[] getLogFilesToTail() {
        return logFilesToTail;
    }
}
