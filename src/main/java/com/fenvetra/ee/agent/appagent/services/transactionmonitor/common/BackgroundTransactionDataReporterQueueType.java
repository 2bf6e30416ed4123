package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * How recorded values travel to the reporting thread: through blocking queues, through circular buckets that each
 * thread fills and the reporter drains, or through buckets that the recording threads share.
 */
public enum BackgroundTransactionDataReporterQueueType {
    /**
     * The names are lowercase, and Enum.valueOf matches names case-sensitively.
     */
    blockingQueue,
    circular,
    merged
}
