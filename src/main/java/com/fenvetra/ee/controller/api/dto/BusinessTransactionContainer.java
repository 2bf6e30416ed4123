/*
 * Holds business transaction entries in two forms: a serializable entries array with a count, and
 * a transient name-keyed map. asStringMap flattens that map into name-to-serialized-text pairs.
 */
package com.fenvetra.ee.controller.api.dto;

import java.util.HashMap;
import java.util.Map;

public class BusinessTransactionContainer extends NameValueContainer {
    public static final String CONTEXT_KEY = "".intern();

    /**
     * Only this constructor replaces the null entries default with an empty array; the map
     * constructor below leaves entries null.
     */
    public BusinessTransactionContainer() {
        entries = new BusinessTransactionEntry[0];
    }

    public Map<String, BusinessTransactionEntry> getEntryMap() {
        return entryMap;
    }

    public void setEntryMap(Map<String, BusinessTransactionEntry> entryMap) {
        this.entryMap = entryMap;
    }

    private int count;
    private BusinessTransactionEntry[] entries = null;

    public BusinessTransactionEntry[] getEntries() {
        return entries;
    }

    public void setEntries(BusinessTransactionEntry[] entries) {
        this.entries = entries;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    /**
     * Transient, so Java serialization of this NameValueContainer subtype skips the map; only the
     * array and count are written.
     */
    private transient Map<String, BusinessTransactionEntry> entryMap = null;

    public BusinessTransactionContainer(Map<String, BusinessTransactionEntry> entryMap) {
        this.entryMap = entryMap;
    }

    public Map<String, String> asStringMap() {
        Map<String, String> map = new HashMap<String, String>();
        // A null map yields an empty result. Entries that share a name overwrite one another, and
        // the one visited last wins.
        if (entryMap != null) {
            for (BusinessTransactionEntry businessTransactionEntry : entryMap.values()) {
                map.put(businessTransactionEntry.getName(), businessTransactionEntry.serialize());
            }
        }
        return map;
    }
}
