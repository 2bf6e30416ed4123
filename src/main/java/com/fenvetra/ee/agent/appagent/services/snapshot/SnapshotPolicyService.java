/*
 * Decides per transaction whether to take an on-demand snapshot. When the toggle is set, resolve
 * forces a snapshot on every call. Otherwise resolve looks up a per-transaction limit set by
 * applyNodeProperties and grants snapshots until a per-transaction counter reaches that limit.
 * servicePropertyChanged sets the toggle from a service property. While the observed
 * TransactionMonitor reports an active state through update, the toggle is held at true and the
 * property value is parked in pendingState until it can be restored. The constructor applies the
 * initial property value, then the current monitor state, then registers as an observer.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigChangeListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotPolicy;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransaction;
import com.fenvetra.ee.rest.controller.request.BTConfigurations;
import com.fenvetra.ee.rest.controller.request.ConfigRequest;
import com.fenvetra.ee.util.javaspecific.FailureCounter;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.ee.util.javaspecific.AtomicBooleanHolder;
import com.fenvetra.ee.util.javaspecific.SynchronizedHolder;
import com.fenvetra.ee.util.spi.CounterValue;
import com.fenvetra.ee.util.spi.Holder;
import com.fenvetra.ee.util.spi.IAtomicBoolean;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class SnapshotPolicyService implements SnapshotService, ConfigChangeListener, ServicePropertyListener, Observer {

	private static final Logger logger;

	public static final int defaultLevel = 3;

	/**
	 * When true, resolve returns a forced snapshot without touching limits or counters.
	 */
	private final IAtomicBoolean toggle = new AtomicBooleanHolder(false);

	/**
	 * applyNodeProperties replaces this map as a whole instead of editing it, so resolve reads
	 * either the old map or the new one.
	 */
	private final Holder<Map<Long, Integer>> counts = new SynchronizedHolder<Map<Long, Integer>>(new HashMap<Long, Integer>());

	private final SafeMap<Long, CounterValue> perTxCounters = new SafeMap<Long, CounterValue>();

	private final SafeMap<Long, String> perTxNames = new SafeMap<Long, String>();

	private boolean pendingState;

	private boolean active;

	private static final String[] strings;

	public SnapshotPolicy getPolicy() {
		return SnapshotPolicy.ON_DEMAND;
	}

	public void applyConfigurations(BTConfigurations specs) {
	}

	public void onBusinessTransactions(Collection<BusinessTransaction> txs) {
	}

	public SnapshotPolicy getName() {
		return SnapshotPolicy.ON_DEMAND;
	}

	public SnapshotResult resolve(TransactionContext ctx, long txId) {
		if (toggle.get()) {
			return new SnapshotResult(true, SnapshotTrigger.forced());
		}

		// A transaction with no entry gets no snapshot; a stored 0 means the default limit.
		Integer maxAllowed = counts.get().get(txId);

		if (maxAllowed == null) {
			return SnapshotResult.NO_SNAPSHOT;
		} else {
			if (maxAllowed == 0) {
				maxAllowed = defaultLevel;
			}

			// Concurrent first callers may each build a counter. putIfAbsent keeps one of them and
			// the others switch to it, so every caller counts against the same value.
			CounterValue globalCounterHolder = perTxCounters.get(txId);
			if (globalCounterHolder == null) {
				globalCounterHolder = new FailureCounter(0);
				CounterValue thatValue = perTxCounters.putIfAbsent(txId, globalCounterHolder);
				if (thatValue != null) {
					globalCounterHolder = thatValue;
				}
			}

			// Example: a stored limit of 0 becomes 3, and the counter is created with 0. Calls one
			// to three raise it to 1, 2 and 3 and each returns a snapshot. The fourth call sees 3,
			// which is not below 3, and returns NO_SNAPSHOT.
			int globalCount = globalCounterHolder.get();
			if (globalCount < maxAllowed) {
				int incremented = globalCounterHolder.incrementAndGet();
				if (incremented > maxAllowed) {
					// We got beaten to the draw by a concurrent
					// snapshot request.
					return SnapshotResult.NO_SNAPSHOT;
				}

				String name = perTxNames.get(txId);
				if (name == null) {
					return new SnapshotResult(true, SnapshotTrigger.onDemand());
				} else {
					return new SnapshotResult(true, SnapshotTrigger.onDemand(), perTxNames.get(txId));
				}
			} else {
				return SnapshotResult.NO_SNAPSHOT;
			}
		}
	}

	boolean hasCount(long txId) {
		return counts.get().get(txId) != null;
	}

	public void fillNodeProperties(ConfigRequest req) {
	}

	public synchronized void servicePropertyChanged(String svcName, String propName, String val) {
		boolean continueDecode = SnapshotResult.flowFlag;
		// Only the property named by strings[1] is handled; other names are ignored.
		if (propName.equals(strings[1])) {
			boolean newState;
			if (StringUtil.isEmpty(val)) {
				newState = false;
				if (continueDecode) {
					newState = Boolean.parseBoolean(val);
				}
			} else {
				newState = Boolean.parseBoolean(val);
			}
			// While the monitor is active, update holds the toggle at true, so the new value goes
			// to pendingState for restoreToggle. If SnapshotResult.flowFlag is set, the value is
			// also applied at once.
			if (active) {
				pendingState = newState;
				if (continueDecode) {
					toggle.set(newState);
				}
			} else {
				toggle.set(newState);
			}
			if (logger.isDebugEnabled()) {
				logger.debug(strings[4] + Boolean.valueOf(newState).toString() + "");
			}
		}

	}

	public SnapshotPolicyService(String currentState) {
		servicePropertyChanged(strings[2], strings[1], currentState);

		// Passing Boolean true lets update suspend the toggle before this service is registered as
		// an observer.
		boolean isAppAgent = TransactionMonitorService.getMonitor().isAppAgent();
		if (isAppAgent) {
			update(null, isAppAgent);
		}
		TransactionMonitorService.getMonitor().addObserver(this);
	}

	public void applyNodeProperties(ConfigRequest req) {
		boolean continueDecode = SnapshotResult.flowFlag;
		// Old requests are cleared before the new ones are read, so an empty or missing request
		// map leaves no transaction with a limit.
		perTxNames.clear();
		perTxCounters.clear();
		counts.set(new HashMap<Long, Integer>());
		Map<Long, Object[]> requests = req.getSnapshotRequests();
		if (requests == null || requests.size() <= 0) {
			return;
		}
		Map<Long, Integer> newVals = new HashMap<Long, Integer>();
		for (Long txId : requests.keySet()) {
			Object[] val = requests.get(txId);
			// Each value array holds the name at index 0 and the limit at index 1. A limit that
			// isn't an integer throws here, which leaves counts at the empty map set above.
			newVals.put(txId, Integer.parseInt(val[1].toString()));
			perTxNames.put(txId, (String) val[0]);
			if (continueDecode) {
				break;
			}
		}
		counts.set(newVals);
	}

	public int parseSuffixId(String name) {
		int prefixIdx = name.lastIndexOf(strings[5]);
		if (prefixIdx != -1) {
			// The number is read starting two characters past the last occurrence of strings[5].
			// No occurrence gives 0, and non-numeric text throws NumberFormatException.
			return Integer.parseInt(name.substring(prefixIdx + 2));
		}
		return 0;
	}

	public static String stripSuffix(String name) {
		try {
			return name.substring(0, name.indexOf(""));
		} catch (Exception e) {
			logger.warn(strings[0], e);
			return name;
		}
	}

	String getNameFor(long txId) {
		return perTxNames.get(txId);
	}

	public synchronized void update(Observable obs, Object event) {
		if (event instanceof Boolean) {
			// Only Boolean events matter: true saves the toggle and forces it on, and false puts
			// the saved value back.
			active = ((Boolean) event).booleanValue();
			logger.info(String.format(strings[3], Boolean.toString(active)));
			if (active) {
				suspendToggle();
				if (!SnapshotResult.flowFlag) {
					return;
				}
			}
			restoreToggle();
		}
	}

	private void suspendToggle() {
		// Saves the current toggle so that restoreToggle can return to it, then forces snapshots
		// on.
		pendingState = toggle.get();
		toggle.set(true);
	}

	private void restoreToggle() {
		toggle.set(pendingState);
	}

	static private char[] toXorChars(String s) {
		char[] chars = s.toCharArray();

		// Strings shorter than two characters get an extra XOR on the first one.
		if (chars.length == 1) {
			chars[0] ^= 0x5e;
		}
		return chars;
	}

	static private String xorDecode(char[] chars) {
		// Keys cycle by index mod 5: 118, 78, 94, 80, 94. A one-char string was already XORed with
		// 0x5e by toXorChars, so its only char gets both.
		for (int i = 0, len = chars.length; i < len; i = i + 1) {
			switch (i % 5) {
			case 0:
				chars[i] = (char) (chars[i] ^ 118);
				break;
			case 1:
				chars[i] = (char) (chars[i] ^ 78);
				break;
			case 2:
				chars[i] = (char) (chars[i] ^ 94);
				break;
			case 3:
				chars[i] = (char) (chars[i] ^ 80);
				break;
			default:
				chars[i] = (char) (chars[i] ^ 94);
				break;
			}
		}
		return new String(chars).intern();
	}

	static {
		// strings must exist before any instance does, because the constructor calls
		// servicePropertyChanged, which reads it.
		strings = new String[] { xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
				xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")) };
		logger = Logger.getLogger(xorDecode(toXorChars("")));
	}
}
