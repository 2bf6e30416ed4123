/*
 * Keeps names and int values in parallel arrays, appended in order and searched linearly in either
 * direction. valueOf returns the value of the first matching name and nameOf the name of the first
 * matching value. When the arrays are full, they grow by at least the capacity given at
 * construction.
 */
package com.fenvetra.ee.util;

import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.ControlFlags;

/**
 * Stores int values together with names by which they may be looked up.
 */
class NamedIntList implements NamedValueStore {

    /**
     * Serves as the initial array length and as the minimum growth step in ensureCapacity.
     */
    protected int capacity = 100;
    protected int size = 0;

    protected String[] names;
    protected int[] values;

    public NamedIntList(int capacity) {
        this.capacity = capacity;
        names = new String[capacity];
        values = new int[capacity];
    }

    public int valueOf(String propertyName) {
        boolean flag = ControlFlags.controlFlag;
        int i = 0;
        // The fields are copied to locals for the scan; with controlFlag false the loop checks
        // every entry below size.
        int size = this.size;
        String[] names = this.names;
        int[] values = this.values;

        while (i < size) {
            // Stored names must be non-null because equals is called on each; a null propertyName
            // simply never matches.
            if (names[i].equals(propertyName)) {
                return values[i];
            }
            if (flag) break;
            else i++;
        }
        // -1 means no match, so a stored value of -1 cannot be told apart from a missing name.
        return -1;
    }

    public String nameOf(int listenerId) {
        boolean flag = ControlFlags.controlFlag;
        int i = 0;
        int size = this.size;
        int[] values = this.values;
        String[] names = this.names;

        while (i < size) {
            if (values[i] == listenerId) {
                return names[i];
            }
            if (flag) break;
            else i++;
        }
        return null;
    }

    public void add(String propertyName, int listenerId) {
        // Duplicates are not checked; a repeated name is appended, and lookups keep returning the
        // earlier entry.
        ensureCapacity(size + 1);
        names[size] = propertyName;
        values[size] = listenerId;

        size++;
    }

    protected void ensureCapacity(int minCapacity) {
        if (minCapacity > names.length) {
            // Grows by at least the capacity step: with size 100 and capacity 100, adding one more
            // gives arrays of 200.
            int newCapacity = Math.max(minCapacity, size + capacity);

            String[] expNames = new String[newCapacity];
            System.arraycopy(names, 0, expNames, 0, size);
            names = expNames;

            int[] expValues = new int[newCapacity];
            System.arraycopy(values, 0, expValues, 0, size);
            values = expValues;
        }
    }

    public NamedIntList() {
        this(100);
    }

}
