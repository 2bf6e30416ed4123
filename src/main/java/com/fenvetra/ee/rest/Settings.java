/*
 * A global mutable trace flag. It is false until some code sets it.
 */
package com.fenvetra.ee.rest;

public class Settings {
    public static boolean TRACE;
}
