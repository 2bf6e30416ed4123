/*
 * Adapts the Mule HTTP server correlation interceptor to targets where the message is held in a
 * field of the intercepted object rather than passed as the first argument. Only extractMessage,
 * the id, the name and the description change. The parent's correlate and createCorrelationState
 * both call the overridden extractMessage, so both pick up the field-based lookup.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

public class Mule34HTTPServerCorrelationInterceptor extends MuleHTTPServerCorrelationInterceptor
{
    /**
     * Separate from the parent's private statics; this id is the ordinal of the
     * Mule34HTTPServerCorrelationInterceptor registry constant and getInterceptorId returns it in
     * place of the parent's.
     */
    private static final int interceptorId4;
    private static final Logger logger4;
    private static final String[] strings2;

    static
    {
        strings2 = new String[]{Mule34HTTPServerCorrelationInterceptor.decryptString(Mule34HTTPServerCorrelationInterceptor.decryptChars("")), Mule34HTTPServerCorrelationInterceptor.decryptString(Mule34HTTPServerCorrelationInterceptor.decryptChars("")), Mule34HTTPServerCorrelationInterceptor.decryptString(Mule34HTTPServerCorrelationInterceptor.decryptChars("")), Mule34HTTPServerCorrelationInterceptor.decryptString(Mule34HTTPServerCorrelationInterceptor.decryptChars(""))};
        interceptorId4 = FastInterceptorClassRegistry$Id.Mule34HTTPServerCorrelationInterceptor.ordinal();
        logger4 = Logger.getLogger(Mule34HTTPServerCorrelationInterceptor.decryptString(Mule34HTTPServerCorrelationInterceptor.decryptChars("")));
    }

    @Override
    protected Object extractMessage(final Object o, final Object[] array)
    {
        try
        {
            // Reads the field named by strings2[2] from the target o; the argument array is
            // ignored, unlike the parent's array[0] lookup.
            return ReflectionUtility.getFieldValueChecked(o, Mule34HTTPServerCorrelationInterceptor.strings2[2], true);
        }
        catch (ReflectionException ex)
        {
            // Ignorable reflection failures stay silent and others are logged; either way null is
            // returned, and unlike the parent's header-read failure this does not set
            // correlationFailed, so the lookup is retried on every call.
            if (!ex.isIgnorable())
            {
                Mule34HTTPServerCorrelationInterceptor.logger4.error(Mule34HTTPServerCorrelationInterceptor.strings2[3], (Throwable)ex);
            }
            // A null message makes the parent's correlate skip header reading and still delegate
            // to super.correlate with correlated false.
            return null;
        }
    }

    @Override
    public int getInterceptorId()
    {
        return Mule34HTTPServerCorrelationInterceptor.interceptorId4;
    }

    @Override
    public String getName()
    {
        // Returns strings2[1], while getDescription returns strings2[0], matching the order of the
        // static initializer's array.
        return Mule34HTTPServerCorrelationInterceptor.strings2[1];
    }

    @Override
    public String getDescription()
    {
        return Mule34HTTPServerCorrelationInterceptor.strings2[0];
    }

    private static char[] decryptChars(final String s)
    {
        // Only a single-character input is altered, by XOR with a fixed character; other lengths
        // pass through unchanged.
        final char[] charArray = s.toCharArray();
        if (charArray.length == 1)
        {
            final int n = 0;
            charArray[n] ^= '$';
        }
        return charArray;
    }

    // XOR-decodes the characters with a key cycling over five values
    private static String decryptString(final char[] array)
    {
        // Decodes in place on the given array and interns the result; the key at position n comes
        // from n % 5, so index 5 reuses the first case's key.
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
                    key = 13;
                    break;
                case 1:
                    key = 42;
                    break;
                case 2:
                    key = 81;
                    break;
                case 3:
                    key = 78;
                    break;
                default:
                    key = 36;
                    break;
            }
            array2[n2] ^= (char)key;
            ++n;
            i = i;
        }
        return new String(array2).intern();
    }
}
