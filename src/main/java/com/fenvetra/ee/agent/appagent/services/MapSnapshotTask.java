/*
 * Runs on StatsReporter's fixed-delay schedule and holds the reporter's live counters map. If the
 * map is empty, it stops the reporter's schedule. Otherwise it copies every entry into a new
 * SafeMap and passes that map to the reporter's install, so registration works on a fixed set of
 * keys while record and track keep adding to the live map. An InstrumentationException from
 * install is logged through the exception's own log method, and the task stays scheduled for its
 * next run.
 */
package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * One of these tasks is scheduled on StatsReporter start and hands a copy of the counters
 * back to the reporter for installation.
 */
class MapSnapshotTask implements com.fenvetra.ee.util.javaspecific.JavaSpecificHook
{
    private static final Logger logger;

    /**
     * Field counters.
     */
    private com.fenvetra.ee.util.javaspecific.SafeMap<String,com.fenvetra.ee.util.javaspecific.ValueSet<Integer>> counters;
    /**
     * Field reporter.
     */
    private StatsReporter reporter;

    /**
     * Appended to the class's simple name to label exceptions logged from run.
     */
    private static final String suffix = decodeString(prepareChars(""));

    static
    {
        logger = Logger.getLogger(decodeString(prepareChars("")));
    }

    /**
     * Constructor.
     * @param counters SafeMap<String,ValueSet<Integer>>
     * @param reporter com.fenvetra.ee.agent.appagent.services.StatsReporter
     */

    MapSnapshotTask( com.fenvetra.ee.util.javaspecific.SafeMap<String,com.fenvetra.ee.util.javaspecific.ValueSet<Integer>> counters
                   , StatsReporter reporter)
    {
        this.counters = counters;
        this.reporter = reporter;
    }

    /**
     * Method run.
     */
    public void run()
    {
        // An empty map means no type is tracked; stop cancels the schedule and clears the
        // reporter's scheduled flag, so the next record or track schedules a new task.
        if (counters.isEmpty())
        {
            reporter.stop();
        }
        else
        {
            com.fenvetra.ee.util.javaspecific.SafeMap<String,com.fenvetra.ee.util.javaspecific.ValueSet<Integer>> statsCopy=new com.fenvetra.ee.util.javaspecific.SafeMap<String,com.fenvetra.ee.util.javaspecific.ValueSet<Integer>>();
            statsCopy.putAll(counters);
            try
            {
                reporter.install(statsCopy);
            }
            catch (InstrumentationException e)
            {
                e.log(logger, this.getClass().getSimpleName()+suffix);
            }
        }
    }

    /**
     * A one-char input has that char XORed with 0x25 before decodeString; empty or longer input
     * passes through unchanged.
     */
    private static char[] prepareChars(String str1)
    {
        char[] charsToProcess=str1.toCharArray();
        if (charsToProcess.length == 1)
        {
            charsToProcess[0]^=0x25;
        }
        return charsToProcess;
    }

    /**
     * Each char is XORed in place with one of five keys chosen by its index modulo 5, so the array
     * passed in is changed, and the interned string is returned.
     */
    private static String decodeString(char[] chars)
    {
        int charsLen=chars.length;
        for (int i = 0; charsLen>i; i++)
        {
            char c=chars[i];
            switch (i % 5)
            {
                case 0: c^=0x0009;
                    break;
                case 1: c^=0x0014;
                    break;
                case 2: c^=0x0051;
                    break;
                case 3: c^=0x002B;
                    break;
                case 4: c^=0x0025;
                    break;
            }
            chars[i] = c;
        }
        return new String(chars).intern();
    }
}
