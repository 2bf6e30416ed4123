/*
 * Measures HTTP exit calls made through HttpURLConnection by plugging into the exit-call
 * interceptor base class. createCallData turns the intercepted connection into a ConnectionInfo
 * via parseConnectionInfo and wraps it in an HttpExitCallContext. addSnapshotDetails later reads
 * that same context back to fill the snapshot's detail string, and createExitCallHandler supplies
 * the shared HttpExitCall handler. The enabling, monitoring and capture checks all return true,
 * while both snapshot begin and end hooks answer false and recordSnapshotStart is empty. The name,
 * description, log messages and logger are built once in the static initializer.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallHandler;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.net.HttpURLConnection;

public class HttpURLConnectionResponseTimeInterceptor extends AbstractExitCallInterceptor
{
    /**
     * Ordinal of the HTTPResponseTimeInterceptor constant in FastInterceptorClassRegistry$Id, so
     * reordering that enum changes the id this class reports.
     */
    private static final int interceptorId;
    private static final String name;
    private static final String description;
    private static final Logger logger;
    /**
     * In the debug message of addSnapshotDetails, strings[1] comes before the class name and
     * strings[0] between the class name and the connection info.
     */
    private static final String[] strings;

    static
    {
        // Runs once at class load; each entry goes through toXorChars and then decodeString, so
        // the final fields hold their values before any method runs.
        description = HttpURLConnectionResponseTimeInterceptor.decodeString(toXorChars(""));
        name = HttpURLConnectionResponseTimeInterceptor.decodeString(toXorChars(""));
        strings = new String[]{HttpURLConnectionResponseTimeInterceptor.decodeString(toXorChars("")), HttpURLConnectionResponseTimeInterceptor.decodeString(toXorChars(""))};
        interceptorId = FastInterceptorClassRegistry$Id.HTTPResponseTimeInterceptor.ordinal();
        logger = Logger.getLogger(HttpURLConnectionResponseTimeInterceptor.decodeString(toXorChars("")));
    }

    @Override
    protected boolean isInterceptorEnabled()
    {
        return true;
    }

    @Override
    protected boolean isExitCallMonitored()
    {
        return true;
    }

    @Override
    protected boolean shouldCaptureCall(final ExitCallInfo2 exitCallData)
    {
        return true;
    }

    /**
     * Casts the target to HttpURLConnection, so any other target type throws ClassCastException;
     * the method strings and argument array are not consulted, and the result comes from
     * ConnectionInfoFactory.fromUrl on the connection's URL.
     */
    protected ConnectionInfo parseConnectionInfo(final Object o, final String s, final String s2, final Object[] array)
    {
        return ConnectionInfoFactory.fromUrl(((HttpURLConnection)o).getURL());
    }

    @Override
    protected void addSnapshotDetails(final ExitCallInfo2 exitCallData, final Object o, final String s, final String s2, final Object[] array, final Throwable t, final Object o2, final SnapshotExitCall snapshotExitCall)
    {
        // The cast holds when exitCallData came from createCallData, which returns only an
        // HttpExitCallContext or null.
        final ConnectionInfo spec = ((HttpExitCallContext)exitCallData).getSpec();
        // Guarded so the string concatenation is skipped unless debug logging is on.
        if (HttpURLConnectionResponseTimeInterceptor.logger.isDebugEnabled())
        {
            HttpURLConnectionResponseTimeInterceptor.logger.debug((Object)(HttpURLConnectionResponseTimeInterceptor.strings[1] + this.getClass().getSimpleName() + HttpURLConnectionResponseTimeInterceptor.strings[0] + spec));
        }
        // The detail string is taken from the ConnectionInfo alone; the call's arguments, result
        // and throwable are not used.
        snapshotExitCall.setDetailString(spec.toDetailString());
    }

    @Override
    protected TransactionExitPointType getExitPointType()
    {
        return TransactionExitPointType.HTTP;
    }

    @Override
    public String getName()
    {
        return HttpURLConnectionResponseTimeInterceptor.name;
    }

    @Override
    public String getDescription()
    {
        return HttpURLConnectionResponseTimeInterceptor.description;
    }

    @Override
    protected ExitCallInfo2 createCallData(final InvocationContext invocationContext, final AbstractExitCallInterceptor abstractExitCallInterceptor, final Object o, final String s, final String s2, final Object[] array, final int n)
    {
        // A null ConnectionInfo makes this method return null instead of a context, so no call
        // data exists for that invocation.
        final ConnectionInfo connectionInfo = this.parseConnectionInfo(o, s, s2, array);
        return (connectionInfo == null) ? null : new HttpExitCallContext(this, connectionInfo);
    }

    @Override
    public int getInterceptorId()
    {
        return HttpURLConnectionResponseTimeInterceptor.interceptorId;
    }

    @Override
    protected ExitCallHandler createExitCallHandler(final Object o, final String s, final String s2, final Object[] array, final Throwable t, final Object o2, final TransactionContext transactionContext, final ExitCallInfo2 exitCallData)
    {
        // Returns the same shared handler for every call, whatever the arguments, result or
        // throwable.
        return HttpExitCall.getInstance();
    }

    @Override
    protected boolean shouldBeginSnapshot(final int n)
    {
        // Both snapshot hooks answer false for every n, and recordSnapshotStart below does
        // nothing.
        return false;
    }

    @Override
    protected void recordSnapshotStart(final Object o, final String s, final String s2, final Object[] array, final Throwable t, final Object o2, final TransactionContext transactionContext6, final int n)
    {
    }

    @Override
    protected boolean shouldEndSnapshot(final int n)
    {
        return false;
    }

    private static char[] toXorChars(final String s)
    {
        // Only a one-character input is altered, by XOR with a fixed character; empty or longer
        // input comes back unchanged for decodeString to process.
        final char[] charArray = s.toCharArray();
        if (charArray.length == 1)
        {
            final int n = 0;
            charArray[n] ^= 'v';
        }
        return charArray;
    }

    // XOR-decodes the characters with a key cycling over five values
    private static String decodeString(final char[] array)
    {
        // Works on the caller's array in place and interns the result, so repeated decodings of
        // equal text return one String instance; the key depends on position, e.g. index 7 gives 7
        // % 5 = 2 and selects the third case.
        int i = array.length;
        int n = 0;
        final char[] array2 = array;
        while (i > n)
        {
            final int n2 = n;
            final int key;
            switch (n % 5)
            {
                case 0:
                    key = 54;
                    break;
                case 1:
                    key = 2;
                    break;
                case 2:
                    key = 38;
                    break;
                case 3:
                    key = 59;
                    break;
                default:
                    key = 118;
                    break;
            }
            array2[n2] ^= (char)key;
            ++n;
            i = i;
        }
        return new String(array2).intern();
    }
}
