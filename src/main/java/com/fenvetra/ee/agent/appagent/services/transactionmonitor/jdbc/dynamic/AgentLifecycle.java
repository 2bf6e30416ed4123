package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.dynamic;

/**
 * Counts how deep the current thread is in nested JDBC calls: a call on a pool's wrapper calls the driver's own
 * object, and the innermost call is the physical one.
 */
class AgentLifecycle {
    private final ThreadLocal<int[]> levels = new ThreadLocal<int[]>() {
        @Override
        protected int[] initialValue() {
            // [0] is the current depth, [1] the deepest depth reached since the outermost call
            // began.
            return new int[2];
        }
    };

    Object onBegin() {
        int[] current = levels.get();
        current[0]++;
        current[1] = Math.max(current[1], current[0]);
        return Integer.valueOf(current[0]);
    }

    JdbcWrapperTracker$Type onEnd(Integer level) {
        int[] current = levels.get();
        // Wrapper call begins at 1, driver call at 2 (deepest 2); the driver call ends with 2, so
        // PHYSICAL; the wrapper ends with 1, so WRAPPER.
        boolean innermost = level != null && level.intValue() == current[1];
        // Depth is set from the token, not decremented, so a lost end does not leave it off by
        // one; a null token resets it to 0.
        current[0] = level != null ? level.intValue() - 1 : 0;
        // Once the outermost call ends, the deepest depth is cleared for the next call.
        if (current[0] <= 0) {
            current[0] = 0;
            current[1] = 0;
        }
        return innermost ? JdbcWrapperTracker$Type.PHYSICAL : JdbcWrapperTracker$Type.WRAPPER;
    }
}
