/*
 * Holds the error detection settings shared by the language subclasses: exception names, logger
 * names and message patterns to ignore; HTTP error return code ranges; error redirect pages;
 * custom logger method definitions; logging framework switches; stack trace limits; and an error
 * summary switch. Every array starts empty rather than null. Every flag and limit starts at false
 * or 0.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

/**
 * How the agent detects and reports errors.
 */
public class ErrorConfiguration implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    /**
     * Starting each array empty lets readers loop over the getters of a default instance without
     * null checks.
     */
    private String[] ignoreExceptions = new String[0];
    private StringMatch[] ignoreExceptionMsgPatterns = new StringMatch[0];
    private String[] ignoreLoggerNames = new String[0];
    private StringMatch[] ignoreLoggerMsgPatterns = new StringMatch[0];
    private HttpErrorReturnCode[] httpErrorReturnCodes = new HttpErrorReturnCode[0];
    private ErrorRedirectPage[] errorRedirectPages = new ErrorRedirectPage[0];
    private POJOMethodDefinition[] customerLoggerDefinitions = new POJOMethodDefinition[0];
    private boolean captureLoggerErrorAndFatalMessages;
    private boolean markTransactionAsErrorOnErrorMessageLog;
    private boolean disableJavaLogging;
    private boolean disableLog4JLogging;
    private boolean disableSLF4JLogging;
    /**
     * Both limits default to 0.
     */
    private int maxFramesInRootCause;
    private int stackTraceLineLimit;
    private boolean errorSummaryEnabled;

    /**
     * Each call builds a new instance, and field initializers give it its own empty arrays, so
     * default configurations never share an array.
     */
    public static ErrorConfiguration getDefaultValue() {
        return new ErrorConfiguration();
    }

    /**
     * Returns the internal array itself, not a copy, so changes a caller makes to it show in this
     * configuration. The same holds for the other array getters.
     */
    public String[] getIgnoreExceptions() {
        return ignoreExceptions;
    }

    public StringMatch[] getIgnoreExceptionMsgPatterns() {
        return ignoreExceptionMsgPatterns;
    }

    public String[] getIgnoreLoggerNames() {
        return ignoreLoggerNames;
    }

    public StringMatch[] getIgnoreLoggerMsgPatterns() {
        return ignoreLoggerMsgPatterns;
    }

    public HttpErrorReturnCode[] getHttpErrorReturnCodes() {
        return httpErrorReturnCodes;
    }

    public ErrorRedirectPage[] getErrorRedirectPages() {
        return errorRedirectPages;
    }

    public POJOMethodDefinition[] getCustomerLoggerDefinitions() {
        return customerLoggerDefinitions;
    }

    public boolean isCaptureLoggerErrorAndFatalMessages() {
        return captureLoggerErrorAndFatalMessages;
    }

    public boolean isMarkTransactionAsErrorOnErrorMessageLog() {
        return markTransactionAsErrorOnErrorMessageLog;
    }

    public boolean isDisableJavaLogging() {
        return disableJavaLogging;
    }

    public boolean isDisableLog4JLogging() {
        return disableLog4JLogging;
    }

    public boolean isDisableSLF4JLogging() {
        return disableSLF4JLogging;
    }

    public int getMaxFramesInRootCause() {
        return maxFramesInRootCause;
    }

    public int getStackTraceLineLimit() {
        return stackTraceLineLimit;
    }

    /**
     * @return whether a segment whose errors wait for their ids is reported at once, with a summary of the errors
     */
    public boolean isErrorSummaryEnabled() {
        return errorSummaryEnabled;
    }
}
