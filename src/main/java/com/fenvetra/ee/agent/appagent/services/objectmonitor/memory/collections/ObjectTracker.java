package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

/**
 * What follows the objects of a collection monitoring run, per instance of the collection monitor.
 */
public class ObjectTracker {
}
