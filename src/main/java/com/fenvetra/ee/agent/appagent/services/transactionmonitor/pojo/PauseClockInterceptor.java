/*
 * Pauses the current transaction's execution timer around intercepted methods. On entry it resumes
 * the timer and returns the result as per-call state. On exit it hands that state, cast to Long,
 * back to pause. Each hook looks up the transaction and its timer again through the transaction
 * monitor, and does nothing when either is absent.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.BaseMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExecutionTimer;

/**
 * Pauses and resumes the current transaction's execution timer around intercepted methods.
 */
public class PauseClockInterceptor extends BaseMethodInterceptor {

    /**
     * Set once in the static block from decodeString and returned by getDescription.
     */
    private static final String description;
    /**
     * Set once in the static block from decodeString and returned by getName.
     */
    private static final String name;

    static {
        name = decodeString("".toCharArray());
        description = decodeString("".toCharArray());
    }

    @Override
    public Object onMethodStart(Object o, String string, String string1, Object[] os, int methodID) {
        // The returned value becomes the state argument of onMethodEnd; returning null when there
        // is no transaction or timer makes the end hook skip its pause.
        TransactionContext t = TransactionMonitorService.getTransactionMonitor().getCurrentTransaction();
        if(t != null) {
            ExecutionTimer timer = TransactionMonitorService.getTransactionMonitor().getExecutionTimer(t);
            if(timer != null) {
                return timer.resume();
            }
        }
        return null;
    }

    @Override
    public void onMethodEnd(Object state, Object stateb, String string, String string1, Object[] os, Throwable thrwbl, Object stateC, int methodID) {
        // A null state means the start hook found no timer, or resume returned null. A non-null
        // state must be a Long, or the cast below throws ClassCastException.
        if(state != null) {
            TransactionContext t = TransactionMonitorService.getTransactionMonitor().getCurrentTransaction();
            if(t != null) {
                ExecutionTimer timer = TransactionMonitorService.getTransactionMonitor().getExecutionTimer(t);
                if(timer != null) {
                    timer.pause((Long) state);
                }
            }
        }
    }

    @Override
    public boolean shouldCallOnMethodEnd() {
        // The only pause call sits in onMethodEnd, so the resume done at start is matched only
        // when end callbacks are made.
        return true;
    }

    @Override
    public int getInterceptorId() {
        // The id is the enum constant's ordinal, so reordering the constants in that enum changes
        // the value returned here.
        return FastInterceptorClassRegistry$Id.PauseClockInterceptor
                .ordinal();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    /**
     * XORs each char in place with a key picked by index modulo 5, then interns the result; for
     * example, index 7 gives 7 % 5 = 2 and uses key 56.
     */
    private static String decodeString(char[] cArr) {
        for (int index = 0, length = cArr.length; index < length; index++)
            cArr[index] = (char) (cArr[index] ^ (char) (index % 5 == 0 ? 23 : index % 5 == 1 ? 73 : index % 5 == 2 ? 56 : index % 5 == 3 ? 73 : 70));
        return (String.valueOf(cArr)).intern();
    }

}
