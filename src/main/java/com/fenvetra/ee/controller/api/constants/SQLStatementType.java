/*
 * Enum with no constants, so values() returns an empty array.
 */
package com.fenvetra.ee.controller.api.constants;

public enum SQLStatementType {
}
