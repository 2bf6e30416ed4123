/*
 * Runs a daemon thread that repeatedly walks all live JVM threads, skipping any whose name starts
 * with a fixed label, the monitor prefix, an extra prefix or a default prefix. Each watched thread
 * gets a ThreadTrackingState whose ThreadDumpWriter writes under a directory named with the start
 * time. On a state change the transition and the thread are recorded, and RUNNABLE threads are
 * recorded on every pass. start never sets running to true, so setRunning(true) must come before
 * start, or the loop exits at once; setSleepMillis and setExtraPrefixes can be changed while it
 * runs.
 */
package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadDumpMonitor implements java.lang.Runnable
{
    /**
     * Field monitorPrefix.
     */
    public static final String monitorPrefix;
    /**
     * Set<String> defaultPrefixes.
     */
    private static Set<String> defaultPrefixes;
    /**
     * Field dateFormat.
     */
    public static final String dateFormat;
    /**
     * Field dumpPrefix.
     */
    public static final String dumpPrefix;

    /**
     * Trackers. ConcurrentHashMap.
     */
    private Map<Thread, ThreadTrackingState> trackers = new ConcurrentHashMap<Thread, ThreadTrackingState>();
    /**
     * Running.
     */
    private volatile boolean running;

    /**
     * Dump directory.
     */
    private String dumpDir;

    /**
     * Volatile, so an array set by setExtraPrefixes is seen by the monitor thread the next time it
     * checks a name.
     */
    private volatile String[] extraPrefixes;

    /**
     * Field sleepMillis.
     */
    private AtomicInteger sleepMillis = new AtomicInteger(DEFAULT_DELAY);

    /**
     * Two milliseconds: used as the initial sleepMillis and as the extra sleep that pause adds in
     * debug mode.
     */
    private static final int DEFAULT_DELAY=2;

    /**
     * Method start.
     * @param dir String
     */
    public void start(String dir)
    {
        // ThreadTrackingState.debugMode is a shared static, read once here.
        boolean debug = ThreadTrackingState.debugMode;
        // Prints the caller's stack trace to standard error each time start is called.
        Thread.dumpStack();
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        SimpleDateFormat dataFormat = new SimpleDateFormat(dateFormat);
        String dateStr = dataFormat.format(date);
        // The path is dir, the separator, dumpPrefix and then the current time formatted with the
        // dateFormat pattern.
        dumpDir = dir + File.separator + ThreadDumpMonitor.dumpPrefix + dateStr;
        File dumpDirFile = new File(dumpDir);

        // mkdir fails if the directory already exists or its parent is missing; that, or a missing
        // read or write permission, sets running to false, so the thread below starts but tracks
        // nothing.
        if (!(dumpDirFile.mkdir()&&dumpDirFile.canRead()&&dumpDirFile.canWrite()))
        {
            running = false;
        }

        Thread trackerThread = new Thread(this);
        // A daemon thread does not keep the JVM alive on exit.
        trackerThread.setDaemon(true);
        trackerThread.start();
        if (debug)
        {
            // In debug mode each start flips the shared controlFlag.
            AFastMethodInterceptor.controlFlag = !AFastMethodInterceptor.controlFlag;
        }
    }

    /**
     * Method run.
     */
    public void run()
    {
        try
        {
            monitor();
        }
        catch(Throwable ex)
        {
            // Any Throwable from monitor is printed and ends the thread instead of propagating.
            ex.printStackTrace();
        }
    }

    /**
     * Method monitor.
     */
    public void monitor()
    {
        boolean debug = ThreadTrackingState.debugMode;
        while (running==true)
        {
            for (Thread thread : Thread.getAllStackTraces().keySet())
            {
                if (!isIgnored(thread))
                {
                    // A new thread is printed to standard output and gets a tracker whose state
                    // starts as null, so the check below sees a change and records a transition
                    // from null to the current state.
                    if (!trackers.containsKey(thread))
                    {
                        System.out.println(labels[0]+thread);
                        trackers.put(thread,new ThreadTrackingState(new ThreadDumpWriter(thread.getName(), dumpDir)));
                    }

                    ThreadTrackingState tracker = trackers.get(thread);
                    if (tracker.getState() != thread.getState())
                    {
                        tracker.getRecorder().recordTransition(tracker.getState(), thread.getState());
                        tracker.setState(thread.getState());
                        tracker.getRecorder().recordThread(thread);
                    }

                    // A RUNNABLE thread is recorded on every pass, so a thread that has just
                    // become RUNNABLE is recorded twice in that pass.
                    if (thread.isAlive() && (thread.getState() == Thread.State.RUNNABLE))
                    {
                        tracker.getRecorder().recordThread(thread);
                    }
                }
                // In debug mode only the first thread of each pass is examined.
                if (debug)
                {
                    break;
                }
            }
            pause();
        }
    }

    /**
     * Method isIgnored.
     * @param thread Thread
     * @return boolean
     */
    private boolean isIgnored(Thread thread)
    {
        boolean debug = ThreadTrackingState.debugMode;
        // Name checks run in order: the two fixed labels, the monitor prefix, the extra prefixes,
        // then the defaults; the first match ends the check.
        if (thread.getName().startsWith(labels[1]))
        {
            return true;
        }

        if (thread.getName().startsWith(labels[2]))
        {
            return true;
        }

        if (thread.getName().startsWith(ThreadDumpMonitor.monitorPrefix))
        {
            return true;
        }

        // The 1==0 term is always false, so extra prefixes are checked only when the array is
        // non-null and non-empty.
        if(((extraPrefixes!=null)||((1==0)))&&!(extraPrefixes.length==0))
        {
            for (String prefix : extraPrefixes)
            {
                if (thread.getName().startsWith(prefix))
                {
                    return true;
                }
                // In debug mode only the first extra prefix is tried.
                if (debug)
                {
                    break;
                }
            }
        }

        // defaultPrefixes is a HashSet, so in debug mode which single default prefix gets tried
        // depends on hash order.
        for (String prefix : defaultPrefixes)
        {
            if (thread.getName().startsWith(prefix))
            {
                return true;
            }
            if (debug)
            {
                break;
            }
        }

        return false;
    }

    /**
     * Method pause.
     */
    private void pause()
    {
        try
        {
            // A non-zero sleepMillis is slept, and debug mode then adds DEFAULT_DELAY: 50 with
            // debug on pauses about 52 ms. With sleepMillis 0, only the 2 ms sleep runs.
            if(((sleepMillis.get()!=0)||((1==0)))){
                Thread.sleep(sleepMillis.get());
                if (!ThreadTrackingState.debugMode)
                {
                    return;
                }
            }
            Thread.sleep(DEFAULT_DELAY);
        }
        catch(Exception ex)
        {
            // An interrupt or other exception while sleeping is printed and swallowed, so the loop
            // continues.
            ex.printStackTrace();
        }
    }

    /**
     * Method setExtraPrefixes.
     * @param prefixes String[]
     */
    public void setExtraPrefixes(String[] prefixes)
    {
        this.extraPrefixes = prefixes;
    }

    /**
     * Method setSleepMillis.
     * @param millis int
     */
    public void setSleepMillis(int millis)
    {
        // A negative value makes Thread.sleep throw IllegalArgumentException, which pause prints
        // before the loop goes on.
        sleepMillis.set(millis);
    }

    /**
     * Method setRunning.
     * @param running boolean
     */
    public void setRunning(boolean running)
    {
        // Volatile, so setting false ends the loop after the current pass and its pause.
        this.running = running;
    }

    private static char[] prepareChars(String str1)
    {
        // A one-char input has that char XORed with 0x44 before decodeString; empty or longer
        // input passes through unchanged.
        char[] charsToProcess=str1.toCharArray();
        if (charsToProcess.length == 1)
        {
            charsToProcess[0]^=0x44;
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
                case 0: c^=0x0048;
                    break;
                case 1: c^=0x0076;
                    break;
                case 2: c^=0x0012;
                    break;
                case 3: c^=0x0058;
                    break;
                case 4: c^=0x0044;
                    break;
            }
            chars[i] = c;
        }
        return new String(chars).intern();
    }

    /**
     * Static blocks run in text order: this one sets the three public constants, and the next one
     * fills labels and defaultPrefixes before any instance can use them.
     */
    static
    {
        monitorPrefix = decodeString(prepareChars(""));
        dumpPrefix = decodeString(prepareChars(""));
        dateFormat = decodeString(prepareChars(""));
    }

    private static final String[] labels=new String[3];

    static
    {
        labels[0]=decodeString(prepareChars(""));
        labels[1]=decodeString(prepareChars(""));
        labels[2]=decodeString(prepareChars(""));

        // As a HashSet, defaultPrefixes holds at most four entries, fewer if two decoded values
        // are equal.
        defaultPrefixes = new HashSet<String>();

        defaultPrefixes.add(decodeString(prepareChars("")));

        defaultPrefixes.add(decodeString(prepareChars("")));

        defaultPrefixes.add(decodeString(prepareChars("")));

        defaultPrefixes.add(decodeString(prepareChars("")));

    }
}
