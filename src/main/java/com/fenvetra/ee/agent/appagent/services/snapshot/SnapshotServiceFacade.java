package com.fenvetra.ee.agent.appagent.services.snapshot;

/**
 * What the transaction monitor bootstraps see of the snapshot service.
 */
public interface SnapshotServiceFacade {
}
