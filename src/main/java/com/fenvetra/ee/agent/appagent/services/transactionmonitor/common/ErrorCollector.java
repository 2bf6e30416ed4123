/*
 * Collects the errors of one transaction in two bounded stores that are created only when first
 * needed. Records passed to addRecord go into a set. Records passed to addError go into a separate
 * list, as they are when they already are AbstractErrorRecord instances and wrapped with the
 * thread id otherwise. serialize, getErrors, contains and hasUnreportedErrors read both stores and
 * treat a store that was never created as empty. Overflow and an explicit error mark are kept as
 * flags beside the stores, and reset drops all four so the next add builds fresh stores.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitPointMetricsRegistry2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.AbstractErrorRecord;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.WrappedErrorRecord;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.agent.util.BoundedSet;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.collections.bounded.BoundsPolicy;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

public class ErrorCollector {

    private final TransactionInfo owner;
    private final TransactionMonitor metricsSource;
    private final AgentConfiguration configuration;
    /**
     * Holds records from addRecord; it is null until the first record arrives, and reset sets it
     * back to null.
     */
    private HashSet<ErrorRecord> errorSet;
    /**
     * Holds records from addError; it is created under this object's lock, and reset sets it back
     * to null.
     */
    private Collection<AbstractErrorRecord> errorList;
    /**
     * Set by markOverflowed; it makes hasUnreportedErrors true whatever the stores hold.
     */
    private boolean overflowed;
    /**
     * Set by markError so that hasErrors is true even when no record was stored.
     */
    private boolean errorMarked;
    /**
     * Labels and a log message built once at class load by xorToString; indexes 0, 1 and 3 go to
     * the bounded stores, and index 2 is the message logged when serialize fails.
     */
    private static final String[] encodedStrings = {
            xorToString(toXorChars("")),
            xorToString(toXorChars("")),
            xorToString(toXorChars("")),
            xorToString(toXorChars(""))
    };
    private static Logger LOG = Logger.getLogger(xorToString(toXorChars("")));

    public ErrorCollector(TransactionInfo transaction, TransactionMonitor metricsSource,
                          AgentConfiguration configuration) {
        owner = transaction;
        overflowed = false;
        this.metricsSource = metricsSource;
        this.configuration = configuration;
    }

    /**
     * Adds one to the owning transaction's errors-per-minute metric; a collector built without a
     * transaction does nothing.
     */
    public void recordEvent() {
        if (owner == null) {
            return;
        }
        countEvent();
    }

    /**
     * Null is accepted and reported as added. The exit-point error metric is recorded before the
     * set add, so a record the set turns away as already present is still counted there.
     */
    public boolean addRecord(ErrorRecord errorRecord) {
        if (errorRecord == null) {
            return true;
        }

        // Created on the first record, so a transaction without errors never allocates the set.
        if (errorSet == null) {
            errorSet = new BoundedSet(4, 2000, BoundsPolicy.SILENT_FAIL_BOUND_EXCEEDED, encodedStrings[1],
                    encodedStrings[0], metricsSource, configuration);
        }

        /* Update exit point metrics */
        ExitPointMetricsRegistry2 exitPointMetricsRegistry = metricsSource.getExitPointMetrics();
        if (null != exitPointMetricsRegistry) {
            exitPointMetricsRegistry.recordErrors();
        }

        return errorSet.add(errorRecord);
    }

    private void countEvent() {
        owner.getMetrics().getErrorsPerMin().add(1L);
        return;
    }

    /**
     * Concatenates getDetails of the stored records, set first and then list, with no separator;
     * set details "a" and list details "b" give "ab". Returns null when neither store was ever
     * created, and logs and returns null if reading a record throws.
     */
    public String serialize() {
        boolean alternateFlow = TransactionMonitor.alternateFlow;
        try {
            StringBuilder builder1 = null;
            if (errorSet != null) {
                builder1 = new StringBuilder();
                Iterator iterator2 = errorSet.iterator();
                do {
                    if (!iterator2.hasNext()) {
                        break;
                    }
                    ErrorRecord errorRecord = (ErrorRecord) iterator2.next();
                    builder1.append(errorRecord.getDetails());
                } while (!alternateFlow);
            }

            // Once the list store exists the result is returned here, even when the set was never
            // created.
            if (errorList != null) {
                if (builder1 == null)
                    builder1 = new StringBuilder();
                Iterator iterator3 = errorList.iterator();
                do {
                    if (!iterator3.hasNext()) {
                        break;
                    }
                    ErrorRecord errorRecord = (ErrorRecord) iterator3.next();
                    builder1.append(errorRecord.getDetails());
                } while (!alternateFlow);
                return builder1.toString();
            }

            if (builder1 == null) {
                return null;
            }
            return builder1.toString();
        } catch (Throwable e) {
            LOG.error(encodedStrings[2], e);
        }
        return null;
    }

    /**
     * True once overflowed, when a set record is unmarked, or when a list record has a count above
     * 0 and is unmarked; an unmarked list record with count 0 does not count.
     */
    public boolean hasUnreportedErrors() {
        boolean alternateFlow = TransactionMonitor.alternateFlow;
        if (overflowed) {
            return true;
        }

        if (errorSet != null) {
            Iterator errorSetIter = errorSet.iterator();
            do {
                if (!errorSetIter.hasNext()) {
                    break;
                }
                ErrorRecord errorRecord = (ErrorRecord) errorSetIter.next();
                if (!errorRecord.isMarked()) {
                    return true;
                }
            } while (!alternateFlow);
        }

        if (errorList != null) {
            for (ErrorRecord rec : errorList) {
                if ((rec.getCount() > 0L) && !rec.isMarked()) {
                    return true;
                }
                if (alternateFlow) {
                    break;
                }
            }
            return false;
        }

        return false;
    }

    /**
     * With no list store this returns the set itself, not a copy, and null when neither store
     * exists; otherwise it returns a new list sized for both, with the set records followed by the
     * list records.
     */
    public Collection<ErrorRecord> getErrors() {
        if (errorList == null) {
            return errorSet;
        }

        Collection errors = new ArrayList(((errorSet != null) ? errorSet.size() : 0) + errorList.size());
        if (errorSet != null) {
            CollectionUtil.addAll(errors, errorSet);
        }
        CollectionUtil.addAll(errors, errorList);

        return errors;
    }

    public void addError(ErrorRecord record, String threadId) {
        if (record == null) {
            return;
        }

        // Checked again inside the lock, so two threads arriving together create one list and
        // neither replaces the other's records.
        if (errorList == null) {
            synchronized (this) {
                if (errorList == null) {
                    errorList = CollectionUtil.wrap(new BoundedSet(
                            2000, encodedStrings[1], encodedStrings[3]));
                }
            }
        }

        // Records that already are AbstractErrorRecord are stored as they are; other records are
        // wrapped with the thread id before storing.
        if (record instanceof AbstractErrorRecord) {
            AbstractErrorRecord localRecord = (AbstractErrorRecord) record;
            CollectionUtil.add(errorList, localRecord);
            if (!TransactionMonitor.alternateFlow) {
                return;
            }

        }

        CollectionUtil.add(errorList, new WrappedErrorRecord(record, threadId));
        return;
    }

    /**
     * Marks the transaction as failed, whether or not an error record says why.
     */
    public void markError() {
        errorMarked = true;
    }

    /**
     * True after markError, or when either store holds a record; a store that was created but is
     * empty counts as no errors.
     */
    public boolean hasErrors() {
        final Collection<ErrorRecord> errors = getErrors();
        return errorMarked || (errors != null && !errors.isEmpty());
    }

    /**
     * True if either store contains the record; a store that was never created counts as empty.
     */
    public boolean contains(ErrorRecord record) {
        return (errorSet != null && errorSet.contains(record)) || (errorList != null && errorList.contains(record));
    }

    public void markOverflowed() {
        overflowed = true;
    }

    /**
     * Clears the stores themselves as well as both flags, so the next addRecord or addError
     * creates fresh stores.
     */
    public void reset() {
        errorSet = null;
        errorList = null;
        overflowed = false;
        errorMarked = false;
    }

    /**
     * Copies the characters; a one-character input has that character XORed with 13 before
     * xorToString applies its position keys, and empty or longer input is left as it is.
     */
    private static char[] toXorChars(String encrypted) {
        char[] result = encrypted.toCharArray();
        if (result.length > 0 && result.length < 2) {
            result[0] ^= 13;
        }
        return result;
    }

    /**
     * XORs each character in place with xorKey of its position, then interns the resulting string.
     */
    private static String xorToString(char[] encrypted) {
        for (int i = 0, resultLength = encrypted.length; i < resultLength; i++) {
            encrypted[i] ^= xorKey(i);
        }
        return new String(encrypted).intern();
    }

    /**
     * The key cycles over five values by position modulo 5, so positions 0 and 5 use the same key.
     */
    private static int xorKey(int offset) {
        switch (offset % 5) {
            case 0:
                return 65;
            case 1:
                return 4;
            case 2:
                return 44;
            case 3:
                return 10;
        }
        return 13;
    }
}
