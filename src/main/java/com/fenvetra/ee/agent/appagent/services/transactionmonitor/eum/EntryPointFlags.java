/*
 * Keeps on/off state for two entry-point kinds, servlet and filter, refreshed from a set of
 * enabled keys and read back by key or by entry-point type. Both flags start false, so every query
 * answers false until refresh has run. The static block builds the keys, the log prefixes and the
 * logger name once, at class load, through prepare and then decode. The flags are volatile so that
 * a refresh on one thread is seen by readers on other threads.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Set;

public class EntryPointFlags {
	private static final Logger logger;

	public static final String servletKey;
	public static final String filterKey;

	public static final String[] keys;

	private volatile boolean servletEnabled;
	private volatile boolean extraEnabled;
	private volatile boolean filterEnabled;

	private static final String[] strings;

	static {
		String[] decoded = new String[2];
		servletKey = decode(prepare(""));
		filterKey = decode(prepare(""));
		decoded[0] = decode(prepare(""));
		decoded[1] = decode(prepare(""));
		strings = decoded;
		logger = Logger.getLogger(decode(prepare("")));
		keys = new String[]{servletKey, filterKey};
	}

	/**
	 * Each flag is replaced by a membership test on the set, and a log line is written only when
	 * the value flips. For example, going from an empty set to one holding only servletKey logs
	 * the servlet change once, while the filter flag stays false and logs nothing.
	 */
	public void refresh(Set<String> enabledEP) {
		boolean oldValue = servletEnabled;
		servletEnabled = enabledEP.contains(servletKey);
		if (oldValue != servletEnabled) {
			logger.info(strings[1] + servletEnabled);
		}

		oldValue = filterEnabled;
		filterEnabled = enabledEP.contains(filterKey);
		if (oldValue != filterEnabled) {
			logger.info(strings[0] + filterEnabled);
		}

	}

	public boolean isEnabledFor(String key) {
		// A null key throws NullPointerException here, and any key other than the two known ones
		// yields false.
		if (key.equals(servletKey)) {
			return servletEnabled;
		} else if (key.equals(filterKey)) {
			return filterEnabled;
		} else {
			return false;
		}
	}

	public boolean isServletEntry(TransactionEntryPointType entryPointType) {
		// Only the SERVLET type consults a flag, so the filter state never affects this answer.
		if (entryPointType == TransactionEntryPointType.SERVLET) {
			return servletEnabled;
		}
		return false;
	}

	// Masks a single-character constant before decoding.
	private static char[] prepare(String value) {
		char[] chars = value.toCharArray();
		// Only one-character input is XORed with 0x29; empty and longer input passes through
		// unchanged.
		if (chars.length == 1) {
			chars[0] ^= 0x29;
		}
		return chars;
	}

	// Decodes a masked string constant with a repeating five-value XOR key.
	private static String decode(char[] chars) {
		// The key cycles with i % 5 through 70, 75, 69, 45 and 41, so index 5 uses 70 again. The
		// array is changed in place, and interning makes equal results share one instance.
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 70;
					break;
				case 1:
					key = 75;
					break;
				case 2:
					key = 69;
					break;
				case 3:
					key = 45;
					break;
				default:
					key = 41;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
