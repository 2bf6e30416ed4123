package com.fenvetra.ee.util.sql;

/**
 * The database that a JDBC URL names.
 */
public enum JDBCURLTokenizer$DBType {
    ORACLE,
    SYBASE,
    SQLSERVER,
    MYSQL,
    POSTGRES,
    DB2,
    ODBC_BRIDGE,
    /**
     * Any database the URL names that has no value of its own.
     */
    OTHER
}
