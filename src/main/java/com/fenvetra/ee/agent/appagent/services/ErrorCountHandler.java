package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ErrorRecord;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.ee.util.javaspecific.ValueSet;

import java.util.function.Consumer;

/**
 * Registered for the error names that the stats reporter follows: hands each reported error of those names to the
 * reporter, with the hash of its stack trace as its code.
 */
class ErrorCountHandler implements Consumer<ErrorRecord>
{
    private final SafeMap<String,ValueSet<Integer>> stats;
    private final StatsReporter reporter;

    ErrorCountHandler(SafeMap<String,ValueSet<Integer>> stats, StatsReporter reporter)
    {
        this.stats = stats;
        this.reporter = reporter;
    }

    public void accept(ErrorRecord error)
    {
        // The first name that the error matches wins. The error is reported once, even if later
        // names would match too.
        for (String name : stats.keySet())
        {
            if (error.matches(name))
            {
                final String stack = error.getStackTrace();
                // An error without a stack trace gets code 0, so all such errors share one code.
                reporter.record(name, error.getMessage(), stack, stack == null ? 0 : stack.hashCode());
                return;
            }
        }
    }
}
