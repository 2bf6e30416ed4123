/*
 * Enumerates the exit point kinds, from HTTP and databases to caches, messaging and remoting. Each
 * constant's ordinal() follows its declaration order.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

public enum TransactionExitPointType {
    HTTP,
    DB,
    CACHE,
    JMS,
    WEB_SERVICE,
    RMI,
    JDBC,
    CUSTOM,
    CUSTOM_ASYNC,
    RABBITMQ,
    THRIFT,
    CASSANDRA,
    WEBSOCKET,
    SOCKET,
    ESB,
    MQ,
    TIBCO_ASYNC,
    WCF,
    DOTNETRemoting,
    DOTNETMessaging,
    MSMQ,
    ADODOTNET,
    EJB,
    JNDI,
    EMAIL,
    CORBA,
    CALL_MESSAGE,
    REFLECTION,
    NETWORK_CALL,
    JDBC_PROXY,
    MEMORY_CACHE,
    MEMCACHED;

    public static int controlFlag;
}
