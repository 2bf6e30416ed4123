/*
 * Counts calls per name for one aggregator descriptor, alongside a fixed count and timestamp given
 * at construction. recordCall increments a primary counter per field name but stops adding names
 * once TransactionLimits.getMaxNameCount() is reached, and then latches the overflowed flag.
 * recordSecondaryCall keeps a second map with no cap. Both maps hold AtomicInteger values in
 * ConcurrentHashMaps, so threads can record at the same time. The getters return the live maps,
 * while the pair methods copy their entries into NameValuePair arrays.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.AverageAggregator;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.util.logging.AgentLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicInteger;

public class CallCountTracker {
    private AverageAggregator descriptor;
    private int count;
    private long timestamp;
    /**
     * Set by recordCall once the primary map has reached the name limit; nothing in this class
     * clears it except setOverflowed.
     */
    private boolean overflowed = false;
    private ConcurrentMap<String, AtomicInteger> countsByName;
    private ConcurrentMap<String, AtomicInteger> secondaryCountsByName;

    public CallCountTracker(AverageAggregator descriptor, int count, long timestamp) {
        this.countsByName = new ConcurrentHashMap<String, AtomicInteger>();
        this.secondaryCountsByName = new ConcurrentHashMap<String, AtomicInteger>();
        this.descriptor = descriptor;
        this.count = count;
        this.timestamp = timestamp;
    }

    public AverageAggregator getDescriptor() {
        return descriptor;
    }

    public int getCount() {
        return count;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Returns the live map object, not a copy, so callers see later increments.
     */
    public Map<String, AtomicInteger> getCounts() {
        return countsByName;
    }

    public Map<String, AtomicInteger> getSecondaryCounts() {
        return secondaryCountsByName;
    }

    /**
     * The array is sized from the map's size at entry, then filled with one pair per key in
     * iteration order; each pair receives the AtomicInteger itself rather than its current int.
     */
    public NameValuePair[] getCountPairs() {
        NameValuePair[] result = new NameValuePair[countsByName.size()];
        int index = 0;
        for (String name : countsByName.keySet()) {
            AtomicInteger value = countsByName.get(name);
            result[index++] = new NameValuePair(name, value);
        }
        return result;
    }

    public NameValuePair[] getSecondaryCountPairs() {
        NameValuePair[] result = new NameValuePair[secondaryCountsByName.size()];
        int index = 0;
        for (String name : secondaryCountsByName.keySet()) {
            AtomicInteger value = secondaryCountsByName.get(name);
            result[index++] = new NameValuePair(name, value);
        }
        return result;
    }

    /**
     * A name that is already present is always counted; a new name is counted only while the map
     * is below the limit, so calls for new names past the limit are dropped. Example with a limit
     * of 3: two names are present, and a third new name is added and counted, which makes the size
     * 3 and sets overflowed; a fourth new name is then ignored.
     */
    public void recordCall(String fieldName, AgentLogger logger) {
        AtomicInteger metaDataCount = countsByName.get(fieldName);
        if (null == metaDataCount) {
            if (countsByName.size() < TransactionLimits.getMaxNameCount()) {
                if (logger.isTraceEnabled()) {
                    logger.trace(strings[3] + fieldName + strings[0] + descriptor + "");
                }
                AtomicInteger atomicInteger = new AtomicInteger(0);
                // putIfAbsent returns the counter another thread inserted first, or null when ours
                // went in; either way both threads increment the same counter.
                AtomicInteger val = countsByName.putIfAbsent(fieldName, atomicInteger);
                metaDataCount = val != null ? val : countsByName.get(fieldName);
                metaDataCount.getAndIncrement();
            }
        } else {
            metaDataCount.getAndIncrement();
        }
        // Checked after every call, including calls that added nothing, so the flag is set as soon
        // as the map is full.
        if (countsByName.size() >= (TransactionLimits.getMaxNameCount())) {
            if (logger.isDebugEnabled()) {
                logger.debug(strings[2] + descriptor + strings[1]);
            }
            overflowed = true;
        }
    }

    /**
     * Unlike recordCall, this has no name limit and no logging, so this map can grow with every
     * distinct name.
     */
    public void recordSecondaryCall(String fieldName) {
        AtomicInteger metaDataCount = secondaryCountsByName.get(fieldName);
        if (null == metaDataCount) {
            AtomicInteger atomicInteger = new AtomicInteger(0);
            AtomicInteger val = secondaryCountsByName.putIfAbsent(fieldName, atomicInteger);
            metaDataCount = val != null ? val : secondaryCountsByName.get(fieldName);
        }
        metaDataCount.incrementAndGet();
    }

    public boolean isOverflowed() {
        return overflowed;
    }

    public void setOverflowed(boolean overflowed) {
        this.overflowed = overflowed;
    }
    private static final String[] strings;
	
	
	static
	{
		String[] table = new String[4];
		table[0] = decodeChars("".toCharArray());
		table[1] = decodeChars("".toCharArray());
		table[2] = decodeChars("".toCharArray());
		table[3] = decodeChars("".toCharArray());
		strings = table;
	}

	/**
	 * Rewrites the array in place, XOR-ing each char with a key chosen by its position modulo 5,
	 * and returns the interned string.
	 */
	private static String decodeChars(char[] data)
	{
		for (int i = 0; data.length > i; i++) {
			data[i] = (char)(data[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 3 : 'L' : '\026' : 'b' : '-'));
		}
		return new String(data).intern();
	}
}
