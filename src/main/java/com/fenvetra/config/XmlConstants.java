/*
 * Holds one mutable static int that any class can read or write.
 */
package com.fenvetra.config;

public class XmlConstants {
    public static int controlFlag;
}
