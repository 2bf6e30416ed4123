/*
 * Filters class requests by name for the transaction monitor bootstrap. accept rejects a class
 * whose name ends with one decoded suffix or equals one decoded name, and lets every other class
 * through. Both strings are decoded once in the static initializer, before any instance can be
 * used. Equality depends only on the runtime class, so all instances count as the same filter
 * whatever owner they hold.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassFilter;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassRequest;

class ClassNameExclusionFilter
extends ClassFilter {
    final TransactionMonitorBootstrap owner;
    private static final String[] strings;

    ClassNameExclusionFilter(TransactionMonitorBootstrap bootstrap) {
        this.owner = bootstrap;
    }

    @Override
    public boolean accept(ClassRequest classRequest) {
        String className = classRequest.getClassName();
        // strings[1] is matched as a suffix and strings[0] as an exact name, so the order in which
        // the static block fills the table matters.
        return !className.endsWith(strings[1]) && !className.equals(strings[0]);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal, so a set or registry keyed on filters keeps at most one of
        // them.
        return o != null && o.getClass().equals(this.getClass());
    }

    @Override
    public int hashCode() {
        // Matches equals: every instance of one class has the same hash.
        return this.getClass().hashCode();
    }

    // XOR-decodes the string constants with a five-character key
    static {
        // Each character is XORed in place with a key chosen by its position modulo 5, so the same
        // character decodes differently at different positions.
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        while (length > index) {
            int position = index;
            char[] target = chars;
            int slot = index;
            int keyIndex = position;
            char c = target[slot];
            int key = keyIndex % 5 == 0 ? 90 : (keyIndex % 5 == 1 ? 43 : (keyIndex % 5 == 2 ? 29 : (keyIndex % 5 == 3 ? 67 : 83)));
            target[slot] = (char)(c ^ key);
            index = keyIndex + 1;
            length = chars.length;
        }
        // Slot 0 holds the exact name and slot 1 the suffix that accept checks.
        String[] table = new String[2];
        table[0] = new String(chars).intern();
        char[] suffixChars = "".toCharArray();
        int suffixLength = suffixChars.length;
        int suffixIndex = 0;
        while (suffixLength > suffixIndex) {
            int position = suffixIndex;
            char[] target = suffixChars;
            int slot = suffixIndex;
            int keyIndex = position;
            char c = target[slot];
            int key = keyIndex % 5 == 0 ? 90 : (keyIndex % 5 == 1 ? 43 : (keyIndex % 5 == 2 ? 29 : (keyIndex % 5 == 3 ? 67 : 83)));
            target[slot] = (char)(c ^ key);
            suffixIndex = keyIndex + 1;
            suffixLength = suffixChars.length;
        }
        table[1] = new String(suffixChars).intern();
        strings = table;
    }
}
