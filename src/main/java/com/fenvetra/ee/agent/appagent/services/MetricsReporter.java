/*
 * Periodic task that, while AgentState.isDisabled() holds and at least one of three tracked-object
 * maps is non-empty, reports each tracked object's size as an average metric under its name. A
 * full measurement with an ObjectSizer happens only on runs where the counter is a multiple of
 * AgentState.getThreadCount(); the runs in between re-report the value cached in lastAverages.
 * When AgentConfigLoader.initCount is non-zero, only the first object of the merged map is handled
 * per run. Any failure is logged, not rethrown.
 */
package com.fenvetra.ee.agent.appagent.services;

import com.appdynamics.apm.appagent.api.IMetricAndEventReporter;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.memory.ObjectSizer;
import com.fenvetra.ee.util.memory.ObjectSizerFactory;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MetricsReporter implements JavaSpecificHook {
	private static Logger logger = readLogger();

	/**
	 * Supplies the agent whose life-cycle manager provides the metric reporter on each run.
	 */
	private com.fenvetra.ee.agent.appagent.kernel.spi.ServiceContext dataStore;
	private Map<Object, String> trackedObjects;
	private Map<Object, String> trackedCollections;
	private Map<Object, String> trackedStrings;
	private Set<String> retainedNames;
	private ObjectSizerFactory memoryManager;
	/**
	 * Decides when to measure; it is reset to zero on measuring runs and incremented after each
	 * pass that completes without throwing.
	 */
	private int counter;
	/**
	 * Divisor from the sizer's byte count to the reported value; integer division truncates, so
	 * 2,500,000 bytes reports 2.
	 */
	private int timeScale = 1000000;
	/**
	 * Last reported value per metric name, used on non-measuring runs; objects that share a name
	 * share one entry.
	 */
	private Map<String, Long> lastAverages;

	public MetricsReporter(
			com.fenvetra.ee.agent.appagent.kernel.spi.ServiceContext serviceContext,
			Map<Object, String> trackedCollections, Map<Object, String> trackedStrings,
			Map<Object, String> trackedObjects,
			Set<String> namesToRetain, ObjectSizerFactory memoryManager) {
		// The maps and set are stored by reference, so entries the caller adds or removes later
		// are seen on the next run.
		this.dataStore = serviceContext;
		this.trackedObjects = trackedObjects;
		this.trackedCollections = trackedCollections;
		this.trackedStrings = trackedStrings;
		this.retainedNames = namesToRetain;
		this.memoryManager = memoryManager;
		this.counter = 0;
		this.lastAverages = new HashMap<>();
	}

	public void run() {
		boolean initFlag = AgentConfigLoader.initCount != 0;
		if (AgentState.isDisabled()
				&& (!this.trackedCollections.isEmpty()
						|| !this.trackedStrings.isEmpty() || !this.trackedObjects
							.isEmpty())) {
			try {
				IMetricAndEventReporter metricReporter = this.dataStore
						.getAgent().getLifeCycleManager().getMetricReporter();

				// objects are measured only every few runs; in between the cached values are reported
				boolean reportMeasurements = this.counter
						% AgentState.getThreadCount() == 0;

				// With a thread count of 3 the counter reads 0, 1, 2, 3 on successive runs; 0 and
				// 3 measure, and 3 is reset to 0 before the increment, so every third run
				// measures. A thread count of zero makes the modulo throw ArithmeticException,
				// which the catch below logs.
				if (reportMeasurements)
					this.counter = 0;
				// Identity keys keep equal but distinct objects apart; if one object is in several
				// maps, putAll order makes the trackedStrings name win over trackedCollections,
				// which wins over trackedObjects.
				IdentityHashMap allObjects = new IdentityHashMap();
				allObjects.putAll(this.trackedObjects);
				allObjects.putAll(this.trackedCollections);
				allObjects.putAll(this.trackedStrings);

				// One sizer is created per run and shared by every object measured in it.
				ObjectSizer measure = this.memoryManager
						.newSizer();
				Iterator it = allObjects.keySet().iterator();
				while (it.hasNext()) {
					Object toMeasure = it.next();
					String name = (String) allObjects.get(toMeasure);
					if (reportMeasurements) {
						measureAndReport(metricReporter, measure, toMeasure,
								name);
						if (initFlag) {
							// Re-reports the value measureAndReport just cached, so in this mode a
							// measured object is reported twice.
							reportCachedAverage(metricReporter, name);
						}
					}

					else {
						reportCachedAverage(metricReporter, name);
					}
					// With initFlag set the loop stops after the first key, whichever
					// IdentityHashMap yields first.
					if (initFlag)
						break;
				}

				this.counter += 1;
				return;
			} catch (Throwable t) {
				// Any Throwable from the reporter lookup, sizer or reporter lands here, and the
				// counter is not incremented for this run.
				logger.error(strings[5], t);
			}
			return;
		}
		// Reached when the agent is not disabled or all three maps are empty.
		if (logger.isDebugEnabled()) {
			logger.debug((strings[6] + AgentState.isDisabled()
					+ strings[7] + this.trackedCollections.size()));
		}
	}

	private void reportCachedAverage(IMetricAndEventReporter metricReporter,
			String name) {
		// A name never measured has no entry, so nothing is reported and the debug line shows
		// null.
		Long measured = this.lastAverages.get(name);
		if (measured != null) {
			metricReporter.reportAverageMetric(name, measured.longValue());
		}

		if (logger.isDebugEnabled()) {
			logger.debug(strings[3] + name + strings[4]
					+ measured);
		}
	}

	private void measureAndReport(IMetricAndEventReporter metricReporter, ObjectSizer measure,
			Object toMeasure, String name) {
		long start = System.currentTimeMillis();

		// The retained setting is set again before each object, since one sizer serves the whole
		// run.
		measure.setRetained(this.retainedNames.contains(name));
		long sizeInBytes = measure.sizeOf(toMeasure, name, -1L);
		long sizeInMB = sizeInBytes / this.timeScale;
		this.lastAverages.put(name, Long.valueOf(sizeInMB));
		metricReporter.reportAverageMetric(name, sizeInMB);

		if (logger.isDebugEnabled()) {
			// Wall-clock milliseconds for this one measurement, computed only when debug logging
			// is on.
			long duration = System.currentTimeMillis() - start;
			logger.debug((strings[2] + name + strings[1]
					+ sizeInMB + strings[0] + duration));
		}
	}

	/**
	 * Message fragments for the debug and error lines, built once at class load.
	 */
	private static final String[] strings = {
			decodeString(toCharArrayXor("")),
			decodeString(toCharArrayXor("")), decodeString(toCharArrayXor("")),
			decodeString(toCharArrayXor("")),
			decodeString(toCharArrayXor("")),
			decodeString(toCharArrayXor("")),
			decodeString(toCharArrayXor("")),
			decodeString(toCharArrayXor("")) };

	/**
	 * Only single-character inputs are changed, XORed with 34, the key decodeString uses at index
	 * positions 4, 9, 14 and so on.
	 */
	private static char[] toCharArrayXor(String value) {
		char[] carray = value.toCharArray();
		if (carray.length == 1) {
			carray[0] = (char) (carray[0] ^ 34);
		}

		return carray;
	}

	/**
	 * XORs each char in place with 78, 6, 68, 79 or 34 by index modulo 5, so index 6 gives key 6,
	 * then interns the result.
	 */
	private static String decodeString(char[] c) {
		for (int i = 0, len = c.length; i < len; i++) {
			switch (i % 5) {
			case 0:
				c[i] = (char) (c[i] ^ 78);
				break;
			case 1:
				c[i] = (char) (c[i] ^ 6);
				break;
			case 2:
				c[i] = (char) (c[i] ^ 68);
				break;
			case 3:
				c[i] = (char) (c[i] ^ 79);
				break;
			default:
				c[i] = (char) (c[i] ^ 34);
				break;
			}
		}

		return (new String(c).intern());
	}

	/**
	 * Called from the logger field's initializer, before the strings array is built; it uses only
	 * the static helpers, not strings.
	 */
	private static Logger readLogger() {
		return Logger.getLogger(decodeString(toCharArrayXor("")));
	}
}
