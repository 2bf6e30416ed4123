/*
 * Intercepts outgoing calls as an ESB exit point. When a snapshot starts, it resolves a gatherer
 * config from the exit-call context and uses it to pull a value out of the intercepted invocation.
 * If a value comes back, it records that value with a header built from the transaction. Static
 * setup prepares the name, description, log text and logger, and takes the id from the
 * SOAPOutgoingInterceptor registry entry. The other hooks are fixed: always enabled, every call
 * captured, snapshots begun but never ended here, and the ESB exit point type reported.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionDataGatherer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallCorrelator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.util.org.apache.log4j.Logger;

public class EsbExitPointInterceptor extends AbstractExitCallInterceptor {
	private static final String interceptorName;
	private static final String interceptorDescription;
	/**
	 * Used by position: entry 0 is the warning text on failure, entry 3 is passed as the second
	 * argument to ExitDataRecorder.record, and the others are debug text.
	 */
	private static final String[] messages;
	private final static Logger logger;
	private static final int interceptorId; 
	
	static {
		interceptorName = decode(toChars(""));
		interceptorDescription = decode(toChars(""));
		
		String[] msg = {
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
		};
		messages = msg;
		logger = Logger.getLogger(decode(toChars("")));
		// The id is the ordinal of SOAPOutgoingInterceptor in the registry enum, and
		// getInterceptorId returns this value.
		interceptorId = FastInterceptorClassRegistry$Id.SOAPOutgoingInterceptor.ordinal();
	}

	/**
	 * Only a one-character input is XORed with 91 here; longer inputs pass through unchanged. The
	 * array itself is returned, so decode then changes it in place, and a single character ends up
	 * masked twice (91 then 85, a combined 14).
	 */
	private static char[] toChars(final String in) {
		final char[] chars = in.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ 91);
		}
		return chars;
	}

	// XORs each character with a key that repeats every five positions
	private static String decode(final char[] chars) {
		final int LEN = chars.length;
		for (int i = 0; i < LEN; ++i) {
			if((i % 5) == 0) {
				chars[i] = (char) (chars[i] ^ 85);
			}
			else if((i % 5) == 1) {
				chars[i] = (char) (chars[i] ^ 20);
			}
			else if((i % 5) == 2) {
				chars[i] = (char) (chars[i] ^ 84);
			}
			else if((i % 5) == 3) {
				chars[i] = (char) (chars[i] ^ 1);
			}
			else {
				chars[i] = (char) (chars[i] ^ 91);
			}
		}
		// intern() returns the pooled instance, so equal decoded strings share one object.
		return new String(chars).intern();
	}

    @Override
    protected void recordSnapshotStart(Object invocation,
            String targetClass,
            String method,
            Object[] args,
            Throwable exception,
            Object returnValue,
            TransactionContext tranx,
            int snapshotHint) {
        // An unchecked cast: the exit context must be an ExitCallContext, such as the one
        // createCallData builds, or a ClassCastException is thrown.
        ExitCallContext exitCall = (ExitCallContext)tranx.getExitContext();
        
        MethodInvocationDataGathererConfig config = 
            GathererConfigResolver.resolve(exitCall.getConfig());
        
        // The gatherer type, position and transformer type are only read for logging when debug is
        // enabled.
        if(logger.isDebugEnabled()){
            logger.debug(messages[1]);
            logger.debug(messages[2] + config.getGathererType());
            logger.debug(messages[5] + config.getPosition());
        	logger.debug(messages[2] + config.getObjectDataTransformer().getTransformerType());
        }

        if (config != null) {

        	
        	// The invocation, arguments and return value are all handed over, and the config
        	// decides what is extracted; a null result means nothing is recorded.
        	Object obj = TransactionDataGatherer.extractValue(invocation, targetClass, method, 
                    args, returnValue, config);
        	
        	 if(logger.isDebugEnabled()) {
        		logger.debug(messages[4] + obj);
        	 }
        	
        	 if(obj != null) {
	    		 try {
	                 logger.debug(messages[6]);
	                 
	                 // The header comes from the transaction and its current exit context and is
	                 // passed to the recorder together with the extracted value.
	                 String header = ExitCallCorrelator.buildHeader(tranx, tranx.
	                		 getExitContext());
	                 ExitDataRecorder.record(obj, messages[3], header);
		    	 }catch(Throwable e){
		    		 e.printStackTrace();	
		    		 logger.warn(messages[0], e);
		    	 }
        	 }
        }
    }

    @Override
    protected ExitCallInfo2 createCallData(InvocationContext tranx,
            AbstractExitCallInterceptor interceptor,
            Object invocation, 
            String targetClass,
            String method,
            Object[] args,
            int snapshotHint)  {
        // Only the interceptor and snapshot hint are carried; the second and third constructor
        // arguments are null.
        return new ExitCallContext(interceptor, null, null, snapshotHint);
    }

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }

    @Override
    public String getName() {
        return interceptorName;
    }
    
    @Override
    public String getDescription() {
        return interceptorDescription;
    }
    
    @Override
    protected boolean isInterceptorEnabled() {
        // No setting switches this interceptor off, and shouldCaptureCall below accepts every call
        // as well.
        return true;
    }

    @Override
    protected boolean shouldCaptureCall(ExitCallInfo2 info) {
        return true;
    }
    
    @Override
    protected ExitCallHandler createExitCallHandler(
            Object inst, 
            String targetClass,
            String method, 
            Object[] args, 
            Throwable thrown, 
            Object retVal,
            TransactionContext tranx, 
            ExitCallInfo2 info) {
        // A new handler is made per call, whatever the arguments are.
        return new SoapExitCallInfo();
    }

    @Override
    protected boolean shouldBeginSnapshot(int snapshotHint) {
        // Every hint starts a snapshot, and shouldEndSnapshot never lets this interceptor end one.
        return true;
    }

    @Override
    protected boolean shouldEndSnapshot(int snapshotHint) {
        return false;
    }


    /**
     * Left empty, so nothing extra is added to the snapshot exit call.
     */
    @Override
    protected void addSnapshotDetails(ExitCallInfo2 callInfo,
            Object inst, 
            String targetClass, 
            String method, 
            Object[] args, 
            Throwable thrown, 
            Object retVal,
            SnapshotExitCall call) {
    }

    @Override
    protected TransactionExitPointType getExitPointType() {
        return TransactionExitPointType.ESB;
    }
}
