/*
 * Checks how the static error rule registry picks what to leave out: exception classes matched
 * exactly against the latest rules, message patterns paired with those classes by position, and
 * HTTP statuses resolved to a 1-based error source position. Because the registry is static, each
 * test configures it first, through setIgnoredExceptions or clearHttpErrorCache, before it asserts
 * anything.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpErrorSource;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.ErrorLogRecord;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.junit.Test;

public class ErrorRuleRegistryTest {

    @Test
    public void ignoresExactlyTheExceptionClassesOfTheLatestRules() {
        ErrorRuleRegistry.setIgnoredExceptions(new String[]{"java.io.IOException", "java.lang.IllegalStateException"}, null);
        // The filter is fetched once and used again after the rules are replaced below, so it
        // reads the registry's current rules rather than a copy taken here.
        final ExceptionFilter filter = ErrorRuleRegistry.getExceptionFilter();
        assertTrue(filter.isIgnored(new IllegalStateException()));
        // A cause on the exception does not stop the match, since only the thrown class is
        // compared.
        assertTrue(filter.isIgnored(new IOException(new RuntimeException())));
        // FileNotFoundException is a subclass of the listed IOException, yet it is kept, so the
        // match is on the exact class and not on instanceof.
        assertFalse(filter.isIgnored(new FileNotFoundException()));
        // A listed class that appears only as the cause does not count.
        assertFalse(filter.isIgnored(new RuntimeException(new IllegalStateException())));

        ErrorRuleRegistry.setIgnoredExceptions(new String[]{"java.io.IOException"}, null);
        // The same filter instance now keeps IllegalStateException, because the new rules no
        // longer list it.
        assertFalse(filter.isIgnored(new IllegalStateException()));
        assertTrue(filter.isIgnored(new IOException()));
    }

    // The configuration's message patterns pair with its exceptions by index, as the proxy maps them for the
    // language agents (ProtoMapper): an exception is left out when its class and message match one rule.
    @Test
    public void anExceptionIsIgnoredWhenItsMessageMatchesItsOwnRulesPattern() {
        ErrorRuleRegistry.setIgnoredExceptions(new String[]{"java.io.IOException", "java.lang.IllegalStateException"},
                new StringMatch[]{new StringMatch(StringMatchType.CONTAINS, "timeout"),
                        new StringMatch(StringMatchType.CONTAINS, "closed")});
        assertTrue(isIgnored(new IOException("read timeout")));
        assertTrue(isIgnored(new IllegalStateException("already closed")));
        // "closed" is the pattern at position 1 and belongs to IllegalStateException; an
        // IOException is checked only against "timeout", so this one is kept.
        assertFalse(isIgnored(new IOException("stream closed")));
        // No rule names RuntimeException, so its message is never checked.
        assertFalse(isIgnored(new RuntimeException("read timeout")));
    }

    @Test
    public void statusFallsInTheFirstEnabledRangeThatTakesIt() {
        final HttpErrorSource[] sources = {new HttpErrorSource("", 500, 599, true),
                new HttpErrorSource("", 400, 499, false), new HttpErrorSource("", 500, 504, false)};
        // The cache is cleared before each array of sources so that results looked up for one
        // array do not carry into the next.
        ErrorRuleRegistry.clearHttpErrorCache();
        // The result is the 1-based position of the source that takes the status. 404 is outside
        // 500–599 and inside 400–499, so the answer is 2.
        assertEquals(2, ErrorRuleRegistry.findHttpErrorSource(404, sources));
        // A source built with true takes no status in these cases: 503 passes over the first range
        // and lands in the third (500–504), giving 3.
        assertEquals(3, ErrorRuleRegistry.findHttpErrorSource(503, sources));
        // 599 lies only in the first range, which is flagged true, so no source takes it and the
        // result is 0.
        assertEquals(0, ErrorRuleRegistry.findHttpErrorSource(599, sources));
        assertEquals(0, ErrorRuleRegistry.findHttpErrorSource(200, sources));

        ErrorRuleRegistry.clearHttpErrorCache();
        // The default source on its own takes 503, at position 1.
        assertEquals(1, ErrorRuleRegistry.findHttpErrorSource(503, new HttpErrorSource[]{HttpErrorSource.getDefault()}));
    }

    private static boolean isIgnored(Throwable throwable) {
        // Wrapping the throwable in an ErrorLogRecord sends it through the record-level check,
        // where message patterns apply; the second argument is left null.
        return ErrorRuleRegistry.isIgnored(new ErrorLogRecord(throwable, null));
    }
}
