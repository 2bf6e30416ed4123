/*
 * The fixed set of business transaction kinds; the declaration order sets each constant's
 * ordinal().
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

public enum BusinessTransactionType {
    SERVLET,
    HTTP,
    WEB,
    POJO,
    JMS,
    SPRING_BEAN,
    POCO,
    DOTNET_REMOTING,
    PHP_WEB,
    PHP_WEB_SERVICE,
    PYTHON_WEB
}
