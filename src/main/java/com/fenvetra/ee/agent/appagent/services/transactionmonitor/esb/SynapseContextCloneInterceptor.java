/*
 * Links a cloned context back to the one it was cloned from. All work happens after the
 * intercepted method returns, and onMethodBegin keeps no state. onMethodEnd takes the first
 * argument as the source and the return value as the clone. It stores the source on the clone
 * through ConfigFlags.setProperty under the key in stringTable[2]. At debug level it logs the hash
 * codes of both objects.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.esb;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.ConfigFlags;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Interceptor that stores the source context passed to a clone call as a property of the
 * returned clone.
 */
public class SynapseContextCloneInterceptor extends AbstractInterceptor
{
    private static final Logger logger   = Logger.getLogger(decodeXor(toXorChars("")));

    private static final String interceptorDescription = decodeXor(toXorChars(""));
    private static final String interceptorName = decodeXor(toXorChars(""));
    private static final String[] stringTable = {
        decodeXor(toXorChars("")),
        decodeXor(toXorChars("")),
        decodeXor(toXorChars(""))
    };
    private static final int interceptorId = FastInterceptorClassRegistry$Id.SynapseContextCloneInterceptor.ordinal();

    /**
     * Both flags must stay true, or onMethodEnd would not run or would not receive the clone as
     * returnValue.
     */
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
        // Nothing is needed from the begin phase, so onMethodEnd ignores interceptorContext.
        return null;
    }

    @Override
    public void onMethodEnd(Object interceptorContext, Object clazz, String src, String method, Object[] params, Throwable throwable, Object returnValue, int index) {
        // Only the argument array is checked here; with no first argument there is no source to
        // record.
        if (params == null || params.length <= 0 || params[0] == null)
            return;

        Object src_context = params[0];
        Object dst_context = returnValue;

        // attach the source context to the cloned context
        ConfigFlags.setProperty(dst_context, stringTable[2], src_context);

        // Hash codes let the source and clone be matched in logs without printing the objects.
        if (logger.isDebugEnabled()) {
            logger.debug(stringTable[1] +
                src_context.hashCode() +
                stringTable[0] +
                dst_context.hashCode());
        }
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

    private static char[] toXorChars(String param) {
        char chars[] = param.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char)(chars[0] ^ 48);
        }
        return chars;
    }

    // XOR-decodes a string constant in place
    private static String decodeXor(char[] chars) {
        // Each character is XORed with a key chosen by its position modulo 5 (125, 97, 50, 60,
        // 48). An empty array yields an empty string, and the result is interned so equal results
        // share one instance.
        int len = chars.length;
        for (int i = 0; i < len; ++i) {
            int code = 0;
            switch (i % 5) {
                case 0: {
                    code = 125;
                    break;
                }
                case 1: {
                    code = 97;
                    break;
                }
                case 2: {
                    code = 50;
                    break;
                }
                case 3: {
                    code = 60;
                    break;
                }
                default: {
                    code = 48;
                }
            }
            chars[i] = (char)(chars[i] ^ code);
        }
        return new String(chars).intern();
    }
}
