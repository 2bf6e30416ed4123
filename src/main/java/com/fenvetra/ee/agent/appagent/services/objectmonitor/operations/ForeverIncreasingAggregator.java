package com.fenvetra.ee.agent.appagent.services.objectmonitor.operations;

import com.fenvetra.ee.controller.api.dto.ActivityTraceTarget;
import com.fenvetra.ee.controller.api.dto.AppAgentOperation;

import java.util.Collection;
import java.util.Map;

/**
 * What runs the controller's operations on the monitored objects: it takes them, is suspended and resumed with the
 * object monitor, and is told the instances that the traced constructors make and the monitored ids that expired.
 */
public interface ForeverIncreasingAggregator {

    Collection<AppAgentOperation> prepareOperations(Collection<AppAgentOperation> operations);

    /**
     * @return the operations that were taken
     */
    Collection<AppAgentOperation> processOperations(Collection<AppAgentOperation> operations);

    /**
     * Called when the object monitor resumes; suspend is its counterpart.
     */
    void resume();

    void suspend();

    /**
     * Adds to the accessors the target that traces what accesses the monitored object of the id.
     */
    boolean addAccessors(long op, String operation, Map<ActivityTraceTarget, Integer> accessors, long timeout,
                         long apmId) throws ClassNotFoundException;

    /**
     * Receives each instance that a traced constructor makes, of whatever type it is.
     */
    void onInstanceEvent(Object o);

    /**
     * Takes the monitored ids whose operations expired, such as those an expiry pass gathers.
     */
    void expire(Collection<Long> objects);
}
