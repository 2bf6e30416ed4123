/*
 * Turns queued snapshot properties into call graphs and hands them to a selection policy. run
 * drains up to a limit from the CallGraphQueue and sorts the batch by transaction id when more
 * arrived than the limit. It then builds a CallGraph per entry through the HotspotTable and offers
 * each graph to SnapshotPolicy2. Entries get recordEvent calls on the queue that say whether they
 * were kept, and the number not kept is reported back to the policy. After a graph is offered, the
 * ResolvedCall objects attached to it are released to the shared pool.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallGraph;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.HotspotCallGraph;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ResolvedCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ResolvedCallPool;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Map;

public class CallGraphTask implements JavaSpecificHook {
    private static final Logger log;
    /**
     * Ascending transaction-id order, applied only when a batch exceeds the limit, so lower ids
     * get the first chance to be kept.
     */
    private static final Comparator<SnapshotProperties> ORDER;
    /**
     * Decides through dispatchSnapshot whether each snapshot is new, and receives the dropped
     * count at the end of each run.
     */
    private final SnapshotPolicy2 selector;
    /**
     * Builds a CallGraph from a snapshot's hotspots and its exit calls.
     */
    private final HotspotTable graphBuilder;
    /**
     * Source of pending snapshots through drain, and sink for each snapshot's kept or not-kept
     * outcome through recordEvent.
     */
    private final CallGraphQueue store;
    private static final String[] strings;

    static {
        final String[] values = new String[8];
        values[7] = decode(prepare(""));
        values[6] = decode(prepare(""));
        values[5] = decode(prepare(""));
        values[4] = decode(prepare(""));
        values[3] = decode(prepare(""));
        values[2] = decode(prepare(""));
        values[1] = decode(prepare(""));
        values[0] = decode(prepare(""));
        strings = values;
        log = Logger.getLogger(decode(prepare("")));
        ORDER = new CallGraphOrder(null);
    }

    public CallGraphTask(final SnapshotPolicy2 selector, final HotspotTable graphBuilder, final CallGraphQueue store) {
        super();
        this.selector = selector;
        this.graphBuilder = graphBuilder;
        this.store = store;
    }

    @Override
    public void run() {
        final boolean state = SnapshotFlags.state;
        try {
            // The limit is a tenth of maxStackFrames, truncated, so 5000 frames gives 500. It caps
            // both the drain and how many snapshots may be kept.
            final int maxProps = (int)(SnapshotService2.maxStackFrames / 10L);
            final ArrayList<SnapshotProperties> list = this.store.drain(maxProps);
            final int snapshotCount = list.size();
            if (snapshotCount > maxProps) {
                CollectionUtil.sort(list, CallGraphTask.ORDER);
            }
            // Counts only snapshots the selector accepted as new. Once it reaches the limit, the
            // remaining entries are recorded as not kept without a graph being built.
            int keptCount = 0;
            for (SnapshotProperties props : list) {
                if (keptCount < maxProps) {
                    // The graph may be null, and such an entry is neither offered to the selector
                    // nor counted as kept.
                    final CallGraph graph = this.graphBuilder.createCallGraph(props.getHotspots(), props.getExitCalls().asArray());
                    if (log.isDebugEnabled()) {
                        log.debug(props.getDescription() + strings[7]);
                        final int txnId = props.getTransactionId();
                        HotspotCallGraph hs = (graph != null) ? graph.getHotspotCallGraph() : null;
                        if (hs != null) {
                            // Both values are read from index 0, the first recorded hotspot, so
                            // with start 120 and end 870 the logged duration is 750.
                            final int firstStart = hs.getStartTimes()[0];
                            final int lastEnd = hs.getEndTimes()[0];
                            final TransactionInfo txnInfo = props.getTransactionInfo();
                            log.debug(strings[3] + ((txnInfo != null) ? txnInfo.getName() : strings[1]) + strings[2] + Integer.toString(txnId) + strings[6] + Integer.toString(lastEnd - firstStart));
                        }
                    }
                    if (graph != null) {
                        props.setCallGraph(graph);
                        // true records the snapshot as kept and counts it toward the limit; false
                        // records it as not kept.
                        final boolean isNew = this.selector.dispatchSnapshot(props);
                        if (isNew) {
                            this.store.recordEvent(props, true);
                            ++keptCount;
                            if (state) {
                                this.store.recordEvent(props, false);
                            }
                        }
                        else {
                            this.store.recordEvent(props, false);
                        }
                        // Runs whether or not the selector accepted the graph, releasing its
                        // resolved calls to the pool.
                        this.processCallGraph(graph);
                    }
                    if (state) {
                        this.store.recordEvent(props, false);
                    }
                }
                else {
                    // Past the limit, the entry is recorded as not kept and no graph is built.
                    this.store.recordEvent(props, false);
                }
                if (state) {
                    break;
                }
            }
            // Dropped covers entries without a graph, entries refused by the selector and entries
            // past the limit, so 12 drained with 9 kept reports 3.
            final int dropped = snapshotCount - keptCount;
            this.selector.reportDropped(dropped);
            if (log.isDebugEnabled()) {
                log.debug(strings[0] + dropped + strings[5]);
            }
        }
        catch (Throwable t) {
            log.error(strings[4], t);
        }
    }

    /**
     * Releases each value of the graph's transformation-id details map to ResolvedCallPool; each
     * value must be a ResolvedCall or the cast fails. A graph with no hotspot graph or no details
     * map is left untouched.
     */
    void processCallGraph(final CallGraph graph) {
        final boolean state = SnapshotFlags.state;
        HotspotCallGraph hs = graph.getHotspotCallGraph();
        if (hs != null) {
            final Map<?, ?> layout = (Map<?, ?>)hs.getTransformationIdDetails();
            if (layout != null) {
                for (Object call : layout.values()) {
                    ResolvedCallPool.releaseCall((ResolvedCall)call);
                    if (state) {
                        break;
                    }
                }
            }
        }
    }

    // Flips the first character of one-character inputs before decoding.
    private static char[] prepare(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length == 1) {
            final char[] array = charArray;
            final int index = 0;
            array[index] ^= '!';
        }
        return charArray;
    }

    // XORs each character with a key that repeats every five positions.
    private static String decode(final char[] array) {
        for (int length = array.length, i = 0; i < length; ++i) {
            array[i] ^= (char)((i % 5 != 0) ? ((i % 5 != 1) ? ((i % 5 != 2) ? ((i % 5 != 3) ? 33 : 47) : 93) : 94) : 43);
        }
        return new String(array).intern();
    }
}
