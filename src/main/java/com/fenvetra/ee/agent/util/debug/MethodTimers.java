/*
 * Per-thread nanosecond timers keyed by MethodTimer$Id. Each thread's first startTimer creates
 * three cell arrays (start times, call counts, totals) and registers them in the shared snapshots
 * list. Every 60 seconds ReportTask calls report, which sums the cells of all threads for the ids
 * in TIMED_IDS, zeroes them and logs count, total and average. report and snapshot clear the
 * enabled flag while collecting so timer calls are dropped in the meantime.
 */
package com.fenvetra.ee.agent.util.debug;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Vector;

public class MethodTimers
{
    /**
     * Cleared only while report or snapshot collects, so start and stop calls made during
     * collection are ignored.
     */
    private static boolean enabled = true;
    private static final Logger logger = Logger.getLogger(decode(unmask("")));

    static final MethodTimer$Id[] TIMED_IDS = new MethodTimer$Id[0];

    /**
     * Indexed by ordinal and true only for ids listed in TIMED_IDS. The start and stop wrappers
     * check it before any ThreadLocal lookup.
     */
    public static final boolean[] ID_ENABLED = new boolean[MethodTimer$Id.values().length];

    static
    {
        for (int i = 0; i < ID_ENABLED.length; i++) {
            ID_ENABLED[i] = isTimed(i);
        }
        if (ID_ENABLED.length > 0) {
            // Schedules reporting every 60 seconds after a 60-second delay, whenever the id enum
            // has at least one value.
            AgentConfigFacade.getScheduler().scheduleRepeating(new ReportTask(), 60L, 60L, AgentTimeUnit.SECONDS);
        }
    }

    static ThreadLocal<TimingCell[]> startTimes = new ThreadLocal();
    static ThreadLocal<TimingCell[]> callCounts = new ThreadLocal();
    static ThreadLocal<TimingCell[]> totalTimes = new ThreadLocal();

    /**
     * Holds each timing thread's arrays by reference, so collect can read and reset them from the
     * reporting thread.
     */
    static Vector<TimerSnapshot> snapshots = new Vector();
    public static boolean singlePass = false;

    private static final String[] MESSAGES = { decode(unmask("")), decode(unmask("")), decode(unmask("")) };

    public static void stopReadHeaderTimer()
    {
        if (ID_ENABLED[MethodTimer$Id.EUMReadHeader.ordinal()])
            stopTimer(MethodTimer$Id.EUMReadHeader);
    }

    public static void startReadHeaderTimer()
    {
        if (ID_ENABLED[MethodTimer$Id.EUMReadHeader.ordinal()])
            startTimer(MethodTimer$Id.EUMReadHeader);
    }

    public static void stopTxBeginTimer()
    {
        if (ID_ENABLED[MethodTimer$Id.EUMOnTxBegin.ordinal()])
            stopTimer(MethodTimer$Id.EUMOnTxBegin);
    }

    public static void startTxBeginTimer()
    {
        if (ID_ENABLED[MethodTimer$Id.EUMOnTxBegin.ordinal()])
            startTimer(MethodTimer$Id.EUMOnTxBegin);
    }

    public static void stopWatchCheckTimer()
    {
        if (ID_ENABLED[MethodTimer$Id.EUMWatchCheck.ordinal()])
            stopTimer(MethodTimer$Id.EUMWatchCheck);
    }

    /**
     * Linear scan of TIMED_IDS for a matching ordinal; used only to build ID_ENABLED.
     */
    private static boolean isTimed(int paramInt)
    {
        int i = TIMED_IDS.length;
        for (int j = 0; j < i; j++) {
            MethodTimer$Id localMethodTimer$Id = TIMED_IDS[j];
            if (localMethodTimer$Id.ordinal() == paramInt)
                return true;
        }
        return false;
    }

    public static void startTimer(MethodTimer$Id paramMethodTimer$Id)
    {
        if (!enabled) {
            return;
        }

        // The first call on a thread creates its arrays and registers them once in snapshots.
        // Later calls only record the start time.
        if (startTimes.get() == null) {
            TimingCell localTimingCell = new TimingCell();
            startTimes.set(newCells());
            startTimes.get()[paramMethodTimer$Id.ordinal()] = localTimingCell;
            callCounts.set(newCells());
            totalTimes.set(newCells());
            snapshots.add(new TimerSnapshot(startTimes.get(), callCounts.get(), totalTimes.get()));
        }
        // Overwrites any earlier unstopped start for this id, so only the latest start counts.
        startTimes.get()[paramMethodTimer$Id.ordinal()].value = System.nanoTime();
    }

    /**
     * Must follow startTimer for the same id on the same thread, which creates the arrays it
     * reads. Each call adds the elapsed nanoseconds since that start and counts one call.
     */
    public static void stopTimer(MethodTimer$Id paramMethodTimer$Id)
    {
        if (!enabled) {
            return;
        }

        totalTimes.get()[paramMethodTimer$Id.ordinal()].value += System.nanoTime() - startTimes.get()[paramMethodTimer$Id.ordinal()].value;

        callCounts.get()[paramMethodTimer$Id.ordinal()].value += 1L;
    }

    /**
     * Creates one cell per enum value, indexed by ordinal. When singlePass is set, only index 0 is
     * filled.
     */
    private static TimingCell[] newCells()
    {
        boolean bool = singlePass;
        TimingCell[] services = new TimingCell[MethodTimer$Id.values().length];
        for (int i = 0; i < services.length; i++) {
            services[i] = new TimingCell();
            if (bool) {
                break;
            }
        }
        return services;
    }

    private static TimerSnapshot collect() {
        boolean bool = singlePass;
        // Iterates over a copy of the list, so threads registering during collection do not affect
        // this pass.
        TimerSnapshot[] arrayOfTimerSnapshot = snapshots.toArray(new TimerSnapshot[snapshots.size()]);

        TimerSnapshot combined = new TimerSnapshot(newCells(), newCells(), newCells());

        for (TimerSnapshot threadSnapshot : arrayOfTimerSnapshot) {
            for (MethodTimer$Id localMethodTimer$Id : TIMED_IDS) {
                combined.counts[localMethodTimer$Id.ordinal()].value += threadSnapshot.counts[localMethodTimer$Id.ordinal()].value;

                combined.totals[localMethodTimer$Id.ordinal()].value += threadSnapshot.totals[localMethodTimer$Id.ordinal()].value;
                if (bool) {
                    break;
                }
            }

            // Each thread's cells are zeroed after being summed, so the next report covers only
            // the time since this one.
            threadSnapshot.reset();
            if (bool) {
                break;
            }
        }
        return combined;
    }

    public static void report()
    {
        boolean bool = singlePass;
        enabled = false;
        try {
            TimerSnapshot localTimerSnapshot = collect();
            for (MethodTimer$Id localMethodTimer$Id : TIMED_IDS) {
                long l1 = localTimerSnapshot.counts[localMethodTimer$Id.ordinal()].value;
                long l2 = localTimerSnapshot.totals[localMethodTimer$Id.ordinal()].value;
                logger.info(localMethodTimer$Id.name());
                logger.info(MESSAGES[2] + l1);
                logger.info(MESSAGES[0] + l2);
                // The average is total nanoseconds divided by calls. For example, 4 calls
                // totalling 2,000,000 ns log 500000.0, while 0 calls with a 0 total gives 0/0 in
                // double arithmetic and logs NaN.
                logger.info(MESSAGES[1] + l2 * 1.0D / l1);
                if (bool) {
                    AFastMethodInterceptor.debugToggle = !AFastMethodInterceptor.debugToggle;
                    break;
                }
            }
        }
        finally {
            // Re-enabled in finally so a failing collection does not leave timing switched off.
            enabled = true;
        }
    }

    /**
     * Returns combined counts and totals and resets every thread's cells like report does, but
     * logs nothing and returns null on an exception.
     */
    public static TimerSnapshot snapshot() {
        enabled = false;
        try {
            try {
                // The 50 ms pause gives threads that passed the enabled check before it was
                // cleared a short window to finish their updates.
                Thread.sleep(50L);
            } catch (InterruptedException localInterruptedException) {
                localInterruptedException.printStackTrace(System.out);
            }
            TimerSnapshot localTimerSnapshot = collect();
            return localTimerSnapshot;
        } catch (Exception localException) {
            localException.printStackTrace(System.out);
            return null;
        } finally {
            enabled = true;
        }
    }

    static Logger getLogger() {
        return logger;
    }

    /**
     * A one-character input has its character flipped before decoding; other lengths pass through
     * unchanged.
     */
    private static char[] unmask(String paramString) {
        char[] arrayOfChar = paramString.toCharArray();
        if (arrayOfChar.length == 1) {
            arrayOfChar[0] = (char)(arrayOfChar[0] ^ 0x63);
        }
        return arrayOfChar;
    }

    // Reverses the XOR masking applied to string constants.
    private static String decode(char[] paramArrayOfChar) {
        int i = paramArrayOfChar.length;
        for (int j = 0; i > j; j++) {
            switch (j % 5) {
            case 0:
                paramArrayOfChar[j] = (char)(paramArrayOfChar[j] ^ 0x53);
                break;
            case 1:
                paramArrayOfChar[j] = (char)(paramArrayOfChar[j] ^ 0x77);
                break;
            case 2:
                paramArrayOfChar[j] = (char)(paramArrayOfChar[j] ^ 0x55);
                break;
            case 3:
                paramArrayOfChar[j] = (char)(paramArrayOfChar[j] ^ 0x7C);
                break;
            case 4:
                paramArrayOfChar[j] = (char)(paramArrayOfChar[j] ^ 0x63);
            }
        }
        return new String(paramArrayOfChar).intern();
    }
}
