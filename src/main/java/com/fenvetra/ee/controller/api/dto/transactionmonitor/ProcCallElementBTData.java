package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

/**
 * <p/>
 * ProcCallElementBTData holds the bt specific information on a proc call element
 *
 */
@Persisted
public class ProcCallElementBTData implements SingularitySerializable {

    @Persisted
    private long btID;

    /**
     * GUID of the bt snapshot
     */
    @Persisted
    private String btSnapGUID;

    /**
     * count or number of occurance of the particular call
     */
    @Persisted
    private int count;
    /**
     * total time this call may have taken
     */
    @Persisted
    private long totalTime;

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
     * @return the btSnapGUID
     */
    public String getBtSnapGUID() {
        return btSnapGUID;
    }

    /**
     * @param pBtSnapGUID the btSnapGUID to set
     */
    public void setBtSnapGUID(String pBtSnapGUID) {
        btSnapGUID = pBtSnapGUID;
    }


    /**
     * @return the count
     */
    public int getCount() {
        return count;
    }

    /**
     * @param pCount the count to set
     */
    public void setCount(int pCount) {
        count = pCount;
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
