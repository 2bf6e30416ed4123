package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;

/**
 * Drives JdbcCallTracker from result-set method calls and does nothing while
 * JdbcCallTracker.disabled is set. Method entry stops the tracked call for the target object.
 * Method exit then works on the calling object, choosing among error reporting, ending the call,
 * or setting its flag according to the exception and the boolean result.
 */
public class ResultSetInterceptor extends AbstractInterceptor {
    private static final String description = decode("");
    private static final String name        = decode("");
    private static final int interceptorId = FastInterceptorClassRegistry$Id.JDBCResultSetInterceptor.ordinal();

    @Override
    public Object onMethodBegin(Object target, String className, String methodName, Object[] parameters, int interceptorStateIndex) {
        if (JdbcCallTracker.disabled) {
            return null;
        }
        // Keyed by target here, whereas onMethodEnd keys every tracker call by callingObject.
        JdbcCallTracker.stopCall(target);

        return null;
    }

    /**
     * On an exception, reports the error and sets the flag; on a true return value, ends the call;
     * otherwise clears the flag.
     */
    @Override
    public void onMethodEnd(Object target, Object callingObject, String className, String methodName,
                Object[] parameters, Throwable exception, Object returnValue, int interceptorStateIndex) {
        /* If the JDBC call tracker is disabled, no work needs to be done. */
        if (JdbcCallTracker.disabled) return;

        if (null != exception) {
            // In error state
            JdbcCallTracker.reportError(callingObject, className, methodName, exception);
            JdbcCallTracker.setFlag(callingObject, true);
        } else if ((Boolean) returnValue) {
            JdbcCallTracker.endCall(callingObject,className,methodName);
        } else {
            JdbcCallTracker.setFlag(callingObject, false);
        }
    }

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }

    @Override
    public boolean shouldCallOnMethodEnd() { return true; }

    /**
     * Must stay true for the Boolean check in onMethodEnd to receive a value.
     */
    @Override
    public boolean shouldPassReturnValueToOnMethodEnd() { return true; }

    @Override
    public String getName() { return name; }

    @Override
    public String getDescription() { return description; }

    // Decodes the class's obfuscated string constants.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0, len = chars.length; i < len; i++) {
            int k = i % 5;
            chars[i] ^= (k == 0 ? 20 : k == 1 ? 52 : k == 2 ? 28 : k == 3 ? 126 : 6);
        }
        return new String(chars).intern();
    }
}
