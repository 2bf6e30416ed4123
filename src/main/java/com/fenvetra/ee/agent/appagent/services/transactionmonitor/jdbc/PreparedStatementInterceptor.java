/*
 * Handles prepared-statement calls on top of AbstractJdbcInterceptor2, adding SQL text, bind
 * values and a fixed type pair to snapshot exit calls. onMethodEnd picks a transaction context and
 * checks whether its exit call matches the invoked statement. After the base class has handled the
 * end of the call, a match makes DbCamSupport track the returned object. addSnapshotDetails and
 * buildNameValuePairs both fetch the SQL through DbCamSupport.getSql and add nothing when it is
 * null. name, description, the label strings, the logger and typePair are all set up during class
 * initialization.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.util.org.apache.log4j.Logger;

public class PreparedStatementInterceptor extends AbstractJdbcInterceptor2 {
    /**
     * The enum ordinal serves as this interceptor's id and is returned by getInterceptorId.
     */
    public static final int interceptorId = FastInterceptorClassRegistry$Id.JDBCPreparedStatementInterceptor.ordinal();
    /**
     * These field initializers run before the static block, in text order. That works because
     * toXorChars and decodeString do not depend on strings.
     */
    private static final String name = decodeString(toXorChars(""));
    private static final String description = decodeString(toXorChars(""));
    private static final String[] strings;
    /**
     * typePair is built once at the end of the static block and shared by every array that
     * buildNameValuePairs returns.
     */
    public static final NameValuePair typePair;
    private static final Logger logger;

    @Override
    public void onMethodEnd(Object invokedObject, Object returnedObject, String intClz, String methodName, Object[] methodParams, Throwable thrownException, Object state, int usedParameter) {
        boolean dbcamMode = false;
        TransactionContext transactionContext2 = TransactionMonitorService.getInstance().getCurrentContext();
        TransactionContext transactionContext = TransactionMonitorService.getInstance().getSecondaryContext();
        // The current context takes precedence. The secondary context is used only when
        // getCurrentContext returns null; for example, if both are non-null, the current one is
        // checked.
        if (transactionContext2 != null) {
            transactionContext = transactionContext2;
        }
        if (transactionContext != null) {
            ExitCallInfo2 call = transactionContext.getExitCallInfo();
            // Only when the context's exit call matches the invoked statement is the returned
            // object tracked after super runs.
            if (call != null && call.matches(invokedObject)) {
                dbcamMode = true;
            }
        }
        // The match is decided before super.onMethodEnd runs and is acted on after it returns.
        super.onMethodEnd(invokedObject, returnedObject, intClz, methodName, methodParams, thrownException, state, usedParameter);
        if (dbcamMode) {
            DbCamSupport.trackReturnedObject(returnedObject);
        }
    }

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }

    protected MetricDescriptor createExitCall(Object invokedObject, Object[] methodParams, int usedParameter) {
        // Returns null for every call, so this interceptor produces no MetricDescriptor of its
        // own.
        return null;
    }

    @Override
    protected void addSnapshotDetails(ExitCallInfo2 call, Object invokedObject, String intClz, String methodName, Object[] methodParams, Throwable thrownException, Object state, SnapshotExitCall snapshotCall) {
        String sqlStr = DbCamSupport.getSql(invokedObject, intClz);
        // When no SQL is known for the statement, the snapshot call is left untouched.
        if (sqlStr != null) {
            Object[] bindValues = null;
            // Thanks to short-circuiting, getBindValues is called only when DbCamConfigListener is
            // enabled. Null bind values add nothing.
            if (DbCamConfigListener.isEnabled() && null != (bindValues = DbCamSupport.getBindValues(invokedObject))) {
                snapshotCall.addBindVariables(bindValues);
            }
            // The properties come from buildNameValuePairs, which looks up the SQL again and
            // processes it through SqlBinder.
            snapshotCall.setProperties(this.buildNameValuePairs(invokedObject, intClz, methodName, methodParams, thrownException, state));
            snapshotCall.setDetailString(sqlStr);
        }
    }

    @Override
    protected NameValuePair[] buildNameValuePairs(Object invokedObject, String intClz, String methodName, Object[] methodParams, Throwable thrownException, Object state) {
        String sqlStr = DbCamSupport.getSql(invokedObject, intClz);
        if (sqlStr != null) {
            // The pair holds the SQL after SqlBinder.processSql. The trace message shows both the
            // raw and the processed text.
            String processedSql = SqlBinder.processSql(sqlStr);
            // Example: a non-null bind string gives 3 entries (SQL, typePair, binds); a null one
            // gives 2 (SQL, typePair).
            int size = 2;
            String bindStr = this.getBindValuesString(invokedObject, methodParams, state);
            if (bindStr != null) {
                size = 3;
            }
            NameValuePair[] res = new NameValuePair[size];
            res[0] = new NameValuePair(strings[4], processedSql);
            res[1] = typePair;
            if (bindStr != null) {
                res[2] = new NameValuePair(strings[2], bindStr);
            }
            // The trace guard avoids the long string concatenation when trace logging is off.
            if (logger.isTraceEnabled()) {
                logger.trace(strings[0] + intClz + "" + methodName + strings[1] + sqlStr + strings[5] + strings[3] + processedSql + "");
            }
            return res;
        }
        // An empty array, not null, is returned when no SQL is known.
        return new NameValuePair[0];
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    private static char[] toXorChars(String string) {
        char[] chars = string.toCharArray();
        // A one-character input is XORed with 54 here and then with 41 in decodeString; inputs of
        // any other length go straight to decodeString.
        if (chars.length != 1) return chars;
        chars[0] = (char)(chars[0] ^ 54);
        return chars;
    }

    // reverses the XOR obfuscation of the string constants
    private static String decodeString(char[] chars) {
        int length = chars.length;
        // Each char is XORed with a key chosen by i % 5 and changed in place, and the result is
        // interned.
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 41;
                    break;
                case 1:
                    key = 36;
                    break;
                case 2:
                    key = 87;
                    break;
                case 3:
                    key = 4;
                    break;
                default:
                    key = 54;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    static {
        String[] decoded = new String[8];
        decoded[0] = PreparedStatementInterceptor.decodeString(PreparedStatementInterceptor.toXorChars(""));
        decoded[1] = PreparedStatementInterceptor.decodeString(PreparedStatementInterceptor.toXorChars(""));
        decoded[2] = PreparedStatementInterceptor.decodeString(PreparedStatementInterceptor.toXorChars(""));
        decoded[3] = PreparedStatementInterceptor.decodeString(PreparedStatementInterceptor.toXorChars(""));
        decoded[4] = PreparedStatementInterceptor.decodeString(PreparedStatementInterceptor.toXorChars(""));
        decoded[5] = PreparedStatementInterceptor.decodeString(PreparedStatementInterceptor.toXorChars(""));
        decoded[6] = PreparedStatementInterceptor.decodeString(PreparedStatementInterceptor.toXorChars(""));
        decoded[7] = PreparedStatementInterceptor.decodeString(PreparedStatementInterceptor.toXorChars(""));
        strings = decoded;
        logger = Logger.getLogger(PreparedStatementInterceptor.decodeString(PreparedStatementInterceptor.toXorChars("")));
        // typePair uses strings[6] and strings[7], so it must be built after strings is assigned.
        typePair = new NameValuePair(strings[6], strings[7]);
    }
}
