/*
 * Interceptor that, on entry to an intercepted call, records a null-marker bind through
 * DbCamSupport for the parameter index given as the call's first argument. It acts only when
 * DbCamConfigListener reports enabled, the first argument is an Integer, and the transaction
 * monitor has a primary or secondary context; otherwise it returns with no effect. It asks for
 * parameters on entry and opts out of the end callback and return value, so onMethodEnd does no
 * work.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext5;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;

/**
 * Interceptor for JDBC prepared statement null binds: records a null bind value for the parameter index
 * passed as the first argument of the intercepted call.
 */
public class NullBindInterceptor extends AbstractInterceptor {

    /**
     * Public, decoded once at class load and returned by getName.
     */
    public static final String name;
    private static final int interceptorId;
    private static final String description;

    static {
        name = decode("");

        description = decode("");

        // Taken from the enum constant's ordinal, so reordering that enum changes this id.
        interceptorId = FastInterceptorClassRegistry$Id.JDBCPreparedStatementNullBindInterceptor.ordinal();
    }

    public NullBindInterceptor() { }

    @Override
    public String getName() {
        return name;
    }


    @Override
    public String getDescription() {
        return description;
    }

    /**
     * Returns null on every path, so no state is handed to onMethodEnd.
     */
    @Override
	public Object onMethodBegin(Object object, String className, String methodName, Object[] params, int interceptorContext) {

		// Contexts are fetched before the parameter checks, so the monitor lookup runs on every
		// call.
		final TransactionMonitor tmService = TransactionMonitorService.getTransactionMonitor();
		final TransactionContext tcxt = tmService.getTransactionContext();
		final TransactionContext5 com = tmService.getSecondaryContext();

		// check for properly shaped parameters
		if (params == null || params.length < 1) {
			// params are missing, so there is no parameter index to record
			return null;
		}

		// Example: params {2, x} with the feature enabled passes; {"2"} or {null} returns here,
		// since only an Integer qualifies.
		if (!DbCamConfigListener.isEnabled() || !(params[0] instanceof Integer)) {
			return null;
		}

		// Either context is enough; with both null nothing is recorded.
		if (tcxt != null || com != null) {

			Integer paramIndex = (Integer) params[0];

			// Passes the intercepted object and the index along with SqlBinder.nullMarker as the
			// bound value.
			DbCamSupport.recordBind(object, paramIndex, SqlBinder.nullMarker);
		}

		return null;
	}

    @Override
    public void onMethodEnd(Object object, Object returnVal, String className, String methodName,
                            Object[] params, Throwable throwable, Object state, int interceptorContext) { }

    @Override
    public int getInterceptorId() {
        // Returns the ordinal computed in the static block.
        return interceptorId;
    }

    @Override
    public boolean shouldPassParamsToOnMethodBegin() {
        // Must stay true: onMethodBegin reads params[0] and returns without recording when params
        // is null or empty.
        return true;
    }

    @Override
    public boolean shouldCallOnMethodEnd() {
        // With this false and the return value not requested, the empty onMethodEnd has nothing to
        // process.
        return false;
    }

    @Override
    public boolean shouldPassReturnValueToOnMethodEnd() {
        return false;
    }

    /**
     * Cycles five XOR keys by index % 5 over a copy of the characters; e.g. index 5 gives 5 % 5 =
     * 0, the first key again. The result is interned.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 123;
                    break;
                case 1:
                    key = 45;
                    break;
                case 2:
                    key = 74;
                    break;
                case 3:
                    key = 81;
                    break;
                default:
                    key = 108;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
