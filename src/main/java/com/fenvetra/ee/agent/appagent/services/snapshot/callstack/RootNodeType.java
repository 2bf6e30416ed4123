package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

/**
 * Where a call graph is rooted: at the thread's first frame, or at the intercepted entry point.
 */
public enum RootNodeType {
    /**
     * STANDARD roots at INTERCEPTOR; DEFAULT and STALL_CAPTURE root at ROOT.
     */
    ROOT,
    INTERCEPTOR
}
