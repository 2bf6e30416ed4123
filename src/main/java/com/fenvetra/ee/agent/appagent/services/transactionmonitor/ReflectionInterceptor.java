/*
 * Exit-call interceptor that captures a call only when its first argument is an instance of a
 * decoded type name or has an exact decoded class name. onMethodBegin returns base-class state
 * only for such calls, and onMethodEnd forwards to the base only when that state is non-null,
 * which keeps the two paired. For a captured call, createCallData builds a PairSource from a
 * description of the intercepted object. One shared CqlExitCallHandler serves every call, and
 * collectArguments appends the argument's text on an exact class-name match. Calls are reported
 * with the CASSANDRA exit point type.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallHandler;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.List;

public class ReflectionInterceptor extends AbstractThriftExitInterceptor {

    private static final int interceptorId;

    private static final String name;

    private static final String description;

    private static final ExitCallHandler exitCallInfo;

    private static final Logger LOG;

    /**
     * The five decoded constants are used as follows: 0 is the debug message, 1 the type tested
     * with isInstanceOf, 2 the exact class name, 3 the debug prefix for the argument and 4 the
     * argument name.
     */
    private static final String[] strings = new String[5];

    static {
        name = decode(toMaskedChars(""));

        description = decode(toMaskedChars(""));

        strings[0] = decode(toMaskedChars(""));

        strings[1] = decode(toMaskedChars(""));

        strings[2] = decode(toMaskedChars(""));

        strings[3] = decode(toMaskedChars(""));

        strings[4] = decode(toMaskedChars(""));

        interceptorId = FastInterceptorClassRegistry$Id.CQLRemotingResponseExitInterceptor.ordinal();

        // The handler is created once and returned by createExitCallHandler for every call, so any
        // state it keeps is shared across calls.
        exitCallInfo = new CqlExitCallHandler();
        LOG = Logger.getLogger(decode(toMaskedChars("")));
    }

    @Override
    public Object onMethodBegin(Object objectIntercepted, String className, String methodName, Object[] paramValues, int interceptorStateIndex) {
        Object interceptorState = null;

        if (TransactionMonitorSupport.isEnabled()) {
            // The thread is marked whenever monitoring is enabled, even if the argument check
            // below then rejects the call.
            TransactionMonitorSupport.markThreadEnabled();
            // The checks run left to right: null array, null first argument, then a subtype test
            // against strings[1] and an exact name match against strings[2]; a match on either
            // test admits the call.
            if (paramValues != null && paramValues[0] != null && (ReflectionUtility.isInstanceOf(paramValues[0].getClass(), strings[1]) || paramValues[0].getClass().getName().equals(strings[2]))) {

                LOG.debug(strings[0]);
                interceptorState = super.onMethodBegin(objectIntercepted, className, methodName, paramValues, interceptorStateIndex);
            }
        }
        return interceptorState;
    }

    @Override
    public void onMethodEnd(Object state, Object objectIntercepted, String className, String methodName, Object[] paramValues, Throwable thrownException, Object returnValue, int interceptorStateIndex) {
        // Null state means monitoring was off or onMethodBegin rejected the call, so there is
        // nothing to finish.
        if (state != null) {
            super.onMethodEnd(state, objectIntercepted, className, methodName, paramValues, thrownException, returnValue, interceptorStateIndex);
        }
    }

    @Override
    protected ExitCallInfo2 createCallData(InvocationContext invocationCtx, AbstractExitCallInterceptor associatedInterceptor, Object objectIntercepted, String className, String methodName, Object[] paramValues, int interceptorStateIndex) {
        int n;
        // The shared counter is read before the data is built and written back one higher only
        // when the flow flag is set, so a counter of 4 becomes 5.
        n = TransactionMonitorSupport.flowCounter;
        final PairSource callData = new PairSource(this);
        HashMap map = new HashMap();
        // The same map instance is passed to describeObject and then stored as the call data's
        // properties.
        callData.setIdentity(TransactionMonitorSupport.describeObject(objectIntercepted, true, LOG, map));
        callData.setProperties(map);
        if (AFastMethodInterceptor.flowFlag) {
            n += 1;
            TransactionMonitorSupport.flowCounter = n;
        }
        return callData;
    }

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    protected boolean shouldCaptureCall(ExitCallInfo2 callData) {
        // Every call that reached createCallData is captured, because the filtering already
        // happened in onMethodBegin.
        return true;
    }

    @Override
    protected ExitCallHandler createExitCallHandler(Object objectIntercepted, String className, String methodName, Object[] paramValues, Throwable thrownException, Object interceptorState, TransactionContext associatedTransaction, ExitCallInfo2 currentData) {
        return exitCallInfo;
    }

    @Override
    protected void recordSnapshotStart(Object objectIntercepted, String className, String methodName, Object[] paramValues, Throwable thrownException, Object interceptorState, TransactionContext associatedTransaction, int execTime) {
    }

    @Override
    protected TransactionExitPointType getExitPointType() {
        return TransactionExitPointType.CASSANDRA;
    }

    @Override
    protected void collectArguments(Object paramTypes, Object[] paramValues, List<NameValuePair> args_list) {
        // Entries from the support class are added first and the argument pair after them, which
        // sets their order in the list.
        TransactionMonitorSupport.addPairSourceEntries(args_list);
        // Only an exact class-name match adds the argument, so a call admitted through the subtype
        // test alone adds no pair here.
        if (paramValues[0].getClass().getName().equals(strings[2])) {
            args_list.add(new NameValuePair(strings[4], paramValues[0].toString()));
            if (LOG.isDebugEnabled())
                LOG.debug(strings[3] + paramValues[0]);
        }
    }

    // A single-character string gets its only character masked before decoding.
    private static char[] toMaskedChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x73;
        }
        return chars;
    }

    // Decodes a string constant stored XOR-masked with a five-value key.
    private static String decode(char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 65;
                    break;
                case 1:
                    key = 82;
                    break;
                case 2:
                    key = 18;
                    break;
                case 3:
                    key = 115;
                    break;
                default:
                    key = 115;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
