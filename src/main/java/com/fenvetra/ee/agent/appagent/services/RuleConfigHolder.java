/*
 * Holds the static switches and the collector through which instrumented methods report calls and
 * executions while recording is on. initialize sets the listener, creates the RuleBuffer and
 * fetches MonitorState; reset, clearCollector and initCollector pass that buffer and state on to
 * each new collector. initCollector swaps in a RecordingCollector, the listener's release calls
 * can switch recording off, and shutdown empties the buffer and installs the no-op interceptor.
 * Failures while recording are caught and logged, so they stay inside the record methods.
 */
package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.util.javaspecific.ValueSet;
import com.fenvetra.util.org.apache.log4j.Logger;

public class RuleConfigHolder {
    private static Logger logger;
    protected static volatile RuleBuffer buffer;
    /**
     * Volatile, so other threads in the record methods see a replacement; starts as the no-op
     * interceptor.
     */
    protected static volatile MethodInterceptor collector;
    protected static MonitorState registry;
    protected static ErrorTransactionMonitor listener;
    /**
     * Set by initCollector and cleared by clearCollector; gates the second, true-flagged collector
     * call.
     */
    protected static volatile boolean enabled;
    /**
     * Master switch that both record methods check first; the listener can turn it off.
     */
    protected static volatile boolean recording = false;
    /**
     * When 0, a call that passed the guard stops after the guarded collector call.
     */
    public static int level;
    private static final String[] strings;

    public static RuleBuffer getBuffer() {
        return buffer;
    }

    /**
     * Turns recording off when the listener reports true for the count and its dependent values;
     * does nothing without a listener.
     */
    static void notifyCountWithListener(int count, ValueSet<Integer> valueSet) {
        if (listener != null) {
            if (listener.releaseWithDependents(count, valueSet)) {
                recording = false;
            }
        }
    }

    static void notifyCount(int count) {
        if (listener != null) {
            if (listener.release(count)) {
                recording = false;
            }
        }
    }

    /**
     * With the guard entered, the collector gets a false-flagged event and the guard is exited;
     * unless level is 0, a true-flagged event follows when enabled is set. Without the guard, only
     * the true-flagged event can happen.
     */
    public static void recordMethodCall(String methodId, String dependency, int count, Class clazz) {
        try {
            if (!recording) {
                return;
            }
            if (RecordingGuard.isEntered()) {
                collector.onEvent(false, methodId, dependency, count, clazz);
                RecordingGuard.exit();
                if (level == 0) {
                    return;
                }
            }
            if (enabled) {
                collector.onEvent(true, methodId, dependency, count, clazz);
            }
        } catch (Throwable error) {
            try {
                // The logging call is wrapped too, so even a logger failure stays inside this
                // method.
                logger.error(strings[1], error);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Follows the same flow as recordMethodCall, passing the execution environment to
     * onInvocation.
     */
    public static void recordExecution(MethodExecutionEnvironment environment) {
        try {
            if (!recording) {
                return;
            }
            if (RecordingGuard.isEntered()) {
                collector.onInvocation(false, environment);
                RecordingGuard.exit();
                if (level == 0) {
                    return;
                }
            }
            if (enabled) {
                collector.onInvocation(true, environment);
            }
        } catch (Throwable error) {
            try {
                logger.error(strings[1], error);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Checks the type both outside and inside the lock, so only one thread installs the
     * RecordingCollector and sets enabled.
     */
    static void initCollector() {
        if (!(collector instanceof RecordingCollector)) {
            synchronized (collector) {
                if (collector instanceof RecordingCollector) {
                    return;
                }
                logger.info(strings[0]);
                enabled = true;
                collector = new RecordingCollector(buffer, registry);
            }
        }
    }

    public static void setCollector(MethodInterceptor collector) {
        RuleConfigHolder.collector = collector;
    }

    public static MethodInterceptor getCollector() {
        return collector;
    }

    /**
     * Sets up the buffer and MonitorState from which every later collector is built.
     */
    static void initialize(ErrorTransactionMonitor monitor) {
        listener = monitor;
        buffer = new RuleBuffer();
        registry = MonitorState.getInstance();
        collector = new ActiveCollector(buffer, registry);
    }

    /**
     * Leaves a null collector null and otherwise installs the no-op interceptor; recording is
     * switched off in both cases.
     */
    public static void shutdown() {
        if (buffer != null) {
            buffer.clear();
        }
        if (collector != null) {
            collector = NoOpInterceptor.INSTANCE;
        }
        recording = false;
    }

    /**
     * Installs a fresh ActiveCollector without touching enabled or recording.
     */
    public static void reset() {
        collector = new ActiveCollector(buffer, registry);
    }

    public static void setRecording(boolean recording) {
        RuleConfigHolder.recording = recording;
    }

    /**
     * Unlike reset, also clears enabled, and turns recording off even when no collector is set.
     */
    public static void clearCollector() {
        if (collector != null) {
            collector = new ActiveCollector(buffer, registry);
            enabled = false;
        }
        recording = false;
    }

    static {
        logger = Logger.getLogger(decodeChars(toXorChars("")));
        strings = new String[]{decodeChars(toXorChars("")), decodeChars(toXorChars(""))};
        collector = NoOpInterceptor.INSTANCE;
        enabled = false;
        recording = false;
    }

    /**
     * Only a one-character string gets the extra XOR with 9 before decodeChars.
     */
    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 9);
        }
        return chars;
    }

    // reverses the repeating five-key XOR applied to the string constants
    private static String decodeChars(char[] array) {
        int length = array.length;
        char[] decoded = array;
        for (int i = 0; length > i; i++) {
            char[] buffer = decoded;
            int index = i;
            char ch = buffer[index];
            int key;
            // Index i uses key i % 5: index 3 gets 20, and index 5 wraps back to 14.
            switch (i % 5) {
                case 0:
                    key = 14;
                    break;
                case 1:
                    key = 76;
                    break;
                case 2:
                    key = 66;
                    break;
                case 3:
                    key = 20;
                    break;
                default:
                    key = 9;
                    break;
            }
            buffer[index] = (char) (ch ^ key);
        }
        String value = new String(decoded).intern();
        return value;
    }
}
