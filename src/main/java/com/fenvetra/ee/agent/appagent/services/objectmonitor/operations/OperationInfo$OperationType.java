package com.fenvetra.ee.agent.appagent.services.objectmonitor.operations;

/**
 * What an object monitor operation does with its object: measure its deep size, summarize or dump its contents.
 */
public enum OperationInfo$OperationType {
    /**
     * The size of the object together with everything it reaches.
     */
    DEEP_SIZE,
    OBJECT_CONTENT_SUMMARY,
    OBJECT_CONTENT_DUMP
}
