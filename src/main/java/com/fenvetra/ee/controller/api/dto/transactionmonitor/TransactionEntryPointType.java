/*
 * Enumerates transaction entry point kinds across Java, .NET, PHP, Node.js and Python.
 * ServiceEndpointMatchConfig stores one of these values.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

public enum TransactionEntryPointType {
    SERVLET,
    WEB,
    POJO,
    EJB,
    JMS,
    SPRING_BEAN,
    STRUTS_ACTION,
    ASP_DOTNET,
    POCO,
    DOTNET_REMOTING,
    DOTNET_JMS,
    PHP_WEB,
    PHP_MVC,
    PHP_DRUPAL,
    PHP_WORDPRESS,
    PHP_CLI,
    PHP_WEB_SERVICE,
    NODEJS_WEB,
    PYTHON_WEB
}
