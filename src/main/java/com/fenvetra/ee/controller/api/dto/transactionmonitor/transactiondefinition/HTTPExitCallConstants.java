/*
 * Enumerates the address parts of an HTTP exit call, from host down to query string.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

public enum HTTPExitCallConstants {
    HOST,
    PORT,
    URI,
    QUERY_STRING
}
