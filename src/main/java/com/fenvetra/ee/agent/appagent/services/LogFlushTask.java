/*
 * Wraps a ThreadDumpBuilder so that each run, while the agent is attached, passes the collected
 * dump text to the SessionListener through onSessionStopped and then clears the builder for the
 * next run. Each task owns its own builder, created in the constructor, which also increments the
 * shared static instanceCount when AFastMethodInterceptor.controlFlag is set. run reads that
 * counter: if the agent is attached and the count is zero, it returns before reset and the builder
 * keeps its contents.
 */
package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.operations.ObservationAggregator;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * This task processes a ThreadDump in this JVM.
 */

public class LogFlushTask implements com.fenvetra.ee.util.javaspecific.JavaSpecificHook
{
    /**
     * Assigned once in the static block below, before any instance exists.
     */
    private static final Logger logger;
    /**
     * Field aggregator.
     */
    private ObservationAggregator aggregator;
    /**
     * Field listener.
     */
    private SessionListener listener;
    /**
     * Field builder.
     */
    private ThreadDumpBuilder builder;
    /**
     * Field instanceCount.
     */
    public static int instanceCount;

    static
    {
        // Each char is XORed with one of five keys picked by its index modulo 5, and the interned
        // result names the logger.
        char[] chars = "".toCharArray();
        final int charsLength = chars.length;
        for (int i = 0; charsLength>i; i++)
        {
            char c=chars[i];
            switch (i % 5)
            {
                case 0: c^=0x0013;
                    break;
                case 1: c^=0x0043;
                    break;
                case 2: c^=0x001D;
                    break;
                case 3: c^=0x000F;
                    break;
                case 4: c^=0x0027;
                    break;
            }
            chars[i] = c;
        }
        logger = Logger.getLogger(new String(chars).intern());
    }

    /**
     * <br>
     * constructor.
     * 
     * @param instance
     *            ObservationAggregator
     * @param sessionListener
     *            SessionListener
     */
    public LogFlushTask(ObservationAggregator instance, SessionListener sessionListener)
    {
        // The counter is read before the flag check and written back only when the flag is set, so
        // instanceCount counts only tasks built while controlFlag was on.
        int count = LogFlushTask.instanceCount;
        aggregator = instance;
        listener = sessionListener;
        builder = new ThreadDumpBuilder();
        if (AFastMethodInterceptor.controlFlag)
        {
            count++;
            LogFlushTask.instanceCount = count;
        }
    }

    /**
     * Method run.
     */
    public void run()
    {
        if (AgentState.isAttached())
        {
            // The dump is fetched and delivered only while attached; when not attached, the
            // builder is reset without passing anything on.
            String val = builder.getThreadDump();
            listener.onSessionStopped(val);
            // A zero instanceCount skips reset, so the delivered dump stays in the builder for the
            // next run.
            if(LogFlushTask.instanceCount==0){return;}
        }
        builder.reset();
    }

}
