/*
 * Adapts the shared web-service interceptor flow to a service entry point by overriding two of its
 * hooks. captureServiceName sets a service name on the TransactionMonitor only when no transaction
 * is current. It reads that name from the first argument through a no-argument method called by
 * reflection. afterExitCall lets the base class finish its exit-call handling first. Then, when
 * the state is a WebServiceContext, it ends that context's exit call. Id, name and description are
 * static values fixed at class load.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.esb;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractHttpConstants;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.WebServiceInterceptorBase;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.WebServiceContext;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectTypes;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

public class SynapseWebServiceInterceptor extends WebServiceInterceptorBase
{
    /**
     * Fetched once per instance and used both for the current-transaction check and for setting
     * the service name.
     */
    private final TransactionMonitor monitorService = TransactionMonitorService.getTransactionMonitor();

    private static final String interceptorDescription = decodeXor(toXorChars(""));
    private static final String interceptorName = decodeXor(toXorChars(""));
    private static final String[] stringTable = {
        decodeXor(toXorChars("")),
        decodeXor(toXorChars(""))
    };
    private static final int interceptorId = FastInterceptorClassRegistry$Id.SynapseWebServiceInterceptor.ordinal();

    private static final Logger logger = Logger.getLogger(decodeXor(toXorChars("")));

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
    protected void captureServiceName(InvocationContext invocationContext, Object object, java.lang.String cls, java.lang.String method, Object[] params)
    {
        TransactionContext context = monitorService.getCurrentTransaction();
        // When a transaction is already current, its service name is left unchanged.
        if (context == null) {
            // The first argument is the object queried for the name; readServiceName returns null
            // when the reflective call fails, and then nothing is set.
            String service_name = readServiceName(params[0]);
            if (service_name != null)
                monitorService.setServiceName(service_name);
        }
    }

    private String readServiceName(Object context)
    {
        String serviceName = null;

        try {
            // Invokes the no-argument method named in stringTable[1] on the given object and takes
            // its result as a String.
            serviceName = (String)ReflectionUtility.invokeMethod(context, stringTable[1], ReflectTypes.NO_PARAMETERS, AbstractHttpConstants.NO_ARGS);
        } catch (ReflectionException re) {
            // Unlike the decorator interceptor, this warning is logged whether or not the
            // exception is marked suppressed.
            logger.warn(stringTable[0], re);
        }

        return serviceName;
    }

    @Override
    protected void afterExitCall(InvocationContext invocationContext, String s, InterceptorState interceptorState)
    {
        // The base class runs first, so endExitCall is called only after the base class's own
        // exit-call handling has returned.
        super.afterExitCall(invocationContext, s, interceptorState);
        // States of any other type, and null, are left untouched.
        if (interceptorState != null && interceptorState instanceof WebServiceContext) {
            WebServiceContext interceptorState1 = (WebServiceContext) interceptorState;
            interceptorState1.endExitCall();
        }
    }

    private static char[] toXorChars(String param) {
        char chars[] = param.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char)(chars[0] ^ 45);
        }
        return chars;
    }

    // XOR-decodes a string constant in place
    private static String decodeXor(char[] chars) {
        // XORs each character with the key for its position modulo 5 (42, 63, 40, 92, 45), then
        // interns the result so equal constants share one instance.
        int len = chars.length;
        for (int i = 0; i < len; ++i) {
            int code = 0;
            switch (i % 5) {
                case 0: {
                    code = 42;
                    break;
                }
                case 1: {
                    code = 63;
                    break;
                }
                case 2: {
                    code = 40;
                    break;
                }
                case 3: {
                    code = 92;
                    break;
                }
                default: {
                    code = 45;
                }
            }
            chars[i] = (char)(chars[i] ^ code);
        }
        return new String(chars).intern();
    }
}
