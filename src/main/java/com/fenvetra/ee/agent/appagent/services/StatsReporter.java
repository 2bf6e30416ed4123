/*
 * Tracks error codes per error type in a shared SafeMap. On first use it schedules a
 * MapSnapshotTask every PERIOD seconds; the task hands a copy of the map back to install, which
 * registers an ErrorCountHandler for every copied type with the transaction monitor's error
 * registry. record adds a code to its type's ValueSet and sends the error to
 * DiagnosticEventReporter when the set refuses it. track creates sets for new patterns, each
 * starting with Integer.MAX_VALUE. The scheduled flag, checked and set under this object's lock,
 * keeps one schedule active until stop clears it.
 */
package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ErrorRegistrar;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.util.org.apache.log4j.Logger;

class StatsReporter implements ErrorRegistrar
{
    private static final Logger logger;
    /**
     * Constant PERIOD.
     */
    private static final int PERIOD=10;
    /**
     * Field counters.
     */
    private com.fenvetra.ee.util.javaspecific.SafeMap<String,com.fenvetra.ee.util.javaspecific.ValueSet<Integer>> counters=new com.fenvetra.ee.util.javaspecific.SafeMap<String,com.fenvetra.ee.util.javaspecific.ValueSet<Integer>>();
    /**
     * Field scheduled.
     */
    private volatile boolean scheduled=false;
    /**
     * Field handle.
     */
    private com.fenvetra.ee.util.spi.ScheduledHandle handle;
    /**
     * Field reporter.
     */
    private DiagnosticEventReporter reporter=new DiagnosticEventReporter();

    /**
     * Log message fragments: 1 and 3 wrap a type or a type list in debug output, 2 and 0 wrap a
     * pattern, 4 comes before a refused code, and 5 is logged on scheduling.
     */
    private static final String[] strings={decodeString(prepareChars("")),
            decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
            decodeString(prepareChars("")),
            decodeString(prepareChars(""))};

    static
    {
        logger=Logger.getLogger(decodeString(prepareChars("")));
    }

    /**
     * Method getHandle.
     * @return ScheduledHandle
     */
    com.fenvetra.ee.util.spi.ScheduledHandle getHandle()
    {
        return handle;
    }

    /**
     * Method getCounters.
     * @return SafeMap<String,ValueSet<Integer>>
     */
    public com.fenvetra.ee.util.javaspecific.SafeMap<String,com.fenvetra.ee.util.javaspecific.ValueSet<Integer>> getCounters()
    {
        return counters;
    }

    void record(String errType,
                String errDesc,
                String errStack,
                int errCode)
    {
        // A null type is ignored before anything is counted or scheduled.
        if (errType==null)
        {
            return;
        }
        if (logger.isDebugEnabled())
        {
            logger.debug(strings[1]+errType+strings[3]);
        }

        // Going by its use here, a non-null return from putIfAbsent is a set that another caller
        // stored first; that set is used, so each type keeps a single set.
        com.fenvetra.ee.util.javaspecific.ValueSet<Integer> errCount=counters.get(errType);
        if (errCount==null)
        {
            com.fenvetra.ee.util.javaspecific.ValueSet<Integer> newCount=new com.fenvetra.ee.util.javaspecific.ValueSet<Integer>();
            errCount=counters.putIfAbsent(errType,newCount);
            if (errCount==null)
            {
                errCount=newCount;
            }
        }
        // When the set refuses the code, the error goes to DiagnosticEventReporter with its
        // description and stack.
        if (!errCount.offer(Integer.valueOf(errCode)))
        {
            if (logger.isDebugEnabled())
            {
                logger.debug(strings[4]+errType+""+errCode+"");
            }
            reporter.reportError(errType,errDesc,errStack);
        }

        // Testing and setting scheduled under the lock means concurrent first calls create only
        // one MapSnapshotTask.
        synchronized(this)
        {
            if (!scheduled)
            {
                schedule();
                scheduled=true;
            }
        }
    }

    /**
     * @param types
     *     patterns
     */
    void track(String...types)
    {
        // mode comes from the static TrackingFlags.mode; a non-zero mode lets a null pattern
        // through and ends the loop after the first element.
        int mode=TrackingFlags.mode;
        if(((types==null)||((types.length==0)))){
            return;
        }

        if (logger.isDebugEnabled())
        {
            logger.debug(strings[1]+com.fenvetra.ee.util.collections.CollectionUtils.safeToString((Object)types)+strings[3]);
        }

        for (String pattern : types)
        {
            if(((pattern!=null)||((mode!=0)))){
            if (!counters.containsKey(pattern))
            {
                com.fenvetra.ee.util.javaspecific.ValueSet<Integer> initialCnt=new com.fenvetra.ee.util.javaspecific.ValueSet<Integer>();
                com.fenvetra.ee.util.javaspecific.ValueSet<Integer> existingCnt=counters.putIfAbsent(pattern,initialCnt);
                if (existingCnt==null)
                {
                    existingCnt=initialCnt;
                }
                // A new set starts with Integer.MAX_VALUE, and a refusal is logged at info level;
                // a pattern that is already present is left as it is.
                if (!existingCnt.offer(Integer.valueOf(Integer.MAX_VALUE)))
                {
                    logger.info(strings[2]+pattern+strings[0]);
                }
            }}
            if (mode!=0)
            {
                break;
            }
        }

        // Tracking alone is enough to start the snapshot schedule, even before any error is
        // recorded.
        synchronized(this)
        {
            if (!scheduled)
            {
                schedule();
                scheduled=true;
            }
        }
    }

    private void schedule()
    {
        // The task receives the live map, not a copy, and copies it on each run; with a fixed
        // delay, each run starts PERIOD (10) seconds after the previous one ends.
        MapSnapshotTask task=new MapSnapshotTask(counters,this);
        logger.info(strings[5]);
        handle=getScheduler().scheduleWithFixedDelay(task,PERIOD,PERIOD,AgentTimeUnit.SECONDS);
    }

    /**
     * Method getScheduler.
     * @return Scheduler
     */
    protected com.fenvetra.ee.util.spi.Scheduler getScheduler()
    {
        // Protected so a subclass can supply a different scheduler; by default it is the one from
        // AgentConfigFacade.
        return AgentConfigFacade.getExecutor();
    }

    /**
     * @param stats
     *     copy of counters
     * @throws InstrumentationException
     *     exception
     */
    protected synchronized void install(com.fenvetra.ee.util.javaspecific.SafeMap<String,com.fenvetra.ee.util.javaspecific.ValueSet<Integer>> stats)
    throws InstrumentationException
    {
        // The registered types are the keys of the copy, so types added after the copy is taken
        // are registered only on a later snapshot.
        ErrorCountHandler resultReporter=new ErrorCountHandler(stats,this);
        String[] registeredErrors=stats.keySet().toArray(new String[stats.size()]);
        TransactionMonitorService.getInstance().getErrorRegistry().register(resultReporter,registeredErrors);
    }

    public synchronized void stop()
    {
        // The cancel passes false, so a snapshot already running can finish; clearing scheduled
        // lets the next record or track schedule again.
        if (handle!=null)
        {
            handle.cancel(false);
        }
        scheduled=false;
    }

    public void unregister(String type)
    {
        // Removing a type keeps it out of later snapshots and registrations.
        counters.remove(type);
    }

    public void shutdown()
    {
        // The schedule is cancelled before the live map is emptied.
        stop();
        if (counters!=null)
        {
            counters.clear();
        }
    }

    public void reset()
    {
    }

    private static char[] prepareChars(String str1)
    {
        // A one-char input has that char XORed with 0x24 before decodeString; empty or longer
        // input passes through unchanged.
        char[] charsToProcess=str1.toCharArray();
        if (charsToProcess.length == 1)
        {
            charsToProcess[0]^=0x24;
        }
        return charsToProcess;
    }

    private static String decodeString(char[] chars)
    {
        // Each char is XORed in place with one of five keys chosen by its index modulo 5, and the
        // interned string is returned.
        int charsLen=chars.length;
        for (int i = 0; charsLen>i; i++)
        {
            char c=chars[i];
            switch (i % 5)
            {
                case 0: c^=0x000F;
                    break;
                case 1: c^=0x004E;
                    break;
                case 2: c^=0x003A;
                    break;
                case 3: c^=0x0077;
                    break;
                case 4: c^=0x0024;
                    break;
            }
            chars[i] = c;
        }
        return new String(chars).intern();
    }
}
