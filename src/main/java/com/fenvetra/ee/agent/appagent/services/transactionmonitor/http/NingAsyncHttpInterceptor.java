/*
 * Records asynchronous HTTP exit calls and adds a correlation header, handing both the connection
 * extraction and the header write to HttpCorrelationUtils. createExitCall and
 * injectCorrelationHeader both read the first invocation argument. When that argument is null,
 * each logs at debug and does nothing more. The header value comes from a
 * DefaultExitCallNameResolver held by each interceptor instance.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.DefaultExitCallNameResolver;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.util.org.apache.log4j.Logger;

public class NingAsyncHttpInterceptor extends AbstractHttpInterceptor
{
    private static final Logger LOG = Logger.getLogger(decode(prepare("")));
    private static final String NAME = decode(prepare(""));
    private static final String DESCRIPTION = decode(prepare(""));
    private static final int INTERCEPTOR_ID = FastInterceptorClassRegistry$Id.NingAsyncHttpExitInterceptor.ordinal();
    /**
     * One resolver per interceptor instance, turning the transaction context into the header
     * value.
     */
    private final DefaultExitCallNameResolver correlationHelper = new DefaultExitCallNameResolver();

    @Override
    protected ConnectionInfo createExitCall(Object invocationInfo,
                                            String methodSig,
                                            String methodName,
                                            Object[] args)
    {
        // Requires at least one argument; slot 0 is the object from which connection info is
        // extracted.
        final Object response = args[0];
        if (response == null)
        {
            LOG.debug(STRINGS[0]);
            return null;
        }
        // Host, port and URL are derived by the shared utility, not here.
        return HttpCorrelationUtils.extractConnectionInfo(LOG, response);
    }

    @Override
    public int getInterceptorId()
    {
        return INTERCEPTOR_ID;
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
        int count = HttpCorrelationUtils.correlationCount;
        // Resolved before the null check below, so a null request still costs one resolve call.
        String correlationHeaderValue = correlationHelper.resolve(txCtx);
        Object httpRequest = args[0];
        if (httpRequest == null)
        {
            LOG.debug(STRINGS[1]);
            return;
        }
        // Writes the resolver's value, as returned, into the object from args[0] through the
        // shared utility.
        HttpCorrelationUtils.injectCorrelation(LOG, httpRequest, correlationHeaderValue);
        if (AFastMethodInterceptor.flowToggle)
        {
            count++;
            HttpCorrelationUtils.correlationCount = count;
        }
    }

    @Override
    protected boolean isSkippable()
    {
        // Returns true, unlike JdkHttpUrlConnectionInterceptor, which returns false.
        return true;
    }


    private static final String[] STRINGS = new String[]{
            decode(prepare("")),
            decode(prepare(""))
    };

    private static char[] prepare(String s)
    {
        char[] chars = s.toCharArray();
        // Applies an extra XOR to one-character constants only, before decode runs.
        if (chars.length == 1) chars[0] ^= 9;
        return chars;
    }

    // Undoes the XOR masking of a string constant
    private static String decode(char[] chars)
    {
        // Keys cycle with idx % 5 and the array is overwritten in place, so idx 5 reuses the
        // case-0 key.
        int size = chars.length;
        char[] intermediate = chars;
        for (int idx = 0; size > idx; idx++)
        {

            int key;
            switch (idx % 5)
            {
                case 0:
                    key = 18;
                    break;
                case 1:
                    key = 14;
                    break;
                case 2:
                    key = 72;
                    break;
                case 3:
                    key = 83;
                    break;
                default:
                    key = 9;
                    break;
            }
            intermediate[idx] = (char) (intermediate[idx] ^ key);
        }
        return new String(intermediate).intern();
    }

}
