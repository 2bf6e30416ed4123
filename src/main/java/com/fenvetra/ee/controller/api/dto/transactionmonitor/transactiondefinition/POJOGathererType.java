/*
 * Enumerates kinds of code unit, from class method to whole file, used as POJO gatherer types.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

public enum POJOGathererType {
    CLASS_METHOD,
    FUNCTION,
    CLOSURE,
    FILE
}
