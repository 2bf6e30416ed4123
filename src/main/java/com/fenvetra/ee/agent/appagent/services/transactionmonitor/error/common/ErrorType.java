package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

/**
 * What kind of error an error record stands for.
 */
public enum ErrorType {
    /**
     * Declaration order fixes the ordinals; moving a constant changes what ordinal() answers.
     */
    THROWABLE,
    STACK_TRACE,
    AGENT_INTERNAL_ERROR,
    HTTP_ERROR_CODE,
    HTTP_REDIRECT_PAGE,
    LOG_MESSAGE
}
