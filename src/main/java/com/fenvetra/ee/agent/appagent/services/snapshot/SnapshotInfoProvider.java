/*
 * Holds snapshot and call-stack sampling counters exposed through an MBean, plus per-transaction
 * and per-policy completion counts that are kept only in detail mode. The counters are volatile
 * fields or a counter object updated by increment methods; resetCounts zeroes the totals and
 * empties the maps. The per-name maps are created with double-checked locking on the first
 * completion counted in detail mode. The by-transaction and by-policy getters render them as
 * newline-separated formatted lines. Several getters return values read directly from the snapshot
 * context.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.kernel.AbstractMBeanProvider;
import com.fenvetra.ee.agent.util.BatchCountHolder;
import com.fenvetra.ee.util.javaspecific.FailureCounter;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.ee.util.spi.CounterValue;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentMap;

class SnapshotInfoProvider extends AbstractMBeanProvider implements SnapshotInfoProviderMBean, CallStackStatistics {

    private final SnapshotContext snapshotService;

    /**
     * Reset to zero by resetCounts and counted whether or not detail mode is on.
     */
    private volatile int numberCompletedSnapshots;
    /**
     * Moves up and down through the increment and decrement methods, and resetCounts leaves it
     * unchanged.
     */
    private final CounterValue numberCurrentSnapshots = new FailureCounter();

    private volatile int callstackSamplesTaken;
    private volatile int droppedSnapshotCallstackSamples;

    /**
     * Null until the first completion counted in detail mode; volatile, so the map built by
     * double-checked creation is visible to other threads.
     */
    private volatile ConcurrentMap<String, BatchCountHolder> snapshotCountsByTransaction;
    private volatile ConcurrentMap<String, BatchCountHolder> snapshotCountsByPolicy;
    private volatile boolean detailMode;

    private static final String[] strings;

    // Strings are stored XOR-encoded and decoded once at class load.
    static {
        String[] decoded = new String[4];
        decoded[0] = decode("");
        decoded[1] = decode("");
        decoded[2] = decode("");
        decoded[3] = decode("");
        strings = decoded;
    }

    SnapshotInfoProvider(SnapshotContext snapshotService, final Logger log) {
        super(log);
        this.snapshotService = snapshotService;
    }

    /**
     * XORs each character with a key picked by its index mod 5 and interns the result.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 69;
                    break;
                case 1:
                    key = 114;
                    break;
                case 2:
                    key = 100;
                    break;
                case 3:
                    key = 106;
                    break;
                default:
                    key = 39;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    protected String getMBeanTypeName() {
        return strings[3];
    }

    /**
     * Turning detail mode off clears the per-transaction map but leaves the per-policy map and
     * both map objects in place. Turning it back on resumes counting into the same maps.
     */
    public void setDetailMode(boolean detailMode) {
        this.detailMode = detailMode;
        if (!detailMode && snapshotCountsByTransaction != null) {
            snapshotCountsByTransaction.clear();
        }
    }

    public boolean isDetailMode() {
        return detailMode;
    }

    public void incrementNumberOfCurrentSnapshots() {
        numberCurrentSnapshots.increment();
    }

    public void decrementNumberOfCurrentSnapshots() {
        numberCurrentSnapshots.decrement();
    }

    /**
     * The total always goes up. Per-name counts are kept only in detail mode, and the policy count
     * is skipped when StringUtil.isEmpty reports the policy name as empty.
     */
    public void incrementCompletedShapshots(String btName, String policyName) {
        numberCompletedSnapshots++;

        if (detailMode) {

            // Double-checked creation: the check outside the lock skips locking once the map
            // exists, and the recheck under the lock stops two threads from each creating a map.
            if (snapshotCountsByTransaction == null) {
                synchronized (this) {
                    if (snapshotCountsByTransaction == null) {
                        snapshotCountsByTransaction = new SafeMap<String, BatchCountHolder>();
                    }
                }
            }

            incrementCountInMap(snapshotCountsByTransaction, btName);

            if (!StringUtil.isEmpty(policyName)) {

                if (snapshotCountsByPolicy == null) {
                    synchronized (this) {
                        if (snapshotCountsByPolicy == null) {
                            snapshotCountsByPolicy = new SafeMap<String, BatchCountHolder>();
                        }
                    }
                }

                incrementCountInMap(snapshotCountsByPolicy, policyName);
            }

        }
    }

    /**
     * When the key is missing, a zero holder is offered through putIfAbsent. If another thread
     * stored one first, that holder is used instead, so both increments land on one holder. For
     * example, two concurrent first completions of the same name give a count of 2.
     */
    private void incrementCountInMap(ConcurrentMap<String, BatchCountHolder> map, String key) {
        BatchCountHolder count = map.get(key);
        if (count == null) {
            count = new BatchCountHolder(0);
            BatchCountHolder ret = map.putIfAbsent(key, count);
            if (ret != null) {
                count = ret;
            }
        }

        count.increment();
    }

    /**
     * This getter and the ones below return snapshot context values directly on each call, with
     * nothing cached here.
     */
    public boolean isShowRawSQL() {
        return this.snapshotService.isCallStackCapturing();
    }

    public int getMinDurationForJDBCCallSample() {
        return this.snapshotService.getDepthLimit();
    }

    public int getMinDurationForJDBCResultSetIterationSample() {
        return this.snapshotService.getConfiguredDepthLimit();
    }

    public int getMinDurationForCustomActivityHandOffCallSample() {
        return this.snapshotService.getMaxStackDepth();
    }

    public boolean isShouldOptimizeCustomActivityHandOffCallForSampling() {
        return snapshotService.isDetailedCapture();
    }

    public int getNumberOfShapshotsCurrentlyRunning() {
        return this.numberCurrentSnapshots.getValue();
    }

    public int getNumberOfSnapshotsCompleted() {
        return this.numberCompletedSnapshots;
    }

    public int getNumberOfDroppedCallstackSamples() {
        return this.droppedSnapshotCallstackSamples;
    }

    public int getNumberOfCallstackSamplesTaken() {
        return this.callstackSamplesTaken;
    }

    /**
     * Returns a fixed string until the map exists, which happens only after a completion has been
     * counted in detail mode.
     */
    public String getNumberOfSnapshotsCompletedByTransaction() {
        if (this.snapshotCountsByTransaction != null) {
            return getNumberOfSnapshotsCompletedByFromMap(snapshotCountsByTransaction);

        } else {
            return strings[2];
        }
    }

    public String getNumberOfSnapshotsCompletedByPolicy() {
        if (this.snapshotCountsByPolicy != null) {
            return getNumberOfSnapshotsCompletedByFromMap(snapshotCountsByPolicy);

        } else {
            return strings[2];
        }
    }

    /**
     * Outside detail mode it returns a fixed string even when the map still holds entries.
     * Otherwise it formats each entry with its name and count, and puts a newline between entries
     * but none before the first, so two entries give two lines. Line order follows the map's
     * iteration order.
     */
    private String getNumberOfSnapshotsCompletedByFromMap(Map<String, BatchCountHolder> map) {

        StringBuilder sb = new StringBuilder();
        if (!detailMode) {
            sb.append(strings[1]);

        } else {
            if (map != null) {
                for (Map.Entry<String, BatchCountHolder> e : map.entrySet()) {
                    String transaction = e.getKey();
                    BatchCountHolder count = e.getValue();
                    if (sb.length() > 0) {
                        sb.append('\n');
                    }
                    sb.append(String.format(strings[0], transaction, count.getCount()));
                }
            }
        }

        return sb.toString();
    }

    public void incrementDroppedCallstackSamples() {
        this.droppedSnapshotCallstackSamples++;
    }

    public void incrementCallstackSamplesTaken() {
        this.callstackSamplesTaken++;
    }

    /**
     * numberCurrentSnapshots and detail mode are left as they are; the maps are emptied but kept.
     */
    public void resetCounts() {
        this.callstackSamplesTaken = 0;
        this.droppedSnapshotCallstackSamples = 0;
        this.numberCompletedSnapshots = 0;

        if (this.snapshotCountsByTransaction != null) {
            this.snapshotCountsByTransaction.clear();
        }

        if (this.snapshotCountsByPolicy != null) {
            this.snapshotCountsByPolicy.clear();
        }
    }
}
