/*
 * Measures the memory size of request segments and keeps running stats per business transaction,
 * logging each measured segment. Callers pass each segment to recordSegment. Delayed deep-dive
 * segments with a positive offset are skipped before any sizing. Stats live in a map keyed by
 * business transaction id and are created the first time an id is seen. Only data-start segments
 * add to the stats, but every measured segment is logged together with the current totals for its
 * transaction.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.ee.util.memory.ObjectSizeCalculator;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.instrument.Instrumentation;

/**
 * A diagnostic tool to capture snapshot detail stats.
 */
public class RequestSegmentRecorder {

    /**
     * The static logger.
     */
    private static final Logger LOG;

    /**
     * Per-transaction stats; this class adds entries on first sight of an id and never removes
     * them.
     */
    private final SafeMap<Long, SegmentStats> segmentsByTransaction = new SafeMap<Long, SegmentStats>();

    private final Instrumentation instrumentation;

    private static final String[] strings = {decodeToString(decodeToChars("")), decodeToString(decodeToChars("")),
            decodeToString(decodeToChars("")), decodeToString(decodeToChars("")),
            decodeToString(decodeToChars("")), decodeToString(decodeToChars(""))};

    static {
        LOG = Logger.getLogger(decodeToString(decodeToChars("")));
    }

    public RequestSegmentRecorder(Instrumentation instrumentation) {
        this.instrumentation = instrumentation;
    }

    /**
     * A delayed deep-dive segment whose offset is above zero returns at once, so it is never
     * sized, recorded or logged.
     */
    public void recordSegment(RequestSegmentData requestSegment, boolean isDataStartSegment) {
        if (requestSegment.isDelayedDeepDive() && requestSegment.getDelayedDeepDiveOffSet() > 0) {
            return;
        }
        // A new calculator is built on each call, and recursive mode is set on it before sizeOf
        // runs.
        ObjectSizeCalculator sob = new ObjectSizeCalculator(instrumentation, new LoggerAdapter(LOG));
        sob.setRecursive(true);
        long segmentSize = sob.sizeOf(requestSegment);

        // The first segment of a transaction creates its stats with a null argument and stores
        // them under the business transaction id.
        SegmentStats transactionStats = segmentsByTransaction.get(requestSegment.getBusinessTransactionId());
        if (transactionStats == null) {
            transactionStats = new SegmentStats(null);
            segmentsByTransaction.put(requestSegment.getBusinessTransactionId(), transactionStats);
        }

        // Segments that are not data-start segments are still logged but leave the stats
        // unchanged.
        if (isDataStartSegment) {
            transactionStats.record(segmentSize, requestSegment.isDelayedDeepDive());
        }

        LOG.info(requestSegment.getBusinessTransactionId() + " " + (isDataStartSegment ? strings[3] : strings[5]) + strings[4]
                + (requestSegment.isDelayedDeepDive() ? strings[2] : strings[0]) + " " + segmentSize + strings[1] + transactionStats.toString());
    }

    private static char[] decodeToChars(String obfuscated) {
        char[] value = obfuscated.toCharArray();
        // Strings shorter than two characters get an extra XOR on the first character
        if (value.length == 1) {
            value[0] = (char) (value[0] ^ 0x20);
        }

        return value;
    }

    /**
     * XORs each character in place with KEYS[i % 5], cycling through the five keys, then interns
     * the resulting string.
     */
    private static String decodeToString(char[] toDecode) {
        final char[] KEYS = new char[]{16, 121, 106, 50, 32};

        for (int i = 0, len = toDecode.length; i < len; i++) {
            int pos = i % KEYS.length;
            toDecode[i] = (char) (toDecode[i] ^ KEYS[pos]);
        }

        return new String(toDecode).intern();
    }

}
