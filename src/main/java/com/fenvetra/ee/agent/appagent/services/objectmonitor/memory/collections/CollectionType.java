package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

/**
 * The kind of a monitored collection that CollectionStats counts; the first commit names no kind.
 */
public enum CollectionType {
}
