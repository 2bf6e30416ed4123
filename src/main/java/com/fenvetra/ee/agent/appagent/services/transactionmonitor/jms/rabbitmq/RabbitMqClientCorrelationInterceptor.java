/*
 * Keeps a per-instance CorrelationStore for each intercepted call. It creates no exit-call data,
 * reports itself as not enabled and captures no calls. In recordSnapshotStart it builds a
 * correlation header from the transaction context and stores it under the call's first argument.
 * onMethodEnd removes that entry and then hands off to the base class. A snapshot begin is
 * requested for every target and a snapshot end for none.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms.rabbitmq;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.TransactionLimits;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.util.org.apache.log4j.Logger;

public class RabbitMqClientCorrelationInterceptor extends AbstractExitCallInterceptor {

    private static int interceptorId;
    private static final String interceptorName;

    private static final Logger log;

    /**
     * Holds one correlation header per in-flight call, keyed by that call's first argument; each
     * interceptor instance has its own store.
     */
    private final CorrelationStore correlations = new CorrelationStore();

    /**
     * Names the agent property that, when enabled, makes recordSnapshotStart store nothing.
     */
    private static final String disabledPropertyKey;

    static {
        // Each character is XORed with a key chosen by its index modulo 5, so the five keys
        // repeat; for example index 7 uses 7 % 5 = 2, key 0x73. The result is interned, and the
        // same cycle then decodes the interceptor name.
        char[] chars = "".toCharArray();
        for (int i = 0, s = chars.length; i < s; i++)
            switch (i % 5) {
                case 0:
                    chars[i] = (char) (chars[i] ^ 0x23);
                    break;
                case 1:
                    chars[i] = (char) (chars[i] ^ 0x10);
                    break;
                case 2:
                    chars[i] = (char) (chars[i] ^ 0x73);
                    break;
                case 3:
                    chars[i] = (char) (chars[i] ^ 0x7f);
                    break;
                case 4:
                    chars[i] = (char) (chars[i] ^ 0x58);
                    break;
            }
        disabledPropertyKey = new String(chars).intern();

        chars = "".toCharArray();
        for (int i = 0, s = chars.length; i < s; i++)
            switch (i % 5) {
                case 0:
                    chars[i] = (char) (chars[i] ^ 0x23);
                    break;
                case 1:
                    chars[i] = (char) (chars[i] ^ 0x10);
                    break;
                case 2:
                    chars[i] = (char) (chars[i] ^ 0x73);
                    break;
                case 3:
                    chars[i] = (char) (chars[i] ^ 0x7f);
                    break;
                case 4:
                    chars[i] = (char) (chars[i] ^ 0x58);
                    break;
            }
        interceptorName = new String(chars).intern();

        // The id is the ordinal of this class's constant in FastInterceptorClassRegistry$Id, so it
        // follows that constant's position.
        interceptorId = FastInterceptorClassRegistry$Id.RabbitMqClientCorrelationInterceptor.ordinal();
        // The logger is named after interceptorName, so it must be created after the name is
        // decoded above.
        log = Logger.getLogger(interceptorName);
    }


    /**
     * Returns no call data; together with isInterceptorEnabled and shouldCaptureCall returning
     * false, this class describes no exit call of its own.
     */
    @Override
    protected ExitCallInfo2 createCallData(InvocationContext invocationContext, AbstractExitCallInterceptor abstractExitCallInterceptor,
                                          Object o, String s, String s2, Object[] objects, int i) {
        return null;
    }

    @Override
    protected boolean isInterceptorEnabled() {
        return false;
    }

    @Override
    protected boolean shouldCaptureCall(ExitCallInfo2 exitCallInfo2) {
        return false;
    }

    @Override
    protected ExitCallHandler createExitCallHandler(Object o, String s, String s2, Object[] objects, Throwable throwable, Object o2, TransactionContext transactionContext, ExitCallInfo2 exitCallInfo2) {
        return null;
    }

    @Override
    protected void addSnapshotDetails(ExitCallInfo2 exitCallInfo2, Object o, String s, String s2, Object[] objects, Throwable throwable, Object o2, SnapshotExitCall snapshotExitCall) {
    }

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }

    @Override
    public String getName() {
        return interceptorName;
    }

    @Override
    public String getDescription() {
        return interceptorName;
    }

    @Override
    protected void recordSnapshotStart(Object o, String s, String s2, Object[] params, Throwable exception, Object stateVal, TransactionContext ctx, int interceptorIndex) {
        // While the property named by disabledPropertyKey is enabled, the store is left unchanged
        // for this call.
        if (TransactionMonitorService.getInstance().isPropertyEnabled(disabledPropertyKey))
            return;

        // With a context, TransactionLimits.addCorrelationValue builds the header from the
        // context's correlation data; with ctx == null, TransactionLimits.emptyHeader() is used,
        // so an entry is written either way.
        String correlationHeader = ctx != null ? TransactionLimits.addCorrelationValue(ctx, ctx.getCorrelationData()) : TransactionLimits.emptyHeader();

        // Requires at least one argument. The first argument is the key that onMethodEnd later
        // removes, so the same object must arrive in both calls.
        correlations.put(params[0], correlationHeader);
    }

    @Override
    public void onMethodEnd(Object target, Object stateVal, String className, String methodName, Object[] params, Throwable exception, Object returnVal, int interceptorIndex) {
        // Removal comes before the base class's end handling, so a header lives only for the span
        // of the intercepted call.
        correlations.remove(params[0]);
        super.onMethodEnd(target, stateVal, className, methodName, params, exception, returnVal, interceptorIndex);
    }

    /**
     * Asks for a snapshot to begin for every target id, while shouldEndSnapshot never ends one
     * from here.
     */
    @Override
    protected boolean shouldBeginSnapshot(int targetId) {
        return true;
    }

    @Override
    protected boolean shouldEndSnapshot(int targetId) {
        return false;
    }


    @Override
    protected TransactionExitPointType getExitPointType() {
        return TransactionExitPointType.JMS;
    }
}
