/*
 * Base interceptor for JDBC exit calls. When an intercepted call completes, createExitCallHandler
 * asks the subclass for the java.sql.Connection behind the call. It stores that connection on the
 * JdbcConnectionInfo that createCallData built and returns the shared JdbcExitCall handler. The
 * overridden hooks set a fixed policy: every call is captured, the interceptor is always enabled,
 * it never begins or ends a snapshot, and its exit point type is JDBC. The static logger and
 * snapshot context are set once at class load, so TransactionMonitorService must already be usable
 * when this class initialises.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallHandler;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.sql.Connection;
import java.sql.SQLException;

public abstract class AbstractJdbcInterceptor extends AbstractExitCallInterceptor
{
    private static Logger LOG;
    /**
     * Shared with subclasses and read from TransactionMonitorService in the static initializer, so
     * every interceptor instance uses the same snapshot context.
     */
    protected static SnapshotContext snapshotContext;

    private static final String[] strings = {decodeString(toXorChars("")),
            decodeString(toXorChars(""))};
    /**
     * SqlBinder copies flag into a local variable at the start of each scan; while flag is false,
     * as set here, those loops run to the end of their input.
     */
    public static boolean flag = false;
    public static boolean alternateFlow = false;
    public static boolean collapseRows = false;
    public static boolean debug = false;
    public static boolean debugEnabled = false;
    public static boolean fastPath = false;
    public static boolean loopGuard = false;
    public static boolean singlePass = false;

    public AbstractJdbcInterceptor()
    {
    }

    @Override
    protected ExitCallHandler createExitCallHandler(Object instance, String className, String methodName, Object args[], Throwable throwable, Object returnValue, TransactionContext ctx, ExitCallInfo2 exitInfo)
    {
        try
        {
            // extractConnection may throw SQLException or fail on an unexpected instance type; the
            // catch below handles both.
            Connection con = extractConnection(instance, args, returnValue);
            // With no connection the call gets no handler, so it is not recorded as a JDBC exit.
            if (con == null)
            {
                return null;
            }
            // The cast holds because createCallData in this class always builds a
            // JdbcConnectionInfo.
            attachConnection(con, (JdbcConnectionInfo)exitInfo);
            return JdbcExitCall.getInstance();
        }
        catch (Throwable ex)
        {
            // Any Throwable is logged and null is returned, so a failure while extracting or
            // attaching the connection does not escape into the intercepted application call.
            LOG.error(strings[1], ex);
        }
        return null;
    }

    @Override
    protected boolean shouldBeginSnapshot(int ignore)
    {
        // Snapshot boundaries are never driven by JDBC calls; the same holds for
        // shouldEndSnapshot.
        return false;
    }

    @Override
    protected boolean shouldEndSnapshot(int ignore)
    {
        return false;
    }

    @Override
    protected boolean shouldCaptureCall(ExitCallInfo2 ec)
    {
        return true;
    }

    @Override
    protected boolean isInterceptorEnabled()
    {
        return true;
    }

    @Override
    protected ExitCallInfo2 createCallData(InvocationContext t, AbstractExitCallInterceptor base, Object instance, String className, String methodName, Object args[], int modifiers)
    {
        return new JdbcConnectionInfo(base);
    }

    @Override
    protected TransactionExitPointType getExitPointType()
    {
        return TransactionExitPointType.JDBC;
    }

    @Override
    protected void recordSnapshotStart(Object instance, String className, String methodName, Object args[], Throwable throwable, Object returnValue, TransactionContext ctx, int snapshotOption)
    {
        // Snapshot starts are unsupported for JDBC exits, so a call here fails at once instead of
        // recording anything.
        throw new UnsupportedOperationException(strings[0]);
    }

    /**
     * Subclasses return the connection that belongs to the intercepted instance, arguments or
     * return value, or null when there is none.
     */
    protected abstract Connection extractConnection(Object instance, Object args[], Object returnValue)
        throws SQLException;

    /**
     * Stores the connection on the per-call data and sets proxyMode; subclasses can override this
     * to attach the connection another way.
     */
    protected void attachConnection(Connection cn, JdbcConnectionInfo info)
    {
        info.connection = cn;
        info.proxyMode = true;
    }

    /**
     * A one-character input has its character XORed with a fixed mask; longer inputs are returned
     * unchanged, and decodeString is then applied to the result.
     */
    private static char[] toXorChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length == 1)
        {
            chars[0] ^= 0x34;
        }
        return chars;
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(char[] chars)
    {
        // Each character is XORed with a key picked by its position modulo 5, so the five keys
        // repeat in a cycle; interning the result lets equal constants share one instance.
        for (int pos = 0; pos < chars.length; pos++)
        {
            int key;
            switch (pos % 5)
            {
            case 0:
                key = 115;
                break;

            case 1:
                key = 66;
                break;

            case 2:
                key = 126;
                break;

            case 3:
                key = 75;
                break;

            default:
                key = 52;
                break;
            }
            chars[pos] ^= key;
        }

        return (new String(chars)).intern();
    }

    static 
    {
        // The logger name is produced by the same helper pair; the snapshot context is captured
        // once here for all subclasses.
        LOG = Logger.getLogger(decodeString(toXorChars("")));
        snapshotContext = TransactionMonitorService.getInstance().getSnapshotContext();
    }
}
