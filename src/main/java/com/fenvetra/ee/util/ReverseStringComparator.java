/*
 * Orders strings in descending natural order by swapping the operands of compareTo; the archiver
 * reference is stored, but compare never reads it.
 */
package com.fenvetra.ee.util;

import java.util.Comparator;

class ReverseStringComparator implements Comparator<String> {
    final ZipArchiver archiver;

    private ReverseStringComparator(ZipArchiver archiver) {
        this.archiver = archiver;
    }

    @Override
    public int compare(String o1, String o2) {
        // reversed
        return o2.compareTo(o1);
    }

    ReverseStringComparator(ZipArchiver archiver, AccessMarker marker) {
        this(archiver);
    }
}
