/*
 * Reports the runtime class name as both name and value, and subclasses inherit this.
 */
package com.fenvetra.config;

public class BaseProvider {
    public String getName() {
        return getClass().getName();
    }

    public String getValue() {
        return getName();
    }
}
