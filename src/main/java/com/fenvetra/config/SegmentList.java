/*
 * Growable list of KeyValuePair entries that returns null for the last element when empty.
 */
package com.fenvetra.config;

import java.util.ArrayList;

public class SegmentList extends ArrayList<KeyValuePair> {
    public KeyValuePair getLast() {
        // Returns null rather than throwing when the list is empty. With 3 entries it returns
        // get(2).
        return isEmpty() ? null : get(size() - 1);
    }
}
