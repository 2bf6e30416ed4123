package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Takes the discovery snapshots and URLs that the transaction discovery service's queues have no room for: the
 * controller polls the queues only so often, and what does not fit is dropped.
 */
final class DiscoveryEventSink implements SnapshotSink {
    private static final Logger logger = Logger.getLogger(DiscoveryEventSink.class.getName());

    private final TransactionDiscoveryService service;

    DiscoveryEventSink(TransactionDiscoveryService service) {
        this.service = service;
    }

    public void submit(Object event, String traceMessage) {
        // Only logs the dropped event at debug level, with the session id. Nothing is queued or
        // sent.
        if (logger.isDebugEnabled()) {
            logger.debug(traceMessage + ' ' + service.getSessionId() + ' ' + event);
        }
    }
}
