/*
 * Enumerates the connection properties of a JDBC exit call, such as host, schema and vendor.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

public enum JDBCExitCallConstants {
    HOST,
    PORT,
    SCHEMA,
    URL,
    VENDOR,
    MAJOR_VERSION
}
