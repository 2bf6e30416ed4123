/*
 * Keeps the set of transaction ids marked as tracked and updates it in batches. begin opens a
 * pending map, setTracked adds ids to it, and commit replaces the active set with that map.
 * Calling setTracked or commit outside begin throws IllegalStateException. release untracks an id
 * in the transaction registry only on its second eligible call, after a first call has made it a
 * candidate.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.Map;

public class EumTrackedIds {
    private static Logger LOG;
    /**
     * Contains only the ids from the last commit; isTracked reads this map, not the pending one.
     */
    private SafeMap<Long, String> activeIds = new SafeMap<>();
    /**
     * Ids that canRelease has seen once; a second release of the same id acts on it.
     */
    private SafeMap<Long, String> candidateIds = new SafeMap<>();
    /**
     * Null outside a batch. Its null state is what setTracked and commit check.
     */
    private Map<Long, String> pendingIds = null;
    private static final String[] strings = {decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars(""))};

    static {
        LOG = Logger.getLogger(decodeString(toXorChars("")));
    }

    /**
     * Passing false adds nothing, so an id loses tracking at commit simply by being left out. The
     * log compares against the committed set.
     */
    public void setTracked(Long id, boolean tracked) {
        if (this.pendingIds == null) {
            throw new IllegalStateException(strings[0]);
        }
        boolean currentlyTracked = this.isTracked(id);
        if (tracked != currentlyTracked) {
            LOG.info(strings[1] + id + strings[3] + currentlyTracked + strings[2] + tracked + "");
        }
        if (tracked) {
            this.pendingIds.put(id, "");
        }
    }

    public boolean isTracked(long id) {
        return this.activeIds.containsKey(id);
    }

    /**
     * Replaces the active set rather than merging into it, then closes the batch.
     */
    public void commit() {
        if (this.pendingIds == null) {
            throw new IllegalStateException(strings[0]);
        }
        this.activeIds.clear();
        this.activeIds.putAll(this.pendingIds);
        this.pendingIds = null;
    }

    public void begin() {
        this.pendingIds = new HashMap<Long, String>();
    }

    /**
     * Ids at or below zero and tracked ids never qualify. For example, the first release(7)
     * records 7 and returns false, and a second release(7) returns true.
     */
    private boolean canRelease(long id) {
        if (id <= 0L) {
            return false;
        }
        if (this.isTracked(id)) {
            return false;
        }
        if (this.candidateIds.containsKey(id)) {
            return true;
        }
        this.candidateIds.put(id, "");
        return false;
    }

    public void release(long id) {
        if (this.canRelease(id)) {
            this.candidateIds.remove(Long.valueOf(id));
            if (!this.isTracked(id)) {
                TransactionMonitorService.getInstance().getTransactionRegistry().untrack(id);
            }
        }
    }

    private static char[] toXorChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length == 1) {
            char[] target = chars;
            target[0] = (char) (target[0] ^ 0x68);
        }
        return chars;
    }

    // Reverses the XOR masking applied to encoded string literals.
    private static String decodeString(char[] chars) {
        int length = chars.length;
        char[] buffer = chars;
        int index = 0;
        while (length > index) {
            char[] target = buffer;
            int position = index;
            target[position] = (char) (target[position] ^ (char) (index % 5 == 0 ? 121 : (index % 5 == 1 ? 28 : (index % 5 == 2 ? 69 : (index % 5 == 3 ? 85 : 104)))));
            ++index;
        }
        return new String(buffer).intern();
    }
}
