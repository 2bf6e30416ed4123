/*
 * Runs as a scheduled task that turns the per-backend HTTP error counts held in the
 * HttpRequestContext into agent diagnostic events. The constructor reads the interval from a
 * system property, falls back to the fifteen-minute default, and registers the instance with the
 * scheduler at a fixed rate. A run walks the HttpErrorInfo values, fills in a missing start time
 * from the backend registered under its index, copies its counters into a plain map and publishes
 * an ERROR-severity event spanning from that start time to now. The timeTracker holds the time of
 * the last completed run and seeds the clocks handed out by create.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpErrorInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpRequestContext;
import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.agent.util.BackendRef;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.SystemProperties;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.ee.util.javaspecific.SystemClock;
import com.fenvetra.ee.util.javaspecific.ValueIterator;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.CounterValue;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.ee.util.spi.TimeTracker;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Periodically reports the HTTP error counts collected in the {@link HttpRequestContext}
 * as aggregated agent diagnostic events. See {@link #DEFAULT_INTERVAL_SECONDS}
 */
public class ErrorEventReporter implements JavaSpecificHook
{
	/**
	 * 15 * 60 = 900 seconds, which becomes 900000 ms below.
	 */
	private final static long DEFAULT_INTERVAL_SECONDS = 15 * 60; // 15 mins

	private final static long DEFAULT_INTERVAL_MILLIS = DEFAULT_INTERVAL_SECONDS * 1000;

	private final Logger logger;

	private final ErrorRegistrationProcessor errorTable;

	private final AgentServices eventService;

	private final HttpRequestContext httpStore;

	/**
	 * Holds the debug prefixes, the interval property name and the event summary and subtype text,
	 * all filled once at class load through decode.
	 */
	private final static String[] lookupStrings;

	private TimeTracker timeTracker;

	static
	{
		String[] strings = new String[8];
		strings[0] = decode("");
		strings[1] = decode("");
		strings[2] = decode("");
		strings[3] = decode("");
		strings[4] = decode("");
		strings[5] = decode("");
		strings[6] = decode("");
		strings[7] = decode("");
		lookupStrings = strings;
	}

	// restores an encoded lookup string
	private static String decode(String encoded)
	{
		// Each character is XORed with a key picked by its position modulo 5, and the resulting
		// string is interned.
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; ++i)
		{
			int key;
			switch (i % 5)
			{
			case 0:
				key = 43;
				break;
			case 1:
				key = 70;
				break;
			case 2:
				key = 101;
				break;
			case 3:
				key = 53;
				break;
			default:
				key = 33;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	ErrorEventReporter(ErrorRegistrationProcessor errorTable, Logger logger, AgentServices eventService,
			Scheduler scheduler, HttpRequestContext httpStore)
	{
		this.logger = logger;
		this.eventService = eventService;
		this.errorTable = errorTable;
		this.httpStore = httpStore;
		// The tracker starts at construction time, so until the first completed run its debug
		// output shows when the reporter was created.
		this.timeTracker = new SystemClock(Clock.now());
		if (logger.isDebugEnabled())
		{
			logger.debug(lookupStrings[7] + new Date(timeTracker.getTime()).toString());
		}
		long now = Clock.now();

		long errIntervalInS = StringUtil.toLong(SystemProperties.getProperty(lookupStrings[6]));
		long errIntervalInMS;
		// -1 selects the default interval; any other value is taken as seconds, e.g. 60 becomes
		// 60000 ms.
		if (errIntervalInS == -1)
		{
			errIntervalInMS = DEFAULT_INTERVAL_MILLIS;
			if (AbstractErrorEntry.maxDepth != 0)
				errIntervalInMS *= 1000;
		} else
		{
			errIntervalInMS = errIntervalInS * 1000;
		}
		// The first run waits Clock.nextDelay(now, interval), then repeats every errIntervalInMS
		// milliseconds.
		scheduler.scheduleAtFixedRate(this, Clock.nextDelay(now, errIntervalInMS), errIntervalInMS, AgentTimeUnit.MILLISECONDS);
	}

	public void run()
	{
		final int id = AbstractErrorEntry.maxDepth;
		do
		{
			SafeMap smap = httpStore.getErrorInfos();
			long time = Clock.now();
			if (logger.isDebugEnabled())
			{
				logger.debug(lookupStrings[2] + new Date(timeTracker.getTime()).toString());
			}
			// An empty error map ends the run before timeTracker is updated, so getTimeMillis
			// keeps showing the previous completed run.
			if (smap.isEmpty())
				break;
			ValueIterator iter = smap.valueIterator();
			
			while(iter.hasNext())
			{
				HttpErrorInfo info = (HttpErrorInfo) iter.next();
				int bindex = info.getIndex();
				long startTime = info.getStartTime();
				// Zero means no start time was recorded yet; it is copied from the registered
				// backend's timestamp when that index is known, and the info is skipped this run
				// if it stays zero.
				if (startTime == 0)
				{
					// take the start time from the registered backend
					BackendRef bk = errorTable.getIdByIndex().get(bindex);
					if (bk != null)
					{
						startTime = bk.getTimestamp();
						info.setStartTime(startTime);
					}
				}
				if (startTime == 0)
				{
					// nothing to do this cycle
				} else
				{
					// for each index, we will have a map of regkey --> count
					SafeMap httpErrorRecord = info.getErrorCounts();
					if (httpErrorRecord != null && !httpErrorRecord.isEmpty())
					{
						Map collectedErrors = new HashMap();
						ValueIterator keyIterator = httpErrorRecord.keyIterator();
						
						while(keyIterator.hasNext())
						{
							String regkey =(String) keyIterator.next();
							CounterValue counterValue = (CounterValue)httpErrorRecord.get(regkey);
							// Counts are stored as text, e.g. a counter of 3 is put as "3", so the
							// event payload is a map of strings.
							collectedErrors.put(regkey,Integer.toString(counterValue.getCount()));
							if(id!=0)break;
						}
						if (logger.isDebugEnabled())
						{
							logger.debug(lookupStrings[3] +
									Integer.toString(bindex) +
									lookupStrings[4] +
									collectedErrors);
						}
						// The event covers startTime to this run's time, and lastReportedTime is
						// set only after publishing; the counters are not reset here.
						AgentEventData eventData = new AgentEventData(info.getEventSource(), NotificationSeverity.ERROR, EventType.AGENT_DIAGNOSTICS, collectedErrors
								, lookupStrings[0] + Integer.toString(bindex) + lookupStrings[5],
								startTime);
						eventData.setEndTime(time);
						eventData.setSubType(lookupStrings[1]);
						eventService.publishEvent(eventData);
						info.setLastReportedTime(time);
					}
				}
				if(id!=0)
					break;
			}
			// remember when this run happened
			timeTracker.setTime(time);
			return;
		} while (id != 0);
	}

	TimeTracker create()
	{
		// Returns a new SystemClock set to the last recorded run time rather than the shared
		// tracker itself.
		return new SystemClock(timeTracker.getTime());
	}

	public long getTimeMillis()
	{
		return timeTracker.getTime();
	}
}
