/*
 * Specialises the JDBC interceptor for calls made on java.sql.Statement objects. The connection is
 * taken from the statement itself. Bind values are read through DbCamSupport and formatted with
 * StringUtil.describeArgs, and resolveConnectionId reuses extractConnection to look up a
 * connection id. No name/value pairs are supplied, and the trace setting is read from the logger
 * once per instance when it is constructed.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class AbstractJdbcInterceptor2 extends AbstractJdbcInterceptor
{

    /**
     * One shared zero-length array serves every call, so buildNameValuePairs allocates nothing.
     */
    private static final NameValuePair emptyPairs[] = new NameValuePair[0];
    private static final Logger LOG;
    private boolean traceEnabled;
    private static final String errorMessage;

    public AbstractJdbcInterceptor2()
    {
        // The trace level is sampled once, so a later logging change is not seen by an existing
        // instance.
        traceEnabled = LOG.isTraceEnabled();
    }

    @Override
    protected Connection extractConnection(Object stmt, Object args[], Object result)
        throws SQLException
    {
        // An instance that is not a Statement throws ClassCastException, which
        // createExitCallHandler in the base class catches and logs.
        return ((Statement)stmt).getConnection();
    }

    protected NameValuePair[] buildNameValuePairs(Object stmt, String className, String methodName, Object args[], Throwable t, Object ret)
    {
        return emptyPairs;
    }

    protected String getBindValuesString(Object stmt, Object args[], Object retval)
    {
        Object[] binds = DbCamSupport.getBindValues(stmt);
        // Returns null when DbCamSupport has no bind values for this statement; otherwise returns
        // the StringUtil description of the array.
        return binds != null ? StringUtil.describeArgs(binds) : null;
    }

    protected String resolveConnectionId(Object stmt, Object args[], Object retval)
    {
        try
        {
            // A SQLException from getConnection is logged below and turned into a null id; other
            // exceptions are not caught here.
            return DbCamSupport.getConnectionId(extractConnection(stmt, args, retval));
        }
        catch (SQLException e)
        {
            LOG.error(errorMessage, e);
        }
        return null;
    }

    /**
     * Same scheme as the base class but with a different mask: only a one-character input is
     * altered before decodeString runs.
     */
    private static char[] toXorChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length == 1)
        {
            chars[0] ^= 0x6b;
        }
        return chars;
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(char[] chars)
    {
        // Position modulo 5 selects one of five keys for each character; the interned result is
        // shared.
        for (int pos = 0; pos < chars.length; pos++)
        {
            int key;
            switch (pos % 5)
            {
            case 0:
                key = 91;
                break;

            case 1:
                key = 85;
                break;

            case 2:
                key = 62;
                break;

            case 3:
                key = 22;
                break;

            default:
                key = 107;
                break;
            }
            chars[pos] ^= key;
        }

        return (new String(chars)).intern();
    }

    static 
    {
        // errorMessage is set here before LOG, and both are ready before any instance constructor
        // reads LOG.
        errorMessage = decodeString(toXorChars(""));
        LOG = Logger.getLogger(decodeString(toXorChars("")));
    }
}
