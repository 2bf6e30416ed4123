/*
 * Marks a correlation point for the current transaction when an instrumented method is entered,
 * and clears it when the method ends. On entry, the first argument is taken as a request object
 * and a no-argument method is called on it by reflection to get a context object. The context
 * object's toString() value is passed to TransactionMonitorService.markCorrelationPoint.
 * onMethodBegin returns a non-null value (a boxed byte 1) only after marking, and onMethodEnd
 * clears the point whenever the state it receives is non-null. All method names, log texts and the
 * interceptor name come from the strings table, which the static initializer fills with decode.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractHttpConstants;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.agent.util.reflect.ReflectTypes;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Interceptor that reads the current thread context of an invocation request
 * through reflection and marks it as the correlation point.
 */
public class WebMethodsServerCorrelationInterceptor extends AbstractInterceptor
{
    /**
     * Ordinal of this interceptor's constant in the FastInterceptorClassRegistry$Id enum, returned
     * by getInterceptorId.
     */
    private static final int interceptorId;
    private static Logger logger;
    private static final String description;
    /**
     * Set to true when the fallback reflective lookup in onMethodBegin throws a
     * ReflectionException.
     */
    private static boolean reflectionFailed;
    /**
     * Decoded constants, read by index: method names for reflection, log message parts, and the
     * name returned by getName.
     */
    private static final String[] strings;

    /**
     * The array is fully filled before it is published to strings, and the logger is created last.
     */
    static
    {
        String[] decoded = new String[14];
        description = decode(toChars(""));
        decoded[0] = decode(toChars(""));
        decoded[1] = decode(toChars(""));
        decoded[2] = decode(toChars(""));
        decoded[3] = decode(toChars(""));
        decoded[4] = decode(toChars(""));
        decoded[5] = decode(toChars(""));
        decoded[6] = decode(toChars(""));
        decoded[7] = decode(toChars(""));
        decoded[8] = decode(toChars(""));
        decoded[9] = decode(toChars(""));
        decoded[10] = decode(toChars(""));
        decoded[11] = decode(toChars(""));
        decoded[12] = decode(toChars(""));
        decoded[13] = decode(toChars(""));
        strings = decoded;
        interceptorId = FastInterceptorClassRegistry$Id.WebMethodsServerCorrelationInterceptor.ordinal();
        logger = Logger.getLogger(decode(toChars("")));
    }

    /**
     * Returning true makes the end hook run, so a correlation point marked on entry is cleared.
     */
    @Override
    public boolean shouldCallOnMethodEnd()
    {
        return true;
    }

    /**
     * The parameters must be passed in, because onMethodBegin reads paramValues[0].
     */
    @Override
    public boolean shouldPassParamsToOnMethodBegin()
    {
        return true;
    }

    @Override
    public Object onMethodBegin(Object objectInvokedOn, String className, String methodName, Object[] paramValues, int classId)
    {
        // extract the current thread context from the invocation request
        Object currentThreadContext = null;
        // Stays empty unless debug logging is on, and is only used in the debug message below.
        String target="";
        // Assumes at least one argument; an empty or null paramValues array would throw here,
        // before any try block.
        Object invocationRequest = paramValues[0];
        if ( invocationRequest != null )
        {
            try
            {
                // Calls the no-argument method whose name is strings[7], passing empty type and
                // argument arrays.
                currentThreadContext = ReflectionUtility.invokeMethod(invocationRequest, strings[7],
                        ReflectTypes.EMPTY_CLASS_ARRAY , AbstractHttpConstants.EMPTY_OBJECT_ARRAY);
                // The target value is only needed for the debug line, so the extra reflective call
                // is skipped unless debug is enabled.
                if (logger.isDebugEnabled()){
                    try
                    {
                        Object targetUrlObj = ReflectionUtility.invokeNoArgMethod(invocationRequest, strings[1]);
                        if (targetUrlObj != null){
                            target = targetUrlObj.toString();
                        }
                    }
                    catch (ReflectionException e)
                    {
                        // Exceptions already reported elsewhere are not logged a second time.
                        if (!e.isAlreadyLogged()){
                            logger.warn(strings[11] + e);
                        }
                    }
                }
            }
            catch (Exception e)
            {
                // The error includes the request's runtime class and a description of the
                // intercepted call, built by MethodExecutionEnvironment.toString.
                logger.error(strings[12] + invocationRequest.getClass() + strings[8] + MethodExecutionEnvironment.toString(objectInvokedOn,
                        className, methodName, paramValues) + strings[0] + e);
                try
                {            
                    // Fallback path: a no-argument accessor named by strings[6] is called on the
                    // request.
                    Object invocationProtocol = ReflectionUtility.invokeNoArgMethod(invocationRequest, strings[6]);
                    if ( invocationProtocol != null )
                    {
                        currentThreadContext = ReflectionUtility.invokeMethod(invocationProtocol, strings[10],
                                ReflectTypes.EMPTY_CLASS_ARRAY, AbstractHttpConstants.EMPTY_OBJECT_ARRAY);
                        return null;
                    }
                    // With no protocol object, currentThreadContext stays null, so execution falls
                    // through and nothing is marked.
                    logger.debug(strings[9]);
                }
                catch (ReflectionException e2)
                {
                    if (!e2.isAlreadyLogged()){
                        logger.error(strings[3] + e2);
                    }
                    reflectionFailed = true;
                }
            }

            // When debug is enabled, the context value and the target are logged.
            if (logger.isDebugEnabled()){
                logger.debug(strings[5] + currentThreadContext + strings[2] + target);
                
            }
            
            // A null context means no correlation point is marked, and null is returned so
            // onMethodEnd does nothing.
            if (currentThreadContext != null)
            {
                TransactionMonitorService.getInstance().markCorrelationPoint(currentThreadContext.toString());
                // This non-null value is the only signal onMethodEnd checks before clearing.
                return (byte) 1;
            }
        }
        else
        {
            // A null first argument is logged at info level, and the method returns null.
            logger.info(strings[4]);
        }
        return null;
    }

    @Override
    public void onMethodEnd(Object state, Object objectInvokedOn, String className, String methodName, Object[] paramValues, Throwable thrownException, Object returnValue, int classId)
    {
        // Null state means onMethodBegin did not mark a point, so there is nothing to clear.
        if (state == null){
            return;
        }
        TransactionMonitorService.getInstance().clearCorrelationPoint();
    }

    @Override
    public String getName()
    {
        return strings[13];
    }

    @Override
    public int getInterceptorId()
    {
        return interceptorId;
    }

    @Override
    public String getDescription()
    {
        return description;
    }
    
    @Override
    public int getPriority()
    {
        // Fixed priority 9901 for this interceptor.
        return 9901;
    }

    // Applies the single-character adjustment used by the string constant decoding.
    private static char[] toChars(String s)
    {
        // A one-character input is XORed with 0x1d before decode XORs it with 14 at index 0,
        // giving a combined XOR of 0x13.
        char[] chars = s.toCharArray();
        if (chars.length == 1)
        {
            chars[0] ^= 0x1d;
        }
        return chars;
    }

    // XOR-decodes a string constant with a repeating five-value key.
    private static String decode(char[] chars)
    {
        // The key cycles through 14, 26, 13, 68, 29 by index modulo 5. For example, index 7 gives
        // 7 % 5 = 2, so the key is 13.
        for (int index = 0; index < chars.length; index++)
        {
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 14;
                    break;
                case 1:
                    key = 26;
                    break;
                case 2:
                    key = 13;
                    break;
                case 3:
                    key = 68;
                    break;
                default:
                    key = 29;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // Interning makes equal decoded constants share one String instance.
        return new String(chars).intern();
    }
}
