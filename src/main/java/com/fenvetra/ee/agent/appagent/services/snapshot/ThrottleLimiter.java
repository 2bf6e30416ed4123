/*
 * Counter-based limiter. accepts rejects counts below a threshold and charges each rejection to
 * the primary counter, while isWithinLimits compares both counters against inclusive limits until
 * resetCounters clears them. The enabled flag, attempts, retries and last time are plain stored
 * values that affect neither check.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.util.javaspecific.FailureCounter;
import com.fenvetra.ee.util.spi.CounterValue;

public class ThrottleLimiter implements HotspotFilter
{
    private boolean enabled;
    /**
     * Defaults to 0, so until it is set, every non-negative count is accepted.
     */
    private int threshold;
    private int attempts;
    private int retries;
    private long lastTime;
    private int primaryLimit;
    private int secondaryLimit;
    private CounterValue primaryCounter;
    private CounterValue secondaryCounter;
    private static final String[] strings;

public ThrottleLimiter(final int primaryLimit, final int secondaryLimit) {
        this.primaryCounter = new FailureCounter();
        this.secondaryCounter = new FailureCounter();
        this.primaryLimit = primaryLimit;
        this.secondaryLimit = secondaryLimit;
}

/**
 * Both limits are inclusive: with primaryLimit 5, a counter at 5 passes and a counter at 6 fails.
 */
public boolean isWithinLimits() {
        return this.primaryCounter.getValue() <= this.primaryLimit && this.secondaryCounter.getValue() <= this.secondaryLimit;
}

public void resetCounters() {
        this.primaryCounter.reset();
        this.secondaryCounter.reset();
}

public void consumePrimary() {
        this.primaryCounter.increment();
}

public boolean isEnabled() {
        return this.enabled;
}

public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
}

public int getThreshold() {
        return this.threshold;
}

public void setThreshold(final int threshold) {
        this.threshold = threshold;
}

public int getAttempts() {
        return this.attempts;
}

public void setAttempts(final int attempts) {
        this.attempts = attempts;
}

public int getRetries() {
        return this.retries;
}

public void setRetries(final int retries) {
        this.retries = retries;
}

public long getLastTime() {
        return this.lastTime;
}

public void setLastTime(final long lastTime) {
        this.lastTime = lastTime;
}

/**
 * Example with threshold 10: count 10 returns true without touching any counter, while count 9
 * increments the primary counter and returns false. The flag argument plays no part in the result.
 */
public boolean accepts(final int count, final boolean flag) {
        if (count >= this.threshold) {
            return true;
        }
        this.consumePrimary();
        return false;
    }

@Override
public String toString() {
        // Places the string forms of both counters between fixed labels.
        return ThrottleLimiter.strings[1] + this.primaryCounter + ThrottleLimiter.strings[0] + this.secondaryCounter + "";
}

    // Decodes the string constants.
    static {
        String[] decoded = new String[2];
        char[] decode = "".toCharArray();
        for (int i = 0; i < decode.length; ++i) {
            decode[i] = (char) (decode[i] ^ (i % 5 == 0 ? 68 : i % 5 == 1 ? 78 : i % 5 == 2 ? 78 : i % 5 == 3 ? 58 : 9));
        }
        decoded[0] = new String(decode).intern();
        decode = "".toCharArray();
        for (int i = 0; i < decode.length; ++i) {
            decode[i] = (char) (decode[i] ^ (i % 5 == 0 ? 68 : i % 5 == 1 ? 78 : i % 5 == 2 ? 78 : i % 5 == 3 ? 58 : 9));
        }
        decoded[1] = new String(decode).intern();
        strings = decoded;
    }

}
