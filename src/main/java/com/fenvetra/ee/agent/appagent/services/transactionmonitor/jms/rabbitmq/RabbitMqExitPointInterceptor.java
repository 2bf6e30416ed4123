/*
 * Turns each intercepted call into a JMS exit call. Unless a disabling property is enabled,
 * createCallData wraps the interceptor, target and arguments in a RabbitMQCallContext. The handler
 * comes from RabbitMQExitCallHandler.getInstance(), which RabbitMqMonitor configures with
 * discovery settings. Snapshots record the first two arguments as a detail string. It is always
 * enabled, captures every call and never begins or ends a snapshot itself.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms.rabbitmq;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallHandler;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.util.org.apache.log4j.Logger;

public class RabbitMqExitPointInterceptor extends AbstractExitCallInterceptor {

    private static final String interceptorName;

    private static final Logger log;


    private static final int interceptorId;

    /**
     * Names the property whose enabled state suppresses call data in createCallData.
     */
    private static final String disabledPropertyKey;

    static {
        // Each character is XORed with a key chosen by index % 5, for example index 3 uses key
        // 0x6f, and the string is interned; the same cycle decodes the name below.
        char[] chars = "".toCharArray();
        for (int i = 0, s = chars.length; i < s; i++)
            switch (i % 5) {
                case 0:
                    chars[i] = (char) (chars[i] ^ 0x31);
                    break;
                case 1:
                    chars[i] = (char) (chars[i] ^ 0x62);
                    break;
                case 2:
                    chars[i] = (char) (chars[i] ^ 0x77);
                    break;
                case 3:
                    chars[i] = (char) (chars[i] ^ 0x6f);
                    break;
                case 4:
                    chars[i] = (char) (chars[i] ^ 0x2e);
                    break;
            }
        disabledPropertyKey = new String(chars).intern();

        chars = "".toCharArray();
        for (int i = 0, s = chars.length; i < s; i++)
            switch (i % 5) {
                case 0:
                    chars[i] = (char) (chars[i] ^ 0x31);
                    break;
                case 1:
                    chars[i] = (char) (chars[i] ^ 0x62);
                    break;
                case 2:
                    chars[i] = (char) (chars[i] ^ 0x77);
                    break;
                case 3:
                    chars[i] = (char) (chars[i] ^ 0x6f);
                    break;
                case 4:
                    chars[i] = (char) (chars[i] ^ 0x2e);
                    break;
            }
        interceptorName = new String(chars).intern();

        // The logger is named after interceptorName, so it must be created after the name is
        // decoded.
        log = Logger.getLogger(interceptorName);
        interceptorId = FastInterceptorClassRegistry$Id.RabbitMqExitPointInterceptor.ordinal();
    }


    public RabbitMqExitPointInterceptor() {
    }

    @Override
    protected ExitCallInfo2 createCallData(InvocationContext invocationContext, AbstractExitCallInterceptor abstractExitCallInterceptor, Object obj, String s, String s2, Object[] params, int targetId) {

        // Returning null means this invocation gets no call data while the property is enabled.
        if (TransactionMonitorService.getInstance().isPropertyEnabled(disabledPropertyKey))
            return null;

        CorrelationStore.fetchCorrelation();

        // The context is given the interceptor passed in by the base class, the target object and
        // the raw argument array.
        return new RabbitMQCallContext(abstractExitCallInterceptor, obj, params);
    }

    @Override
    protected ExitCallHandler createExitCallHandler(Object o, String s, String s2, Object[] objects, Throwable throwable, Object o2, TransactionContext transactionContext, ExitCallInfo2 exitCallInfo2) {
        // Every call gets the handler from RabbitMQExitCallHandler.getInstance(), which is also
        // what RabbitMqMonitor.applyDiscoveryConfig configures.
        return RabbitMQExitCallHandler.getInstance();
    }

    @Override
    protected void recordSnapshotStart(Object o, String s, String s2, Object[] objects, Throwable throwable, Object o2, TransactionContext transactionContext6, int i) {

    }

    @Override
    protected void addSnapshotDetails(ExitCallInfo2 exitCallInfo2, Object o, String s, String s2, Object[] objects, Throwable throwable, Object o2, SnapshotExitCall snapshotExitCall) {
        // Needs at least two arguments. The first argument, then the separator literal, then the
        // second are appended, each only if non-null. With both null the detail string is empty,
        // and with only the second present it stands alone.
        StringBuilder sb = new StringBuilder();
        if(objects[0] != null)
            sb.append(objects[0]).append("");
        if(objects[1] != null)
            sb.append(objects[1]);
        snapshotExitCall.setDetailString(sb.toString());
    }


    @Override
    protected TransactionExitPointType getExitPointType() {
        return TransactionExitPointType.JMS;
    }

    /**
     * Enabled and capturing unconditionally; the only switch that turns it off is the property
     * checked in createCallData.
     */
    @Override
    protected boolean isInterceptorEnabled() {
        return true;
    }

    @Override
    protected boolean shouldCaptureCall(ExitCallInfo2 exitCallInfo2) {
        return true;
    }

    /**
     * Snapshot boundaries are never set by this interceptor.
     */
    @Override
    protected boolean shouldBeginSnapshot(int targetId) {
        return false;
    }

    @Override
    protected boolean shouldEndSnapshot(int targetId) {
        return false;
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



}
