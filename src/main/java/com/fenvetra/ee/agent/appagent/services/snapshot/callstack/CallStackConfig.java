package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

/**
 * How a transaction's call stack is captured: where its call graph is rooted, and the method (class.method) where
 * the capture starts and ends, when one is set.
 */
public class CallStackConfig {
    /**
     * DEFAULT and STALL_CAPTURE hold the same values but are separate instances, so == tells them
     * apart.
     */
    public static final CallStackConfig DEFAULT = new CallStackConfig(RootNodeType.ROOT, null, null);
    public static final CallStackConfig STANDARD = new CallStackConfig(RootNodeType.INTERCEPTOR, null, null);
    public static final CallStackConfig STALL_CAPTURE = new CallStackConfig(RootNodeType.ROOT, null, null);

    private final RootNodeType rootNodeType;
    private final String start;
    private final String end;

    public CallStackConfig(RootNodeType rootNodeType, String start, String end) {
        this.rootNodeType = rootNodeType;
        this.start = start;
        this.end = end;
    }

    public RootNodeType getRootNodeType() {
        return rootNodeType;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public String getRootClassName() {
        // Example: start "com.a.B.run" gives class "com.a.B" and method "run". A start without a
        // dot has no class name, and the whole text is the method.
        return start == null || start.lastIndexOf('.') < 0 ? null : start.substring(0, start.lastIndexOf('.'));
    }

    public String getRootMethodName() {
        return start == null ? null : start.substring(start.lastIndexOf('.') + 1);
    }
}
