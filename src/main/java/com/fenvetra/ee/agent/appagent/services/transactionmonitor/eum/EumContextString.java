/*
 * Yields the EUM metadata string for a transaction at the moment `toString` is called, rather than
 * when the object is created. It compares its stored GUID with the current EUM context's GUID. On
 * a match it marks the context as consumed and returns the metadata. On a mismatch it logs at
 * debug level and returns a fixed string from its table.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;

class EumContextString {
    private static final String[] strings = {decodeString("".toCharArray()),
                              decodeString("".toCharArray())};

    private final String guid;
    private final TransactionMonitor agentContext;

    /**
     * `guid` must be non-null, because `toString` calls `guid.equals`.
     */
    public EumContextString(String guid, TransactionMonitor agentContext) {
        this.guid = guid;
        this.agentContext = agentContext;
    }

    public String toString() {
        EUMContextApi eumContextApi = this.agentContext.getEumContext();
        // A mismatch means the monitor now holds a different EUM context, so that context's
        // metadata is not returned for this GUID.
        if (this.guid.equals(eumContextApi.getGuid())) {
            // Runs on every matching call, so each `toString` marks the context consumed again.
            eumContextApi.markConsumed();
            return eumContextApi.appendMetadata((StringBuilder) null).toString();
        } else {
            if (EUMEventReporter.getLogger().isDebugEnabled()) {
                EUMEventReporter.getLogger().debug(strings[1]);
            }
            return strings[0];
        }
    }

    // XOR-decodes an obfuscated string literal
    private static String decodeString(char[] chars) {
        // The key repeats every five characters; interning makes equal results share one instance.
        int[] key = {53, 15, 88, 23, 66};
        for (int i = 0, len = chars.length; i < len; i++) {
            chars[i] ^= key[i % 5];
        }
        return new String(chars).intern();
    }
}
