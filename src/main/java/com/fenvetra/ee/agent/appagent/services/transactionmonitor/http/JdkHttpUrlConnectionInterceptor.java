/*
 * Injects a correlation header into a JDK HttpURLConnection and records the connection's URL as
 * the exit call. injectCorrelationHeader reads a header-holding field from the connection by
 * reflection, then calls a two-String method on it with a fixed header name and the correlation
 * value. createExitCall builds ConnectionInfo directly from getURL(). The closing overrides mark
 * every exit call as captured, synchronous and not skippable, and any failure during injection is
 * only logged.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallCorrelator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.net.HttpURLConnection;

public class JdkHttpUrlConnectionInterceptor extends AbstractHttpInterceptor
{
    private static final int interceptorId = FastInterceptorClassRegistry$Id.JDKHTTPTransactionDecorator.ordinal();
    private static final Logger LOG = Logger.getLogger(decode(prepare("")));
    /**
     * Read once per instance at construction, so a later change of log level is not seen by these
     * debug checks.
     */
    private boolean debugEnabled = LOG.isDebugEnabled();

    public static final String FIELD_NAME = decode(prepare(""));
    public static final String METHOD_NAME = decode(prepare(""));
    /**
     * Name and value types for the header-setting call on the field value.
     */
    public static final Class[] PARAM_TYPES = new Class[]{String.class, String.class};

    private static final String NAME = decode(prepare(""));
    public static final String DESCRIPTION = decode(prepare(""));


    @Override
    protected void injectCorrelationHeader(Object invocationInfo, String methodSig, String methodName, Object[] args, Throwable throwable, Object returnValue, TransactionContext txCtx, int retrySettings)
    {
        if (debugEnabled)
        {
            LOG.debug(STRINGS[1] + txCtx);
        }

        Object originalConnection = invocationInfo;
        try
        {
            // The field is looked up on the class named by STRINGS[3], loaded through this class's
            // loader, and read from the intercepted connection, so invocationInfo must be that
            // connection.
            Object headerMap = ReflectionUtility.getFieldValueOfClass(Class.forName(STRINGS[3]), originalConnection, FIELD_NAME);
            // With no transaction context an empty header is injected instead.
            String correlationValue = (txCtx != null ? ExitCallCorrelator.addCorrelationValue(txCtx, txCtx.getCorrelationValue())
                    : ExitCallCorrelator.emptyHeader());
            ReflectionUtility.invokeMethodOn(headerMap, METHOD_NAME, PARAM_TYPES, new Object[]{STRINGS[4], correlationValue});
            if (debugEnabled)
            {
                LOG.debug(STRINGS[2] + correlationValue + "");
            }
        }
        catch (Throwable ex)
        {
            // Throwable is caught rather than Exception, so errors such as class-loading failures
            // also end in a warning instead of reaching the caller's request.
            LOG.warn(STRINGS[0] + invocationInfo, ex);
        }

    }

    @Override
    public int getInterceptorId()
    {
        return interceptorId;
    }

    @Override
    public String getName()
    {
        return NAME;
    }

    @Override
    public String getDescription()
    {
        return DESCRIPTION;
    }


    @Override
    protected ConnectionInfo createExitCall(Object invocationInfo, String methodSig, String methodName, Object[] args)
    {
        // Throws ClassCastException when invocationInfo is not an HttpURLConnection, since no
        // check is made first.
        HttpURLConnection originalConnection = (HttpURLConnection) invocationInfo;
        return ConnectionInfoFactory.fromUrl(originalConnection.getURL());
    }

    @Override
    protected boolean shouldCapture(ExitCallInfo2 exitCall)
    {
        // Returns true unconditionally, so no exit call is filtered out here.
        return true;
    }

    @Override
    protected boolean isAsync()
    {
        // Reports calls through this interceptor as synchronous.
        return false;
    }

    @Override
    protected boolean isSkippable()
    {
        // Never skippable, unlike NingAsyncHttpInterceptor, which returns true.
        return false;
    }

    private static final String[] STRINGS = new String[]{
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare(""))
    };

    private static char[] prepare(String s)
    {
        char[] chars = s.toCharArray();
        // Adds one more XOR to a lone character before decode; longer constants are untouched.
        if (chars.length == 1) chars[0] ^= 2;
        return chars;
    }

    // Undoes the XOR masking of a string constant
    private static String decode(char[] chars)
    {
        // XORs in place with keys cycling on idx % 5, so idx 6 takes the case-1 key. The result is
        // interned, so equal constants share one instance.
        int size = chars.length;
        char[] intermediate = chars;
        for (int idx = 0; size > idx; idx++)
        {

            int key;
            switch (idx % 5)
            {
                case 0:
                    key = 81;
                    break;
                case 1:
                    key = 46;
                    break;
                case 2:
                    key = 54;
                    break;
                case 3:
                    key = 47;
                    break;
                default:
                    key = 2;
                    break;
            }
            intermediate[idx] = (char) (intermediate[idx] ^ key);
        }
        return new String(intermediate).intern();
    }

}
