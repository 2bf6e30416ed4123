/*
 * Records error observations per error name and per connection id, and turns each observation into
 * flag bits that tell the caller whether the error still counts toward its error and warning
 * limits. recordErrorWithThresholds keeps two indexes in step: errorsByName maps a full name to
 * ErrorStats whose records are keyed by BatchCountHolder, and namesByKey maps each
 * BatchCountHolder back to the names seen for it, so removeByKey can drop one id's records without
 * scanning every name. release and releaseWithDependents count the remaining counter down, and
 * when it lands exactly on zero clearAll empties both indexes, the metric map and entryCount.
 * BaseErrorMonitor reaches these maps and counters through the overridden getters.
 */
package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ErrorRegistrar;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.DiagnosticDataFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ErrorIdResolver;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.BaseErrorMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorRegistrationProcessor;
import com.fenvetra.ee.agent.util.BackendRef;
import com.fenvetra.ee.agent.util.BatchCountHolder;
import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.ee.controller.api.dto.ApplicationDiagnosticData;
import com.fenvetra.ee.util.ShortBits;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.ee.util.javaspecific.ValueIterator;
import com.fenvetra.ee.util.javaspecific.ValueSet;
import com.fenvetra.util.org.apache.log4j.Level;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Records and reports occurrences of specific errors.
 */
public class ErrorTransactionMonitor extends BaseErrorMonitor implements ErrorRegistrar {
    private static Logger logger = Logger
            .getLogger(decodeString(prepareChars("")));

    /**
     * Provides the enabled/running state and the thresholds of the monitor
     */
    private MonitorState state = MonitorState.getInstance();

    /**
     * Error id resolver, cleared on reset
     */
    private ErrorIdResolver recordingCache;

    /**
     * Error names to records
     */
    private SafeMap<String, ErrorStats> errorsByName = new SafeMap<String, ErrorStats>();

    /**
     * Error BatchCountHolder IDs to error names
     */
    private SafeMap<BatchCountHolder, ValueSet<String>> namesByKey = new SafeMap<BatchCountHolder, ValueSet<String>>();

    /**
     * Error names to metrics
     */
    private SafeMap<String, BackendRef> metricsByName = new SafeMap<String, BackendRef>();

    /**
     * Tracks the number of entries in the errorsByName map.
     */
    private AtomicInteger entryCount = new AtomicInteger(0);

    /**
     * Indicates if the data collector was initialized.
     */
    protected static boolean initialized = false;

    /**
     * Errors that shouldn't produce warnings when the warning limit is reached.
     */
    private static final Set<String> exemptNames = new HashSet<String>();

    static {
        // Entries are compared with rk.getPath() in recordErrorWithThresholds; a path in this set
        // never has its warning flag cleared, however many observations it has.
        exemptNames.add(decodeString(prepareChars("")));
        exemptNames.add(decodeString(prepareChars("")));
        exemptNames.add(decodeString(prepareChars("")));
        exemptNames.add(decodeString(prepareChars("")));
    }

    /**
     * Remaining count; all state is cleared when it reaches zero
     */
    private AtomicInteger remaining = new AtomicInteger(0);


    /**
     * Bit-field indicating default operating behavior
     */
    public static short defaultFlags = 3;

    /**
     * Flags for bit-wise masking of the default flags
     */
    public static short errorMask = 0;
    /**
     * errorMask and warningMask are passed to ShortBits to test and clear the error and warning
     * flags in values that start from defaultFlags.
     */
    public static short warningMask = 1;

    /*
     decoded strings
     */
    private static final String[] strings = {decodeString(prepareChars("")),
            decodeString(prepareChars("")),
            decodeString(prepareChars("")),
            decodeString(prepareChars("")),
            decodeString(prepareChars(""))};

    /**
     * Sets up state and registers with RuleConfigHolder without a config manager, so
     * recordingCache stays null and the static initialized flag is left unchanged.
     */
    protected ErrorTransactionMonitor() {
        super();
        int i = RuleConfigHolder.level;
        state.initialize();
        RuleConfigHolder.initialize(this);
        if (AFastMethodInterceptor.controlFlag)
            RuleConfigHolder.level = ++i;
    }

    /**
     * The resolver is built on the same config channel given to the base class; the static
     * initialized flag is set only after registration with RuleConfigHolder, so isInitialized
     * reports true once any instance has been built this way.
     */
    public ErrorTransactionMonitor(IConfigManager manager, ErrorRegistrationProcessor processor) {
        // setup base collector
        super(manager.getIConfigChannel(), processor);
        int i = RuleConfigHolder.level;

        state.initialize();
        state.configure(manager);

        // setup resolver
        recordingCache = new ErrorIdResolver(manager.getIConfigChannel());

        RuleConfigHolder.initialize(this);
        initialized = true;
        if (!(0==i))
            AFastMethodInterceptor.controlFlag = !AFastMethodInterceptor.controlFlag;
    }

    /**
     * Indicates if the monitor has been initialized.
     */
    public static boolean isInitialized() {
        return initialized;
    }

    protected static void setInitialized(boolean initialized) {
        ErrorTransactionMonitor.initialized = initialized;
    }

    /**
     * Counts the remaining counter down by one; if that reached zero, clearAll has already dropped
     * everything, so the per-id removal runs only when not finished.
     */
    public boolean release(int piConnectionId) {
        // test for finished state
        boolean finished = decrementRemaining(1);
        if (!finished)
            // clear any error data for the id
            removeByKey(piConnectionId);
        return finished;
    }

    /**
     * Works like release but counts down by callCount and removes every id in keys, whose elements
     * are cast to Integer.
     */
    public boolean releaseWithDependents(int callCount, ValueSet<Integer> keys) {
        int i = RuleConfigHolder.level;
        boolean finished = decrementRemaining(callCount);
        if (!finished) {
            for (ValueIterator it = keys.iterator(); it.hasNext(); ) {
                removeByKey(((Integer) it.next()).intValue());

                if (!(0==i))
                    return finished;
            }
        }
        return finished;
    }


    // --- Remaining counter handling code
    private boolean decrementRemaining(int callCount) {
        // invalid count
        if (callCount <= 0) return false;

        // Only an exact zero clears state: remaining 5 with callCount 5 gives 0 and clears, but
        // remaining 2 with callCount 3 gives -1 and clears nothing; a callCount of zero or less
        // returns false without touching the counter.
        boolean finished = remaining.addAndGet(-1 * callCount) == 0;
        if (finished) clearAll();

        return finished;
    }

    /**
     * Returns the live counter rather than a value, so changes made through it decide when
     * clearAll fires.
     */
    public AtomicInteger getRemaining() {
        return remaining;
    }

    // ---- BaseErrorcollector implementations
    @Override
    protected Logger getLogger() {
        return logger;
    }

    @Override
    protected ErrorIdResolver getAnalyzer() {
        // Null for instances built with the protected constructor.
        return recordingCache;
    }

    @Override
    protected SafeMap<String, BackendRef> getTimestampMap() {
        return metricsByName;
    }

    @Override
    protected SafeMap<String, ErrorStats> getPendingMap() {
        return errorsByName;
    }

    @Override
    protected AtomicInteger getPendingCount() {
        return entryCount;
    }

    @Override
    protected String getName() {
        return strings[4];
    }

    @Override
    protected List<ApplicationDiagnosticData> getDiagnostics() {
        int i = RuleConfigHolder.level;
        // Each name fills the first three arguments of DiagnosticDataFactory.create; only stats
        // that are not excluded and are reportable add an item, so an empty map gives an empty
        // list.
        List<ApplicationDiagnosticData> diagnostics = new ArrayList<ApplicationDiagnosticData>();
        String errorName;
        for (String str : ((AbstractMap<String, ErrorStats>) errorsByName).keySet()) {
            ErrorStats errs = errorsByName.get(str);
            // Exclude certain record based conditions
            if (!errs.isExcluded() && errs.isReportable()) {
                diagnostics.add(DiagnosticDataFactory.create(
                        errorName = str, errorName, errorName, ApplicationDiagnosticDataType.ERROR
                ));
            }
            if (!(0==i))
                break;
        }
        return diagnostics;
    }

    // --------------------------------------------------------------------------------------------------------
    // Error recording methods
    //

    short recordError(final ResourceKey rk, int piConnectionId, final Level level) {
        // Thresholds are read from MonitorState on every call, so a changed threshold applies from
        // the next recording.
        return recordErrorWithThresholds(rk, piConnectionId, state.getErrorThreshold(), state.getWarningThreshold(), level);
    }

    /**
     * Releases all the exception information for the specified transaction id.
     *
     * @param piConnectionId
     */
    public void removeByKey(int piConnectionId) {
        // The id's name set is removed from namesByKey first, then that id's record is deleted
        // from each named ErrorStats, and stats left with no records are dropped; an id with no
        // indexed names returns at once.
        int i = RuleConfigHolder.level;
        /**
         * Collect and release exceptions with matching key
         */
        final BatchCountHolder idHolder = new BatchCountHolder(piConnectionId);

        // quick extraction of associated names
        ValueSet<String> names = namesByKey.remove(idHolder);
        if (names == null) return;

        // collect from full list of names
        for (ValueIterator it = names.iterator(); it.hasNext(); ) {
            String name = (String) it.next();

            // get underlying error stats for record removal
            ErrorStats errs = errorsByName.get(name);
            if (errs == null) return;

            // release error
            errs.getRecords().remove(idHolder);

            // remove error stats if empty
            if (errs.getRecords().isEmpty()) errorsByName.remove(name);

            if (!(0==i))
                break;
        }
    }


    /**
     * Releases all the keyed error information for the specified set of transaction ids
     *
     * @param ids
     */
    public void removeAllKeys(List<BatchCountHolder> ids) {
        // Delegates each holder's id to removeByKey.
        int i = RuleConfigHolder.level;
        for (BatchCountHolder id : ids) {
            /**
             * Collect and release exceptions with matching key
             */
            removeByKey(id.getId());
            if (!(0==i))
                break;
        }
    }

    /**
     * A threshold of -1 disables that limit. The result is defaultFlags with the error bit cleared
     * once observations exceed errorThresh, and the warning bit cleared once they exceed
     * warnThresh for a limited id whose path is not exempt; for example errorThresh 5 and a sixth
     * observation clears the error bit.
     */
    protected short recordErrorWithThresholds(final ResourceKey rk, int piConnectionId, int errorThresh, int warnThresh, final Level level) {
        // get the associated record
        ErrorStats errs = errorsByName.get(rk.getFullName());
        if (errs == null) {
            // putIfAbsent lets two threads racing on the same new name share one ErrorStats, and
            // entryCount rises only for the thread whose insert won.
            ErrorStats errss = new ErrorStats();
            // use concurrent map insert
            ErrorStats prev = errorsByName.putIfAbsent(rk.getFullName(), errss);
            errs = (prev != null) ? prev : errss;

            // increment amount only if name wasn't present.
            if (prev == null) entryCount.incrementAndGet();
        }

        // Add the key to our full list
        indexByKey(rk, piConnectionId);

        // Register a new observation for the given key
        int observations = errs.record(piConnectionId, errorThresh, warnThresh, this);

        // isCritical stays true only while no limit has been passed; then warnings name the error
        // and id and say how many observations remain before each limit.
        boolean isCritical = true;
        short flags = defaultFlags;

        // Clear the error or warning flag if limits have been exceeded
        if (errorThresh != -1 && observations > errorThresh) {
            flags = clearDefaultFlag(flags);
            isCritical = false;
        }

        // The warning limit applies only to ids for which isLimited is true.
        if (warnThresh != -1
                && ErrorTransactionMonitor.isLimited(piConnectionId)
                && observations > warnThresh
                && !exemptNames.contains(rk.getPath())) {
            flags = clearWarningFlag(flags);
            isCritical = false;
        }

        if (isCritical) {
            // For example errorThresh 10 and observations 7 log 3 remaining; a disabled threshold
            // of -1 gives -8, which is negative, so its message is skipped.
            final int remainingErrors = errorThresh - observations;
            final int remainingWarnings = warnThresh - observations;

            // string builder for warnings
            StringBuilder msg = new StringBuilder();
            msg.append(
                    strings[2]
            ).append(rk.getFullName()).append("").append(piConnectionId).append("");
            logger.warn(msg.toString());

            if (remainingErrors >= 0)
                logger.warn(remainingErrors + strings[3]);
            if (remainingWarnings >= 0 && ErrorTransactionMonitor.isLimited(piConnectionId))
                logger.warn(remainingWarnings + strings[1]);
        }

        return flags;
    }

    /**
     * Ids 0 and Integer.MAX_VALUE count as unlimited: they skip the warning threshold and its
     * remaining-count message.
     */
    public static boolean isLimited(int piConnectionId) {
        return piConnectionId != 0 && piConnectionId != Integer.MAX_VALUE;
    }

    /**
     * Indexes the resource by its key
     *
     * @param rk
     * @param piConnectionId
     */
    private void indexByKey(final ResourceKey rk, int piConnectionId) {
        // acquire safe id name list
        final BatchCountHolder idHolder = new BatchCountHolder(piConnectionId);
        // Same putIfAbsent pattern as for ErrorStats: if another thread inserted a set first, that
        // set is used and newNames is discarded.
        ValueSet<String> names = namesByKey.get(idHolder);
        if (names == null) {
            ValueSet<String> newNames = new ValueSet<String>();
            names = namesByKey.putIfAbsent(idHolder, newNames);

            // got old name list
            if (names == null) { // this value was inserted
                names = newNames;
            }
        }

        // index the key
        names.add(rk.getFullName());
    }

    public static boolean hasDefaultFlag(short values) {
        return ShortBits.isSet(values, errorMask);
    }

    public static short clearDefaultFlag(short values) {
        return ShortBits.clear(values, errorMask);
    }

    public static boolean hasWarningFlag(short values) {
        return ShortBits.isSet(values, warningMask);
    }

    public static short clearWarningFlag(short values) {
        return ShortBits.clear(values, warningMask);
    }

    public boolean isEnabled() {
        return state.isEnabled();
    }

    public boolean isRunning() {
        return state.isRunning();
    }
    // --------------------------------------------------------------------------------------------------------

    /**
     * Clears all state and removes any associated metrics.
     */
    protected void clearAll() {
        // Empties the same maps and count as reset, then clears the RuleConfigHolder collector;
        // unlike reset it keeps recordingCache and does not shut RuleConfigHolder down.
        logger.info(strings[0]);
        if (metricsByName != null) metricsByName.clear();
        if (errorsByName != null) errorsByName.clear();
        if (namesByKey != null) namesByKey.clear();
        if (entryCount != null) entryCount.set(0);
        RuleConfigHolder.clearCollector();
    }

    public void reset() {
        // RuleConfigHolder is shut down before the maps are emptied; the remaining counter is left
        // as it is, and the resolver is reset only when one exists.
        RuleConfigHolder.shutdown();
        if (metricsByName != null) metricsByName.clear();
        if (errorsByName != null) errorsByName.clear();
        if (namesByKey != null) namesByKey.clear();
        if (entryCount != null) entryCount.set(0);
        if (recordingCache != null) recordingCache.reset();
    }

    public void flushState() {
        // Only delegates to RuleConfigHolder.reset, leaving this instance's maps and counters
        // untouched.
        RuleConfigHolder.reset();
    }

    /**
     * Sums the sink values of this id's record under every name indexed for it, and returns 0 when
     * the id has no indexed names.
     */
    public int getErrorCount(int piConnectionId) {
        int i = RuleConfigHolder.level;
        int count = 0;

        // quick validation of key data
        final BatchCountHolder idHolder = new BatchCountHolder(piConnectionId);
        ValueSet<String> keys = namesByKey.get(idHolder);
        if (keys == null) return 0;

        ErrorRecord record;
        ErrorStats stats;
        // check observed values validity
        for (ValueIterator it = keys.iterator(); it.hasNext(); ) {
            stats = errorsByName.get((String) it.next());
            if (stats == null && (0==i)) continue;

            record = (ErrorRecord) stats.getRecords().get(idHolder);
            if (record == null && (0==i)) continue;

            count += record.getSink().get();
            if (!(0==i))
                break;
        }

        return count;
    }

    /**
     * A single-character input has that character XORed with a fixed char before decodeString
     * runs.
     */
    private static char[] prepareChars(String edited) {
        char[] result = edited.toCharArray();
        if (result.length == 1)
            result[0] ^= 'K';
        return result;
    }

    /**
     * XORs each char in place with one of five values chosen by its index mod 5 (index 7 gives 7 %
     * 5 = 2, so 0x44), then interns the result so equal strings share one instance.
     */
    private static String decodeString(char[] input) {
        char[] convert = input;
        int cnt = input.length;
        for (int i = 0; i < cnt; i++) {
            switch (i % 5) {
                case 0:
                    convert[i] ^= (char) 0xc;
                    break;
                case 1:
                    convert[i] ^= (char) 0x64;
                    break;
                case 2:
                    convert[i] ^= (char) 0x44;
                    break;
                case 3:
                    convert[i] ^= (char) 0x5b;
                    break;
                default:
                    convert[i] ^= (char) 0x4b;
                    break;
            }
        }
        return new String(convert).intern();
    }
}
