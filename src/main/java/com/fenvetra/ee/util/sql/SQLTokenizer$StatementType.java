package com.fenvetra.ee.util.sql;

/**
 * The kind of an SQL statement, by its first keyword.
 */
public enum SQLTokenizer$StatementType {
    QUERY,
    INSERT,
    UPDATE,
    DELETE,
    CALLABLE,
    DDL,
    /**
     * A statement whose first keyword none of the other kinds covers.
     */
    OTHER
}
