/*
 * Single-method contract: an implementer reports a type name as a String.
 */
package com.fenvetra.config;

public interface NamedRuleParser {
    String getTypeName();
}
