/*
 * Handles LOGS transient operations. A LOGS_TAIL_LOG event becomes the active operation, and its
 * parameters decide which files are tailed, with one LogTailer per resolved File in the tailers
 * map. scheduleResults runs processOperations on the scheduler one second later through a
 * LogsDispatchTask. buildResults gathers each tailer's collected output and any recorded per-file
 * errors into one TransientEventData for the active operation. stopSession closes every tailer
 * when the session id matches. The tailers map is guarded by synchronizing on it, and
 * activeOperation is volatile so other threads see the latest event.
 */
package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.commonservices.TransientOperationCallback;
import com.fenvetra.ee.agent.commonservices.TransientOperationHandler;
import com.fenvetra.ee.controller.api.constants.TransientOperationConstants;
import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationParameters;
import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationResult;
import com.fenvetra.ee.controller.api.dto.transientoperations.TailLogsOnNodeParameters;
import com.fenvetra.ee.controller.api.dto.transientoperations.TailLogsOnNodeParametersFileNameAndRegex;
import com.fenvetra.ee.controller.api.dto.transientoperations.TailLogsOnNodeResult;
import com.fenvetra.ee.events.TransientEventData;
import com.fenvetra.ee.events.TransientOperationEvent;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LogTailService implements TransientOperationHandler {
	private static final Logger LOG = Logger.getLogger(decodeString(stringToChars("")));
	private final Scheduler scheduler;
	/**
	 * Latest LOGS_TAIL_LOG event. It stays null until one arrives, and getSessionId, isActive,
	 * stopSession and buildResults all key off it.
	 */
	private volatile TransientOperationEvent activeOperation;

	/**
	 * Returns the File only when the path exists and is not a directory. Otherwise it records an
	 * error under the given filename and returns null; any exception thrown while checking is
	 * recorded the same way.
	 */
	private File resolveLogFile(String filename) {
		try {
			File logFile = new File(filename);
			if ((!logFile.exists()) || (logFile.isDirectory())) {
				String errMsg = MESSAGES[3] + filename + MESSAGES[4];
				recordError(filename, errMsg);
				return null;
			}
			return logFile;
		} catch (Exception e) {
			String errMsg = MESSAGES[2] + e.getMessage() + MESSAGES[1] + filename;
			recordError(filename, errMsg);
			return null;
		}
	}

	/**
	 * Every error is logged, but only the first message per filename is kept until buildResults
	 * clears the map.
	 */
	private void recordError(String filename, String errMsg) {
		LOG.warn(errMsg);
		if (!this.errorMessages.containsKey(filename)) {
			this.errorMessages.put(filename, errMsg);
		}
	}

	/**
	 * Keyed by File, whose equals compares path strings, so two different spellings of one file
	 * get separate tailers.
	 */
	private final Map<File, LogTailer> tailers = new HashMap();

	private final Map<String, String> errorMessages = new HashMap();

	public LogTailService(Scheduler scheduler) {
		this.scheduler = scheduler;
	}

	public TransientOperationConstants.SESSION_TYPE getSessionType() {
		return TransientOperationConstants.SESSION_TYPE.LOGS;
	}

	/**
	 * Builds the set of files this event asks for. An existing tailer for a requested file gets
	 * the new regex appended; a missing one is created with filename, regex and scheduler. Then
	 * every tailer whose file was not requested is closed and removed. Example: tailing a and b,
	 * an event listing b and c closes a, appends to b and creates c.
	 */
	private void refreshTailers(TransientOperationEvent event) {
		int guard = loopGuard;
		ITransientOperationParameters[] parts = event.getNvpList();

		Set usedFiles = new HashSet();
		synchronized (this.tailers) {
			for (ITransientOperationParameters part : parts) {
				if (((part instanceof TailLogsOnNodeParameters)) || (guard != 0)) {
					TailLogsOnNodeParameters logParams = (TailLogsOnNodeParameters) part;
					for (TailLogsOnNodeParametersFileNameAndRegex fnr : logParams.getLogFilesToTail()) {
						String filename = fnr.getFullFileNameWithPath();
						File logFile = resolveLogFile(filename);
						// A file that fails to resolve is left out of usedFiles, so an existing
						// tailer for it is closed below.
						if ((logFile != null) || (guard != 0)) {
							usedFiles.add(logFile);
							String regex = fnr.getRegex();
							LogTailer tailer = this.tailers.get(logFile);
							if (tailer != null) {
								tailer.append(regex);
							}
							// A file listed twice in one event gets a tailer on its first entry
							// and an appended regex on its second.
							if ((tailer == null) || (guard != 0)) {
								tailer = new LogTailer(filename, regex, this.scheduler);
								this.tailers.put(logFile, tailer);
							}
						}
						if (guard != 0)
							break;
					}
				}
				if (guard != 0)
					break;
			}
			// Stop and drop tailers for files no longer requested
			Iterator<Map.Entry<File, LogTailer>> entries = this.tailers.entrySet().iterator();
			// Removal goes through the iterator so the map can shrink during the walk without a
			// ConcurrentModificationException.
			while (entries.hasNext()) {
				Map.Entry<File, LogTailer> tailerEntry = entries.next();
				File file = tailerEntry.getKey();
				if (!usedFiles.contains(file)) {
					LogTailer tailer = tailerEntry.getValue();
					if (tailer != null) {
						tailer.close();
					}
					entries.remove();
				}
				if (guard != 0)
					break;
			}
		}
	}

	/**
	 * Operations other than LOGS_TAIL_LOG leave the state untouched; both paths return null.
	 */
	public TransientEventData processOperation(TransientOperationEvent event) {
		if (event.getOperation().equals(TransientOperationConstants.OPERATIONS.LOGS_TAIL_LOG.name())) {
			this.activeOperation = event;
			refreshTailers(event);
		}
		return null;
	}

	/**
	 * Returns null for null or empty input; otherwise returns a set of the non-null results from
	 * processOperation.
	 */
	public Set<TransientEventData> processOperations(Set<TransientOperationEvent> events) {
		int guard = loopGuard;
		if ((events == null) || (events.isEmpty())) {
			return null;
		}
		Set eventDatas = new HashSet();
		for (TransientOperationEvent event : events) {
			TransientEventData eventData = processOperation(event);
			if (eventData != null) {
				eventDatas.add(eventData);
			}
			if (((eventData == null) || (guard != 0)) && LOG.isDebugEnabled()) {
				LOG.debug(MESSAGES[0] + this.activeOperation);
			}
			if (guard != 0) {
				break;
			}
		}
		return eventDatas;
	}

	public void scheduleResults(Set<TransientOperationEvent> events, TransientOperationCallback callback) {
		if ((events == null) || (events.size() == 0))
			return;
		// The task keeps this service, the events and the callback, and runs once after one
		// second.
		this.scheduler.schedule(new LogsDispatchTask(this, events, callback), 1L, AgentTimeUnit.SECONDS);
	}

	/**
	 * Wraps the single event in a set so it takes the same delayed path.
	 */
	public void scheduleOperation(TransientOperationEvent events, TransientOperationCallback callback) {
		Set eventSet = new HashSet();
		eventSet.add(events);
		scheduleResults(eventSet, callback);
	}

	/**
	 * Does nothing; tailer teardown happens in stopSession.
	 */
	public void onSessionStopped(String sessionId) {
	}

	public void stopSession(String sessionId) {
		int guard = loopGuard;

		if (this.activeOperation == null) {
			return;
		}
		// A non-matching or null id leaves the tailers running. After a stop, activeOperation is
		// kept, so isActive and getSessionId still report it.
		if (this.activeOperation.getSessionId().equals(sessionId)) {
			synchronized (this.tailers) {
				for (Map.Entry tailerEntry : this.tailers.entrySet()) {
					LogTailer tailer = (LogTailer) tailerEntry.getValue();
					if (tailer != null) {
						tailer.close();
					}
					if (guard != 0) {
						break;
					}
				}
				this.tailers.clear();
			}
		} else {
			return;
		}
	}

	public String getSessionId() {
		return this.activeOperation != null ? this.activeOperation.getSessionId() : null;
	}

	public boolean isActive() {
		return this.activeOperation != null;
	}

	/**
	 * Returns null until an operation is active. Results from tailers come first, then one
	 * error-only result per recorded filename. Errors are then cleared so each is sent once.
	 * Example: two tailers, one collecting null, plus one bad path gives two results.
	 */
	public List<TransientEventData> buildResults() {
		int guard = loopGuard;

		if (this.activeOperation == null) {
			return null;
		}
		TransientEventData eventData = new TransientEventData();
		eventData.setOperation(this.activeOperation.getOperation());
		eventData.setOpId(this.activeOperation.getOpId());
		eventData.setSessionId(this.activeOperation.getSessionId());
		eventData.setSessionType(this.activeOperation.getSessionType());

		List tailResults = new LinkedList();
		synchronized (this.tailers) {
			for (Map.Entry tailerEntry : this.tailers.entrySet()) {
				LogTailer tailer = (LogTailer) tailerEntry.getValue();
				if (tailer != null) {
					TailLogsOnNodeResult result = tailer.collect();
					if (result != null) {
						tailResults.add(result);
					}
				}
				if (guard != 0) {
					break;
				}
			}
			for (Map.Entry filenameToMessage : this.errorMessages.entrySet()) {
				TailLogsOnNodeResult result = new TailLogsOnNodeResult();
				result.setLogFileName((String) filenameToMessage.getKey());
				result.setErrorMessage((String) filenameToMessage.getValue());
				tailResults.add(result);
				if (guard != 0) {
					break;
				}
			}
			this.errorMessages.clear();
		}
		eventData.setData((ITransientOperationResult[]) tailResults.toArray(new ITransientOperationResult[tailResults
				.size()]));

		return Arrays.asList(new TransientEventData[] { eventData });
	}

	/**
	 * Index 0 prefixes the debug log, indexes 2 and 1 wrap an exception message, and indexes 3 and
	 * 4 wrap a missing-file name.
	 */
	private static final String[] MESSAGES = {
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")) };

	/**
	 * Only a one-char input is XORed with 0x1D; any other length is returned unchanged.
	 */
	private static char[] stringToChars(String s) {
		char[] charArray = s.toCharArray();
		if (charArray.length == 1) {
			charArray[0] = (char) (charArray[0] ^ 0x1D);
		}
		return charArray;
	}

	/**
	 * XORs each char in place with a five-value key cycled by index mod 5, then interns the
	 * result.
	 */
	private static String decodeString(char[] s) {
		char[] chars = s;

		int i = chars.length;
		for (int i1 = 0; i1 < i; i1++) {
			chars[i1] = (char) (chars[i1] ^ ((char) new int[] { 3, 114, 11, 119, 29 }[(i1 % 5)]));
		}
		return new String(chars).intern();
	}

	// When non-zero, the loops above stop after their first pass.
	public static int loopGuard = 0;
}
