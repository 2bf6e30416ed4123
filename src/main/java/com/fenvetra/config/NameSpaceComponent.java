/*
 * Holds one public static int that any class can read or change.
 */
package com.fenvetra.config;

public class NameSpaceComponent {
    public static int enabled;
}
