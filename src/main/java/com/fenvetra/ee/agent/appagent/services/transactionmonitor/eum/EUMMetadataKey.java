package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

/**
 * The values about the server side of a request that the EUM metadata gives the browser.
 */
public enum EUMMetadataKey {
    /**
     * Written out through name(), so renaming a constant changes the metadata.
     */
    GUID,
    BT_ID,
    BT_DURATION,
    BT_ESTIMATE_RESPONSE_TIME,
    HAS_ENTRY_POINT_ERRORS,
    SERVER_SNAPSHOT_TYPE
}
