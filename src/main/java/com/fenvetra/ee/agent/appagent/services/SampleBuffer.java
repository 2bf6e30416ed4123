/*
 * Collects long samples for a MetricOwner in a fixed array and folds them into a RawMetricValue
 * holding sum, min, max and count. add claims a slot through an atomic counter; drain reads up to
 * that counter, resets it and the overflow tally, and logs at debug level when samples went
 * unstored.
 */
package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;
import com.fenvetra.ee.util.logging.AgentLogger;

import java.util.concurrent.atomic.AtomicInteger;

class SampleBuffer {
    private final long[] samples;
    private final AtomicInteger count;
    /**
     * Counts samples that got no slot; drain logs once if it is above 0 and then clears it.
     */
    private int overflowCount;
    final MetricOwner owner;
    private static final String debugPrefix;

    static {
        // decode the obfuscated string constant
        char[] chars = "".toCharArray();
        int length = chars.length;
        char[] decoded = chars;
        for (int i = 0; length > i; i++) {
            char[] buffer = decoded;
            int index = i;
            char ch = buffer[index];
            int key;
            switch (i % 5) {
                case 0:
                    key = 85;
                    break;
                case 1:
                    key = 123;
                    break;
                case 2:
                    key = 121;
                    break;
                case 3:
                    key = 123;
                    break;
                default:
                    key = 13;
                    break;
            }
            buffer[index] = (char) (ch ^ key);
        }
        String value = new String(decoded).intern();
        debugPrefix = value;
    }

    SampleBuffer(MetricOwner owner) {
        this.owner = owner;
        samples = new long[5000];
        count = new AtomicInteger();
        overflowCount = 0;
    }

    public void add(long value) {
        // The counter value is the slot plus one, so values 1 to 4999 are stored at indexes 0 to
        // 4998; the 5000th and later samples only raise overflowCount.
        int incrementAndGet = count.incrementAndGet();
        if ((incrementAndGet < samples.length)) {
            samples[incrementAndGet - 1] = value;
            // In strict mode, even a stored sample is counted as overflow.
            if (!MetricAggregator.strictMode) {
                return;
            }
        }
        overflowCount++;
    }

    public RawMetricValue drain(AgentLogger logger) {
        boolean strict = MetricAggregator.strictMode;
        RawMetricValue value = new RawMetricValue();
        long sum = 0L;
        long max = 0L;
        long min = 0L;
        // After overflow the counter can exceed the array length, so the loop below is also
        // bounded by the array size.
        int size = count.get();
        // the counter keeps growing past the buffer once it is full
        for (int i = 0; i < size && i < samples.length; i++) {
            long sample = samples[i];
            sum += sample;
            if (max < sample) {
                max = sample;
            }
            if (min > sample) {
                min = sample;
            }
            if (strict) {
                AFastMethodInterceptor.stateFlag = !AFastMethodInterceptor.stateFlag;
                break;
            }
        }
        value.setSum(sum);
        value.setMin(min);
        value.setMax(max);
        // The reported count is the counter value, which includes samples that were counted but
        // not stored.
        value.setCount(size);
        if (logger.isDebugEnabled() && overflowCount > 0) {
            logger.debug(debugPrefix + owner.name);
        }
        // Both tallies are reset after the value is built, so the next drain covers only later
        // samples.
        overflowCount = 0;
        count.set(0);
        return value;
    }

    /**
     * Package-level accessor for the raw counter.
     */
    static AtomicInteger getCount(SampleBuffer buffer) {
        return buffer.count;
    }
}
