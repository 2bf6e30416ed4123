/*
 * Supplies a nanosecond value derived from the wall clock and kept from running backwards, in one
 * of two modes. In ASYNC mode a MaintenanceThread drives tickLoop, which recomputes the volatile
 * nanoOffset every 10 ms, and getNanos just returns that offset. In the other mode getNanos calls
 * computeNanos, which compares the current wall clock with two ClockValue fields and shifts the
 * base when the wall clock moves back or leaps ahead. setLogger is optional, and each warning is
 * skipped while logger is null.
 */
package com.fenvetra.ee.util.javaspecific.scheduler;

import com.fenvetra.ee.util.javaspecific.TimeSource;
import com.fenvetra.ee.util.logging.AgentLogger;
import com.fenvetra.ee.util.spi.ClockValue;

class NanoClock implements MaintenanceHost {

	private ADNanoTimeAdjuster$RunType runType;

	/**
	 * Written only by tickLoop on the maintenance thread and read by getNanos callers; volatile so
	 * that readers see the latest tick.
	 */
	private volatile long nanoOffset;

	private ClockValue wallClock;

	private ClockValue monotonicClock;

	static final long SAMPLE_INTERVAL_MS = 10L;

	static final long STEP_MS = 10L;

	static final long MAX_JUMP_MS = 10000L;

	/**
	 * computeNanos treats a forward wall-clock jump above this many milliseconds, like any
	 * backward jump, as a clock change rather than elapsed time.
	 */
	static final long MAX_DRIFT_MS = 300000L;

	private AgentLogger logger;

	NanoClock(ADNanoTimeAdjuster$RunType runType) {
		this.runType = runType;
		if (runType == ADNanoTimeAdjuster$RunType.ASYNC) {
			new MaintenanceThread(this).start();
			if (!TaskFuture.debugMode) {
				return;
			}
		}
		// else it will be computed per demand
		long nowMs = System.currentTimeMillis();
		monotonicClock = new TimeSource(nowMs);
		wallClock = new TimeSource(nowMs);
	}

	long getNanos() {
		if (runType == ADNanoTimeAdjuster$RunType.ASYNC) {
			return nanoOffset;
		} else {
			return computeNanos();
		}
	}

	private long computeNanos() {
		boolean c1 = TaskFuture.debugMode;

		long nowMs;
		long adjustedWallMs;

		do {
			nowMs = System.currentTimeMillis();
			long lastWallMs = wallClock.getValue();
			long lastNanoMs = monotonicClock.getValue();
			long jumpMs = nowMs - lastWallMs;
			if (jumpMs < 0 || jumpMs > MAX_DRIFT_MS) {
				// Shift the base by the jump so the result keeps its previous elapsed value. For
				// example, with base T, last wall T+5000 and now T+4000, the jump is -1000, the
				// base becomes T-1000 and the result is 5000 ms again.
				adjustedWallMs = lastNanoMs + jumpMs;
				if (logger != null) {
					logger.warn(String.format(strings[4], jumpMs));
					if (c1) {
						adjustedWallMs = lastNanoMs;
					}
				}
			} else {
				adjustedWallMs = lastNanoMs;
			}
			// Commit the base first, then the wall reading. If the second update fails, another
			// thread moved the wall clock, so the base is restored and the loop retries with fresh
			// readings.
			if (monotonicClock.compareAndSetValue(lastNanoMs, adjustedWallMs)) {
				if (wallClock.compareAndSetValue(lastWallMs, nowMs) && !c1) {
					break;
				}
				// the wall clock update lost a race: roll back the monotonic value and retry
				if (!monotonicClock.compareAndSetValue(adjustedWallMs, lastNanoMs) && logger != null) {
					logger.warn(String.format(strings[3], adjustedWallMs, lastWallMs));
				}
			}
		} while (!c1);
		return (nowMs - adjustedWallMs) * 1000000L;
	}

	void tickLoop() {
		boolean c1 = TaskFuture.debugMode;
		try {
			long now = System.nanoTime();
			long lastTime = now;
			while (true) {
				Thread.sleep(10L);

				long nowTime = System.currentTimeMillis();
				long expectedTime = lastTime + 10L;
				long sleepErrCorrection = nowTime - expectedTime;

				// The wall clock shows an earlier wake-up than expected, so adjust moves now back
				// by 10 minus the error; an error of -3 moves it back 13.
				if (sleepErrCorrection < 0L) {
					now = adjust(sleepErrCorrection, now);
					if (logger != null) {
						logger.warn(String.format(strings[2], sleepErrCorrection));
					}
				}
				if (sleepErrCorrection > 10000L) {
					now += sleepErrCorrection;
					if (logger != null) {
						logger.warn(String.format(strings[1], sleepErrCorrection));
					}
				}
				nanoOffset = (nowTime - now) * 1000000L;
				lastTime = nowTime;
			}
		} catch (InterruptedException e) {
			if (logger != null) {
				logger.error(String.format(strings[0], e.toString()), e);
			}
		}
	}

	public void maintain() {
		tickLoop();
	}

	void setLogger(AgentLogger logger) {
		this.logger = logger;
	}

	private long adjust(long sleepErrCorrection, long now) {
		return now - (10L - sleepErrCorrection);
	}

	private static final String strings[];

	static {
		// each string is decoded with a repeating 5-character XOR key
		String[] strs = new String[5];
		char[] chars = "".toCharArray();
		for (int c = 0; c < chars.length; c++)
			chars[c] = (char) (chars[c] ^ "o`Ru/".charAt(c % 5));

		strs[0] = new String(chars).intern();
		char[] chars1 = "".toCharArray();
		for (int c1 = 0; c1 < chars1.length; c1++)
			chars1[c1] = (char) (chars1[c1] ^ "o`Ru/".charAt(c1 % 5));

		strs[1] = new String(chars1).intern();
		char[] chars2 = "".toCharArray();
		for (int c2 = 0; c2 < chars2.length; c2++)
			chars2[c2] = (char) (chars2[c2] ^ "o`Ru/".charAt(c2 % 5));

		strs[2] = new String(chars2).intern();
		char[] chars3 = "".toCharArray();
		for (int c3 = 0; c3 < chars3.length; c3++)
			chars3[c3] = (char) (chars3[c3] ^ "o`Ru/".charAt(c3 % 5));

		strs[3] = new String(chars3).intern();
		char[] chars4 = "".toCharArray();
		for (int c4 = 0; c4 < chars4.length; c4++)
			chars4[c4] = (char) (chars4[c4] ^ "o`Ru/".charAt(c4 % 5));

		strs[4] = new String(chars4).intern();

		strings = strs;
	}
}
