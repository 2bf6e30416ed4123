/*
 * Records one lock contention event: the lock name, the owning thread, the start and end times,
 * and the code location by class, method and line number.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

public class ContentionInfo implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    /**
     * The start and end times are separate longs. Nothing here derives a duration or checks that
     * end is not before start. For example, a caller computing 1500 minus 1200 gets 300, but if
     * the two are swapped it gets -300.
     */
    private long endTime;
    private String lockName;
    private long startTime;
    private String threadOwner;
    private String className;
    private int lineNumber;
    private String methodName;

    public long getEndTime() {
        return endTime;
    }

    public String getLockName() {
        return lockName;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getThreadOwner() {
        return threadOwner;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    public void setLockName(String lockName) {
        this.lockName = lockName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setThreadOwner(String threadOwner) {
        this.threadOwner = threadOwner;
    }
}
