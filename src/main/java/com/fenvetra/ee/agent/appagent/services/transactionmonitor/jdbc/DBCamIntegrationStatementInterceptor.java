/*
 * Extends the JDBC statement interceptor so that statement exit calls carry the name of the
 * database they ran against. When a statement call ends inside an active transaction, the
 * connection found from the returned object is passed to DatabaseNameTagger to tag the current
 * transaction context, and then the parent's usual end-of-call handling runs. The name/value pairs
 * the parent builds for an exit call are also extended with a database-name parameter taken from
 * the invoked object's connection. A SQLException in either lookup is only logged, and the
 * untagged result is kept.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.sql.SQLException;

public class DBCamIntegrationStatementInterceptor extends JdbcStatementInterceptor
{
    private static final String interceptorDescription2 = decode("");
    private static final String interceptorName2 = decode("");
    private static final String[] errorMessages = new String[]{
        decode(""),
        decode("")};
    /**
     * This is the ordinal of this class's entry in FastInterceptorClassRegistry$Id, so reordering
     * that enum changes the id that getInterceptorId reports.
     */
    public static final int interceptorId6 =
            FastInterceptorClassRegistry$Id.DBCamIntegrationStatementInterceptor.ordinal();
    private static final Logger logger = Logger.getLogger(decode(""));

    @Override
    public int getInterceptorId()
    {
        return interceptorId6;
    }

    @Override
    public String getName()
    {
        return interceptorName2;
    }

    @Override
    public String getDescription()
    {
        return interceptorDescription2;
    }

    @Override
    public void onMethodEnd(Object invoked, Object returned, String iface, String name, Object[] args,
                            Throwable exception, Object returnValue, int classMethodCallCount)
    {
        int scratch = DatabaseNameTagger.cacheLookupMode;
        // Tagging needs a current transaction context. Outside a monitored transaction, tagging is
        // skipped, but super.onMethodEnd still runs below.
        final TransactionContext ctx = TransactionMonitorService.getInstance().getCurrentContext();
        if (ctx != null)
        {
            try
            {
                // extractConnection gets the returned object in its invoked slot, with null args
                // and a null return value. What it yields for these inputs is decided by the
                // parent class.
                DatabaseNameTagger.tagWithDatabaseName(extractConnection(returned, null, null), ctx);
            } catch (SQLException e)
            {
                // The failure is logged and the method carries on, so the parent's end-of-call
                // processing is never skipped because tagging failed.
                logger.error(errorMessages[1], e);
            }
        }
        // This runs after the tagging attempt, whether that attempt succeeded, threw, or was
        // skipped for lack of a context.
        super.onMethodEnd(invoked, returned, iface, name, args, exception, returnValue, classMethodCallCount);
        if (AFastMethodInterceptor.guardToggle)
        {
            scratch++;
            DatabaseNameTagger.cacheLookupMode = scratch;
        }
    }

    @Override
    protected NameValuePair[] buildNameValuePairs(Object object, String iface, String name, Object[] args,
                                              Throwable throwable, Object object2)
    {
        // The parent's pairs are built first. They are returned unchanged if the connection lookup
        // throws.
        NameValuePair[] nvPairs = super.buildNameValuePairs(object, iface, name, args, throwable, object2);
        try
        {
            // appendDatabaseNameParam receives the parent's array and the invoked object's
            // connection, and returns the array this method hands back.
            final NameValuePair[] nvNewPairs =
                    DatabaseNameTagger.appendDatabaseNameParam(nvPairs, extractConnection(object, null, null));
            return nvNewPairs;
        } catch (SQLException e)
        {
            logger.error(errorMessages[0], e);
        }
        return nvPairs;
    }

    /**
     * Each char is XORed with a key chosen by its position mod 5: 22, 58, 81, 113, 120. A one-char
     * input is first XORed with 0x78, so its only char is XORed twice. The result is interned, so
     * equal decoded texts share one instance.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        if (chars.length == 1)
            chars[0] ^= 0x78;
        for (int charIndex = 0, length = chars.length; charIndex < length; charIndex++) {
            switch(charIndex % 5) {
                case 0:
                    chars[charIndex] ^= 22;
                    break;
                case 1:
                    chars[charIndex] ^= 58;
                    break;
                case 2:
                    chars[charIndex] ^= 81;
                    break;
                case 3:
                    chars[charIndex] ^= 113;
                    break;
                default:
                    chars[charIndex] ^= 120;
                    break;
            }
        }
        return new String(chars).intern();
    }
}
