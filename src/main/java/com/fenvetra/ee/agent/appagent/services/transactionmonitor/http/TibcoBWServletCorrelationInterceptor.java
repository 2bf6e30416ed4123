/*
 * Treats a servlet transport call as an HTTP exit point: it reads connection details out of the
 * request reflectively and writes a correlation header into the request's header map. Both
 * createExitCall and injectCorrelationHeader first reach the request through getRequest, which
 * reads a member of the first argument. They then walk further members by names held in the
 * strings table. Most failures are logged rather than thrown, leaving createExitCall to return
 * null and injectCorrelationHeader to write no header.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.TransactionLimits;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;

public class TibcoBWServletCorrelationInterceptor extends AbstractHttpInterceptor
{
    /**
     * Ordinal of the TibcoBWServletTransportDriverTransactionDecorator registry constant, so the
     * id follows that enum's order.
     */
    private static final int interceptorId;
    private static final String name;
    private static final String description;
    private static final Logger logger;
    /**
     * Two Object parameter types used to look up the two-argument method invoked on the header
     * map.
     */
    private static final Class[] paramTypes;
    /**
     * Index use: [7] is the request member, [12] the connection holder, [8]-[11] and [13] its
     * fields, [4] the header map, [5] the method called on it, [0] the header key; [1], [2], [3]
     * and [6] are log messages.
     */
    private static final String[] strings;

    static
    {
        description = TibcoBWServletCorrelationInterceptor.decryptString(TibcoBWServletCorrelationInterceptor.decryptChars(""));
        name = TibcoBWServletCorrelationInterceptor.decryptString(TibcoBWServletCorrelationInterceptor.decryptChars(""));
        strings = new String[]{TibcoBWServletCorrelationInterceptor.decryptString(TibcoBWServletCorrelationInterceptor.decryptChars("")), TibcoBWServletCorrelationInterceptor.decryptString(TibcoBWServletCorrelationInterceptor.decryptChars("")), TibcoBWServletCorrelationInterceptor.decryptString(TibcoBWServletCorrelationInterceptor.decryptChars("")), TibcoBWServletCorrelationInterceptor.decryptString(TibcoBWServletCorrelationInterceptor.decryptChars("")), TibcoBWServletCorrelationInterceptor.decryptString(TibcoBWServletCorrelationInterceptor.decryptChars("")), TibcoBWServletCorrelationInterceptor.decryptString(TibcoBWServletCorrelationInterceptor.decryptChars("")), TibcoBWServletCorrelationInterceptor.decryptString(TibcoBWServletCorrelationInterceptor.decryptChars("")), TibcoBWServletCorrelationInterceptor.decryptString(TibcoBWServletCorrelationInterceptor.decryptChars("")), TibcoBWServletCorrelationInterceptor.decryptString(TibcoBWServletCorrelationInterceptor.decryptChars("")), TibcoBWServletCorrelationInterceptor.decryptString(TibcoBWServletCorrelationInterceptor.decryptChars("")), TibcoBWServletCorrelationInterceptor.decryptString(TibcoBWServletCorrelationInterceptor.decryptChars("")), TibcoBWServletCorrelationInterceptor.decryptString(TibcoBWServletCorrelationInterceptor.decryptChars("")), TibcoBWServletCorrelationInterceptor.decryptString(TibcoBWServletCorrelationInterceptor.decryptChars("")), TibcoBWServletCorrelationInterceptor.decryptString(TibcoBWServletCorrelationInterceptor.decryptChars(""))};
        interceptorId = FastInterceptorClassRegistry$Id.TibcoBWServletTransportDriverTransactionDecorator.ordinal();
        logger = Logger.getLogger(TibcoBWServletCorrelationInterceptor.decryptString(TibcoBWServletCorrelationInterceptor.decryptChars("")));
        paramTypes = new Class[]{Object.class, Object.class};
    }

    @Override
    protected ConnectionInfo createExitCall(final Object o, final String s, final String s2, final Object[] array)
    {
        final String s3 = TibcoBWServletCorrelationInterceptor.strings[12];
        final String s4 = TibcoBWServletCorrelationInterceptor.strings[9];
        final String s5 = TibcoBWServletCorrelationInterceptor.strings[8];
        final String s6 = TibcoBWServletCorrelationInterceptor.strings[13];
        final String s7 = TibcoBWServletCorrelationInterceptor.strings[10];
        final String s8 = TibcoBWServletCorrelationInterceptor.strings[11];
        ConnectionInfo connectionInfo = null;
        // getRequest is outside the try and catches only ReflectionException itself, so other
        // exceptions from that lookup propagate to the caller; an empty argument array also throws
        // here.
        final Object request = this.getRequest(array[0]);
        if (request != null)
        {
            try
            {
                // The connection fields are read from the member named strings[12] of the request.
                final Object member = ReflectionUtility.getMember(request, TibcoBWServletCorrelationInterceptor.strings[12]);
                final String s9 = (String)ReflectionUtility.getMember(member, TibcoBWServletCorrelationInterceptor.strings[13]);
                // The Object is cast to Integer and unboxed, so a null or non-Integer value throws
                // and falls to the generic catch, leaving the result null.
                final int intValue = (int)ReflectionUtility.getMember(member, TibcoBWServletCorrelationInterceptor.strings[10]);
                final String s10 = (String)ReflectionUtility.getMember(member, TibcoBWServletCorrelationInterceptor.strings[9]);
                final String s11 = (String)ReflectionUtility.getMember(member, TibcoBWServletCorrelationInterceptor.strings[8]);
                final String s12 = (String)ReflectionUtility.getMember(member, TibcoBWServletCorrelationInterceptor.strings[11]);
                // Built only after all five reads succeed, in constructor order strings[11], [13],
                // the int from [10], then [9] and [8], not the order they were read in.
                connectionInfo = new ConnectionInfo(s12, s9, intValue, s10, s11);
            }
            catch (ReflectionException ex)
            {
                // Ignorable reflection failures are dropped silently; both failure paths leave
                // connectionInfo null.
                if (!ex.isIgnorable())
                {
                    TibcoBWServletCorrelationInterceptor.logger.error(TibcoBWServletCorrelationInterceptor.strings[1], (Throwable)ex);
                }
            }
            catch (Exception ex2)
            {
                TibcoBWServletCorrelationInterceptor.logger.error(TibcoBWServletCorrelationInterceptor.strings[1], (Throwable)ex2);
            }
        }
        // null when the request is missing or any member lookup failed; a partially filled
        // ConnectionInfo is never returned.
        return connectionInfo;
    }

    @Override
    protected void injectCorrelationHeader(final Object o, final String s, final String s2, final Object[] array, final Throwable t, final Object o2, final TransactionContext transactionContext6, final int n)
    {
        final String s3 = TibcoBWServletCorrelationInterceptor.strings[4];
        final String s4 = TibcoBWServletCorrelationInterceptor.strings[5];
        // array[0] is read outside the try, so an empty argument array throws before any catch.
        final Object request = this.getRequest(array[0]);
        if (request != null)
        {
            try
            {
                // The header map is the request member named strings[4]; a null map means nothing
                // is written and the method returns without the trailing debug line.
                final Map map = (Map)ReflectionUtility.getMember(request, TibcoBWServletCorrelationInterceptor.strings[4]);
                if (map != null)
                {
                    // With a transaction context, its correlation data goes through
                    // TransactionLimits.addCorrelationValue; without one,
                    // TransactionLimits.emptyHeader supplies the value, so a header is written in
                    // both cases.
                    final String s5 = (transactionContext6 != null) ? TransactionLimits.addCorrelationValue(transactionContext6, transactionContext6.getCorrelationData()) : TransactionLimits.emptyHeader();
                    // Calls the map method named strings[5] with key strings[0] and the computed
                    // value, matched through paramTypes.
                    ReflectionUtility.invokeMethodOn(map, TibcoBWServletCorrelationInterceptor.strings[5], TibcoBWServletCorrelationInterceptor.paramTypes, new Object[]{TibcoBWServletCorrelationInterceptor.strings[0], s5});
                    if (TibcoBWServletCorrelationInterceptor.logger.isDebugEnabled())
                    {
                        TibcoBWServletCorrelationInterceptor.logger.debug((Object)(TibcoBWServletCorrelationInterceptor.strings[2] + s5));
                    }
                }
                // Success returns here, skipping the strings[3] debug message below.
                return;
            }
            catch (ReflectionException ex)
            {
                if (!ex.isIgnorable())
                {
                    TibcoBWServletCorrelationInterceptor.logger.error(TibcoBWServletCorrelationInterceptor.strings[1], (Throwable)ex);
                }
                // A reflection failure, ignorable or not, also returns without the strings[3]
                // message.
                return;
            }
            catch (Exception ex2)
            {
                TibcoBWServletCorrelationInterceptor.logger.error(TibcoBWServletCorrelationInterceptor.strings[1], (Throwable)ex2);
                // For other exceptions AbstractHttpInterceptor.controlFlag decides the path: zero
                // returns at once, any other value falls through to the strings[3] debug message.
                if (AbstractHttpInterceptor.controlFlag == 0)
                {
                    return;
                }
            }
        }
        // Reached when getRequest gave null, or after a generic failure with controlFlag non-zero.
        if (TibcoBWServletCorrelationInterceptor.logger.isDebugEnabled())
        {
            TibcoBWServletCorrelationInterceptor.logger.debug((Object)TibcoBWServletCorrelationInterceptor.strings[3]);
        }
    }

    /**
     * Reads the member named strings[7] from o; a ReflectionException returns null, logged with
     * strings[6] only when not ignorable, while other exceptions are not caught here.
     */
    private Object getRequest(final Object o)
    {
        final String s = TibcoBWServletCorrelationInterceptor.strings[7];
        Object member = null;
        try
        {
            member = ReflectionUtility.getMember(o, TibcoBWServletCorrelationInterceptor.strings[7]);
        }
        catch (ReflectionException ex)
        {
            if (!ex.isIgnorable())
            {
                TibcoBWServletCorrelationInterceptor.logger.error(TibcoBWServletCorrelationInterceptor.strings[6], (Throwable)ex);
            }
        }
        return member;
    }

    @Override
    public int getInterceptorId()
    {
        return TibcoBWServletCorrelationInterceptor.interceptorId;
    }

    @Override
    public String getName()
    {
        return TibcoBWServletCorrelationInterceptor.name;
    }

    @Override
    public String getDescription()
    {
        return TibcoBWServletCorrelationInterceptor.description;
    }

    private static char[] decryptChars(final String s)
    {
        // Only a single-character input is altered, by XOR with a fixed character; other lengths
        // pass through unchanged.
        final char[] charArray = s.toCharArray();
        if (charArray.length == 1)
        {
            final int n = 0;
            charArray[n] ^= 'n';
        }
        return charArray;
    }

    // XOR-decodes the characters with a key cycling over five values
    private static String decryptString(final char[] array)
    {
        // Decodes in place and interns the result; position n picks its key from n % 5, so index 8
        // gives 8 % 5 = 3 and selects the fourth case.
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
                    key = 12;
                    break;
                case 1:
                    key = 42;
                    break;
                case 2:
                    key = 41;
                    break;
                case 3:
                    key = 12;
                    break;
                default:
                    key = 110;
                    break;
            }
            array2[n2] ^= (char)key;
            ++n;
            i = i;
        }
        return new String(array2).intern();
    }
}
