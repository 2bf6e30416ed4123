/*
 * Extends BreadCrumbRecord with the state that an incoming call adds: the transaction id it
 * reached, a trace object, and a snapshot name, key and ready flag. The transaction id is stored
 * as the record's target id. The creation time comes from Clock.now() when the crumb is made.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.Clock;

/**
 * The bread crumb that an incoming cross-application call leaves on the thread: the calling side's identity, read
 * from the correlation header, the business transaction it entered here, and the snapshot state of the call.
 */
public class CrossAppBreadCrumb extends BreadCrumbRecord implements TraceObjectWrapper {
    private Object traceObject;
    private String snapshotName;
    private String snapshotKey;
    private boolean snapshotFlag;

    public CrossAppBreadCrumb(String application, String callerBackendId, TransactionExitPointType exitType,
                              String exitName, String calleeComponentId, String callerComponentId,
                              String componentId, CrossAppBreadCrumb$CallType callType) {
        // The arguments go to the base class in the order given, followed by Clock.now() as the
        // time of the crumb.
        super(application, callerBackendId, exitType, exitName, calleeComponentId, callerComponentId, componentId,
                callType, Clock.now());
    }

    public void setTransactionId(String transactionId) {
        // Writes the inherited targetId field, so getTargetId() and toString() both report the id
        // set here.
        this.targetId = transactionId;
    }

    public Object getTraceObject() {
        return traceObject;
    }

    public void setTraceObject(Object traceObject) {
        this.traceObject = traceObject;
    }

    public String getSnapshotName() {
        return snapshotName;
    }

    public void setSnapshotName(String snapshotName) {
        this.snapshotName = snapshotName;
    }

    public String getSnapshotKey() {
        return snapshotKey;
    }

    public void setSnapshotKey(String snapshotKey) {
        this.snapshotKey = snapshotKey;
    }

    public void setSnapshotFlag(boolean snapshotFlag) {
        this.snapshotFlag = snapshotFlag;
    }

    /**
     * False until setSnapshotFlag(true) is called.
     */
    public boolean isSnapshotReady() {
        return snapshotFlag;
    }

    @Override
    public String toString() {
        // The fields are joined with '|' in the order source app, source tier, exit type, exit
        // name, target app, target tier, target name, target id, call type. A field that was never
        // set prints as "null".
        return getSourceApp() + '|' + getSourceTier() + '|' + getExitType() + '|' + getExitName() + '|' + getTargetApp()
                + '|' + getTargetTier() + '|' + getTargetName() + '|' + getTargetId() + '|' + getCallType();
    }
}
