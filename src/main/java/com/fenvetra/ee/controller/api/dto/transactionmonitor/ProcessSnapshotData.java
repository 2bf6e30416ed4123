/*
 * Bundles one process snapshot for persistence: a call graph, an array of transaction name/value
 * properties, an array of BT call records and a ProcessSnapshotDataSummary that holds timing and
 * identity fields. validate reads only the summary and throws IllegalArgumentException at the
 * first bad timing value, taking its text from a message table decoded once at class load.
 * countProps and countBtCalls report array sizes, and only the BT call array may be null there.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

@Persisted
public class ProcessSnapshotData implements SingularitySerializable {

    @Persisted
    private static final long serialVersionUID = 1L;

    @Persisted
    private ProcessCallGraphData snapshotData;

    @Persisted
    private NameValuePair[] transactionProperties;

    @Persisted
    private ProcessSnapshotBTCalls[] btCalls;

    @Persisted
    ProcessSnapshotDataSummary processSnapshotDataSummary = new ProcessSnapshotDataSummary();

    /**
     * validate depends on the slot order: index 0 for time taken, 1 for CPU time and 2 for local
     * start time.
     */
    private static final String[] VALIDATION_MESSAGES = {decode(""), decode(""), decode("")};

    public ProcessSnapshotData() {

        // Starting from the shared empty array keeps countProps from failing before any properties
        // are set.
        transactionProperties = RequestSegmentData.EMPTY_NVPS;
    }

    // Messages are kept XOR-encoded with a five-character repeating key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        // Each position picks its key by i % 5, so index 7 uses the same key as index 2.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 94;
                    break;
                case 1:
                    key = 111;
                    break;
                case 2:
                    key = 72;
                    break;
                case 3:
                    key = 64;
                    break;
                default:
                    key = 89;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public ProcessCallGraphData getSnapshotData() {
        return snapshotData;
    }

    public void setSnapshotData(ProcessCallGraphData snapshotData) {
        this.snapshotData = snapshotData;
    }

    public NameValuePair[] getTransactionProperties() {
        return transactionProperties;
    }

    public void setTransactionProperties(NameValuePair[] transactionProperties) {
        this.transactionProperties = transactionProperties;
    }

    public ProcessSnapshotBTCalls[] getBtCalls() {
        return btCalls;
    }

    public void setBtCalls(ProcessSnapshotBTCalls[] btCalls) {
        this.btCalls = btCalls;
    }

    public ProcessSnapshotDataSummary getProcessSnapshotDataSummary() {
        return processSnapshotDataSummary;
    }

    public void setProcessSnapshotDataSummary(ProcessSnapshotDataSummary processSnapshotDataSummary) {
        this.processSnapshotDataSummary = processSnapshotDataSummary;
    }

    public void validate() {
        // Among negative values only -1 gets through, so -1 and 0 pass while -2 throws.
        if (this.processSnapshotDataSummary.getTimeTakenInMilliSecs() < 0 && this.processSnapshotDataSummary.getTimeTakenInMilliSecs() != -1) {
            throw new IllegalArgumentException(VALIDATION_MESSAGES[0]);
        }

        // This runs before the CPU check, so a snapshot with both fields negative reports the
        // local start message.
        if (this.processSnapshotDataSummary.getLocalStartTime() < 0) {
            throw new IllegalArgumentException(VALIDATION_MESSAGES[2]);
        }

        if (this.processSnapshotDataSummary.getCpuTimeTakenInMilliSecs() < 0) {
            throw new IllegalArgumentException(VALIDATION_MESSAGES[1]);
        }
    }

    public int countProps() {
        // Throws NullPointerException if setTransactionProperties was given null, because there is
        // no null check here as there is for btCalls.
        return transactionProperties.length;
    }

    public int countBtCalls() {
        // btCalls has no initial value, so a snapshot whose calls were never set counts 0.
        if (btCalls == null) {
            return 0;
        } else {
            return btCalls.length;
        }
    }
}
