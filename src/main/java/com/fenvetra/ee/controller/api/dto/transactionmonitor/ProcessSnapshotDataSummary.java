/*
 * Holds the identity, ownership, timing and annotation fields of one process snapshot as a
 * persisted bean with plain getters and setters and no checks of its own. Every field starts at
 * Java's default of 0, false or null until its setter runs, and the array and string setters store
 * the reference they are given. ProcessSnapshotData.validate later reads timeTakenInMilliSecs,
 * localStartTime and cpuTimeTakenInMilliSecs and rejects bad negatives, so values set here are
 * checked only when that method is called.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.UserComment;

@Persisted
public class ProcessSnapshotDataSummary implements SingularitySerializable {

    @Persisted
    private static final long serialVersionUID = 1L;

    @Persisted
    private long id;

    /**
     * Null until setUserComments runs; the getter returns the stored array itself, so changes made
     * to it also change this summary.
     */
    @Persisted
    private UserComment[] userComments;

    @Persisted
    private boolean archived;

    @Persisted
    private String requestGUID;

    @Persisted
    private long snapshotRequestID;

    @Persisted
    private long applicationId;

    @Persisted
    private long applicationComponentId;

    @Persisted
    private long applicationComponentNodeId;

    /**
     * ProcessSnapshotData.validate rejects any negative value here, so the default of 0 passes.
     */
    @Persisted
    private long localStartTime;

    @Persisted
    private long serverStartTime;

    @Persisted
    private int localID;

    @Persisted
    private boolean hasDeepDiveData;

    /**
     * This is an int, unlike the long CPU time, so it tops out at Integer.MAX_VALUE milliseconds,
     * about 24.8 days; validate accepts -1 here but no other negative.
     */
    @Persisted
    private int timeTakenInMilliSecs;

    /**
     * Any negative value fails validate here, including -1, which the wall-clock time field
     * allows.
     */
    @Persisted
    private long cpuTimeTakenInMilliSecs;

    @Persisted
    private String summary;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public UserComment[] getUserComments() {
        return userComments;
    }

    public void setUserComments(UserComment[] userComments) {
        this.userComments = userComments;
    }

    public boolean isArchived() {
        return archived;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public String getRequestGUID() {
        return requestGUID;
    }

    public void setRequestGUID(String requestGUID) {
        this.requestGUID = requestGUID;
    }

    public long getSnapshotRequestID() {
        return snapshotRequestID;
    }

    public void setSnapshotRequestID(long snapshotRequestID) {
        this.snapshotRequestID = snapshotRequestID;
    }

    public long getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(long applicationId) {
        this.applicationId = applicationId;
    }

    public long getApplicationComponentId() {
        return applicationComponentId;
    }

    public void setApplicationComponentId(long applicationComponentId) {
        this.applicationComponentId = applicationComponentId;
    }

    public long getApplicationComponentNodeId() {
        return applicationComponentNodeId;
    }

    public void setApplicationComponentNodeId(long applicationComponentNodeId) {
        this.applicationComponentNodeId = applicationComponentNodeId;
    }

    public long getLocalStartTime() {
        return localStartTime;
    }

    public void setLocalStartTime(long localStartTime) {
        this.localStartTime = localStartTime;
    }

    public long getServerStartTime() {
        return serverStartTime;
    }

    public void setServerStartTime(long serverStartTime) {
        this.serverStartTime = serverStartTime;
    }

    public int getLocalID() {
        return localID;
    }

    public void setLocalID(int localID) {
        this.localID = localID;
    }

    public boolean isHasDeepDiveData() {
        return hasDeepDiveData;
    }

    public void setHasDeepDiveData(boolean hasDeepDiveData) {
        this.hasDeepDiveData = hasDeepDiveData;
    }

    public int getTimeTakenInMilliSecs() {
        return timeTakenInMilliSecs;
    }

    /**
     * A long duration has to be narrowed to int by the caller before it can reach this setter.
     */
    public void setTimeTakenInMilliSecs(int timeTakenInMilliSecs) {
        this.timeTakenInMilliSecs = timeTakenInMilliSecs;
    }

    public long getCpuTimeTakenInMilliSecs() {
        return cpuTimeTakenInMilliSecs;
    }

    public void setCpuTimeTakenInMilliSecs(long cpuTimeTakenInMilliSecs) {
        this.cpuTimeTakenInMilliSecs = cpuTimeTakenInMilliSecs;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }


}
