/*
 * Accumulates samples for one method and decides whether the current window crossed the limits
 * given by SnapshotThresholds. addSample updates both the lifetime counter and the window
 * counters. shouldTrigger checks the window and then resets its counters, so each call judges only
 * the samples added since the previous call.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.util.org.apache.log4j.Logger;

public class MethodSampleWindow
{
    private static final Logger LOG;
    
    /**
     * Lifetime count of samples; unlike the window counters, shouldTrigger never resets it.
     */
    private long totalCount;
    
    private int sampleCount;
    
    private int sumValue;
    
    private int slowCount;
    
    /**
     * Set once by the constructor and read only in debug logging.
     */
    private long startTime;
    
    private static final String[] ENCODED_STRINGS = {
        xorDecode(toXorChars("")),
        xorDecode(toXorChars("")),
        xorDecode(toXorChars("")),
        xorDecode(toXorChars("")),
        xorDecode(toXorChars("")),
        xorDecode(toXorChars(""))
    };
    
    static {
        LOG = Logger.getLogger(xorDecode(toXorChars("")));
    }

    public MethodSampleWindow(final long startTime) {
        this.startTime = startTime;
    }
    
    public long getTotalCount() {
        return this.totalCount;
    }
    
    public int getSampleCount() {
        return this.sampleCount;
    }
    
    public int getSumValue() {
        return this.sumValue;
    }
    
    public int getSlowCount() {
        return this.slowCount;
    }
    
    /**
     * Each sample raises both counts by one and adds its value to the window sum; only samples
     * flagged slow raise slowCount.
     */
    public void addSample(final int value, final boolean slow) {
        ++this.totalCount;
        ++this.sampleCount;
        this.sumValue += value;
        if (slow) {
            ++this.slowCount;
        }
    }
    
    /**
     * The average check comes first and is skipped when the window is empty, which avoids division
     * by zero. The average uses integer division: a sum of 250 over 3 samples gives 83, which
     * triggers against a maximum average of 80. Otherwise the result is true only when slow
     * samples strictly exceed the maximum slow count.
     */
    public boolean shouldTrigger(final SnapshotThresholds thresholds) {
        if (LOG.isDebugEnabled()) {
            LOG.debug(MethodSampleWindow.ENCODED_STRINGS[4] + this.startTime + "");
            LOG.debug(MethodSampleWindow.ENCODED_STRINGS[3] + thresholds.getMaxAverage() + MethodSampleWindow.ENCODED_STRINGS[2] + thresholds.getMaxSlowCount() + "");
        }
        try {
            if (this.sampleCount > 0 && this.sumValue / this.sampleCount > thresholds.getMaxAverage()) {
                if (LOG.isDebugEnabled()) {
                    LOG.debug(MethodSampleWindow.ENCODED_STRINGS[0] + this.sumValue + MethodSampleWindow.ENCODED_STRINGS[1] + thresholds.getMaxAverage() + "");
                }
                return true;
            }
            if (this.slowCount > thresholds.getMaxSlowCount()) {
                if (LOG.isDebugEnabled()) {
                    LOG.debug(MethodSampleWindow.ENCODED_STRINGS[5] + this.slowCount + MethodSampleWindow.ENCODED_STRINGS[1] + thresholds.getMaxSlowCount() + "");
                }
                return true;
            }
            return false;
        }
        finally {
            // the per-window counters start over after every evaluation
            this.sampleCount = 0;
            this.sumValue = 0;
            this.slowCount = 0;
        }
    }
    
    /**
     * Only one-character strings change here, their single char XORed with 0x19; other lengths
     * pass through untouched.
     */
    private static char[] toXorChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length == 1) {
            final char[] array = chars;
            final int n = 0;
            array[n] ^= 0x19;
        }
        return chars;
    }
    
    /**
     * Works like the AgentConfig version but with its own five masks, cycled by index modulo 5,
     * and interns the result.
     */
    private static String xorDecode(char[] chars) {
        for (int len = chars.length, i = 0; i < len; ++i) {
            final char[] array = chars;
            final int n = i;
            final char c = array[n];
            int mask = 0;
            switch (i % 5) {
                case 0: {
                    mask = 42;
                    break;
                }
                case 1: {
                    mask = 71;
                    break;
                }
                case 2: {
                    mask = 93;
                    break;
                }
                case 3: {
                    mask = 102;
                    break;
                }
                default: {
                    mask = 25;
                    break;
                }
            }
            array[n] = (char)(c ^ mask);
        }
        return new String(chars).intern();
    }
}
