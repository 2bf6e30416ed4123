/*
 * Adds a correlation id to an outgoing Spring RMI invocation. recordSnapshotStart builds the id
 * from the transaction context, or a default id when the context is null, and passes it with
 * returnValue to putCorrelationId. That method writes the id into the invocation's attributes
 * field through reflection. If the field is null, it instead invokes a method taking a (String,
 * Serializable) pair. Enablement and capture both return false, and call data and the handler are
 * null. Snapshots are ended but never begun here, and shouldPassReturnValueToOnMethodEnd asks for
 * the return value that recordSnapshotStart treats as the invocation.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.rmi;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallCorrelator;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionHelper;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.Serializable;
import java.util.Map;

/**
 * Inserts a correlation id into an outgoing Spring RMI client invocation.
 */
public class SpringRmiClientCorrelationInterceptor extends AbstractExitCallInterceptor
{
    /**
     * Uniquely identifies instrumented methods to the interceptor.
     */
    private static final int interceptorId = FastInterceptorClassRegistry$Id.SpringRMIClientCorrelationInterceptor.ordinal();

    /**
     * Name that uniquely identifies the interceptor across all interceptors.
     */
    private static final String name;

    /**
     * Description of the interceptor.
     */
    private static final String description;

    private static final Logger log ;

	/**
	 * Entries are used by position. Index 4 is the reflected field name, 1 is the fallback method
	 * name, and 3 is the attribute key. The others are log text, so reordering the array changes
	 * which member or key is used.
	 */
	private static final String strings[]; 
    
    /**
     * Parameter types of the method invoked on the invocation object.
     */
    private static final Class[] signatureTypes = {String.class, Serializable.class};

    // init interceptor
    static
    {
        name = decodeString(toXorChars(""));
        description = decodeString(toXorChars(""));
        
        log = Logger.getLogger( decodeString(toXorChars("")));
        
        // Array order must match the indices used in recordSnapshotStart and putCorrelationId.
        strings = new  String[]{
        		decodeString(toXorChars("")),  //0
        		decodeString(toXorChars("")),
        		decodeString(toXorChars("")),  //2
        		decodeString(toXorChars("")),  //3
        		decodeString(toXorChars("")), //4
        		decodeString(toXorChars("")),     //5
        		decodeString(toXorChars("")),//6
        		decodeString(toXorChars("")),//7
        		decodeString(toXorChars("")),//8
				decodeString(toXorChars(""))//9
        };
        
        
    }

    @Override
    public boolean shouldPassReturnValueToOnMethodEnd()
    {
        // Requests the return value at method end, because it is the object recordSnapshotStart
        // treats as the invocation.
        return true;
    }

    @Override
    protected ExitCallInfo2 createCallData(InvocationContext localLookupData, AbstractExitCallInterceptor interceptor,
                                             Object invokedObject, String className, String methodName, Object[] paramValues,
                                             int invocationId)
    {
        
        
        // No per-call data is created, so addSnapshotDetails and createExitCallHandler receive
        // nothing of use from this interceptor.
        return null;
    }

    @Override
    protected boolean isInterceptorEnabled()
    {
    	// Reported as disabled, and shouldCaptureCall also returns false.
    	return false;
    }

    @Override
    protected boolean shouldCaptureCall(ExitCallInfo2 exitCallData)
    {
    	return false;
    }

    @Override
    protected ExitCallHandler createExitCallHandler(Object invokedObject, String className, String methodName,
                                                Object[] paramValues, Throwable catchThrowableReturn,
                                                Object returnValue, TransactionContext localLookupData,
                                                ExitCallInfo2 exitCallData)
    {
        
        
        return null;
    }

    @Override
    protected boolean shouldBeginSnapshot(int invocationId)
    {
        
        // Never begins a snapshot itself; shouldEndSnapshot returns true.
        return false;
    }

    @Override
    protected boolean shouldEndSnapshot(int invocationId)
    {
        
        return true;
    }

    @Override
    protected void recordSnapshotStart(Object invokedObject, String className, String methodName, Object[] paramValues,
                                 Throwable catchThrowableReturn, Object returnValue, TransactionContext tctx,
                                 int invocationId)
    {
        try
        {
            // With a context, ExitCallCorrelator.addCorrelationValue derives the id from the
            // context's correlation string. With a null context, a default id is used.
            putCorrelationId(returnValue, tctx != null ? ExitCallCorrelator.addCorrelationValue(tctx, tctx.getCorrelationString())
                    : ExitCallCorrelator.createDefaultCorrelationId());
        }
        catch (ReflectionException e)
        {
        	// Only non-silent reflection failures are logged as warnings. The exception is not
        	// rethrown, so the intercepted call continues.
        	if(!e.isSilent())
        		log.warn( strings	[0], e);
        }
    }

    @Override
    protected void addSnapshotDetails(ExitCallInfo2 exitCallData, Object invokedObject, String className,
                                      String methodName, Object[] paramValues, Throwable catchThrowableReturn,
                                      Object returnValue, SnapshotExitCall snapshotExitCall)
    {
    	// do nothing
    }

    @Override
    protected TransactionExitPointType getExitPointType()
    {
        return TransactionExitPointType.RMI;
    }

    /**
     * Returns the id of the interceptor.
     */
    @Override
    public int getInterceptorId()
    {
        return interceptorId;
    }

    /**
     * Returns the name that uniquely identifies the interceptor across all
     * interceptors.
     */
    @Override
    public String getName()
    {
        return name;
    }

    /**
     * Returns description field.
     */
    @Override
    public String getDescription()
    {
        return description;
    }

    /**
     * Puts a unique CorrelationID into the SpringRMI Client request
     */
    private void putCorrelationId(Object invocation, String correlationId) throws ReflectionException
    {
        // A null invocation produces only an optional debug message, and no id is written.
        if (invocation == null)
        {
            // no invocation available
            if (log.isDebugEnabled())
            {
                log.debug(strings[5] + correlationId + strings[8]);
            }

            return;
        }

        // The unchecked cast requires the field to hold a Map, or be null, otherwise
        // ClassCastException is thrown.
        @SuppressWarnings("unchecked")
        Map<String, Object> attributes = (Map<String, Object>) ReflectionHelper.getFieldValue(invocation,
                strings[4], true);
        if (attributes == null)
        {
            // When the attributes field is null, the method is invoked by name with the attribute
            // key and the id, matching signatureTypes.
            ReflectionHelper.invokeMethod(invocation, strings[1], signatureTypes, new Object[]{
                    strings[3], correlationId});

            // With debug logging off, the method returns right after the fallback call.
            if (!log.isDebugEnabled())
            {
                return;
            }

            log.debug(strings[6] + correlationId
                    + strings[2] + strings[9]);

            if (!RmiSwitch.active)
            {
                return;
            }
        }

        // Stores the id under the same key the fallback method receives. Map.put replaces any
        // earlier value under that key.
        attributes.put(strings[3], correlationId);

        // The debug message differs from the fallback path only in its trailing text, strings[7]
        // versus strings[9].
        if (log.isDebugEnabled())
        {
            log.debug(strings[6] + correlationId
                    + strings[2] + strings[7]);
        }
    }
    
    // Decodes an obfuscated string constant
    private static char[] toXorChars(String input){
        
		char[] buf = input.toCharArray();
		// A one-character input is pre-XORed with 0x32 before the positional pass.
		if (buf.length == 1) buf[0]^=0x32;
		return buf;
	};
	/**
	 * XORs each char in place with a key chosen by its index mod 5 (0x67, 0x63, 0x60, 0x46, 0x32);
	 * for example, index 9 uses 9 % 5 = 4, so key 0x32. The result is interned.
	 */
	private static String decodeString(char[] buf){
		int len = buf.length;
        for (int i = 0; len > i; i++)
        {
                char c = buf[i];
                switch (i % 5) {
                case 0:
                        c = (char) (c ^ 0x67);
                        break;
                case 1:
                        c = (char) (c ^ 0x63);
                        break;
                case 2:
                        c = (char) (c ^ 0x60);
                        break;
                case 3:
                        c = (char) (c ^ 0x46);
                        break;
                default:
                        c = (char) (c ^ 0x32);
                }
                buf[i] = c;
        }
        return new String(buf).intern();
	}
}
