/*
 * Exchanges transient operation events with a controller over REST. fetchEvents polls for pending
 * events and sendEvents posts events back. Both have the kernel build a request from the
 * configuration channel's host, port and machine ID, then stamp it with a clock-corrected time and
 * the node ID. The kernel decodes each response; any config change is recorded with
 * ConfigChangeTracker, and controller errors are logged rather than thrown.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.config.ConfigChangeTracker;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.commonservices.ConfigState;
import com.fenvetra.ee.agent.commonservices.EventChannel;
import com.fenvetra.ee.agent.commonservices.SessionHandler;
import com.fenvetra.ee.agent.commonservices.TimeSync;
import com.fenvetra.ee.agent.commonservices.TransientEventExchange;
import com.fenvetra.ee.agent.util.RuntimeInfo;
import com.fenvetra.ee.controller.api.constants.TransientOperationConstants.SESSION_TYPE;
import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationResult;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.events.OperationEvent;
import com.fenvetra.ee.events.TransientEventData;
import com.fenvetra.ee.rest.ControllerException;
import com.fenvetra.ee.rest.controller.request.TransientEventRequest;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.DurationFormat;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.logging.AgentLogger;
import com.fenvetra.ee.util.spi.ControllerResponse;
import com.fenvetra.ee.util.spi.Scheduler;

import java.util.List;
import java.util.Map;

public class TransientEventPublisher extends TransientEventExchange implements EventChannel {

	/**
	 * Supplies the controller address, machine ID and node ID, and gates fetching until it is
	 * initialized.
	 */
	private IConfigurationChannel configChannel;
	private static final String[] STRINGS = {decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""),
			decode(""), decode(""), decode("")};

	protected TransientEventPublisher(AgentLogger logger, ConfigState configState,
			Map<SESSION_TYPE, SessionHandler> sessions,			
			IConfigurationChannel configChannel, 
			Scheduler scheduler) {
		super(logger, configState, sessions, scheduler);
		this.configChannel = configChannel;
	}

	@Override
	protected List<OperationEvent> fetchEvents(AgentLogger logger) throws Exception {
		boolean bypass = KernelSwitches.bypass;		
		if (!configChannel.isInitialized()) {
			return RuntimeInfo.emptyList();
		}
		TransientEventRequest ec = KernelHolder.getKernel().createEventRequest(configChannel.getControllerHost(), configChannel.getControllerPort(), 
						configChannel.getMachineID(), logger);
		// Corrects the clock by the TimeSync offset: with now 10000 and offset 250, ahead gives
		// 10250 and behind gives 9750. When bypass is set, the ahead branch adds and then
		// subtracts, leaving 10000.
		TimeSync synchState = TimeSync.getInstance();
		long currentTime = Clock.now();
		if (synchState.adjusted) {
			if (synchState.ahead) {
				currentTime += synchState.offset;
				if (bypass)
					currentTime -= synchState.offset;
			} else {
				currentTime -= synchState.offset;
			}
		}
		String timestamp = DurationFormat.format(currentTime);
		ec.setTimestamp(timestamp);
		ec.setNodeId(String.valueOf(configChannel.getNodeID()));
		ControllerResponse cr = ec.send();
		if (cr.isError()) {
			// Silent errors skip the warning but still yield an empty list.
			if (! cr.isSilent()) {
				logger.warn(STRINGS[6] + cr.getMessage());
			}
			return RuntimeInfo.emptyList();
		}
		try {
			TransientEventRequest result = KernelHolder.getKernel().readEventResponse(cr, logger);
			if (result.hasConfigChange()) {
				// Recorded before the success check, so a config change is kept even from an
				// unsuccessful result.
				ConfigChangeTracker.record(STRINGS[2], ec, result);
			}
			if (!result.isSuccess()) {
				logger.warn(STRINGS[5] + result.getErrorMessage());
				// With bypass set, an unsuccessful result still falls through and can return its
				// events.
				if (!bypass) {
					return RuntimeInfo.emptyList();
				}
			}
			if (result.getEvents() != null && result.getEvents().size() > 0) {
				if (logger.isTraceEnabled()) {
					logger.trace(STRINGS[1] + result.getEvents().size() + STRINGS[3]);
				}
				return CollectionUtil.toList(result.getEvents());
			} else if (logger.isTraceEnabled()) {
				logger.trace(STRINGS[4]);
			}			
		} catch (ControllerException ce) {
			logger.warn(STRINGS[0], ce);
		}
		return RuntimeInfo.emptyList();
	}	

	@Override
	protected List<OperationEvent> sendEvents(List<TransientEventData> events,
			AgentLogger logger) throws Exception {
		boolean bypass = KernelSwitches.bypass;		
		if (logger.isDebugEnabled()) {
			for (TransientEventData event : events) {
                ITransientOperationResult[] opResults = ((OperationEvent) (AgentEventData) event).getData();
				if (null != opResults) {
                    for (ITransientOperationResult opResult : opResults) {
                        logger.debug(STRINGS[8] + opResult + "");
                        if (bypass)
                            break;
                    }
                    // Events with results skip the marker line, so STRINGS[7] is logged only for
                    // events whose data is null.
                    if (!bypass)
                        continue;
				}
				logger.debug(STRINGS[7]);
				if (bypass)
					break;
			}
		}
		TransientEventRequest ec = KernelHolder.getKernel().createEventRequest(configChannel.getControllerHost(), configChannel.getControllerPort(), 
						configChannel.getMachineID(), logger);
		TimeSync synchState = TimeSync.getInstance();
		long currentTime = Clock.now();
		if (synchState.adjusted) {
			if (synchState.ahead) {
				currentTime += synchState.offset;
				if (bypass)
					currentTime -= synchState.offset;
			} else {
				currentTime -= synchState.offset;
			}
		}
		String timestamp = DurationFormat.format(currentTime);
		ec.setTimestamp(timestamp);
		ec.setNodeId(String.valueOf(configChannel.getNodeID()));
		// Each event gets the same corrected numeric time that the request carries in formatted
		// form. With bypass set, only the first event is stamped.
		for (TransientEventData event : events) {
			event.setNodeId(configChannel.getNodeID());			
			event.setTimestamp(currentTime);
			if (bypass)
				break;
		}
		ec.setEvents(events);
		ControllerResponse cr = ec.send();
		// Unlike fetchEvents, an error is logged even if silent, and the response is still decoded
		// afterwards.
		if (cr.isError()) {
			logger.warn(STRINGS[6] + cr.getMessage());
		}
		try {
			TransientEventRequest result = KernelHolder.getKernel().readEventResponse(cr, logger);
			if (result.hasConfigChange()) {
				ConfigChangeTracker.record(STRINGS[2], ec, result);
			}
			if (! result.isSuccess()) {
				logger.warn(STRINGS[5] + result.getErrorMessage());
			} 				
		} catch (ControllerException ce) {
			logger.warn(STRINGS[0], ce);
		}
		return RuntimeInfo.emptyList();
	}

	// Strings are kept XOR-masked and unmasked when the class is loaded.
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 55;
					break;
				case 1:
					key = 22;
					break;
				case 2:
					key = 59;
					break;
				case 3:
					key = 114;
					break;
				default:
					key = 117;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

}
