/*
 * Counts task runs per class name when a system property, read once at class load, is true.
 * Enabling it also creates the concurrent count map and starts a daemon Timer that runs
 * CounterReportTask every 15 seconds after a 15-second delay. A task's class name is found by
 * reflectively following a chain of four named fields from the runnable and taking the class of
 * the last value.
 */
package com.fenvetra.ee.util.javaspecific.scheduler;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskTracker {
	/**
	 * Boolean.getBoolean reads a system property and gives false when it is unset; the value is
	 * fixed for the life of the class.
	 */
	public static final boolean enabled = Boolean.getBoolean(xorToString(splitChars("")));

	private static ConcurrentHashMap<String, AtomicInteger> counts = null;

	private static final String[] strings = { xorToString(splitChars("")),
			xorToString(splitChars("")), xorToString(splitChars("")),
			xorToString(splitChars("")) };

	static {
		if (enabled) {
			counts = new ConcurrentHashMap();
			new Timer(true).schedule(new CounterReportTask(), 15000, 15000);
		}
	}

	static void track(Runnable r) {
		if ((enabled == false) || (counts == null))
			return;
		String className = resolveTaskClass(r);
		AtomicInteger count = counts.get(className);
		// putIfAbsent followed by get makes threads racing on a new name share one counter, so no
		// increment is lost.
		if (count == null) {
			AtomicInteger tcount = new AtomicInteger();
			counts.putIfAbsent(className, tcount);
			count = counts.get(className);
		}
		count.incrementAndGet();
	}

	private static String resolveTaskClass(Runnable r) {
		try {
			// Fields are followed in the order strings[2], [1], [3], [0]; if any step fails, the
			// exception's message is returned in place of a class name.
			Object x = getFieldValue(r, strings[2]);
			x = getFieldValue(x, strings[1]);
			x = getFieldValue(x, strings[3]);
			x = getFieldValue(x, strings[0]);
			return x.getClass().getName();
		} catch (Throwable e) {
			return e.getMessage();
		}
	}

	private static Object getFieldValue(Object obj, String fieldName)
			throws NoSuchFieldException, IllegalAccessException {
		Field field = findField(obj.getClass(), fieldName, true);
		return field.get(obj);
	}

	private static Field findField(Class<?> thisClass, String name,
			boolean dodgy) throws NoSuchFieldException {
		// The flag is read once, before the lookup, and governs the superclass walk below.
		boolean flag = TrackedFuture.controlFlag;
		Field field = null;
		try {
			field = thisClass.getDeclaredField(name);
		} catch (NoSuchFieldException e) {
		} catch (SecurityException securityException) {
			securityException.printStackTrace();
		}
		if (field != null) {

			field.setAccessible(true);
			return field;
		}
		if (dodgy) {
			// With controlFlag false, the walk stops at the first class up the hierarchy that
			// declares the name. With it true, only the first class is tried. When no class
			// matches, NoSuchFieldException is thrown.
			for (Class cls = thisClass; cls != null; cls = cls.getSuperclass()) {
				try {
					field = cls.getDeclaredField(name);
					if ((field != null) && !flag)
						break;
				} catch (NoSuchFieldException e) {
				}
				if (flag)
					break;
			}

			if (field == null)
				throw new NoSuchFieldException();
			field.setAccessible(true);
			return field;
		}

		// Without dodgy there is a single lookup on the class itself, so a missing field throws
		// NoSuchFieldException from getDeclaredField.
		field = thisClass.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	static ConcurrentHashMap getCounts() {
		return counts;
	}

	/**
	 * Only a one-character input gets an extra XOR with 0x7C before the main pass; other lengths
	 * pass through unchanged.
	 */
	private static char[] splitChars(String input) {
		char[] chars = input.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x7C;
		}
		return chars;
	}

	private static String xorToString(char[] chars) {
		// Five keys cycle by index modulo 5; the array is changed in place and the result is
		// interned.
		for (int i = 0; i < chars.length; i++) {
			int p = 0;
			switch (i % 5) {
			case 0:
				p = 57;
				break;
			case 1:
				p = 59;
				break;
			case 2:
				p = 8;
				break;
			case 3:
				p = 88;
				break;
			default:
				p = 124;
			}
			chars[i] = (char) (chars[i] ^ p);
		}
		return new String(chars).intern();
	}
}
