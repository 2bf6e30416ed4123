/*
 * Tracks JRMP remote calls as exit calls. When RmiExitTracking reports tracking disabled,
 * onMethodBegin returns null and the superclass flow is skipped; otherwise the superclass drives
 * the call. In that flow, createCallData wraps the invoked object in an RmiCacheKey, and
 * addSnapshotDetails later casts the data back to build the detail string. One RmiExitIdentifier
 * instance serves as the handler for every call and also supplies the exit point type. All static
 * strings are produced once through decodeString during class initialization.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.rmi;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallInterceptor;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Exit point interceptor for JRMP remote calls.
 */
public class JrmpExitPointInterceptor extends AbstractExitCallInterceptor
{
	/**
	 * Not final, but the static block assigns it before any instance method can run.
	 */
	private static Logger log;
    private static final int interceptorId;
    private static final String name;
    private static final String description;
    
    static {
    	description =decodeString(toXorChars(""));
    	name = decodeString(toXorChars(""));
    	log = Logger.getLogger(decodeString(toXorChars("")));
    	// The id is the ordinal of a registry enum constant, so reordering that enum changes the
    	// value getInterceptorId reports.
    	interceptorId = FastInterceptorClassRegistry$Id.JRMPExitPointInterceptor.ordinal();
    }
    

    @Override
    protected ExitCallInfo2 createCallData(InvocationContext localLookupData, AbstractExitCallInterceptor interceptor, Object invokedObject, String className, String methodName, Object[] paramValues, int invocationId) {
    	// The key holds this interceptor and the invoked object. addSnapshotDetails casts the call
    	// data to RmiCacheKey, so returning any other ExitCallInfo2 type here would make that cast
    	// throw ClassCastException.
    	return new RmiCacheKey(this, invokedObject);
    }
	
    @Override
    public Object onMethodBegin(Object invokedObject, String className, String methodName, Object[] paramValues, int invocationId) {
    	boolean traceEnabled = log.isTraceEnabled();
    	
    	// When tracking is disabled, the begin state is null and super.onMethodBegin is never
    	// reached. This check is the only gate, because isInterceptorEnabled and shouldCaptureCall
    	// both return true.
    	if (! RmiExitTracking.isEnabled()){
    		if (traceEnabled){
    			log.trace(traceMessage);
    		}
    		return null;
    	}
    	return super.onMethodBegin(invokedObject, className, methodName, paramValues, invocationId);
    }
    
    @Override
    public void onMethodEnd(Object state, Object invokedObject, String className, String methodName, Object[] paramValues, Throwable catchThrowableReturn, Object returnValue, int invocationId) {
    	super.onMethodEnd(state, invokedObject, className, methodName, paramValues, catchThrowableReturn, returnValue, invocationId);
    }
    
    @Override
    public int getInterceptorId()
    {
        return interceptorId;
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public String getDescription()
    {
        return description;
    }

    @Override
    protected boolean isInterceptorEnabled()
    {
        return true;
    }

    @Override
    protected boolean shouldCaptureCall(ExitCallInfo2 exitCallData)
    {
        return true;
    }

    @Override
    protected ExitCallHandler createExitCallHandler(Object invokedObject, String className, String methodName, Object[] paramValues, Throwable catchThrowableReturn, Object returnValue, TransactionContext localLookupData, ExitCallInfo2 exitCallData)
    {
        // The same instance is returned for every call, so concurrent calls on this interceptor
        // share it.
        return exitResult;
    }

    @Override
    protected boolean shouldBeginSnapshot(int invocationId)
    {
        // Snapshots are begun for each invocation, but shouldEndSnapshot returning false means
        // this interceptor never ends them.
        return true;
    }

    @Override
    protected boolean shouldEndSnapshot(int invocationId)
    {
        return false;
    }

    @Override
    protected void recordSnapshotStart(Object invokedObject, String className, String methodName, Object[] paramValues, Throwable catchThrowableReturn, Object returnValue, TransactionContext tctx, int invocationId)
    {
        //blank override
    }

    @Override
    protected void addSnapshotDetails(ExitCallInfo2 exitCallData, Object invokedObject, String className, String methodName, Object[] paramValues, Throwable catchThrowableReturn, Object returnValue, SnapshotExitCall exitCall) {
    	// Relies on createCallData having produced an RmiCacheKey for this call.
    	RmiCacheKey rmiCacheKey = (RmiCacheKey) exitCallData;
    	exitCall.setDetailString(rmiCacheKey.buildKey(log));
    }


    @Override
    protected TransactionExitPointType getExitPointType()
    {
        return exitResult.getExitPointType();
    }
	
	/**
	 * Created once per interceptor instance and used both as the exit call handler and by
	 * getExitPointType.
	 */
	private final RmiExitIdentifier exitResult = new RmiExitIdentifier();
	/**
	 * Java runs static initializers in textual order, so this is set after the static block, still
	 * during class initialization and before any instance method uses it.
	 */
	private static final String traceMessage = decodeString(toXorChars(""));
	

	// Decodes an obfuscated string constant
	private static char[] toXorChars(String input){
		char[] buf = input.toCharArray();
		// A one-character input gets an extra XOR with 0x7a here, on top of the positional XOR
		// that decodeString applies to index 0.
		if (buf.length == 1) buf[0]^=0x7a;
		return buf;
	};
	
	/**
	 * Each char is XORed with a key chosen by its position mod 5 (11, 23, 6, 41, 122). For
	 * example, index 7 gives 7 % 5 = 2, so that char uses key 6. The input array is overwritten in
	 * place.
	 */
	private static String decodeString(char[] buf){
		int len = buf.length;
        for (int i = 0; len > i; i++)
        {
                char c = buf[i];
                switch (i % 5) {
                case 0:
                        c = (char) (c ^ 11);
                        break;
                case 1:
                        c = (char) (c ^ 23);
                        break;
                case 2:
                        c = (char) (c ^ 6);
                        break;
                case 3:
                        c = (char) (c ^ 41);
                        break;
                default:
                        c = (char) (c ^ 122);
                }
                buf[i] = c;
        }
        // Interning makes equal results share one String instance.
        return new String(buf).intern();
	}

}
