package com.fenvetra.ee.agent.appagent.services.objectmonitor;

/**
 * A listener of the object monitor: the task that cleans up after the monitored objects.
 */
public interface ObjectMonitorListener {
}
