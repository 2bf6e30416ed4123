/*
 * Checks that, with the static ignore flag set, a message matching the second of two ignored
 * prefixes is still ignored.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class BaseErrorLogInterceptorTest {

    /**
     * The flag and prefixes are static, so resetting them keeps later tests from inheriting them.
     */
    @After
    public void reset() {
        BaseErrorLogInterceptor.ignoreFlag = false;
        BaseErrorLogInterceptor.setIgnoredPrefixes(null);
    }

    @Test
    public void ignoresAMessageThatMatchesALaterPrefixWithTheFlagSet() {
        BaseErrorLogInterceptor.ignoreFlag = true;
        BaseErrorLogInterceptor.setIgnoredPrefixes(new String[]{"org.first", "org.second"});

        assertTrue(new Log4j2LoggerMessageInterceptor().isIgnored("org.second: lost connection"));
    }
}
