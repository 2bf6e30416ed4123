/*
 * The two kinds of REST argument, plain string or XML, that are passed to an attribute lookup.
 */
package com.fenvetra.ee.rest;

public enum RESTArgumentType {
    STRING,
    XML
}
