/*
 * Links an asynchronous exit call to the transaction it belongs to, and ends transactions on
 * request, both through the TransactionMonitorService state manager. reportAsyncExitCall works
 * only on a thread with no current transaction. It looks the transaction up in the correlation
 * registry by correlation key, ends a CUSTOM_ASYNC exit call on it and registers the resulting
 * correlation string against the key. finishTransaction calls prepareForFinish before
 * finishTransaction on the same state manager. Both methods return false at once when the
 * inherited isEnabled check fails or the key is null, and they catch every Throwable, so callers
 * see false instead of an exception.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionStateManager;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.util.org.apache.log4j.Logger;

public class AsyncExitCallHandler extends ExitCallFactory {

	private static Logger log = Logger.getLogger("".intern());

    private static final String[] messages = new String[] {"".intern(),
        "".intern(), "".intern(),
        "".intern(), "".intern(), "".intern(),
        "".intern(), "".intern(),"".intern(),
        "".intern(),"".intern()};
	
	/**
	 * Returns true only after the exit call is ended and its correlation registered. False covers
	 * five cases: disabled, null key, a transaction already current on this thread, no transaction
	 * found for the key, and any thrown error.
	 */
	public boolean reportAsyncExitCall(String correlationKey, String callID) {
        if (!isEnabled() || (correlationKey == null)) {
            return false;
        }
        if (log.isDebugEnabled()) {
            log.debug(messages[7] + callID + messages[5] + correlationKey);
        }

        try {
            TransactionContext context = TransactionMonitorService.getStateManager().getCurrentTransaction();
            // A transaction already current on this thread makes the call refuse and log at info,
            // so nothing is attached to the registry's transaction in that case.
            if (context != null) {
                log.info(messages[1] + context + messages[0]);
                return false;
            } else {
                context = TransactionMonitorService.getCorrelationRegistry().findTransaction(correlationKey);
                if (context == null) {
                    if (log.isDebugEnabled()) {
                        log.debug(messages[4] + callID + messages[8] + correlationKey + "");
                    }
                    return false;
                }

                // The correlation string is built from the found context before endExitCall runs,
                // and that same string is then registered against the correlation key.
                String correlationString = TransactionCallHelper.buildExitCorrelationString(
                        context, callID, TransactionExitPointType.CUSTOM_ASYNC);

                TransactionCallHelper.endExitCall(context, 0, TransactionExitPointType.CUSTOM_ASYNC, false);

                TransactionMonitorService.getStateManager().registerCorrelation(correlationString, correlationKey);

                if (log.isDebugEnabled()) {
                    log.debug(messages[2] + callID + messages[3] + correlationKey);
                }
                
                return true;
            }
        } catch (Throwable e) {
        	
            log.error(messages[9] + callID + messages[6] + correlationKey + "", e);
            
        }
        return false;
    }
	
	
	public boolean finishTransaction(String correlationKey) {
        if (!isEnabled() || (correlationKey == null)) {
            return false;
        }

        try {
            TransactionStateManager instance = TransactionMonitorService.getStateManager();

            // prepareForFinish runs before finishTransaction on the same manager instance, and
            // true is returned once both return without throwing.
            instance.prepareForFinish();
            instance.finishTransaction(correlationKey);
            
            return true;
        } catch (Throwable e) {
            log.error(messages[10] + correlationKey + "", e);
        }
        return false;
    }

}
