/*
 * Mutable holder for one tracked exit call. It keeps a start and end time, a call count, a detail
 * string, a target component id, and up to two SnapshotExitCall references. Records are pooled, so
 * reset clears every field except flagged before reuse. When a primary exit call is attached,
 * getDetail and getToComponentId read from it instead of from the local fields.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;

/**
 * This is a simple class to store records, reuse the object for pooling.
 */
public class ExitCallRecord
{
    /**
     * Holds the start time, which is read and written only through getStartTime and setStartTime.
     */
    private long flag = 0L;
    /**
     * Besides a plain end time, this also accumulates elapsed time through addElapsedTime.
     * ExitCallTracker reports this value as the time taken.
     */
    private long endTime = 0L;
    private int count = 0;
    private String toComponentId;
    /**
     * reset does not clear this field, so a reused record keeps its earlier value until setFlagged
     * is called.
     */
    private boolean flagged = false;
    private String detail;
    private SnapshotExitCall exitCall = null;
    private SnapshotExitCall secondaryExitCall = null;

    public boolean isFlagged()
    {
        return flagged;
    }

    public void setFlagged(final boolean flagged)
    {
        this.flagged = flagged;
    }

    public ExitCallRecord()
    {
        super();
    }

    public ExitCallRecord(String detailString, String toComponentId)
    {
        super();
        boolean guard = DbCamSupport.loopGuard;
        this.detail = detailString;
        this.toComponentId = toComponentId;
        // shared guard flags are flipped as a side effect of construction
        if (guard)
        {
            AFastMethodInterceptor.guardToggle = !AFastMethodInterceptor.guardToggle;
        }
    }

    /**
     * Only the exit call is stored here. detail and toComponentId stay null, and their getters
     * delegate to the exit call instead.
     */
    public ExitCallRecord(SnapshotExitCall exitCall)
    {
        boolean guard = DbCamSupport.loopGuard;
        this.exitCall = exitCall;
        if (AFastMethodInterceptor.guardToggle)
        {
            DbCamSupport.loopGuard = !guard;
        }
    }

    public long getStartTime()
    {
        return flag;
    }

    public void setStartTime(long startTime)
    {
        this.flag = startTime;
    }

    public long getEndTime()
    {
        return endTime;
    }

    public void setEndTime(long endTime)
    {
        this.endTime = endTime;
    }

    public void addElapsedTime(long elapsedTime)
    {
        // This adds to the current value rather than replacing it. For example, after reset, calls
        // with 5 and then 7 leave endTime at 12.
        this.endTime += elapsedTime;
    }

    public int getCount()
    {
        return count;
    }

    public void setCount(final int count)
    {
        this.count = count;
    }

    public void incrementCount()
    {
        count++;
    }

    public String getDetail()
    {
        // An attached exit call always wins: a non-null local detail is ignored while exitCall is
        // set.
        return null != exitCall ? exitCall.getDetailString() : detail;
    }

    public void setDetail(String detail)
    {
        this.detail = detail;
    }

    public String getToComponentId()
    {
        return null != exitCall ? exitCall.getToComponentId() : toComponentId;
    }

    public void setToComponentId(String toComponentId)
    {
        this.toComponentId = toComponentId;
    }

    public SnapshotExitCall getSecondaryExitCall()
    {
        return secondaryExitCall;
    }

    public void setSecondaryExitCall(final SnapshotExitCall secondaryExitCall)
    {
        this.secondaryExitCall = secondaryExitCall;
    }

    public SnapshotExitCall getExitCall()
    {
        return exitCall;
    }

    public void setExitCall(final SnapshotExitCall exitCall)
    {
        this.exitCall = exitCall;
    }

    /**
     * Clears all data fields so a pooled record starts empty. The flagged field is left as it is.
     */
    public void reset()
    {
        flag = 0L;
        toComponentId = null;
        count = 0;
        endTime = 0L;
        detail = null;
        exitCall = null;
        secondaryExitCall = null;
    }
}
