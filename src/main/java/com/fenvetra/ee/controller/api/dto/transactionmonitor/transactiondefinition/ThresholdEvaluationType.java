/*
 * Declares an enum type with no constants, so no value of it exists besides null.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

public enum ThresholdEvaluationType {
}
