/*
 * Holds fixed prefix tables and two lookup sets that CallStackSettings uses to sort class names,
 * all built once when the class loads. startPrefixes backs the plain prefix test used while stack
 * matching is off. frameworkPrefixes backs the test that rejects a name, or stops the frame walk,
 * when stack matching is on. primarySet and secondarySet back matchesAllowList, which needs a hit
 * in both.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import java.util.HashSet;
import java.util.Set;

class CallStackPrefixes
{
    static final Set<String> primarySet;
    static final Set<String> secondarySet;
    /**
     * Static initializers run in textual order, so this field is set before the static block
     * copies it into startPrefixes.
     */
    static final String FIRST_PREFIX = decode(toChars(""));
    static final String DEFAULT_PREFIX;
    static final String[] startPrefixes;
    static final String[] frameworkPrefixes;
    
    private static char[] toChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length == 1) {
            final int n = 0;
            // A one-character input first gets an extra XOR with 0x17.
            charArray[n] ^= '\u0017';
        }
        return charArray;
    }
    
    // Undoes the position-keyed XOR applied to the class's string table.
    private static String decode(final char[] array) {
        for (int length = array.length, i = 0; i < length; ++i) {
            final char[] target = array;
            final int n = i;
            // The cycle of five keys used here: index 0 takes 101, 1 takes 87, 2 takes 106, 3
            // takes 65 and 4 takes 23, so index 6 again takes 87.
            target[n] ^= (char)((i % 5 != 0) ? ((i % 5 != 1) ? ((i % 5 != 2) ? ((i % 5 != 3) ? 23 : 65) : 106) : 87) : 101);
        }
        return new String(array).intern();
    }
    
    static {
        DEFAULT_PREFIX = decode(toChars(""));
        // The capacities are only starting sizes; the sets grow as the adds below run, and adding
        // an equal string a second time leaves a set unchanged.
        primarySet = new HashSet<String>(2);
        secondarySet = new HashSet<String>(3);
        // FIRST_PREFIX is always element 0, so it is the first prefix matchesKnownPrefix tries.
        startPrefixes = new String[] { CallStackPrefixes.FIRST_PREFIX, decode(toChars("")) };
        frameworkPrefixes = new String[] { decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")) };
        CallStackPrefixes.primarySet.add(decode(toChars("")));
        CallStackPrefixes.secondarySet.add(decode(toChars("")));
        CallStackPrefixes.secondarySet.add(decode(toChars("")));
        CallStackPrefixes.primarySet.add(decode(toChars("")));
        CallStackPrefixes.secondarySet.add(decode(toChars("")));
        CallStackPrefixes.primarySet.add(decode(toChars("")));
        CallStackPrefixes.primarySet.add(decode(toChars("")));
        CallStackPrefixes.primarySet.add(decode(toChars("")));
        CallStackPrefixes.secondarySet.add(decode(toChars("")));
        CallStackPrefixes.primarySet.add(decode(toChars("")));
        CallStackPrefixes.primarySet.add(decode(toChars("")));
        CallStackPrefixes.secondarySet.add(decode(toChars("")));
        CallStackPrefixes.primarySet.add(decode(toChars("")));
        CallStackPrefixes.primarySet.add(decode(toChars("")));
        CallStackPrefixes.secondarySet.add(decode(toChars("")));
        CallStackPrefixes.secondarySet.add(decode(toChars("")));
        CallStackPrefixes.primarySet.add(decode(toChars("")));
        CallStackPrefixes.secondarySet.add(decode(toChars("")));
    }
}
