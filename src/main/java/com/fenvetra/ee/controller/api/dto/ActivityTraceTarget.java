/*
 * Value object naming what an activity trace should follow: a target type, a thread id, optional
 * class and method names, and a timestamp. Every constructor chains into the three-argument form,
 * so type, thread id and timestamp are set first. Equality and hashing look only at type and
 * thread id.
 */
package com.fenvetra.ee.controller.api.dto;

public class ActivityTraceTarget {
    public ActivityTraceTarget() {
    }

    public ActivityTraceTarget(ActivityTraceTargetType type, long threadId, long timestamp) {
        this.type = type;
        this.threadId = threadId;
        this.timestamp = timestamp;
    }

    public ActivityTraceTarget(ActivityTraceTargetType type, long threadId, String className, long timestamp) {
        this(type, threadId, timestamp);
        this.className = className;
    }

    public ActivityTraceTarget(String className, String methodName) {
        // A class-and-method target carries no thread or time, so the chained constructor sets
        // both to -1 before the names are filled in.
        this(ActivityTraceTargetType.TRACE_CUSTOM_CLASS_NAME_METHOD, -1, -1);
        this.className = className;
        this.methodName = methodName;
    }

    private ActivityTraceTargetType type;
    private long threadId;
    private String className;
    private String methodName;
    private long timestamp;

    public ActivityTraceTargetType getType() {
        return type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(ActivityTraceTargetType type) {
        this.type = type;
    }

    public long getThreadId() {
        return threadId;
    }

    public void setThreadId(long threadId) {
        this.threadId = threadId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ActivityTraceTarget that = (ActivityTraceTarget) o;

        // Class name, method name and timestamp are not compared, so two targets with the same
        // type and thread but different classes are equal. hashCode below uses the same two fields
        // to keep the equals/hashCode contract.
        if (threadId != that.threadId) return false;
        if (type != that.type) return false;

        return true;
    }

    public int hashCode() {
        int result;
        result = (type != null ? type.hashCode() : 0);
        // Folds the 64-bit id into an int by XOR of its high and low halves; for example, threadId
        // 1 gives 1 and -1 gives 0.
        result = 31 * result + (int) (threadId ^ (threadId >>> 32));
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("");
        builder.append("").append(this.type);
        builder.append("").append(this.threadId);
        builder.append('}');
        return builder.toString();
    }
}
