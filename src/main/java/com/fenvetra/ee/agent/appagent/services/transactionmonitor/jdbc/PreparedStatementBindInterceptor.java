package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;

/**
 * Intercepts prepared-statement parameter binding. When DbCamConfigListener reports enabled and a
 * synchronous or asynchronous transaction is current, it records the parameter index and value
 * against the statement through DbCamSupport. All work happens at method entry, and the flags ask
 * for parameters at entry and for no onMethodEnd call.
 */
public class PreparedStatementBindInterceptor extends AbstractInterceptor {

    private static final String description = decode("");

    public static final String name = decode("");

    private static final int interceptorId = FastInterceptorClassRegistry$Id.JDBCPreparedStatementBindInterceptor.ordinal();

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    /**
     * Store away the index of the parameter bind call and the parameter value.
     * @param targetObject
     * @param className
     * @param methodName
     * @param parameters
     * @return null
     */
    @Override
    public Object onMethodBegin(Object targetObject, String className, String methodName, Object[] parameters,
                                     int interceptorStateIndex) {
        if (DbCamConfigListener.isEnabled()) {
            // Calls whose first argument is not an Integer index are skipped. parameters[1] is
            // taken as the bound value, so the intercepted method needs at least two arguments.
            if (parameters[0] instanceof Integer && (TransactionMonitorService.getInstance().getCurrentTransaction() != null ||
                    TransactionMonitorService.getInstance().getCurrentAsyncTransaction() != null)) {
                DbCamSupport.recordBindParameter(targetObject, (Integer) parameters[0], parameters[1]);
            }
        }
        // Returns null because no onMethodEnd call is requested, so there is no state to hand
        // over.
        return null;
    }

    @Override
    public void onMethodEnd(Object target,
                                 Object callingObject,
                                 String className,
                                 String methodName,
                                 Object[] parameters,
                                 Throwable exception,
                                 Object returnValue,
                                 int interceptorStateIndex) {
    }

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }

    @Override
    public boolean shouldPassParamsToOnMethodBegin() { return true;};

    @Override
    public boolean shouldCallOnMethodEnd() { return false; }

    @Override
    public boolean shouldPassReturnValueToOnMethodEnd() { return false; };

    // Decodes the class's obfuscated string constants.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0, len = chars.length; i < len; i++) {
            int k = i % 5;
            chars[i] ^= (k == 0 ? 24 : k == 1 ? 87 : k == 2 ? 124 : k == 3 ? 111 : 69);
        }
        return new String(chars).intern();
    }
}
