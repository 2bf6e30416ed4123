/*
 * Groups the start, count and total cell arrays of one thread, or their sum built by
 * MethodTimers.collect. The arrays are held by reference, so reset zeroes the live cells that the
 * owning thread keeps updating. When AFastMethodInterceptor.debugToggle is set, reset also flips
 * MethodTimers.singlePass.
 */
package com.fenvetra.ee.agent.util.debug;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;

public class TimerSnapshot
{
    public TimingCell[] starts;
    public TimingCell[] counts;
    public TimingCell[] totals;

    public TimerSnapshot(TimingCell[] starts, TimingCell[] counts, TimingCell[] totals)
    {
        this.starts = starts;
        this.counts = counts;
        this.totals = totals;
    }

    /**
     * Called by collect after this snapshot's values are summed. It zeroes all three arrays, and
     * when debugToggle is set it flips singlePass.
     */
    public void reset()
    {
        boolean bool = MethodTimers.singlePass;
        clear(this.starts);
        clear(this.counts);
        clear(this.totals);
        if (AFastMethodInterceptor.debugToggle) {
            MethodTimers.singlePass = !bool;
        }
    }

    /**
     * Sets each cell to 0 in place. When singlePass is set, it stops after the first cell.
     */
    private void clear(TimingCell[] paramArrayOfTimingCell) {
        boolean bool = MethodTimers.singlePass;
        TimingCell[] arrayOfTimingCell = paramArrayOfTimingCell; int i = arrayOfTimingCell.length;
        for (int j = 0; j < i; j++) {
            TimingCell localTimingCell = arrayOfTimingCell[j];
            localTimingCell.value = 0L;
            if (bool)
                break;
        }
    }
}
