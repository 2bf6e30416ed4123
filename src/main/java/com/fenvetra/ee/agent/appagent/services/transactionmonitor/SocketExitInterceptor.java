/*
 * Base class for exit-call monitors of socket calls, reporting the SOCKET exit point type. It
 * reports snapshots and exit calls as disabled but still marks each call as a snapshot candidate,
 * and handleExitCall adds nothing to the exit call. Subclasses supply createExitCallInfo, which
 * derives a call's identity from its execution environment. The string constants are assigned once
 * in the static initializer.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallIdentity;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

public abstract class SocketExitInterceptor extends AbstractExitCallMonitor
{
    private static final String interceptorName;
    private static final String interceptorDescription;
    public static final String socketCallPrefix;
    public static final String socketCallSuffix;
    public static final String socketCallTag;
    public static int socketCallCount;

    @Override
    protected boolean isSnapshotEnabled()
    {
        return false;
    }

    @Override
    protected boolean isSnapshotCandidate()
    {
        return true;
    }

    @Override
    protected boolean isExitCallEnabled()
    {
        return false;
    }

    @Override
    protected TransactionExitPointType getExitPointType()
    {
        return TransactionExitPointType.SOCKET;
    }

    @Override
    protected void handleStart(final MethodExecutionEnvironment env, final TransactionContext context)
    {
        // Any start that reaches this implementation fails at once with
        // UnsupportedOperationException, so the start path works only in a subclass that overrides
        // it.
        throw new UnsupportedOperationException();
    }

    /**
     * Each concrete subclass decides how the ExitCallIdentity is built from the method's execution
     * environment.
     */
    protected abstract ExitCallIdentity createExitCallInfo(MethodExecutionEnvironment env);

    @Override
    public String getName()
    {
        return interceptorName;
    }

    @Override
    public String getDescription()
    {
        return null;
    }

    @Override
    protected void handleExitCall(MethodExecutionEnvironment env, SnapshotExitCall exitCall)
    {
    }

    // Undoes the XOR mask applied to the embedded string constants
    private static String decode(String encoded)
    {
        // Each character is XORed with a key chosen by its position modulo 5. XOR is its own
        // inverse, so running the same cycle over the output gives back the input.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 120;
                    break;
                case 1:
                    key = 6;
                    break;
                case 2:
                    key = 29;
                    break;
                case 3:
                    key = 118;
                    break;
                default:
                    key = 28;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    static
    {
        // All five constants are assigned here because they are static finals declared without
        // initializers.
        interceptorDescription = decode("");
        socketCallPrefix = decode("");
        socketCallSuffix = decode("");
        interceptorName = decode("");
        socketCallTag = decode("");
    }
}
