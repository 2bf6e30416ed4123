/*
 * Entry-point interceptor for custom activities. For a call tagged with a metadata id, it looks up
 * the matching TransactionDefinitionConfig through CustomActivityHelper and checks that
 * definition's start rule. It then defers to the AbstractInterceptor base behaviour, and when a
 * transaction context is current it marks the result and registers itself with that context. Its
 * name, description, debug text and logger name are decoded from character arrays when the class
 * loads.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext5;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.AbstractInterceptor;
import com.fenvetra.util.org.apache.log4j.Logger;

public class TransactionInterceptor extends AbstractInterceptor
{

    private static final String debugMessage = xorDecodeString(xorDecodeChars(""));

    private static final String description = xorDecodeString(xorDecodeChars(""));

    private static final String name = xorDecodeString(xorDecodeChars(""));

    private static final Logger log = Logger.getLogger(xorDecodeString(xorDecodeChars("")));

    /**
     * Only a one-char string is changed, by XOR-ing that char with 'x'; empty and longer strings
     * come back unchanged.
     */
    private static char[] xorDecodeChars(String string)
    {
        char[] aXorChars = string.toCharArray();
        if (aXorChars.length > 0 && aXorChars.length < 2)
            aXorChars[0] = (char) (aXorChars[0] ^ 'x');
        return aXorChars;
    }

    /**
     * Rewrites the array in place with a per-position XOR key that cycles every five chars, and
     * interns the result.
     */
    private static String xorDecodeString(char[] aXORChars)
    {
        int aLen = aXORChars.length;
        for (int aKeyi = 0; aKeyi < aLen; aKeyi++)
        {
            aXORChars[aKeyi] = (char) (aXORChars[aKeyi] ^ (char) (aKeyi % 5 < 3 ? (aKeyi % 5 < 1 ? 84 : (aKeyi % 5 < 2 ? 64 : 127)) :
                    (aKeyi % 5 > 3 ? 120 : 58)));
        }
        return new String(aXORChars).intern();
    }

    @Override
    public int getInterceptorId()
    {
        return FastInterceptorClassRegistry.getActivityConsumerPOJOEntryPointInterceptorOrdinal();
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public String getDescription()
    {
        return description;
    }

    @Override
    public boolean isActiveFor(TransactionContext5 e5tc, int metadataId)
    {
        // Compares references, not equals, so the interceptor is active only when the context
        // holds the very same config object registered for this metadata id.
        TransactionDefinitionConfig interceptor = CustomActivityHelper.findInterceptor(metadataId);

        return (e5tc.getDefinitionConfig() == interceptor);
    }

    @Override
    public Object interceptMethod(Object instance, String instanceClassName, String methodName, Object[] args, int metadataId)
    {
        if (CustomActivityHelper.isExcludedThread())
            return null;

        boolean debug = log.isDebugEnabled();

        TransactionDefinitionConfig def = CustomActivityHelper.findInterceptor(metadataId);
        // The two trailing nulls leave out any return value and exception, since the start rule is
        // checked before the method runs.
        if (!CustomActivityHelper.matchesActivityRules(def.getStartRule(), instance, instanceClassName, methodName, args, null, null))
        {
            // Rule failed
            if (debug)
            {
                log.debug(debugMessage);
            }

            return null;
        }

        // The base result is treated as a Byte; null means the base did not produce a flag and is
        // passed through unchanged.
        Byte result = (Byte) super.interceptMethod(instance, instanceClassName, methodName, args, metadataId);
        if (result != null)
        {
            TransactionContext5 e5tc = TransactionMonitorService.getInstance().getCurrentContext();

            if (e5tc != null)
            {
                // Set the lowest flag bit and register this interceptor with the current context.
                result = toResult((byte) (result | 1));
                e5tc.setInterceptor(TransactionInterceptor.this);
            }
        }
        return result;
    }
}
