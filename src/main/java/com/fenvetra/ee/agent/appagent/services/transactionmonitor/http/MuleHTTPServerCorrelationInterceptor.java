/*
 * Correlates inbound Mule HTTP requests with upstream transactions and records the request path on
 * the current transaction context. correlate pulls a message via extractMessage and asks the
 * transaction monitor to prepare. It then reads a correlation header from the message with
 * MuleCorrelationUtil, applies it, and wraps the parent servlet interceptor's result together with
 * whether correlation succeeded. createCorrelationState builds a ReflectiveHttpRequest from the
 * same message, and restoreState later stores its path in the context attributes. The private
 * static correlationFailed flag is shared by every instance and subclass, and only correlate ever
 * sets it true, so one failed header read turns header correlation off from then on.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.esb.mule.correlation.MuleCorrelationUtil;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.AbstractServletInterceptor;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.MethodBeginResult;
import com.fenvetra.util.org.apache.log4j.Logger;

public class MuleHTTPServerCorrelationInterceptor extends AbstractServletInterceptor
{
    private static final int interceptorId;
    private static final String[] strings;
    private static final Logger logger;
    /**
     * Set to false during class initialization and afterwards written only as true in correlate,
     * so it latches for every instance.
     */
    private static boolean correlationFailed;
    /**
     * Public mutable static; restoreState may invert it, and any code can read or write it.
     */
    public static boolean suppressCorrelation;

    static
    {
        strings = new String[]{MuleHTTPServerCorrelationInterceptor.decryptString(MuleHTTPServerCorrelationInterceptor.decryptChars("")), MuleHTTPServerCorrelationInterceptor.decryptString(MuleHTTPServerCorrelationInterceptor.decryptChars("")), MuleHTTPServerCorrelationInterceptor.decryptString(MuleHTTPServerCorrelationInterceptor.decryptChars("")), MuleHTTPServerCorrelationInterceptor.decryptString(MuleHTTPServerCorrelationInterceptor.decryptChars("")), MuleHTTPServerCorrelationInterceptor.decryptString(MuleHTTPServerCorrelationInterceptor.decryptChars(""))};
        interceptorId = FastInterceptorClassRegistry$Id.MuleHTTPServerCorrelationInterceptor.ordinal();
        logger = Logger.getLogger(MuleHTTPServerCorrelationInterceptor.decryptString(MuleHTTPServerCorrelationInterceptor.decryptChars("")));
        MuleHTTPServerCorrelationInterceptor.correlationFailed = false;
    }

    @Override
    public boolean shouldPassParamsToOnMethodBegin()
    {
        // Returns true for every call; extractMessage in this class reads array[0], so correlation
        // depends on the call's arguments being available.
        return true;
    }

    @Override
    public Object correlate(final Object o, final String s, final String s2, final Object[] array, final int n)
    {
        boolean correlated = false;
        // Once a header read has failed, later calls go straight to the parent's correlate with
        // correlated left false.
        if (!MuleHTTPServerCorrelationInterceptor.correlationFailed)
        {
            final Object extractMessage = this.extractMessage(o, array);
            if (extractMessage != null)
            {
                // Called only after a message was found, and before the header is read.
                this.getTransactionMonitor().prepareCorrelation();
                String correlationHeader = null;
                try
                {
                    // A ReflectionException leaves correlationHeader null, so no header is applied
                    // on this call either.
                    correlationHeader = MuleCorrelationUtil.readCorrelationHeader(extractMessage, MuleHTTPServerCorrelationInterceptor.logger);
                }
                catch (ReflectionException ex)
                {
                    if (!ex.isIgnorable())
                    {
                        MuleHTTPServerCorrelationInterceptor.logger.error(MuleHTTPServerCorrelationInterceptor.strings[0], (Throwable)ex);
                    }
                    // Set for ignorable and non-ignorable failures alike; only the logging depends
                    // on isIgnorable.
                    MuleHTTPServerCorrelationInterceptor.correlationFailed = true;
                }
                if (correlationHeader != null)
                {
                    if (MuleHTTPServerCorrelationInterceptor.logger.isDebugEnabled())
                    {
                        MuleHTTPServerCorrelationInterceptor.logger.debug((Object)(MuleHTTPServerCorrelationInterceptor.strings[1] + correlationHeader));
                    }
                    // correlated takes the monitor's answer; a null header leaves it false.
                    correlated = this.getTransactionMonitor().applyCorrelationHeader(correlationHeader);
                }
            }
        }
        // The parent's correlate runs whether or not header correlation succeeded, and its result
        // is wrapped with the correlated flag.
        return MethodBeginResult.wrap(super.correlate(o, s, s2, array, n), correlated);
    }

    @Override
    protected InterceptorState createCorrelationState(final InvocationContext invocationContext, final Object o, final String s, final String s2, final Object[] array, final int n)
    {
        // A null target yields no state, so no ReflectiveHttpRequest is obtained.
        if (o == null)
        {
            return null;
        }
        // The request wrapper comes from the invocation context and is initialised with the
        // extracted message, which can be null in subclasses, and the target object.
        final ReflectiveHttpRequest reflectiveHttpRequest = (ReflectiveHttpRequest)invocationContext.obtain(ReflectiveHttpRequest.class);
        reflectiveHttpRequest.init(this.extractMessage(o, array), o);
        return reflectiveHttpRequest;
    }

    @Override
    protected Object getRequestFromArgs(final Object[] array)
    {
        // Both argument accessors return null for any array; this class builds its request view in
        // createCorrelationState instead.
        return null;
    }

    @Override
    protected Object getResponseFromArgs(final Object[] array)
    {
        return null;
    }

    @Override
    protected void restoreState(final InvocationContext invocationContext, final String s, final InterceptorState interceptorState)
    {
        // The flag is read before the attribute is stored, so the inversion below uses the value
        // seen at entry.
        final boolean suppress = MuleHTTPServerCorrelationInterceptor.suppressCorrelation;
        // The cast holds when the state came from createCorrelationState, which returns only a
        // ReflectiveHttpRequest or null.
        final ReflectiveHttpRequest reflectiveHttpRequest = (ReflectiveHttpRequest)interceptorState;
        // Stores the request path on the current context under the key strings[2].
        this.getTransactionMonitor().getCurrentContext().getAttributes().put(MuleHTTPServerCorrelationInterceptor.strings[2], reflectiveHttpRequest.getPath());
        // When AFastMethodInterceptor.flowFlag is set, suppressCorrelation is flipped: true
        // becomes false and false becomes true.
        if (AFastMethodInterceptor.flowFlag)
        {
            MuleHTTPServerCorrelationInterceptor.suppressCorrelation = !suppress;
        }
    }

    @Override
    public int getInterceptorId()
    {
        return MuleHTTPServerCorrelationInterceptor.interceptorId;
    }

    @Override
    public String getName()
    {
        return MuleHTTPServerCorrelationInterceptor.strings[4];
    }

    @Override
    public String getDescription()
    {
        return MuleHTTPServerCorrelationInterceptor.strings[3];
    }

    private TransactionMonitor getTransactionMonitor()
    {
        return TransactionMonitorService.getMonitor();
    }

    protected Object extractMessage(final Object o, final Object[] array)
    {
        // Takes the first argument as the message, so an empty array throws
        // ArrayIndexOutOfBoundsException; subclasses override this to look elsewhere.
        return array[0];
    }

    private static char[] decryptChars(final String s)
    {
        // Only a single-character input is altered, by XOR with a fixed character; other lengths
        // pass through unchanged.
        final char[] charArray = s.toCharArray();
        if (charArray.length == 1)
        {
            final int n = 0;
            charArray[n] ^= 'F';
        }
        return charArray;
    }

    // XOR-decodes the characters with a key cycling over five values
    private static String decryptString(final char[] array)
    {
        // Decodes in place and interns the result; position n picks its key from n % 5, so indexes
        // 0 and 5 share one key.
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
                    key = 61;
                    break;
                case 1:
                    key = 40;
                    break;
                case 2:
                    key = 12;
                    break;
                case 3:
                    key = 24;
                    break;
                default:
                    key = 70;
                    break;
            }
            array2[n2] ^= (char)key;
            ++n;
            i = i;
        }
        return new String(array2).intern();
    }
}
