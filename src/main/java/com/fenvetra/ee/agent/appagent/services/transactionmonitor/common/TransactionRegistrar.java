/*
 * Sends one business-transaction registration request to the controller and wraps a usable reply
 * in a TransactionRegistrationResult. fetchTransactionRegistrations builds the request through the
 * kernel from the configuration channel's host, port and machine ID and the audit logger. It then
 * adds the node ID, the activated transactions, exit-call settings from the ExitCallTracker and
 * the excluded IDs, executes the request and parses the response through the kernel. failureCount
 * is the only field changed after construction, so its value carries over between calls on one
 * instance.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.KernelHolder;
import com.fenvetra.ee.agent.appagent.kernel.config.ConfigChangeTracker;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallTracker;
import com.fenvetra.ee.agent.debug.AgentDebugEventSender;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransaction;
import com.fenvetra.ee.rest.ControllerException;
import com.fenvetra.ee.rest.controller.request.BTRegistrationRequest;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.logging.AgentLogger;
import com.fenvetra.ee.util.spi.ControllerResponse;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;

public class TransactionRegistrar {

	private final IConfigurationChannel configChannel;
	private final Logger logger;
	private final AgentLogger auditLogger; 
	private static final int MAX_RETRIES = 5;
	/**
	 * Incremented when a response parses to null and reset to zero when one parses to a result; it
	 * limits how often the null case is warned about.
	 */
	private int failureCount = 0;
	private final ExitCallTracker exitCallConfigurer;

	private static final String[] strings = new String[] {"".intern(), "".intern(), 
		"".intern(), "".intern(),"".intern(), "".intern()};
	

	TransactionRegistrar(ExitCallTracker exitCallConfigurer, IConfigurationChannel configChannel, Logger logger, AgentLogger auditLogger){

		this.exitCallConfigurer = exitCallConfigurer;
		this.configChannel = configChannel;
		this.logger = logger;
		this.auditLogger = auditLogger;

	}
	
	/**
	 * Returns null in three cases: the response has an error or was aborted, parsing throws
	 * ControllerException, or parsing yields null. A ControllerException raised outside the parse
	 * step is not caught here and reaches the caller. activatedBTs must not be null, since isEmpty
	 * is called on it.
	 */
	TransactionRegistrationResult fetchTransactionRegistrations(
            List<BusinessTransaction> activatedBTs,
            long[] excludeBTs) throws ControllerException {
        BTRegistrationRequest controllerRequest =
                KernelHolder.getKernel().createBTRegistrationRequest(
                        configChannel.getControllerHost(),
                        configChannel.getControllerPort(),
                        configChannel.getMachineID(),
                        auditLogger
                );

        controllerRequest.setNodeId(configChannel.getNodeIDString());
        
        if (!activatedBTs.isEmpty()) {
            controllerRequest.setActivatedBusinessTransactions(activatedBTs);
            this.logger.info(strings[5] + CollectionUtil.join(activatedBTs));
        }
        
        this.exitCallConfigurer.configureRequest(controllerRequest);

        // A null or empty exclusion array leaves the request's excluded IDs unset.
        if (excludeBTs != null && excludeBTs.length > 0) {
            this.logger.info(strings[2] + StringUtil.join(excludeBTs));
            controllerRequest.setExcludedBusinessTransactionIds(excludeBTs);
        }

        // Notify BT channel listeners of the outgoing request.
        if (AgentDebugEventSender.hasBTChannelListeners) {
            BtEventNotifier.notifyRequest(controllerRequest);
        }

        ControllerResponse response = controllerRequest.execute();
        BTRegistrationRequest controlRes;
        // Only a response with neither an error nor an abort is parsed; otherwise its error
        // message is logged and null is returned.
        if (!response.hasError() && !response.isAborted()) {
            //Actual business logic where the results are handled.
            try {
                controlRes = KernelHolder.getKernel().parseBTRegistrationResponse(response, auditLogger);
                if (null != controlRes) {
                    // Any non-null parse resets the counter, so warnings for null parses resume
                    // after a successful reply.
                    this.failureCount = 0;
                    //If updates from the controller exist, update the agent's state.
                    if (controlRes.hasUpdates()) {
                        ConfigChangeTracker.record(strings[4], controllerRequest, controlRes);
                        if (TransactionMonitor.flowFlag && this.failureCount++ < MAX_RETRIES) {
                            this.logger.warn(strings[0]);
                        }
                    }
                } else if (this.failureCount++ < MAX_RETRIES) {
                    this.logger.warn(strings[0]);
                }
            } catch (ControllerException e) {
                this.logger.warn(strings[3] + e);
                return null;
            }

            // A null parse has already been warned about above, so this step only returns null.
            if (null == controlRes) {
                return null;
            }

			// Notify BT channel listeners of the request and its response.
			if (AgentDebugEventSender.hasBTChannelListeners) {
				BtEventNotifier.notifyResponse(
					controllerRequest,
					controlRes,
					null
				);
			}

            return new TransactionRegistrationResult(controlRes);
        } else {
            this.logger.error(strings[1] + response.getErrorMessage());
            return null;
        }
        
    }



	
}
