/*
 * Intercepts JDBC statement calls whose first argument is the SQL text and turns each into a
 * snapshot exit call. It trims the SQL, stores it as the call's detail, and attaches a property
 * array holding the SQL keyword, a fixed type pair, and optionally the bind count and a connection
 * id. The interceptor id comes from the fast interceptor registry. The name, description, logger
 * name and property keys come from a static string table filled once at class load.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.util.org.apache.log4j.Logger;

public class JdbcStatementInterceptor extends AbstractJdbcInterceptor2 {
    private static final Logger LOG7;
    private static final String interceptorName;
    private static final String interceptorDescription;
    public static final int interceptorId;
    private static NameValuePair sqlTypeProperty;
    private static final String[] strings;

    static {
        String[] temp = new String[10];
        interceptorDescription = decodeString(toXorChars(""));
        interceptorName = decodeString(toXorChars(""));
        temp[0] = decodeString(toXorChars(""));
        temp[1] = decodeString(toXorChars(""));
        temp[2] = decodeString(toXorChars(""));
        temp[3] = decodeString(toXorChars(""));
        temp[4] = decodeString(toXorChars(""));
        temp[5] = decodeString(toXorChars(""));
        temp[6] = decodeString(toXorChars(""));
        temp[7] = decodeString(toXorChars(""));
        temp[8] = decodeString(toXorChars(""));
        temp[9] = decodeString(toXorChars(""));
        strings = temp;
        LOG7 = Logger.getLogger(decodeString(toXorChars("")));
        interceptorId = FastInterceptorClassRegistry$Id.JDBCStatementInterceptor.ordinal();
        // Built once and shared by every exit call, since its name and value never change.
        sqlTypeProperty = new NameValuePair(strings[9], strings[8]);
    }

    /**
     * Assumes params[0] is a String; a null or non-string first argument throws here. Only the
     * trimmed SQL and the elapsed time are kept.
     */
    protected MetricDescriptor createStatementInfo(Object handle, Object[] parameters, int elapsedTimeInMillis) {
        return new MetricDescriptor(((String) parameters[0]).trim(), null, elapsedTimeInMillis);
    }

    @Override
    protected void addSnapshotDetails(ExitCallInfo2 exitCallInfo, Object connection, String cName, String mName, Object[] params, Throwable ignored, Object handle, SnapshotExitCall exit) {
        String query = ((String) params[0]).trim();
        // The keyword is resolved from the trimmed query, so leading or trailing whitespace in the
        // original SQL does not affect it.
        String sqlType = SqlBinder.resolveKeyword(query);
        exit.setDetailString(query);
        long binds = StatementStats.of(connection).getBindCount(connection);
        String apt = this.resolveConnectionId(connection, params, handle);
        // Sizes the array exactly: 2 fixed pairs, plus one for a connection id and one for a
        // positive bind count, giving 2 to 4 entries with no null slots.
        int countParamsLength = 2;
        if (apt != null) {
            ++countParamsLength;
        }

        if (binds > 0L) {
            ++countParamsLength;
        }

        NameValuePair[] properties = new NameValuePair[countParamsLength];
        properties[0] = new NameValuePair(strings[0], sqlType);
        properties[1] = sqlTypeProperty;
        if (binds > 0L) {
            properties[2] = new NameValuePair(strings[6], Long.valueOf(binds));
        }

        if (apt != null) {
            // Example: with 3 binds and an id the array has 4 slots and the id goes to index 3;
            // with 0 binds it has 3 slots and the id goes to index 2.
            properties[binds > 0L ? 3 : 2] = new NameValuePair(strings[5], apt);
        }

        exit.setProperties(properties);
        // The bound SQL is only built when trace logging is on, so normal runs pay nothing for it.
        if (LOG7.isTraceEnabled()) {
            SqlQuery executedQuery = SqlBinder.createSqlQuery(new MetricDescriptor(query, null, exit.getTimeTakenInMillis()));
            LOG7.trace(strings[7] + cName + "" + mName + strings[2] + executedQuery.getSql() + strings[4] + strings[1] + sqlType + strings[3] + binds + "");
        }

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
        return interceptorDescription;
    }

    // Single-character strings get an extra mask on their only character.
    private static char[] toXorChars(String s) {
        char[] tab = s.toCharArray();
        if (tab.length == 1) {
            tab[0] ^= 4;
        }

        return tab;
    }

    /**
     * Same position-keyed XOR as the other classes, with this class's own five key values,
     * followed by interning.
     */
    private static String decodeString(char[] tab) {
        for (int indice = 0; indice < tab.length; ++indice) {
            int factor;
            switch (indice % 5) {
            case 0:
                factor = 97;
                break;
            case 1:
                factor = 39;
                break;
            case 2:
                factor = 42;
                break;
            case 3:
                factor = 53;
                break;
            default:
                factor = 4;
            }

            tab[indice] = (char) (tab[indice] ^ factor);
        }

        return (new String(tab)).intern();
    }
}
