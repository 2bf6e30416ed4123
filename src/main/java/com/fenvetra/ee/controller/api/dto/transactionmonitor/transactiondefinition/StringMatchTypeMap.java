/*
 * Builds a table from each StringMatchType ordinal to a fixed case number from 1 to 7. Code
 * elsewhere can switch on these stable numbers instead of on ordinals. Each assignment sits in its
 * own try, so a NoSuchFieldError for one constant skips only that entry.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

class StringMatchTypeMap {

    /**
     * Sized from values().length, so a constant with no assignment below keeps the default 0.
     */
    static final int[] switchMap = new int[StringMatchType.values().length];

    static {
        try {
            switchMap[StringMatchType.STARTSWITH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[StringMatchType.ENDSWITH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[StringMatchType.CONTAINS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[StringMatchType.EQUALS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[StringMatchType.REGEX.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[StringMatchType.INLIST.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[StringMatchType.NOT_EMPTY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
