package com.fenvetra.ee.util.spi;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

public interface ScheduledHandle {

    /**
     * With true, a run already in progress may be interrupted.
     */
    boolean cancel(boolean mayInterruptIfRunning);

    boolean cancelWithMode(int mode);

    /**
     * Cancels the task and waits up to timeoutMillis for a run in progress to end; returns
     * whether the task is done.
     */
    boolean cancelAndWait(long timeoutMillis);

    /**
     * Lets the task's coming runs go ahead (true) or skips them (false).
     */
    void setEnabled(boolean enabled);

    boolean isCancelled();

    boolean isDone();

    /**
     * Waits up to timeoutInMillis for the task's result, and throws TimeoutException when it is
     * not ready by then.
     */
    Object getWithTimeout(long timeoutInMillis) throws InterruptedException, ExecutionException, TimeoutException;
}
