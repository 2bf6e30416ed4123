package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

/**
 * How a JMX metric rule's query expression matches an attribute's value.
 */
public enum QueryExpressionType {
    /**
     * Each constant matches the whole value, any part of it, its start or its end, in that order.
     */
    MATCH,
    ANY_SUBSTRING,
    INITIAL_SUBSTRING,
    FINAL_SUBSTRING
}
