package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

/**
 * ProcessSnapshotBTCalls captures the bt, its count and other information
 *
 */
@Persisted
public class ProcessSnapshotBTCalls implements SingularitySerializable {

    @Persisted
    private static final long serialVersionUID = 1L;

    @Persisted
    private long btID;


    /**
     * count this bt has
     */
    @Persisted
    private long count;

    /**
     * average response time
     */
    @Persisted
    private long avgRespTime;

    /**
     * total time this bt has captured
     */
    @Persisted
    private long totalTime;

    public ProcessSnapshotBTCalls() {

    }

    /**
     * @return the btID
     */
    public long getBtID() {
        return btID;
    }

    /**
     * @param pBtID the btID to set
     */
    public void setBtID(long pBtID) {
        btID = pBtID;
    }

    /**
     * @return the count
     */
    public long getCount() {
        return count;
    }

    /**
     * @param pCount the count to set
     */
    public void setCount(long pCount) {
        count = pCount;
    }

    /**
     * @return the avgRespTime
     */
    public long getAvgRespTime() {
        return avgRespTime;
    }

    /**
     * @param pAvgRespTime the avgRespTime to set
     */
    public void setAvgRespTime(long pAvgRespTime) {
        avgRespTime = pAvgRespTime;
    }

    /**
     * @return the totalTime
     */
    public long getTotalTime() {
        return totalTime;
    }

    /**
     * @param pTotalTime the totalTime to set
     */
    public void setTotalTime(long pTotalTime) {
        totalTime = pTotalTime;
    }
}
