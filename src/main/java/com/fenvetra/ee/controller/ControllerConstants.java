/*
 * String constants naming the default source and the JDBC category.
 */
package com.fenvetra.ee.controller;

public class ControllerConstants {
    public static final String DEFAULT_SOURCE = "DEFAULT";
    public static final String JDBC_CATEGORY = "JDBC";
}
