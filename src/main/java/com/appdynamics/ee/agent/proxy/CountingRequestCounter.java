/*
 * Keeps a running count of how many times the window has advanced, so a caller can read that count
 * and later clear the current bucket and the bucket for a given time only if no advance happened
 * in between. Both advance and the clearing run under the instance lock, while getCount reads the
 * volatile field without taking it.
 */
package com.appdynamics.ee.agent.proxy;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestCounter$Type;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ErrorTimeWindow;
import com.fenvetra.util.org.apache.log4j.Logger;

public class CountingRequestCounter extends ErrorTimeWindow
{
    private static final Logger LOG;
    /**
     * Volatile so getCount and the first, unlocked check in resetIfCurrent see the latest value
     * written under the lock.
     */
    private volatile long count;
    
    public CountingRequestCounter(final RequestCounter$Type type) {
        super(type);
    }
    
    @Override
    protected void advance() {
        synchronized (this) {
            ++this.count;
            super.advance();
        }
    }
    
    public long getCount() {
        return this.count;
    }
    
    /**
     * Compare-then-reset: if a caller read getCount() as 7 and another advance raised it to 8
     * first, neither bucket is cleared. The outer check skips locking when the count is already
     * stale, and the check repeated under the lock covers an advance that lands between the two.
     */
    public void resetIfCurrent(final long time, final long expectedCount) {
        if (expectedCount == this.count) {
            synchronized (this) {
                if (expectedCount == this.count) {
                    this.currentBucket.reset();
                    this.buckets.bucketFor(time).reset();
                }
            }
        }
        // Logs the bucket state whether or not the reset took place.
        if (CountingRequestCounter.LOG.isDebugEnabled()) {
            CountingRequestCounter.LOG.debug(this.describeBucket(time));
        }
    }
    
    // Decodes the logger name.
    static {
        final char[] charArray = "".toCharArray();
        for (int length = charArray.length, i = 0; i < length; ++i) {
            charArray[i] ^= ((i % 5 != 4) ? ((i % 5 != 3) ? ((i % 5 != 2) ? ((i % 5 != 1) ? ' ' : 'M') : ')') : 'I') : '`');
        }
        LOG = Logger.getLogger(new String(charArray).intern());
    }
}
