/*
 * Holds process-wide agent status in static fields: lifecycle flags, start and end timestamps,
 * counters, a label and tuning values, all read and written through static accessors. Flags and
 * counters are atomics and tuning values are volatile, so a write by one thread is visible to
 * readers in other threads. Most setters that change lifecycle flags or counters first log a
 * prefix from the string table and then the new value at info level, and only then store it.
 * setEventCount also adds one to the public transformCount whenever the interceptor's toggleFlag
 * is set.
 */
package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class AgentState
{
    private static final String[] strings;
    private static Logger log;
    
    static {
        // Log prefixes used by the setters, by index: 0 suspended, 1 error count, 2 started, 3
        // disabled, 4 paused, 5 transforming, 6 attached, 7 event count.
        strings = new String[] { decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")) };
        // The logger is assigned here, before the second static block runs, and every logging
        // setter uses it.
        AgentState.log = Logger.getLogger(decode(toChars("")));
    }
    
    private static AtomicBoolean attached;
    private static AtomicBoolean ready;
    private static AtomicBoolean started;
    private static AtomicLong startTime;
    private static AtomicLong endTime;
    private static AtomicBoolean disabled;
    private static AtomicBoolean suspended;
    private static AtomicBoolean paused;
    private static AtomicInteger threadCount;
    private static AtomicInteger errorCount;
    private static AtomicInteger eventCount;
    private static AtomicBoolean transforming;
    private static String label;
    /**
     * Public and not atomic; in this class only setEventCount changes it.
     */
    public static int transformCount;
    /**
     * These tuning values have no compound updates, only plain reads and writes; until a setter
     * runs they hold null, 0 or false.
     */
    private static volatile boolean trackingEnabled;
    private static volatile String calculatorType;
    private static volatile int poolSize;
    private static volatile int primaryLimit;
    private static volatile int secondaryLimit;
    private static volatile boolean primaryLimitEnabled;
    private static volatile boolean secondaryLimitEnabled;
    
    static {
        // Runs after the block above in textual order, so the string table and logger exist before
        // any atomic is created.
        attached = new AtomicBoolean(false);
        // ready is the only flag that starts true, so isReady returns true before any call to
        // setReady.
        ready = new AtomicBoolean(true);
        started = new AtomicBoolean(false);
        startTime = new AtomicLong(0L);
        endTime = new AtomicLong(0L);
        disabled = new AtomicBoolean(false);
        suspended = new AtomicBoolean(false);
        paused = new AtomicBoolean(false);
        threadCount = new AtomicInteger(0);
        errorCount = new AtomicInteger(0);
        eventCount = new AtomicInteger(0);
        transforming = new AtomicBoolean(false);
    }
    
    public static void setTrackingEnabled(final boolean value) {
        trackingEnabled = value;
    }

    public static String getCalculatorType() {
        return calculatorType;
    }

    public static void setCalculatorType(final String value) {
        calculatorType = value;
    }

    public static int getPoolSize() {
        return poolSize;
    }

    public static void setPoolSize(final int value) {
        poolSize = value;
    }

    public static void setPrimaryLimit(final int value) {
        primaryLimit = value;
    }

    public static void setSecondaryLimit(final int value) {
        secondaryLimit = value;
    }

    public static void setPrimaryLimitEnabled(final boolean value) {
        primaryLimitEnabled = value;
    }

    public static void setSecondaryLimitEnabled(final boolean value) {
        secondaryLimitEnabled = value;
    }

    public static boolean isTransforming() {
        return AgentState.transforming.get();
    }
    
    public static void setTransforming(final boolean value) {
        // Logs first and stores second, so the log line names the value that is about to be set.
        AgentState.log.info(AgentState.strings[5] + value);
        AgentState.transforming.set(value);
    }
    
    public static boolean isAttached() {
        return AgentState.attached.get();
    }
    
    public static void setAttached(final boolean value) {
        AgentState.log.info(AgentState.strings[6] + value);
        AgentState.attached.set(value);
    }
    
    public static void setDisabled(final boolean value) {
        AgentState.log.info(AgentState.strings[3] + value);
        AgentState.disabled.set(value);
    }
    
    public static void setSuspended(final boolean value) {
        AgentState.log.info(AgentState.strings[0] + value);
        AgentState.suspended.set(value);
    }
    
    public static void setPaused(final boolean value) {
        AgentState.log.info(AgentState.strings[4] + value);
        AgentState.paused.set(value);
    }
    
    public static boolean isReady() {
        return AgentState.ready.get();
    }
    
    public static void setReady(final boolean value) {
        // Unlike the lifecycle flag setters, this setter and the time, thread-count and label
        // setters do not log.
        AgentState.ready.set(value);
    }
    
    public static boolean isStarted() {
        return AgentState.started.get();
    }
    
    public static void setStarted(final boolean value) {
        AgentState.log.info(AgentState.strings[2] + value);
        AgentState.started.set(value);
    }
    
    public static long getStartTime() {
        return AgentState.startTime.get();
    }
    
    public static void setStartTime(final long value) {
        AgentState.startTime.set(value);
    }
    
    public static long getEndTime() {
        return AgentState.endTime.get();
    }
    
    public static void setEndTime(final long value) {
        AgentState.endTime.set(value);
    }
    
    public static boolean isDisabled() {
        return AgentState.disabled.get();
    }
    
    public static boolean isSuspended() {
        return AgentState.suspended.get();
    }
    
    public static boolean isPaused() {
        return AgentState.paused.get();
    }
    
    public static int getThreadCount() {
        return AgentState.threadCount.get();
    }
    
    public static void setThreadCount(final int value) {
        AgentState.threadCount.set(value);
    }
    
    public static int getErrorCount() {
        return AgentState.errorCount.get();
    }
    
    public static void setErrorCount(final int value) {
        AgentState.log.info(AgentState.strings[1] + value);
        AgentState.errorCount.set(value);
    }
    
    public static String getLabel() {
        return AgentState.label;
    }
    
    public static void setLabel(final String label) {
        AgentState.label = label;
    }
    
    public static void setEventCount(final int value) {
        // Takes a snapshot of transformCount before the event count changes; any write-back is
        // based on this snapshot.
        int count = AgentState.transformCount;
        AgentState.log.info(AgentState.strings[7] + value);
        AgentState.eventCount.set(value);
        // Only when toggleFlag is set is the count written back. For example, with transformCount
        // at 3 and the flag true it becomes 4; with the flag false it stays 3.
        if (AFastMethodInterceptor.toggleFlag) {
            ++count;
            AgentState.transformCount = count;
        }
    }
    
    public static int getEventCount() {
        return AgentState.eventCount.get();
    }
    
    /**
     * Only a one-character array gets its single char XORed with 'h'; arrays of any other length
     * are returned unchanged, and decode then applies its repeating key. toCharArray returns a new
     * array, so decode can overwrite it in place.
     */
    private static char[] toChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length == 1) {
            final char[] array = charArray;
            final int index = 0;
            array[index] ^= 'h';
        }
        return charArray;
    }
    
    // XOR-decodes a string table entry with a five-character repeating key.
    private static String decode(final char[] chars) {
        for (int i = 0; i < chars.length; ++i) {
            final char key;
            switch (i % 5) {
                case 0: {
                    key = 'l';
                    break;
                }
                case 1: {
                    key = '\u001f';
                    break;
                }
                case 2: {
                    key = ')';
                    break;
                }
                case 3: {
                    key = 'l';
                    break;
                }
                default: {
                    key = 'h';
                    break;
                }
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        // Interning lets equal decoded entries share one String instance.
        return new String(chars).intern();
    }
}
