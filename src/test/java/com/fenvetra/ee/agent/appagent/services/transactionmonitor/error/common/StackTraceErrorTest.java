/*
 * Checks that turning a logged error with a cause into ADThrowable entries gives the outer
 * exception first and its cause second, each under its own class name rather than the outer one's.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import static org.junit.Assert.assertEquals;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.ErrorLogRecord;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ADThrowable;

import java.io.IOException;

import org.junit.Test;

public class StackTraceErrorTest {

    @Test
    public void eachThrowableOfTheChainKeepsItsOwnClassName() {
        final ADThrowable[] throwables = new StackTraceError(
                new ErrorLogRecord(new IllegalStateException(new IOException("closed")), null)).toThrowables();
        assertEquals("java.lang.IllegalStateException", throwables[0].getClassName());
        assertEquals("java.io.IOException", throwables[1].getClassName());
    }
}
