/*
 * Entity kinds, from application and application component to transactions, backends, errors, JMX
 * config.
 */
package com.fenvetra.ee.controller.api.constants;

public enum EntityType {
    APPLICATION,
    APPLICATION_COMPONENT,
    BUSINESS_TRANSACTION,
    BACKEND,
    ERROR,
    JMX_CONFIG
}
