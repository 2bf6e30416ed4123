/*
 * Marks the outermost entry call using the transaction monitor's shared entry state, so nested
 * calls through the same path don't mark it again. onMethodBegin returns Boolean.TRUE only for the
 * call that set the in-progress flag, and null otherwise. onMethodEnd clears the flag. The
 * interceptor id comes from a fixed registry entry.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;

public class ReentrancyGuardInterceptor extends AbstractInterceptor
{
    /**
     * Computed once at class load from the enum constant's ordinal.
     */
    private static final int interceptorId = FastInterceptorClassRegistry$Id.JBossWSEntryInterceptor.ordinal();
    private static final String name = decodeString("".toCharArray());
    private static final String description = decodeString("".toCharArray());

    @Override
    public Object onMethodBegin(Object receiver, String className, String methodName, Object[] params, int interceptorId)
    {
        Object result = null;
        // only the outermost call marks the entry and receives a non-null state
        if (!TransactionMonitorService.getInstance().getEntryState().isInProgress()) {
            TransactionMonitorService.getInstance().getEntryState().setInProgress(true);
            result = Boolean.TRUE;
        }

        return result;
    }

    @Override
    public void onMethodEnd(Object receiver, Object returnValue, String className, String methodName, Object[] params, Throwable thrown, Object metadata, int interceptorId)
    {
        // Clearing depends only on a non-null receiver; the metadata returned by onMethodBegin is
        // not read.
        if(receiver != null) {
            TransactionMonitorService.getInstance().getEntryState().setInProgress(false);
        }
    }

    @Override
    public int getInterceptorId()
    {
        return interceptorId;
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

    /**
     * XORs each character with a key chosen by position modulo 5 and returns the interned string.
     */
    private static String decodeString(char[] cArray) {
        int char_pos_$ = cArray.length;
        for (int i = 0; i < char_pos_$; i++) {
            cArray[i] = (char) (cArray[i] ^ ((char) ((i % 5) != 0 ? ((i % 5) != 1 ? ((i % 5) != 2 ? ((i % 5) != 3 ? 54 : 126) : 40) : 32) : 74)));
        }
        return (new String(cArray).intern());
    }

    public static int counter = 0;

}
