/*
 * One static boolean, false until some code sets it.
 */
package com.fenvetra.ee.controller;

public class ToggleFlags {
    public static boolean enabled;
}
