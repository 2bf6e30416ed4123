/*
 * Reports JDBC Connection rollback calls as exit calls in snapshots. The static block fills five
 * string constants, and the properties array is then built from two of them. The interceptor
 * reports a fixed name, description and registry id, and takes the connection directly from the
 * invoked object. Every snapshot exit call gets the same detail string and the same single
 * name-value property.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;

import java.sql.Connection;
import java.sql.SQLException;

public class JdbcRollbackInterceptor extends AbstractJdbcInterceptor {

    /**
     * All five constants are final and each is assigned exactly once in the static block below.
     */
    private static final String propertyKey;
    public static final String propertyValue;
    private static final String description;
    private static final String displayName;
    public static final String detailString;

    // decode the obfuscated string constants
    static {
        {
            // Each block XORs its characters with a key that cycles over five values by position,
            // then interns the result; the five blocks differ only in their source literal and
            // target field.
            char[] chars = "".toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 31;
                        break;
                    case 1:
                        key = 49;
                        break;
                    case 2:
                        key = 79;
                        break;
                    case 3:
                        key = 114;
                        break;
                    default:
                        key = 1;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            propertyKey = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 31;
                        break;
                    case 1:
                        key = 49;
                        break;
                    case 2:
                        key = 79;
                        break;
                    case 3:
                        key = 114;
                        break;
                    default:
                        key = 1;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            detailString = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 31;
                        break;
                    case 1:
                        key = 49;
                        break;
                    case 2:
                        key = 79;
                        break;
                    case 3:
                        key = 114;
                        break;
                    default:
                        key = 1;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            displayName = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 31;
                        break;
                    case 1:
                        key = 49;
                        break;
                    case 2:
                        key = 79;
                        break;
                    case 3:
                        key = 114;
                        break;
                    default:
                        key = 1;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            description = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 31;
                        break;
                    case 1:
                        key = 49;
                        break;
                    case 2:
                        key = 79;
                        break;
                    case 3:
                        key = 114;
                        break;
                    default:
                        key = 1;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            propertyValue = new String(chars).intern();
        }
    }

    /**
     * Declared after the static block, so by Java's textual initialization order propertyKey and
     * propertyValue are already assigned when this array is built; moving it above the block would
     * capture nulls.
     */
    private static final NameValuePair[] properties = new NameValuePair[]{
            new NameValuePair(propertyKey, propertyValue)
    };

    /**
     * Taken from the registry enum's ordinal, so it follows that enum's declaration order.
     */
    private static final int interceptorId = FastInterceptorClassRegistry$Id.JDBCConnectionRollbackInteceptor.ordinal();

    /**
     * Returns the constant fixed in the static block, the same for every instance.
     */
    @Override
    public String getName() {
        return displayName;
    }

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }

    /**
     * The intercepted method is called on the connection itself, so the invoked object is cast
     * directly and params and returnVal are not used; any other invoked type fails with
     * ClassCastException.
     */
    @Override
    protected Connection extractConnection(Object invokedObject, Object[] params, Object returnVal) throws SQLException {
        return (Connection) invokedObject;
    }

    /**
     * Ignores the call's arguments, thrown exception and return value; every snapshot exit call
     * receives the same detail string, and the same properties array instance is passed each time.
     */
    @Override
    protected void addSnapshotDetails(ExitCallInfo2 exitCallInfo, Object invokedObject, String className, String methodName, Object[] params, Throwable thrown, Object returnVal, SnapshotExitCall snapshotExitCall) {
        snapshotExitCall.setDetailString(detailString);
        snapshotExitCall.setProperties(properties);
    }

    /**
     * Like getName, this returns a constant assigned in the static block.
     */
    @Override
    public String getDescription() {
        return description;
    }
}
