/*
 * Samples the call stack of one transaction's thread, either on a fixed-rate schedule or on
 * demand, and writes the snapshots into a CallGraphBuffer. The constructor fixes the sampling
 * interval. start then hands run() to the shared registry or to the event sink. run, submit and
 * addCall keep the newest snapshot in pendingSnapshot and flush it to the buffer only when a
 * different one arrives. The exit-call paths (shouldRecord, sampleAt, recordExit) capture stacks
 * linked to an exit call, mostly while the session is active. The buffer and pendingSnapshot are
 * touched only under timedLock, and the closed, suspended, active and paused flags gate every
 * entry. finish flushes a final snapshot, commits the buffer and then drops it.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.snapshot.Snapshot$CpuTimeCapture;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotProperties;
import com.fenvetra.ee.agent.appagent.services.snapshot.CallStackStatistics;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.util.DebugProfiler;
import com.fenvetra.ee.agent.util.FileLogController;
import com.fenvetra.ee.agent.util.StackTraceCapture;
import com.fenvetra.ee.agent.util.ExecutionUtil;
import com.fenvetra.ee.agent.util.Samplable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallLimits;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.javaspecific.AtomicBooleanHolder;
import com.fenvetra.ee.util.javaspecific.FailureCounter;
import com.fenvetra.ee.util.javaspecific.SamplingTask;
import com.fenvetra.ee.util.javaspecific.TimeSource;
import com.fenvetra.ee.util.javaspecific.ReentrantLockWrapper;
import com.fenvetra.ee.util.spi.AgentEventSink;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.IAtomicBoolean;
import com.fenvetra.ee.util.spi.SampleStatistics;
import com.fenvetra.ee.util.spi.ScheduledHandle;
import com.fenvetra.ee.util.spi.ThreadTimingProvider;
import com.fenvetra.ee.util.spi.TimingRecord;
import com.fenvetra.ee.util.spi.UniqueSuffixGenerator;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.concurrent.TimeUnit;

public final class CallStackSession implements SamplingTask, Samplable {
	/**
	 * Lock wait used by acquire(), in microseconds; zero or a negative value makes
	 * acquireWithTimeout block until the lock is free.
	 */
	private final long timeoutMicros;
	/**
	 * Drawn from the shared static generator at construction and printed by toString, so log lines
	 * can tell sessions apart.
	 */
	public final long createdAt;
	/**
	 * Set once by tryStop through compareAndSet and never cleared; once true, run, submit and
	 * canCapture stop producing snapshots.
	 */
	private final IAtomicBoolean suspended;
	/**
	 * Set by activate and cleared by deactivate. While true, run skips any tick that falls inside
	 * an exit call, and recordWithLimit only captures while it is true.
	 */
	private final IAtomicBoolean active;
	/**
	 * Set by pause and cleared by resume; run returns without sampling while it is true.
	 */
	private final IAtomicBoolean paused;
	/**
	 * Holds Clock.now() from the last activate and 0 after deactivate; recordWithLimit captures
	 * only when it is above zero and stores it in the snapshot.
	 */
	private final UniqueSuffixGenerator sampleCounter;
	/**
	 * Receives activation timings and every exit-call snapshot taken by recordWithLimit; emptied
	 * by deactivate.
	 */
	private final CallStackStore store;
	/**
	 * Set by close and never reset; almost every public entry returns early once it is true.
	 */
	private final IAtomicBoolean closed;

	/**
	 * Observer used for call stack sampling.
	 */
	private ThreadTimingProvider observer;

	/**
	 * Depth limited sessions double their sampling interval after a number of samples.
	 */
	private final boolean depthLimited;

	/**
	 * Last captured snapshot that has not been written to the buffer yet.
	 */
	private CallStackSnapshot pendingSnapshot;

	/**
	 * Source of the session ids.
	 */
	private static final UniqueSuffixGenerator timeSource;

	/**
	 * Periodic sampling task. Value MAY BE <code>null</code>.
	 */
	private ScheduledHandle scheduledHandle;

	/**
	 * Supplies the thread, the stack capture parameters, the exit call in progress and the
	 * transaction data.
	 */
	private final TransactionContext context;

	/**
	 * Scheduler to submit tasks.
	 */
	private final AgentEventSink eventSink;

	/**
	 * Overflow count to regulate depth limited sessions.
	 */
	private int overflowCount;

	/**
	 * Buffer receiving the snapshots; released when the session finishes.
	 */
	private CallGraphBuffer buffer;

	/**
	 * Counts samples and drops (with a reason), and follows interval changes and activation
	 * checkpoints.
	 */
	private final QualityTracker quality;

	/**
	 * Capture durations, recorded for debugging.
	 */
	private final SampleStatistics durationSamples;
	/**
	 * Incremented once per recordDuration call, so it counts the timed captures whose durations go
	 * into durationSamples.
	 */
	private final SampleStatistics waitGate;


	/**
	 * Shared snapshot budget; run and canCapture consult it before each periodic capture.
	 */
	private final SnapshotCountTracker countTracker;

	/**
	 * Timestamp of the last sampling run.
	 */
	private long lastStart;

	/**
	 * Registry of multiplexed callstack sampling sessions (sampling with regular intervals).
	 */
	private static final SessionRegistry registry;

	/**
	 * Chooses the stack limit through settings.getStackLimit and is shown in finish's debug
	 * summary.
	 */
	private final boolean enabledFlag;

	/**
	 * Guards pendingSnapshot and the writes to the buffer; every acquire() that succeeds is paired
	 * with release() in a finally block.
	 */
	public final ReentrantLockWrapper timedLock;

	public static final int DEFAULT_SAMPLE_COUNT = 2;
	private static final Logger logger;
	/**
	 * Read once at construction, so a later change of the log level does not turn debug timing on
	 * or off for this session.
	 */
	private final boolean debugEnabled;
	/**
	 * When true, the shared registry drives sampling instead of a task owned by this session, and
	 * adjustInterval never changes the period.
	 */
	private final boolean registerSession;
	/**
	 * Chooses which timings the observer adds to snapshots: block, wait and CPU; block and wait
	 * only; or none, in which case createSnapshot zeroes the times.
	 */
	private final Snapshot$CpuTimeCapture cpuTimeCapture;
	/**
	 * Fetched lazily from SnapshotService2 on the first exit-call capture; if that returns null,
	 * the fetch is retried on the next capture.
	 */
	private CallStackStatistics statistics;
	private final int baseInterval;
	/**
	 * Starts at baseInterval and doubles in adjustInterval for depth-limited sessions that own
	 * their schedule.
	 */
	private int currentInterval;
	/**
	 * Log texts are picked by index throughout the class, so reordering entries changes which
	 * message every call prints.
	 */
	private static final String[] MESSAGES = {decode(decodeChars("")),
			decode(decodeChars("")),
			decode(decodeChars("")),
			decode(decodeChars("")),
			decode(decodeChars("")),
			decode(decodeChars("")),
			decode(decodeChars("")),
			decode(decodeChars("")),
			decode(decodeChars("")),
			decode(decodeChars("")),
			decode(decodeChars("")),
			decode(decodeChars("")),
			decode(decodeChars("")),
			decode(decodeChars("")),
			decode(decodeChars("")), decode(decodeChars("")),
			decode(decodeChars("")),
			decode(decodeChars("")),
			decode(decodeChars("")), decode(decodeChars("")),
			decode(decodeChars("")),
			decode(decodeChars("")),
			decode(decodeChars("")),
			decode(decodeChars("")),
			decode(decodeChars("")),
			decode(decodeChars("")),
			decode(decodeChars("")),
			decode(decodeChars("")), decode(decodeChars("")),
			decode(decodeChars("")),
			decode(decodeChars("")),
			decode(decodeChars("")),
			decode(decodeChars("")), decode(decodeChars("")), decode(decodeChars("")), decode(decodeChars("")),
			decode(decodeChars("")), decode(decodeChars("")), decode(decodeChars("")),
			decode(decodeChars("")),
			decode(decodeChars("")), decode(decodeChars("")),
			decode(decodeChars("")), decode(decodeChars("")),
			decode(decodeChars("")),
			decode(decodeChars(""))};

	public CallStackSession(TransactionContext context, AgentEventSink eventSink, CallStackSettings settings,
		SnapshotCountTracker countTracker, CallGraphBuffer buffer, int samplingLimit, boolean enabledFlag,
		Snapshot$CpuTimeCapture cpuTimeCapture,
				boolean activate, boolean registerSession, long timeoutMicros) {
		// Passes a null observer, so the full constructor falls back to the default timing
		// provider.
		this(context, eventSink, settings, countTracker, buffer, samplingLimit, enabledFlag, cpuTimeCapture, activate,
				registerSession, null, timeoutMicros);
	}

	public CallStackSession(TransactionContext context, AgentEventSink eventSink, CallStackSettings settings,
			SnapshotCountTracker countTracker, CallGraphBuffer buffer, int samplingLimit, boolean enabledFlag,
							Snapshot$CpuTimeCapture cpuTimeCapture,
							boolean activate, boolean registerSession, ThreadTimingProvider observer, long timeoutMicros) {
		boolean branchFlag = CallStackFlags.branchFlag;
		this.createdAt = timeSource.next();
		this.suspended = new AtomicBooleanHolder(false);
		this.active = new AtomicBooleanHolder(false);
		this.paused = new AtomicBooleanHolder(false);
		// Starts at zero, so exit-call capture stays off until activate stamps a time.
		this.sampleCounter = new TimeSource(0L);
		this.store = new CallStackStore(null);
		this.closed = new AtomicBooleanHolder(false);
		this.overflowCount = 0;
		this.quality = new QualityTracker();
		this.debugEnabled = logger.isDebugEnabled();
		this.durationSamples = new FailureCounter();
		this.waitGate = new FailureCounter();
		this.timedLock = new ReentrantLockWrapper();

		// The buffer field is still unassigned here, so toString shows its null placeholder; the
		// buffer argument is logged separately.
		if (debugEnabled) {
			logger.debug(String.format(MESSAGES[26], this, buffer));
		}

		this.context = context;
		this.eventSink = eventSink;
		this.countTracker = countTracker;

		this.depthLimited = settings.isSamplingDisabled();
		int stackLimit = settings.getStackLimit(enabledFlag);
		// Depth-limited sessions widen the interval with computeInterval so that samplingLimit
		// fits; other sessions take the stack limit as the period directly.
		this.baseInterval = depthLimited ? computeInterval(samplingLimit, stackLimit) : stackLimit;
		this.currentInterval = baseInterval;

		this.buffer = buffer;
		this.enabledFlag = enabledFlag;
		this.cpuTimeCapture = cpuTimeCapture;
		this.registerSession = registerSession;

		this.timeoutMicros = timeoutMicros;

		if (observer == null) {
			// With no observer given, timings come from the provider held by FileLogController.
			this.observer = FileLogController.getTimingProvider();
			if (branchFlag) {
				AFastMethodInterceptor.toggleFlag = !AFastMethodInterceptor.toggleFlag;
				this.observer = observer;
			}
		} else {
			this.observer = observer;
		}
		// activation records timings through the observer, so it must be set first
		if (activate) {
			activate();
		}
		// Registration happens last, after every field is set, because the profiler may call
		// describe at any time.
		DebugProfiler.getInstance().register(this);
	}

	public void start(SnapshotProperties props) {
		boolean branchFlag = CallStackFlags.branchFlag;
		if (logger.isTraceEnabled()) {
			logger.trace(String.format(MESSAGES[45], toString()));
		}
		// A closed session neither copies transaction data nor schedules anything.
		if (this.isClosed()) {
			return;
		}
		props.setTransactionData(this.context.getTransactionData());
		if (registerSession) {
			// The registry may run at a different period than currentInterval, so quality records
			// the registry's interval rather than the requested one.
			registry.register(this, eventSink, currentInterval);
			quality.onIntervalChanged(registry.getInterval(), isActive());
			// When branchFlag is false, a registered session stops here and relies only on the
			// registry to call run.
			if (!branchFlag) {
				return;
			}
		}
		// The first run comes one period after start, and the rate is fixed after that; a null
		// handle leaves the session without a task of its own.
		this.scheduledHandle = eventSink.schedule(this, currentInterval, currentInterval, AgentTimeUnit.MILLISECONDS);
		if (scheduledHandle != null) {
			quality.onIntervalChanged(currentInterval, isActive());
			if (!debugEnabled) {
				return;
			}
			logger.debug(MESSAGES[43] + context.getThread() + MESSAGES[44] + isActive());
			if (!branchFlag) {
				return;
			}
		}
		if (debugEnabled) {
			logger.debug(String.format(MESSAGES[1], this));
		}
	}
	
    public void run() {
		if (logger.isTraceEnabled()) {
			logger.trace(String.format(MESSAGES[14], toString()));
		}
		// Stamped before any check, so describe reports the time of the last tick even when that
		// tick was skipped.
		lastStart = Clock.now();
        CallGraphBuffer g = buffer;
        if (g != null && !isClosed()) {
            // If the lock cannot be had within timeoutMicros, the whole tick is skipped;
            // acquireWithTimeout has already logged a warning.
            if (acquire()) {
                try {
                    if (isSuspended()) {
                        return;
                    }
                    if (paused.get()) {
                        return;
                    }

                    // While an exit call is in progress, the exit-call path owns capture and this
                    // tick is skipped. An active session with no exit call is deactivated and then
                    // sampled normally.
                    if (isActive()) {
                        if (context.getCurrentExitCall() != null) {
                            if (logger.isTraceEnabled()) {
                                logger.trace(String.format(MESSAGES[11], toString()));
                            }
                            return;
                        }
                        deactivate();
                    }

                    if (g.isLimitReached()) {
                        quality.drop(CallStackSampler$QualityTracker$SnapshotDropReason.CALLGRAPH_GEN_LIMIT);
                        return;
                    }

                    if (!countTracker.canTakeSnapshot()) {
                        quality.drop(CallStackSampler$QualityTracker$SnapshotDropReason.SNAPSHOT_COUNT_TRACKER_LIMIT);
                        return;
                    }

                    CallStackSnapshot snapshot = createSnapshot();

                    // tryStop sets suspended without taking the lock, so a stop can land during
                    // the capture above; such a snapshot is dropped and counted as stopped.
                    if (isSuspended()) {
                        if (logger.isTraceEnabled()) {
                            logger.trace(String.format(MESSAGES[12], toString()));
                        }
                        quality.drop(CallStackSampler$QualityTracker$SnapshotDropReason.SNAPSHOT_STOPPED);
                        return;
                    }

                    if (depthLimited) {
                        // Each periodic sample counts toward the doubling of the interval.
                        adjustInterval();
                    }

                    // Consecutive equal snapshots are merged. For samples A, A, B: the first A is
                    // held, the second is discarded, and when B arrives A goes to the buffer and B
                    // is held. Discarded samples still count in recordSample.
                    if (pendingSnapshot == null || !pendingSnapshot.matches(snapshot)) {
                        if (pendingSnapshot != null) {
                            g.add(pendingSnapshot);
                        }
                        pendingSnapshot = snapshot;
                    }

                    quality.recordSample();
                } finally {
                    release();
                }
            }
            if (logger.isTraceEnabled()) {
                logger.trace(String.format(MESSAGES[13], toString()));
            }
        }
	}

	/**
	 * Applies run's gating checks without the lock and without capturing. It has side effects: it
	 * may deactivate the session and record drop reasons.
	 */
	public boolean canCapture() {
		CallGraphBuffer g = buffer;
		if (g != null && !isClosed()) {
			if (isSuspended()) {
				return false;
			}
			if (isActive()) {
				if (context.getCurrentExitCall() != null) {
					if (logger.isTraceEnabled()) {
						logger.trace(String.format(MESSAGES[11], toString()));
					}
					return false;
				}
				deactivate();
			}

			if (g.isLimitReached()) {
				quality.drop(CallStackSampler$QualityTracker$SnapshotDropReason.CALLGRAPH_GEN_LIMIT);
				return false;
			}

			if (!countTracker.canTakeSnapshot()) {
				quality.drop(CallStackSampler$QualityTracker$SnapshotDropReason.SNAPSHOT_COUNT_TRACKER_LIMIT);
				return false;
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Merges a snapshot captured elsewhere into the pending slot, using the same rule as run; a
	 * suspended session drops it as stopped.
	 */
	public void submit(CallStackSnapshot snapshot) {
		if (acquire()) {
			try {
				if (isSuspended()) {
					if (logger.isTraceEnabled()) {
						logger.trace(String.format(MESSAGES[12], this.toString()));
					}
					quality.drop(CallStackSampler$QualityTracker$SnapshotDropReason.SNAPSHOT_STOPPED);
					return;
				}

				if (pendingSnapshot == null || !pendingSnapshot.matches(snapshot)) {
					if (pendingSnapshot != null) {
						buffer.add(pendingSnapshot);
					}

					pendingSnapshot = snapshot;
				}

				quality.recordSample();
			} finally {
				release();
			}
		}
	}

	/**
	 * Flushes the held snapshot and re-activates, which stamps a new time into sampleCounter and
	 * records fresh timings into store.
	 */
	public void reset() {
		CallGraphBuffer g = buffer;
		if (g != null && !isClosed()) {
			if (acquire()) {
				try {
					if (pendingSnapshot != null) {
						g.add(pendingSnapshot);
						pendingSnapshot = null;
					}

					activate();
				} finally {
					release();
				}
			}
		}
	}

	/**
	 * A network call is recorded when its time reaches the exit-call threshold, and any other call
	 * only when it is not nested. Nested async calls force recording in both cases. record then
	 * applies the active and stamp checks.
	 */
	public boolean shouldRecord(SnapshotExitCall call, ExitCallInfo2 exitProperties) {
		if (isClosed()) {
			return false;
		}

		boolean sample;
		if (isNetworkCall(call)) {
			sample = exceedsTimeThreshold(call);
		} else {
			sample = isStandalone(exitProperties);
		}

		sample = sample || CallLimits.hasNestedAsyncCalls(call);
		return record(sample, call);
	}

	/**
	 * When the minimum-time setting is off, every call passes the threshold check and the decision
	 * rests on the active state alone.
	 */
	public boolean shouldRecord(SnapshotExitCall call) {
		if (isClosed()) {
			return false;
		}

		boolean record = isMinCallCountEnabled() ? exceedsMinTime(call) : true;
		return record(record, call);
	}

	public boolean sampleAt(long threadId) {
		if (isClosed()) {
			return false;
		}
		// reset activates the session first, so the capture below can happen unless the lock times
		// out.
		reset();
		// The threadId argument fills the snapshot's last constructor argument, where record
		// passes UNSET.
		return recordWithLimit(true, null, threadId);
	}

	public boolean recordCall(SnapshotExitCall call, CallStackSnapshot snapshot) {
		return false;
	}

	/**
	 * Unlike recordWithLimit, this captures no matter whether the session is active, and it adds
	 * the snapshot straight to the buffer. It returns false only when the buffer is gone, the
	 * session is closed or the lock times out.
	 */
	public boolean recordExit(SnapshotExitCall call) {
		CallGraphBuffer g = buffer;
		if (g != null && !isClosed()) {
			if (acquire()) {
				try {
					if (pendingSnapshot != null) {
						g.add(pendingSnapshot);
						pendingSnapshot = null;
					}

					long timestamp = Clock.now();

					StackTraceElement[] trace = StackTraceCapture.capture(context, context.getStackThread(),
						context.getMaxStackDepth(), context.getStackFilter(), context.getSkipFrames(), context.getStackOptions());
					CallStackSnapshot snapshot = new CallStackSnapshot(timestamp, trace, call);

					captureTiming(snapshot);

					if (debugEnabled) {
						long end = Clock.now();
						recordDuration(timestamp, end);
					}

					g.add(snapshot);

					return true;
				} finally {
					release();
				}
			}
		}

		return false;
	}

	public void onTiming(long duration) {
	}

	private boolean record(boolean overThreshold, SnapshotExitCall call) {
		long delay = CallStackSnapshot.UNSET;
		// Exit-call snapshots from this path carry CallStackSnapshot.UNSET in their last
		// constructor argument.
		return recordWithLimit(overThreshold, call, delay);
	}

	/**
	 * The held snapshot is always flushed first, even when nothing is captured. A capture needs
	 * the threshold result, an active session and a stamped time; it goes to both store and
	 * buffer. The session is deactivated at the end either way, so each activation yields at most
	 * one snapshot through this path.
	 */
	private boolean recordWithLimit(boolean overThreshold, SnapshotExitCall call, long delay) {
		boolean result = false;
		CallGraphBuffer g = buffer;
		if (g != null && !isClosed()) {
			if (acquire()) {
				try {
					if (pendingSnapshot != null) {
						g.add(pendingSnapshot);
						pendingSnapshot = null;
					}

					long threadId = sampleCounter.get();

					if (overThreshold && isActive() && threadId > 0) {
						long timestamp = Clock.now();

						StackTraceElement[] trace = StackTraceCapture.capture(context, context.getStackThread(),
							context.getMaxStackDepth(), context.getStackFilter(), context.getSkipFrames(), context.getStackOptions());

						CallStackSnapshot snapshot = new CallStackSnapshot(threadId, trace, call, delay);

						// A null result leaves statistics null, so the next capture asks the
						// service again.
						if (statistics == null) {
							statistics = SnapshotService2.getSnapshotInfo();
						}
						if (statistics != null) {
							statistics.incrementCallstackSamplesTaken();
						}

						store.add(snapshot);

						if (debugEnabled) {
							long end = Clock.now();
							recordDuration(timestamp, end);
						}

						g.add(snapshot);
						result = true;
					}
					deactivate();
				} finally {
					release();
				}
			}
		}
		return result;
	}	

	private boolean isNetworkCall(SnapshotExitCall call) {
		return ExecutionUtil.isNetworkCallType(call.getType());
	}

	private boolean isStandalone(ExitCallInfo2 exitProperties) {
		return !exitProperties.isNested();
	}

	/**
	 * The threshold is read from the live configuration on each call and is inclusive: with a
	 * threshold of 50, a 50 ms call is recorded.
	 */
	private boolean exceedsTimeThreshold(SnapshotExitCall call) {
		return call.getTimeTakenInMillis() >=
		 TransactionMonitorService.getInstance().getCallRecordingConfig().getExitCallThresholdMillis();
	}

	private boolean isMinCallCountEnabled() {
		return TransactionMonitorService.getInstance().getCallRecordingConfig().isMinTimeEnabled();
	}

	/**
	 * Inclusive like the network threshold: a call that takes exactly the configured minimum
	 * passes.
	 */
	private boolean exceedsMinTime(SnapshotExitCall call) {
		return call.getTimeTakenInMillis() >=
			(TransactionMonitorService.getInstance().getCallRecordingConfig()).getMinTimeMillis();
	}

	/**
	 * Counts an invocation of cls.method on the held snapshot. A held snapshot is created when
	 * there is none. When hasCount is false for the pair, the held snapshot is flushed to the
	 * buffer and a fresh capture takes its place before the count is added.
	 */
	public void addCall(String cls, String method) {
		CallGraphBuffer g = buffer;
		if (g != null && !isClosed()) {
			if (acquire()) {
				try {
					checkCall:
					{
						if (pendingSnapshot == null) {
							pendingSnapshot = createSnapshot();
							// When branchFlag is false, a snapshot just created skips the hasCount
							// check and receives the count directly.
							if (!CallStackFlags.branchFlag) {
								break checkCall;
							}
						}
						if (!pendingSnapshot.hasCount(cls, method)) {
							g.add(pendingSnapshot);
							pendingSnapshot = createSnapshot();
						}
					}

					pendingSnapshot.addCount(cls, method, 1);
				} finally {
					release();
				}
			}
		}
	}

	/**
	 * Fills timing through the observer according to cpuTimeCapture; any other mode leaves the
	 * record untouched. Used for store on activation and for exit snapshots.
	 */
	public void captureTiming(TimingRecord timing) {
		if (cpuTimeCapture == Snapshot$CpuTimeCapture.BLOCK_WAIT_CPU) {
			ThreadTimingProvider timingWithObserver = observer;
			timingWithObserver.captureBlockWaitCpu(context.getThread(), timing);
			if (!CallStackFlags.branchFlag) {
				return;
			}
		}
		if (cpuTimeCapture == Snapshot$CpuTimeCapture.BLOCK_WAIT) {
			ThreadTimingProvider timingWithObserver = observer;
			timingWithObserver.captureBlockWait(context.getThread(), timing);
		}
	}

	/**
	 * Captures the context thread's stack with the context's depth, filter, skip and option
	 * settings, then its timings. Callers in this class hold timedLock; this method takes no lock
	 * itself.
	 */
	private CallStackSnapshot createSnapshot() {
		boolean branchFlag = CallStackFlags.branchFlag;
		if (logger.isTraceEnabled()) {
			logger.trace(String.format(MESSAGES[0], toString()));
		}
		long timestamp = Clock.now();

		StackTraceElement[] trace = StackTraceCapture.capture(context, context.getStackThread(),
			context.getMaxStackDepth(), context.getStackFilter(), context.getSkipFrames(), context.getStackOptions());

		// The measured span covers only the stack capture, not the timing calls that follow.
		if (debugEnabled) {
			long end = Clock.now();
			recordDuration(timestamp, end);
		}

		CallStackSnapshot snapshot = new CallStackSnapshot(timestamp, trace);
		if (cpuTimeCapture == Snapshot$CpuTimeCapture.BLOCK_WAIT_CPU) {
			ThreadTimingProvider timingWithObserver = observer;
			timingWithObserver.captureBlockWaitCpu(context.getThread(), snapshot);
			if (!branchFlag) {
				return snapshot;
			}
		}
		if (cpuTimeCapture == Snapshot$CpuTimeCapture.BLOCK_WAIT) {
			ThreadTimingProvider timingWithObserver = observer;
			timingWithObserver.captureBlockWait(context.getThread(), snapshot);
			if (!branchFlag) {
				return snapshot;
			}
		}
		// Reached when neither timing mode applies, so the snapshot carries explicit zero times.
		snapshot.setTimes(0L, 0L, 0L);
		return snapshot;
	}

	public void recordDuration(long startTime, long endTime) {
		// The Clock difference is narrowed to int, so a span beyond the int range wraps around.
		int duration = (int)(endTime - startTime);
		durationSamples.record(duration);
		waitGate.increment();
	}

	/**
	 * Counts samples, and when the count reaches SnapshotService2.maxDetailSize it reschedules at
	 * twice the period. For example, with a limit of 5 and 10 ms, the fifth sample moves the task
	 * to 20 ms and resets the count. Sessions with no task keep counting without any reset.
	 */
	private void adjustInterval() {
		overflowCount += 1;

		if (registerSession) {
			// registered sessions run at the registry's interval
			return;
		}

		if (overflowCount >= SnapshotService2.maxDetailSize) {
			if (scheduledHandle != null) {
				// cancel(false) does not interrupt a running tick; this matters because the method
				// itself runs inside run().
				scheduledHandle.cancel(false);
				currentInterval = 2 * currentInterval;
				scheduledHandle = eventSink.schedule(this, currentInterval, currentInterval,
					AgentTimeUnit.MILLISECONDS);

				// A null handle leaves the session unscheduled, and describe then shows that it
				// has no task.
				if (scheduledHandle == null) {
					if (debugEnabled) {
						logger.debug(String.format(MESSAGES[1], this));
					}
				}

				overflowCount = 0;
				quality.onIntervalChanged(currentInterval, isActive());
			}
		}
	}

	private boolean tryStop() {
		if (logger.isTraceEnabled()) {
			logger.trace(String.format(MESSAGES[5], toString()));
		}
		// compareAndSet lets only the first caller stop the session; later callers get false and
		// only log.
		if (suspended.compareAndSet(false, true)) {
			stop:
			{
				if (scheduledHandle != null) {
					scheduledHandle.cancel(false);
					eventSink.unschedule(this);
					clearScheduled();
					// When branchFlag is false, a session that owned a task skips the registry
					// step.
					if (!CallStackFlags.branchFlag) {
						break stop;
					}
				}
				if (registerSession) {
					registry.unregister(this, eventSink);
				}
			}

            // Marks a quality checkpoint at the moment sampling stops.
            quality.checkpoint();
			if (debugEnabled) {
				logger.debug(String.format(MESSAGES[4], this));
			}

			return true;
		} else {
			if (debugEnabled) {
				logger.debug(String.format(MESSAGES[6], this));
			}

			return false;
		}
	}

	private void clearScheduled() {
		scheduledHandle = null;
	}

	private boolean isClosed() {
		return closed.get();
	}

	/**
	 * closed is set before the stop, so concurrent entries bail out at once. Closing neither
	 * flushes the held snapshot nor commits the buffer.
	 */
	public void close() {
		if (debugEnabled) {
			logger.debug(String.format(MESSAGES[18], this));
		}
		closed.set(true);
		tryStop();
	}

	private boolean isSuspended() {
		return suspended.get();
	}

	public boolean isActive() {
		return active.get();
	}

	/**
	 * Not idempotent: each call stamps a new time and records timings into store again, without
	 * clearing what store already holds.
	 */
	public void activate() {
		if (debugEnabled) {
			logger.debug(String.format(MESSAGES[3], this));
		}
		active.set(true);
        sampleCounter.set(Clock.now());
		this.captureTiming(store);
        
		quality.checkpoint();
	}

	public void deactivate() {
		if (debugEnabled) {
			logger.debug(String.format(MESSAGES[2], this));
		}
		// compareAndSet makes the clearing and the quality update happen once per activation; the
		// debug line above still logs on every call.
		if (!active.compareAndSet(true, false)) {
			return;
		}
		store.clear();
		sampleCounter.set(0L);
        
		quality.onDeactivated();
	}



	/**
	 * run stops sampling while paused, and the activation leaves exit-call capture enabled during
	 * the pause.
	 */
	public void pause() {
		paused.set(true);
		activate();
	}

	/**
	 * Deactivates before clearing paused, so the next periodic tick finds the session inactive.
	 */
	public void resume() {
		deactivate();
		paused.set(false);
	}

	/**
	 * Answers from the quality tracker's sample record, not from pendingSnapshot.
	 */
	public boolean hasPending() {
		return quality.hasSamples();
	}

	public void flushAndRestart() {
		if (logger.isTraceEnabled()) {
			logger.trace(String.format(MESSAGES[22], this));
		}

		// Activation comes before the closed and buffer checks, so it takes effect even when
		// nothing is flushed.
		activate();

		CallGraphBuffer g = buffer;
		if (g != null && !isClosed()) {

			// Only the caller that actually stops the session writes the final snapshot. After
			// this, suspended stays set, so run and submit produce nothing more.
			if (!tryStop()) {
				if (debugEnabled) {
					logger.debug(String.format(MESSAGES[23], this));
				}
				return;
			}

			if (debugEnabled) {
				logger.debug(String.format(MESSAGES[25], this));
			}

			if (acquire()) {
				try {
					if (pendingSnapshot != null) {
						g.add(pendingSnapshot);
						pendingSnapshot = null;
						if (debugEnabled) {
							logger.debug(String.format(MESSAGES[21], this));
						}
					}

					CallStackSnapshot snapshot = createSnapshot();

					// The closing capture goes in through addFinal rather than add, after the held
					// snapshot is flushed.
					g.addFinal(snapshot);

					if (debugEnabled) {
						logger.debug(String.format(MESSAGES[24], this));
					}
				} finally {
					release();
				}
			}
		}
	}

	public void finish(SnapshotProperties props) {
		if (debugEnabled) {
			logger.debug(String.format(MESSAGES[41], this));
		}

		// A closed session is not committed, and its buffer reference is kept.
		if (this.isClosed()) {
			logger.warn(
				MESSAGES[42] +
					com.fenvetra.ee.util.string.StringUtil.valueOrDefault(context.getTransactionId(), "")
						+ MESSAGES[29]
			);
			return;
		}

		flush:
		{
			if (!isSuspended()) {
				if (debugEnabled) {
					logger.debug(String.format(MESSAGES[39], this));
				}
				flushAndRestart();
				if (!CallStackFlags.branchFlag) {
					break flush;
				}
			}
			if (debugEnabled) {
				logger.debug(String.format(MESSAGES[31], this));
			}
		}

		try {
			// The comparison is strict: with a maximum of 10, a count of 10 is not flagged but 11
			// is.
			props.setSampleLimitExceeded(
				props.getSampleCount() > props.getMaxSampleCount());
			buffer.commit();
		} finally {
			if (debugEnabled) {
				String summary = context.getDisplayName() + MESSAGES[36] + props.getMaxSampleCount() +
					MESSAGES[35] + waitGate + MESSAGES[34] +
					MESSAGES[37] + durationSamples +
					MESSAGES[30] + baseInterval +
					MESSAGES[40] + currentInterval + MESSAGES[34] +
					(depthLimited ? MESSAGES[28] : MESSAGES[32]) +
					MESSAGES[38] + (enabledFlag ? MESSAGES[27] : MESSAGES[33]);
				logger.debug(summary);
			}
			// Cleared in finally, so even a failing commit leaves the buffer dropped, and every
			// later call that checks the buffer becomes a no-op.
			buffer = null;
		}
	}

	/**
	 * Looks for an interval where the maximum of call trees entries is not exceeded.
	 */
	private static int computeInterval(int limit, int start) {
		boolean branchFlag = CallStackFlags.branchFlag;
		int maxSize = SnapshotService2.maxDetailSize;
		int candidate = start;
		int total = candidate * maxSize;
		// Doubles the candidate until the running total of candidate times maxSize reaches limit.
		// With start 10, maxSize 5 and limit 200 (branchFlag false): total 50, then 20 and 150,
		// then 40 and 350, so the result is 40. When limit is at most start times maxSize, start
		// is returned unchanged.
		while (limit > total) {
			candidate *= 2;
			total = total + candidate*maxSize;
			if (branchFlag) {
				break;
			}
		}

		return candidate;
	}

	public boolean isRecurring() {
		return true;
	}

    /**
     * Elapsed time since the last run is shown only after run has stamped lastStart, divided by
     * 1000. The no-task marker also appears for registered sessions, which never hold a handle.
     */
    public String describe() {
        StringBuilder doc = new StringBuilder(toString());
        if (lastStart > 0) {
            long uptime = (Clock.now() - lastStart) / 1000;
            doc.append(String.format(MESSAGES[16], Long.valueOf(uptime)));
        }
        if (scheduledHandle == null) {
            doc.append(MESSAGES[17]);
        }
        
        return doc.toString();
	}

	@Override
	public String toString() {
		// After finish has cleared the buffer, the placeholder text is shown in its place.
		return String.format(
			MESSAGES[20],
			super.toString(),
			Long.valueOf(createdAt),
			(buffer == null ? MESSAGES[19] : buffer)
		);
	}

	public QualityTracker getQualityTracker() {
		return quality;
	}

	public TransactionContext getContext() {
		return context;
	}

	public Snapshot$CpuTimeCapture getCpuTimeCapture() {
		return cpuTimeCapture;
	}

	static {
		// The MESSAGES initializer runs before this block because it comes first in the text;
		// decode does not use the logger, so that order is fine.
		logger = Logger.getLogger(decode(decodeChars("")));
		timeSource = new TimeSource(0L);
		registry = new SessionRegistry();
	}

	boolean acquire() {
		return acquireWithTimeout(timeoutMicros);
	}

	/**
	 * A positive timeout bounds the wait with tryLock; otherwise the call blocks. An interrupt is
	 * logged and yields false. Callers must call release only after true.
	 */
	boolean acquireWithTimeout(long theTimeoutMicros) {
		boolean branchFlag = CallStackFlags.branchFlag;
		boolean result = false;
		if (logger.isTraceEnabled()) {
			logger.trace(String.format(MESSAGES[8], this));
		}
		try {
			if (theTimeoutMicros > 0) {
				result = timedLock.tryLock(theTimeoutMicros, TimeUnit.MICROSECONDS);
				if (branchFlag) {
					timedLock.lock();
					result = true;
				}
			} else {
				timedLock.lock();
				result = true;
			}
		} catch (InterruptedException e) {
			logger.error(String.format(MESSAGES[7], e), e);
		}
		if (!result) {
			logger.warn(String.format(MESSAGES[10], this));
			if (!branchFlag) {
				return result;
			}
		}

		if (logger.isTraceEnabled()) {
			logger.trace(String.format(MESSAGES[9], this));
		}

		return result;
	}

	void release() {
		// Must follow a successful acquire by the same thread; every use in this class sits in a
		// finally block after such a check.
		timedLock.unlock();
		if (logger.isTraceEnabled()) {
			logger.trace(String.format(MESSAGES[15], this));
		}
	}

	static Logger getLogger() {
		return logger;
	}

	/**
	 * XORs each char in place with a key chosen by its index modulo 5 from five fixed values
	 * (index 7 uses the key for 2, which is 55). The result is interned, so equal texts share one
	 * instance.
	 */
	private static String decode(char[] chars) {
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			char c = chars[i];
            int key;
            switch (i % 5) {
                case 0:
                    key = 36;
                    break;
                case 1:
                    key = 11;
                    break;
                case 2:
                    key = 55;
                    break;
                case 3:
                    key = 52;
                    break;
                default:
                    key = 63;
            }
			chars[i] = (char) (c ^ key);
		}
		return new String(chars).intern();
	}

    private static char[] decodeChars(String text) {
        char[] chars = text.toCharArray();
        // Only single-character input gets this extra XOR with 63; longer arrays pass through
        // unchanged before decode applies its positional keys.
        if (chars.length == 1) {
            switch (chars.length) {
                default:
                    chars[0] = (char) (chars[0] ^ 63);
            }
        }
        return chars;
    }
}
