/*
 * Carries the outcome of reading the tail of a log on a node: the log file name, its lines as a
 * string array, and an error message, each kept in a plain property. toString joins the label, the
 * file name and the lines, and leaves the error message out.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

import com.fenvetra.ee.controller.api.dto.TransientOperationMarker;
import com.fenvetra.ee.util.collections.CollectionUtil;

@TransientOperationMarker(enabled = true)
public class TailLogsOnNodeResult implements ITransientOperationResult {
    private String logFileName;
    /**
     * The setter stores the caller's array reference and the getter returns that same reference,
     * so changes made through either one show up in this object.
     */
    private String[] logData;
    private String errorMessage;

    private static final long serialVersionUID = 1L;

    private static final String toStringLabel = "".intern();

    public TailLogsOnNodeResult() {
    }

    public String getLogFileName() {
        return logFileName;
    }

    public void setLogFileName(String logFileName) {
        this.logFileName = logFileName;
    }

    public String[] getLogData() {
        return logData;
    }

    public void setLogData(String[] logData) {
        this.logData = logData;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        // CollectionUtil.arrayToString renders the lines, and a null file name appears as "null"
        // through string concatenation.
        return toStringLabel + logFileName + CollectionUtil.arrayToString(getLogData()) + "";
    }
}
