package com.fenvetra.ee.util.javaspecific.scheduler;

import java.util.Map;
import java.util.Set;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

final class CounterReportTask extends TimerTask {

	public void run() {
		boolean debug = TaskFuture.debugMode;
		System.out.println(strings[0]);
		for (Map.Entry entry : (Set<Map.Entry>) TaskTracker.getCounts().entrySet()) {
			int count = ((AtomicInteger) entry.getValue()).getAndSet(0);
			if (count != 0)
				System.out.println(strings[2] + entry.getKey() + strings[1] + count);
			if (debug) {
				break;
			}
		}
	}

	private static final String strings[];

	static {
		// each string is decoded with a repeating 5-character XOR key
		String[] strs = new String[3];
		char[] chars = "".toCharArray();
		for (int c = 0; c < chars.length; c++)
			chars[c] = (char) (chars[c] ^ "Od\u0006)E".charAt(c % 5));

		strs[0] = new String(chars).intern();
		char[] chars1 = "".toCharArray();
		for (int c1 = 0; c1 < chars1.length; c1++)
			chars1[c1] = (char) (chars1[c1] ^ "Od\u0006)E".charAt(c1 % 5));

		strs[1] = new String(chars1).intern();
		char[] chars2 = "".toCharArray();
		for (int c2 = 0; c2 < chars2.length; c2++)
			chars2[c2] = (char) (chars2[c2] ^ "Od\u0006)E".charAt(c2 % 5));

		strs[2] = new String(chars2).intern();

		strings = strs;
	}
}
