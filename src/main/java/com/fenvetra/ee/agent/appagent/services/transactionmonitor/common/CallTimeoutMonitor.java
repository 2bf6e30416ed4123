/*
 * Tracks two kinds of open calls, each stamped with its start time: pending calls keyed by a
 * correlation string and tracked calls keyed by a TransactionContext. A scheduled run() times out
 * entries that stay open too long by handing them to the CorrelatingTransactionMonitor and logging
 * a warning. Package callers add and remove entries through the start, remove and end methods.
 * Both constructors schedule run() every 5 seconds after a 60-second delay. The two limits sit in
 * CounterValue fields, which servicePropertyChanged later updates because the instance registers
 * itself as a listener for both property names.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ErrorRegistrar;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.util.BackendRef;
import com.fenvetra.ee.agent.util.BoundedCache;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.javaspecific.FailureCounter;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.ee.util.javaspecific.ValueIterator;
import com.fenvetra.ee.util.spi.CounterValue;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;

public class CallTimeoutMonitor implements JavaSpecificHook,
        ServicePropertyListener, ErrorRegistrar {
    /**
     * The logger, the two property names and the keys array are assigned in the static block from
     * xorDecode results, not where they are declared.
     */
    private final static Logger logger;
    /**
     * Seconds between scheduled run() calls; passed to the scheduler together with the initial
     * delay below.
     */
    private static final int cleanupPeriodSeconds = 5;
    private static final int cleanupInitialDelaySeconds = 60;
    public static final String timeoutPropertyName;
    public static final String maxSizePropertyName;
    /**
     * Fallbacks passed to StringUtil.toIntOrDefault by loadConfig when the map has no usable value
     * for the property.
     */
    public static final int DEFAULT_TIMEOUT_SECONDS=300;
    public static final int DEFAULT_MAX_SIZE=300;

    /**
     * Keyed by the correlation string from startPendingCall; each PendingCall carries the callId,
     * its flags and a start time in milliseconds. It is created as a BoundedCache with 10000 as
     * its first argument.
     */
    private final SafeMap<String, PendingCall> pendingCalls;
    /**
     * Each value is a BackendRef holding the millisecond time at which startTrackedCall ran.
     */
    private final SafeMap<TransactionContext, BackendRef> trackedCalls;

    /**
     * Limit for pending calls in seconds; run() multiplies it by 1000 to compare it with elapsed
     * milliseconds.
     */
    private CounterValue timeoutSeconds;
    /**
     * run() compares the age of tracked calls against this value times 1000.
     */
    private CounterValue maxSize;



    private final CorrelatingTransactionMonitor callMonitor;
    private final IConfigManager configManager;

    /**
     * Seven strings. keys[0] is both a BoundedCache argument and the listener registration key,
     * keys[1] is a BoundedCache argument, and keys[2] to keys[6] prefix log messages.
     */
    private static final String[] keys;
    static {
        String[] k = new String[7];
        maxSizePropertyName = CallTimeoutMonitor.xorDecode(CallTimeoutMonitor.xorChars(""));
        timeoutPropertyName = CallTimeoutMonitor.xorDecode(CallTimeoutMonitor.xorChars(""));

        k[0] = CallTimeoutMonitor.xorDecode(CallTimeoutMonitor.xorChars(""));

        k[1] = CallTimeoutMonitor.xorDecode(CallTimeoutMonitor.xorChars(""));

        k[2] = CallTimeoutMonitor.xorDecode(CallTimeoutMonitor.xorChars(""));

        k[3] = CallTimeoutMonitor.xorDecode(CallTimeoutMonitor.xorChars(""));

        k[4] = CallTimeoutMonitor.xorDecode(CallTimeoutMonitor.xorChars(""));

        k[5] = CallTimeoutMonitor.xorDecode(CallTimeoutMonitor.xorChars(""));

        k[6] = CallTimeoutMonitor.xorDecode(CallTimeoutMonitor.xorChars(""));

        keys = k;

        logger = Logger.getLogger(xorDecode(xorChars("")));
    }

    public CallTimeoutMonitor(final CorrelatingTransactionMonitor callMonitor,
            final IConfigManager configManager,
            final Scheduler scheduler,
            int timeoutSecs,
            int maxSize) {
        // Read once; a nonzero value flips AFastMethodInterceptor.toggleState at the end of this
        // constructor.
        int activeCount = CorrelatingTransactionMonitor.activeCount;
        pendingCalls = new BoundedCache<String, PendingCall>(10000, keys[0] ,keys[1]);
        trackedCalls = new SafeMap<TransactionContext, BackendRef>();

        this.callMonitor = callMonitor;
        this.configManager = configManager;
        this.timeoutSeconds = new FailureCounter(timeoutSecs);
        this.maxSize = new FailureCounter(maxSize);

        // Registers for both property names, so a change to either one reaches
        // servicePropertyChanged.
        configManager.registerConfigPropertyChangeListener(keys[0],
                new String[]{timeoutPropertyName, maxSizePropertyName},
                this);
        // The first run comes 60 seconds after construction and later runs follow every 5 seconds.
        scheduler.schedule(this, (long) cleanupInitialDelaySeconds,
                (long) cleanupPeriodSeconds,
                AgentTimeUnit.SECONDS);

        if (activeCount != 0)
            AFastMethodInterceptor.toggleState = !AFastMethodInterceptor.toggleState;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds.get();
    }

    public int getMaxSize() {
        return maxSize.get();
    }

    /**
     * Takes its limits from a property map through loadConfig, which also registers the listener;
     * unlike the int constructor, it never touches toggleState.
     */
    public CallTimeoutMonitor(final CorrelatingTransactionMonitor callMonitor,
            final IConfigManager configManager, final Scheduler scheduler,
            final Map<String, String> props) {
        pendingCalls = new BoundedCache<String, PendingCall>(10000, keys[0] ,keys[1]);
        trackedCalls = new SafeMap<TransactionContext, BackendRef>();

        this.callMonitor = callMonitor;
        this.configManager = configManager;

        loadConfig(props);
        scheduler.schedule(this, (long) cleanupInitialDelaySeconds,
                (long) cleanupPeriodSeconds,
                AgentTimeUnit.SECONDS);
    }

    /**
     * Example: if props has no entry for timeoutPropertyName, timeoutSeconds starts at
     * DEFAULT_TIMEOUT_SECONDS, which is 300.
     */
    private void loadConfig(final Map<String, String> props) {
        timeoutSeconds = new FailureCounter(StringUtil.toIntOrDefault(props
                .get(timeoutPropertyName),
                DEFAULT_TIMEOUT_SECONDS));
        maxSize = new FailureCounter(StringUtil.toIntOrDefault(props
                .get(maxSizePropertyName),
                DEFAULT_MAX_SIZE));

        configManager.registerConfigPropertyChangeListener(keys[0],
                new String[]{timeoutPropertyName, maxSizePropertyName},
                this);
    }

    /**
     * Drops every entry from both maps, so calls cleared here are never timed out by run().
     */
    public void clearCalls() {
        pendingCalls.clear();
        trackedCalls.clear();
    }

    /**
     * Left empty; limit changes arrive one property at a time through servicePropertyChanged.
     */
    public void onConfigReload() {
    }

    /**
     * Stores the entry under correlation, not callId; callId travels inside the PendingCall and is
     * passed back on timeout.
     */
    void startPendingCall(final String callId, final String correlation,
            final boolean reportEntry, final boolean attached) {
        pendingCalls.put(correlation, new PendingCall(this, callId, reportEntry, attached, Clock.currentTimeMillis()));
    }

    void removePendingCall(String callId) {
        pendingCalls.remove(callId);
    }

    /**
     * The entry stays until endTrackedCall removes it; until then every run() checks its age.
     */
    void startTrackedCall(final TransactionContext ctx) {
        trackedCalls.put(ctx, new BackendRef(Clock.currentTimeMillis()));
    }

    void endTrackedCall(final TransactionContext ctx) {
        trackedCalls.remove(ctx);
    }

    public void run() {
        int activeCount = CorrelatingTransactionMonitor.activeCount;
        // If agent not initialized or disabled then do not run
        if (!configManager.getIConfigChannel().isInitializedAndAgentEnabled()) {
            return;
        }

        try {
            // One timestamp serves the whole pass, so all entries are measured against the same
            // instant.
            long now = Clock.currentTimeMillis();

            // Report tracked calls that have been open longer than the configured limit.
            if (trackedCalls.size() > 0) {
                // Walks the keys and fetches each value again; the null check skips a key whose
                // value is absent by the time get runs.
                for (final ValueIterator itor = trackedCalls.keyIterator(); itor
                        .hasNext(); ) {

                    final TransactionContext ctx = (TransactionContext) itor
                            .next();
                    final BackendRef trackedCall = trackedCalls.get(ctx);
                    if (trackedCall != null) {
                        long elapsedMs = now - trackedCall.getTime();
                        // Example: with maxSize 300 the limit is 300000 ms, so a call that started
                        // 301000 ms ago is timed out and logged.
                        if (elapsedMs > maxSize.get() * 1000) {
                            callMonitor.timeoutTrackedCall(ctx);
                            logger.warn(keys[4]
                                    + ctx.getDescription());
                        }

                    }

                    // With a nonzero activeCount, the loop stops after the first key.
                    if (activeCount != 0)
                        break;
                }
            }
            // Same for pending calls.
            if (pendingCalls.size() > 0) {
                for (final ValueIterator itor = pendingCalls.keyIterator(); itor
                        .hasNext(); ) {
                    final String id = (String) itor.next();

                    final PendingCall call = pendingCalls.get(id);
                    // Strictly greater: with timeoutSeconds 300, an entry aged exactly 300000 ms
                    // is kept and one aged 300001 ms is timed out.
                    if (call != null
                            && (now - call.startTime) > (timeoutSeconds.get() * 1000)) {
                        // reportEntry, fixed when the call was started, decides whether the
                        // monitor is told through timeoutReportedCall or timeoutPendingCall.
                        if (call.reportEntry) {
                            callMonitor.timeoutReportedCall(id, call.callId);

                            if (activeCount != 0) {
                                callMonitor.timeoutPendingCall(id, call.callId);
                            }
                        } else {
                            callMonitor.timeoutPendingCall(id, call.callId);
                        }
                        logger.warn(keys[3]
                                + call);
                    }

                    // With a nonzero activeCount, the pass ends after the first pending key.
                    if (activeCount != 0) {
                        return;
                    }
                }
            }
        } catch (Throwable TC) {
            logger.error(keys[2], TC);
        }
    }

    /**
     * Logs each change, then applies the value only if it parses to zero or more; for example
     * "120" sets the matching limit and "-5" leaves both unchanged.
     */
    public void servicePropertyChanged(String string, final String name,
            final String value) {

        logger.info(keys[5]
                + name
                + keys[6]
                + value);

        int newVal = StringUtil.toInt(value);

        if (newVal >= 0) {
            if (name.equals(timeoutPropertyName)) {
                timeoutSeconds.set(newVal);
                // When activeCount is zero the method returns right after setting the timeout;
                // otherwise it continues to the maxSize name check.
                if (CorrelatingTransactionMonitor.activeCount == 0)
                    return;

            }

            if (name.equals(maxSizePropertyName)) {
                maxSize.set(newVal);
            }
        }
    }

    /**
     * Only a one-character array is altered, its char XORed with 106; empty and longer arrays come
     * back unchanged.
     */
    private static char[] xorChars(final String originalKey) {
        final char[] x = originalKey.toCharArray();
        if (x.length >= 2 || x.length == 0) {
            return x;
        } else {
            x[0] = (char) (x[0] ^ 106);
            return x;
        }
    }

    /**
     * XORs each char in place with a key picked by index mod 5: '/', 'J', 0x18 and '(' for
     * remainders 0 to 3, and 106 for remainder 4. For example, index 7 gives remainder 2 and uses
     * 0x18. The result is interned.
     */
    private static String xorDecode(final char[] textKey) {
        for (int i = 0; i < textKey.length; i++) {
            int k = 106;
            switch (i % 5) {
                case 0:
                    k = '/';
                    break;
                case 1:
                    k = 'J';
                    break;
                case 2:
                    k = '\u0018';
                    break;
                case 3:
                    k = '(';
                    break;
            }
            textKey[i] = (char) (textKey[i] ^ k);
        }
        final String str = new String(textKey);
        return str.intern();
    }
}
