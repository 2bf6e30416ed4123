package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;

/**
 * Takes the messages that an slf4j logger logs at error or warn level (the message is the first argument).
 */
public class Slf4jLoggerInterceptor extends AbstractLogRecordInterceptor {
    private static final int interceptorId = FastInterceptorClassRegistry$Id.SLF4JLoggerMessageInterceptor.ordinal();
    private static boolean disabled = false;

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }

    @Override
    public String getName() {
        return Slf4jLoggerInterceptor.class.getSimpleName();
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    protected String extractMessage(Object inObject, Object[] params) {
        return toDisplayString(inObject);
    }

    @Override
    protected String extractTag(Object inObject, String methodName, Object[] params, int errorPos) {
        if (disabled || params.length == 0) return null;
        return String.valueOf(params[0]);
    }

    @Override
    protected String resolveSeverity(Object inObject, String className, String methodName, Object[] params, int errorPos) {
        if ("error".equals(methodName)) {
            return "ERROR";
        } else if ("warn".equals(methodName)) {
            return "WARN";
        }
        return null;
    }

    public static void setDisabled(boolean inDisabled) {
        disabled = inDisabled;
    }
}
