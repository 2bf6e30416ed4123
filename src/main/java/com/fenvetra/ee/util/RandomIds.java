/*
 * Produces random identifiers as the string form of a random UUID; newGuid simply delegates to
 * randomId.
 */
package com.fenvetra.ee.util;

import java.util.UUID;

public class RandomIds {
    public static boolean enabled = false;

    public static String newGuid() {
        return randomId();
    }

    public static String randomId() {
        return UUID.randomUUID().toString();
    }
}
