/*
 * Groups two enums for transient operations: the three session kinds and the ten operation names.
 */
package com.fenvetra.ee.controller.api.constants;

public class TransientOperationConstants {

    public enum SESSION_TYPE {
        BT_DISCOVERY,
        JMX,
        LOGS
    }

    /**
     * The operation name prefixes echo the session kinds above: JMX_ and LOGS_ match two of them.
     */
    public enum OPERATIONS {
        OPERATION_GET_URLS,
        OPERATION_GET_CLASS_INFO,
        OPERATION_GET_METHODS_INFO,
        OPERATION_GET_TRANSACTION_SNAPSHOT_DATA,
        OPERATION_RESET_TRANSIENT_BT_SUMMARY,
        JMX_DOMAINS,
        JMX_QUERY,
        JMX_SET_ATTRIBUTE,
        JMX_EXECUTE_OPERATION,
        LOGS_TAIL_LOG
    }
}
