/*
 * Intercepts a JDBC connection call, treating the invoked object as the Connection and attaching a
 * fixed detail string and a one-element property array to each snapshot exit call. Its name,
 * description, detail string and property pair are built once in the static block. Each is made by
 * XORing every character of a literal with a key chosen by index modulo 5 from 37, 1, 102, 111 and
 * 98, then interning the result. The interceptor id is the ordinal of
 * JDBCConnectionCommitInteceptor in the fast interceptor registry, so reordering that enum changes
 * the id this class reports.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;

import java.sql.Connection;
import java.sql.SQLException;

public class JdbcTrackerFactory
extends AbstractJdbcInterceptor {
    public static final String detailString;
    private static final String interceptorName;
    private static final String interceptorDescription;
    private static final String label;
    public static final String propertyValue;
    private static final NameValuePair[] properties;
    private static final int interceptorId;
    private static final String propertyName;

    @Override
    protected Connection extractConnection(Object invokedObject, Object[] params, Object result) throws SQLException {
        return (Connection)invokedObject;
    }

    @Override
    protected void addSnapshotDetails(ExitCallInfo2 context, Object invokedObject, String curClassName, String methodName, Object[] params, Throwable throwable, Object result, SnapshotExitCall snapshotExitCall) {
        snapshotExitCall.setDetailString(detailString);
        snapshotExitCall.setProperties(properties);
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

    static {
        char[] chars;
        int key;
        int position;
        char ch;
        int index;
        // toCharArray returns a fresh array, so the loop below rewrites that copy in place and
        // leaves the literal unchanged.
        char[] propertyNameChars = "".toCharArray();
        int propertyNameLength = propertyNameChars.length;
        char[] propertyNameBuffer = propertyNameChars;
        for (index = 0; (propertyNameLength = propertyNameLength) > index; ++index) {
            chars = propertyNameBuffer;
            position = index;
            ch = chars[position];
            // XOR with the same key undoes itself. Indexes 0 and 5 both use 37. For example, index
            // 7 gives 7 % 5 = 2, so that character is XORed with 102.
            switch (index % 5) {
                case 0: {
                    key = 37;
                    break;
                }
                case 1: {
                    key = 1;
                    break;
                }
                case 2: {
                    key = 102;
                    break;
                }
                case 3: {
                    key = 111;
                    break;
                }
                default: {
                    key = 98;
                }
            }
            chars[position] = (char)(ch ^ key);
        }
        // Must be assigned before the NameValuePair at the end of this block reads it.
        propertyName = new String(propertyNameBuffer).intern();
        // Same five-key cycle as above, applied to a separate fresh array. The six loops differ
        // only in their source literal and target field.
        char[] interceptorNameChars = "".toCharArray();
        int interceptorNameLength = interceptorNameChars.length;
        char[] interceptorNameBuffer = interceptorNameChars;
        for (index = 0; (interceptorNameLength = interceptorNameLength) > index; ++index) {
            chars = interceptorNameBuffer;
            position = index;
            ch = chars[position];
            switch (index % 5) {
                case 0: {
                    key = 37;
                    break;
                }
                case 1: {
                    key = 1;
                    break;
                }
                case 2: {
                    key = 102;
                    break;
                }
                case 3: {
                    key = 111;
                    break;
                }
                default: {
                    key = 98;
                }
            }
            chars[position] = (char)(ch ^ key);
        }
        interceptorName = new String(interceptorNameBuffer).intern();
        char[] propertyValueChars = "".toCharArray();
        int propertyValueLength = propertyValueChars.length;
        char[] propertyValueBuffer = propertyValueChars;
        for (index = 0; (propertyValueLength = propertyValueLength) > index; ++index) {
            chars = propertyValueBuffer;
            position = index;
            ch = chars[position];
            switch (index % 5) {
                case 0: {
                    key = 37;
                    break;
                }
                case 1: {
                    key = 1;
                    break;
                }
                case 2: {
                    key = 102;
                    break;
                }
                case 3: {
                    key = 111;
                    break;
                }
                default: {
                    key = 98;
                }
            }
            chars[position] = (char)(ch ^ key);
        }
        // Paired with propertyName in the single NameValuePair built at the end of this block.
        propertyValue = new String(propertyValueBuffer).intern();
        char[] labelChars = "".toCharArray();
        int labelLength = labelChars.length;
        char[] labelBuffer = labelChars;
        for (index = 0; (labelLength = labelLength) > index; ++index) {
            chars = labelBuffer;
            position = index;
            ch = chars[position];
            switch (index % 5) {
                case 0: {
                    key = 37;
                    break;
                }
                case 1: {
                    key = 1;
                    break;
                }
                case 2: {
                    key = 102;
                    break;
                }
                case 3: {
                    key = 111;
                    break;
                }
                default: {
                    key = 98;
                }
            }
            chars[position] = (char)(ch ^ key);
        }
        label = new String(labelBuffer).intern();
        char[] detailStringChars = "".toCharArray();
        int detailStringLength = detailStringChars.length;
        char[] detailStringBuffer = detailStringChars;
        for (index = 0; (detailStringLength = detailStringLength) > index; ++index) {
            chars = detailStringBuffer;
            position = index;
            ch = chars[position];
            switch (index % 5) {
                case 0: {
                    key = 37;
                    break;
                }
                case 1: {
                    key = 1;
                    break;
                }
                case 2: {
                    key = 102;
                    break;
                }
                case 3: {
                    key = 111;
                    break;
                }
                default: {
                    key = 98;
                }
            }
            chars[position] = (char)(ch ^ key);
        }
        // addSnapshotDetails sets this value on each snapshot exit call.
        detailString = new String(detailStringBuffer).intern();
        char[] descriptionChars = "".toCharArray();
        int descriptionLength = descriptionChars.length;
        char[] descriptionBuffer = descriptionChars;
        for (index = 0; (descriptionLength = descriptionLength) > index; ++index) {
            chars = descriptionBuffer;
            position = index;
            ch = chars[position];
            switch (index % 5) {
                case 0: {
                    key = 37;
                    break;
                }
                case 1: {
                    key = 1;
                    break;
                }
                case 2: {
                    key = 102;
                    break;
                }
                case 3: {
                    key = 111;
                    break;
                }
                default: {
                    key = 98;
                }
            }
            chars[position] = (char)(ch ^ key);
        }
        interceptorDescription = new String(descriptionBuffer).intern();
        // Built once and reused by each addSnapshotDetails call. Both strings must already be
        // assigned, which the block's top-down order ensures.
        properties = new NameValuePair[]{new NameValuePair(propertyName, propertyValue)};
        interceptorId = FastInterceptorClassRegistry$Id.JDBCConnectionCommitInteceptor.ordinal();
    }
}
