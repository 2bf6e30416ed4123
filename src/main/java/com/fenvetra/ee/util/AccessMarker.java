package com.fenvetra.ee.util;

/**
 * Marker type for the package-visible ReverseStringComparator constructor.
 */
public class AccessMarker {
}
