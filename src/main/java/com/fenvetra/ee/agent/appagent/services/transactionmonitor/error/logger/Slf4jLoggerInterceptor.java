package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;

/**
 * Takes the messages that an slf4j logger logs (the message is the first argument); the method names that give a
 * severity, the severities and the interceptor's name are hidden strings, left empty.
 */
public class Slf4jLoggerInterceptor extends AbstractLogRecordInterceptor {
    private static final int interceptorId = FastInterceptorClassRegistry$Id.SLF4JLoggerMessageInterceptor.ordinal();
    /**
     * Static and not volatile: setDisabled affects every instance at once.
     */
    private static boolean disabled = false;
    private static final String[] strings = {"", "", "", "", "", ""};

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }

    @Override
    public String getName() {
        return strings[4];
    }

    @Override
    public String getDescription() {
        return strings[5];
    }

    @Override
    protected String extractMessage(Object inObject, Object[] params) {
        return toDisplayString(inObject);
    }

    @Override
    protected String extractTag(Object inObject, String methodName, Object[] params, int errorPos) {
        // While disabled, or with no arguments, no tag is taken.
        if (disabled || params.length == 0) return null;
        // A null first argument becomes the text "null".
        return String.valueOf(params[0]);
    }

    @Override
    protected String resolveSeverity(Object inObject, String className, String methodName, Object[] params, int errorPos) {
        if (strings[0].equals(methodName)) {
            return strings[1];
        } else if (strings[2].equals(methodName)) {
            return strings[3];
        }
        // Methods other than the two named ones give no severity.
        return null;
    }

    public static void setDisabled(boolean inDisabled) {
        disabled = inDisabled;
    }
}
