/*
 * Labels the object returned by the intercepted method with an exit call name. onMethodEnd first
 * looks for a current transaction in the TransactionMonitor obtained at construction. When one
 * exists, it asks the DefaultExitCallNameResolver for the name; otherwise it reads a field of the
 * intercepted object by reflection and calls a no-argument method on it. A found name is passed
 * with the fixed key stringTable[9] to a two-string method on the returned object. The static
 * EsbRequestInterceptor.verbose flag decides whether a failed step ends the call or lets it go on
 * to later steps and the closing debug message.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.esb;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractHttpConstants;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallNameResolver;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.DefaultExitCallNameResolver;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectTypes;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Decorates the object returned by the intercepted method with the exit call name. The name is
 * taken from the current transaction or, when there is none, read from the intercepted object.
 */
public class SynapseHttpDecoratorInterceptor extends AbstractInterceptor
{
    /**
     * Taken once per instance, so every call of onMethodEnd asks the same monitor for the current
     * transaction.
     */
    private final TransactionMonitor                  transactions               = TransactionMonitorService.getTransactionMonitor();
    
    private final ExitCallNameResolver                    exitCallNameResolver;

    private static final String interceptorName = decodeXor(toXorChars(""));
    private static final String interceptorDescription = decodeXor(toXorChars(""));
    private static final String[] stringTable = {
        decodeXor(toXorChars("")),
        decodeXor(toXorChars("")),
        decodeXor(toXorChars("")),
        decodeXor(toXorChars("")),
        decodeXor(toXorChars("")),
        decodeXor(toXorChars("")),
        decodeXor(toXorChars("")),
        decodeXor(toXorChars("")),
        decodeXor(toXorChars("")),
        decodeXor(toXorChars("")),
        decodeXor(toXorChars("")),
        decodeXor(toXorChars("")),
        decodeXor(toXorChars("")),
        decodeXor(toXorChars("")),
        decodeXor(toXorChars(""))
    };
    private static final int interceptorId = FastInterceptorClassRegistry$Id.SynapseHttpDecorator.ordinal();

    private static final Logger logger = Logger.getLogger(decodeXor(toXorChars("")));

    public SynapseHttpDecoratorInterceptor () {
        // Each interceptor instance owns its own resolver, created before any call can reach
        // onMethodEnd.
        this.exitCallNameResolver = new DefaultExitCallNameResolver();
    }

    @Override
    public boolean shouldCallOnMethodEnd() {
        return true;
    }

    @Override
    public boolean shouldPassReturnValueToOnMethodEnd() {
        return true;
    }

    @Override
    public Object onMethodBegin(Object clazz, String cls, String method, Object[] params, int index) {
        return null;
    }

    @Override
    public void onMethodEnd(Object interceptorContext, Object clazz, String src, String method, Object[] params, Throwable throwable, Object returnValue, int index)
    {
        // Read once per call, so a change to the flag during the call does not affect it.
        boolean verbose = EsbRequestInterceptor.verbose;
        boolean debug = logger.isDebugEnabled();

        Object dst_context = returnValue;
        
        // Without a returned object there is nothing to label, so the call ends with a warning.
        if (dst_context == null) {
            logger.warn(stringTable[5]);
            return;
        }

        String exitCallName = null;
        TransactionContext context = transactions.getCurrentTransaction();

        // Leaving this labelled block by break keeps exitCallName null, which skips the labelling
        // step below.
        resolveName:
        if (context != null) {
            exitCallName = this.exitCallNameResolver.resolve(context);    
            if (debug) logger.debug(stringTable[4] + exitCallName + stringTable[7]);
        } else {
            try {
                Object servicePropertyInstance = ReflectionUtility.readField(clazz, stringTable[3]);
                // In non-verbose mode a missing field value ends the lookup; with verbose set, the
                // method call below is still attempted on the null instance.
                if (servicePropertyInstance == null) {
                    logger.warn(stringTable[14]);
                    if (!verbose)
                        break resolveName;
                }

                exitCallName = (String)ReflectionUtility.invokeMethod(servicePropertyInstance, stringTable[6], ReflectTypes.NO_PARAMETERS, AbstractHttpConstants.NO_ARGS);
                if (debug)
                    logger.debug(stringTable[1] + 
                        exitCallName +
                        stringTable[8] +
                        servicePropertyInstance.hashCode());
            } catch (ReflectionException re) {
                // Exceptions marked as suppressed are swallowed without a warning, leaving
                // exitCallName null.
                if (!re.isSuppressed()) logger.warn(stringTable[2], re);
            }
        }

        // With no name, labelling is skipped and control reaches the closing debug message.
        if (exitCallName != null) {
            try {
                ReflectionUtility.invokeMethod(dst_context, stringTable[13], ReflectTypes.TWO_STRINGS,
                    new String[]{
                        stringTable[9],
                        exitCallName
                });

                if (debug) {
                    logger.debug(stringTable[11] +
                        exitCallName +
                        stringTable[12]);
                }
                // Returning on success means the closing debug message is logged only when no
                // label was set.
                return;
            } catch (ReflectionException re) {
                if (!re.isSuppressed()) logger.warn(stringTable[10], re);
                // In verbose mode a failed labelling call falls through to the closing debug
                // message instead of returning.
                if (!verbose)
                    return;
            }
        }

        if (debug) logger.debug(stringTable[0]);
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

    /**
     * Only a one-character input is changed, XORed with 117, the key decodeXor uses at positions
     * 4, 9 and so on; any other input passes through as its char array.
     */
    private static char[] toXorChars(String param) {
        char chars[] = param.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char)(chars[0] ^ 117);
        }
        return chars;
    }

    // XOR-decodes a string constant in place
    private static String decodeXor(char[] chars) {
        // Each character is XORed with a key picked by its position modulo 5, so index 6 gives 6 %
        // 5 = 1 and key 42.
        int len = chars.length;
        for (int i = 0; i < len; ++i) {
            int code = 0;
            switch (i % 5) {
                case 0: {
                    code = 55;
                    break;
                }
                case 1: {
                    code = 42;
                    break;
                }
                case 2: {
                    code = 18;
                    break;
                }
                case 3: {
                    code = 3;
                    break;
                }
                default: {
                    code = 117;
                }
            }
            chars[i] = (char)(chars[i] ^ code);
        }
        return new String(chars).intern();
    }
}
