/*
 * Selects whether an async transaction configuration applies to POJO or to servlet code.
 */
package com.fenvetra.ee.controller.api.dto;

public enum AsyncTransactionConfigType {
    POJO,
    SERVLET
}
