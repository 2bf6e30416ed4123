/*
 * Builds exit-call connection details and injects a correlation header for outbound HTTP requests
 * made through JRuby objects, reaching each target object by reflection. Both entry points expect
 * four arguments: a connection in slot 0, and an array in slot 2 whose first element is a request
 * object. createExitCall also reads host and port from a request in slot 1, and reads the URI from
 * the slot-2 request. Reads and the header write all go through invokeReflective, which resolves a
 * helper class in the target's own class loader and calls one method on it with the connection and
 * a method name. Failures are logged and swallowed, leaving defaults in place or a null result.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallCorrelator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;

public class JRubyHttpCorrelationInterceptor extends AbstractHttpInterceptor
{
    private static final Logger LOG = Logger.getLogger(decode(prepare("")));
    /**
     * Position in the interceptor registry enum, returned by getInterceptorId.
     */
    private static final int interceptorId = FastInterceptorClassRegistry$Id.JRubyHttpCorrelationInterceptor.ordinal();
    private static final String NAME = decode(prepare(""));
    public static final String DESCRIPTION = decode(prepare(""));
    private static final String INVOKE_METHOD_NAME = decode(prepare(""));
    /**
     * Signature of the single-String method that injectCorrelationHeader invokes twice on the
     * inner request.
     */
    private static final Class[] PARAM_TYPES = new Class[]{String.class};

    @Override
    protected ConnectionInfo createExitCall(Object invocationInfo, String methodSig, String methodName, Object[] args)
    {

        ConnectionInfo rv = null;
        // Any other argument shape is not the expected call, so no exit call is recorded; slot 3
        // is only counted, never read.
        if (args == null || args.length != 4 || args[0] == null || args[1] == null
                || args[2] == null || !args[2].getClass().isArray())
        {
            return rv;
        }

        final Object httprequest = args[1];
        final Object rubyRequest = ((Object[]) args[2])[0];
        // Each lookup below starts from a default and keeps it when the reflective call throws or
        // returns null; the warning then reports that default.
        String host = STRINGS[9];
        try
        {
            Object temp = invokeReflective(httprequest, STRINGS[10], new Object[]{}, args[0]);
            if (temp != null)
            {
                host = temp.toString();
            }
        }
        catch (Exception e)
        {
            LOG.warn(STRINGS[11] + host + STRINGS[8], e);
        }
        int port = 80;
        try
        {
            Object temp = invokeReflective(httprequest, STRINGS[6], new Object[]{}, args[0]);
            if (temp != null)
            {
                // A non-numeric value throws NumberFormatException, which is caught below, so port
                // stays 80.
                port = Integer.parseInt(temp.toString());
            }
        }
        catch (Exception e)
        {
            LOG.warn(STRINGS[7] + port + STRINGS[8], e);
        }

        String uri = "";
        try
        {
            // A null rubyRequest makes invokeReflective throw on getClass, which is caught here,
            // so uri stays empty.
            Object temp = invokeReflective(rubyRequest, STRINGS[3], new Object[]{},
                    args[0]);
            if (temp != null)
            {
                uri = temp.toString();
            }
        }
        catch (Exception e)
        {
            LOG.warn(STRINGS[2] + uri + STRINGS[8], e);
        }

        try
        {
            // The port is passed explicitly, so url.getPort() returns it even when it equals the
            // scheme default; host h, port 8080, uri /a/b gives a URL with port 8080 and file
            // /a/b. An unknown protocol raises MalformedURLException and leaves rv null.
            URL url = new URL(STRINGS[5], host, port, uri);

            rv = new ConnectionInfo(url.getProtocol(),
                    url.getHost(),
                    url.getPort(),
                    url,
                    "");

        }
        catch (MalformedURLException e)
        {
            LOG.warn(STRINGS[4], e);
        }

        return rv;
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
    protected void injectCorrelationHeader(Object invocationInfo, String methodSig, String methodName, Object[] args, Throwable throwable, Object returnValue, TransactionContext txCtx, int retrySettings)
    {
        try
        {

            // Same shape check as createExitCall, except that slot 1 is not required here.
            if (args != null && args.length == 4 && args[0] != null && args[2] != null && args[2].getClass().isArray())
            {

                final Object rubyRequest = ((Object[]) args[2])[0];
                // A null result makes getClass throw; the outer catch turns that into a warning,
                // so the intercepted call is unaffected.
                Object rubyImplRequest = ReflectionUtility.getByPath(rubyRequest, STRINGS[13]);
                Class requestClass = rubyImplRequest.getClass();
                Object httpConnection = args[0];
                // Without a transaction context an empty correlation header is still sent.
                String correlationHeader = (txCtx != null ? ExitCallCorrelator.addCorrelationValue(txCtx, txCtx.getCorrelationValue()) : ExitCallCorrelator.emptyHeader());

                // The one-element array is reused: it first holds the fixed name key, then the
                // header value, and each is converted through the same inner-request method to
                // give the pair k and v.
                Object[] methodArgs = new Object[1];
                methodArgs[0] = STRINGS[14];
                Object k = ReflectionUtility.invokeMethodExact(requestClass, rubyImplRequest, INVOKE_METHOD_NAME, PARAM_TYPES, methodArgs);

                methodArgs[0] = correlationHeader;
                Object v = ReflectionUtility.invokeMethodExact(requestClass, rubyImplRequest, INVOKE_METHOD_NAME, PARAM_TYPES, methodArgs);

                // Passes the converted name and value to the Ruby request through the helper,
                // together with the connection from slot 0.
                invokeReflective(rubyRequest, STRINGS[16], new Object[]{k, v}, httpConnection);
                LOG.info(STRINGS[12] + correlationHeader + STRINGS[15]);
            }
        }
        catch (Exception e)
        {
            LOG.warn(STRINGS[17], e);
        }
    }

    /**
     * Calls the named method on connector through a helper class, whose own method is found by
     * exact types: the connection's runtime class, String, and an array of the helper class. Every
     * element of params must be an instance of the helper class, or the array store throws
     * ArrayStoreException; an empty params array avoids this. Because lookup uses the runtime
     * class, a connection subtype does not match a method declared for its supertype.
     */
    private Object invokeReflective(Object connector, String method, Object[] params, Object httpConnection) throws Exception
    {
        int loopGuard = AbstractHttpInterceptor.loopGuard;
        // The helper class is loaded through the connector's own class loader
        Class connectorClass = Class.forName(STRINGS[1], true, connector.getClass().getClassLoader());
        Object[] methodParams = (Object[]) Array.newInstance(connectorClass, params.length);
        for (int i = 0; i < methodParams.length; i++)
        {
            methodParams[i] = params[i];
            if (loopGuard != 0) break;
        }
        Method meth = connectorClass.getDeclaredMethod(STRINGS[0], new Class[]{httpConnection.getClass(), String.class, methodParams.getClass()});
        return meth.invoke(connector, new Object[]{httpConnection, method, methodParams});

    }

    /**
     * Initialized after the static fields above in textual order, so those initializers must not
     * read this array; the methods index it directly.
     */
    private static final String[] STRINGS = new String[]{
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare("")),
            decode(prepare(""))
    };


    /**
     * Only a one-character input gets this XOR, applied before decode adds its own per-position
     * key, so such a constant is masked twice; longer inputs pass through unchanged. toCharArray
     * supplies a fresh array, which decode then overwrites.
     */
    private static char[] prepare(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length == 1) chars[0] ^= 44;
        return chars;
    }

    // Undoes the XOR masking of a string constant
    private static String decode(char[] chars)
    {
        // Works in place on the given array and picks the key by idx % 5, so keys repeat every
        // five characters; idx 7 uses the case-2 key. The result is interned, so equal constants
        // share one String instance.
        int size = chars.length;
        char[] intermediate = chars;
        for (int idx = 0; size > idx; idx++)
        {

            int key;
            switch (idx % 5)
            {
                case 0:
                    key = 41;
                    break;
                case 1:
                    key = 41;
                    break;
                case 2:
                    key = 31;
                    break;
                case 3:
                    key = 4;
                    break;
                default:
                    key = 44;
                    break;
            }
            intermediate[idx] = (char) (intermediate[idx] ^ key);
        }
        return new String(intermediate).intern();
    }

}
