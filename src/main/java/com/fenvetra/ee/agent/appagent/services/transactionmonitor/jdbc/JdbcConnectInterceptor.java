/*
 * Handles JDBC connect calls. It never asks for the call to be captured, marks the exit call as
 * asynchronous, and takes the connection from the method's return value. Each snapshot exit call
 * it fills gets the same fixed detail string and a single fixed property pair, whatever arguments
 * the call had. The name, description and fixed texts are all built through decode when the class
 * loads.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Interceptor for JDBC connect calls; the connection is taken from the return value.
 */
public class JdbcConnectInterceptor extends AbstractJdbcInterceptor
{
    private static final int interceptorId = FastInterceptorClassRegistry$Id.JDBCConnectInterceptor.ordinal();
    private static final String name =       decode("");
    private static final String propertyKey =   decode("");
    private static final String description = decode("");
    public static final String detailString = decode("");
    public static final String propertyValue = decode("");
    /**
     * This single array is built once, and the same reference is passed to every snapshot exit
     * call.
     */
    private static final NameValuePair[] properties =
            new NameValuePair[]{new NameValuePair(propertyKey, propertyValue)};

    @Override
    protected boolean shouldCaptureCall(final ExitCallInfo2 callInfo)
    {
        // Returns false for every call, whatever callInfo holds.
        return false;
    }

    @Override
    protected boolean isAsyncExitCall(final ExitCallInfo2 callInfo)
    {
        // Returns true unconditionally, so every connect exit call is treated as asynchronous.
        return true;
    }

    @Override
    protected Connection extractConnection(Object invoked, Object[] args, Object returnValue) throws SQLException
    {
        // The invoked object and args are ignored. A null return value yields null, and a
        // non-Connection return value makes the cast throw ClassCastException.
        return (Connection) returnValue;
    }

    @Override
    protected void addSnapshotDetails(final ExitCallInfo2 exitInfo, final Object invoked, final String Import,
                                      final String methodName, final Object[] args, final Throwable throwable,
                                      final Object returnValue, final SnapshotExitCall exitCall)
    {
        // None of the invocation details are used, so every connect snapshot gets identical detail
        // and properties.
        exitCall.setDetailString(detailString);
        exitCall.setProperties(properties);
    }

    @Override
    public int getInterceptorId()
    {
        return interceptorId;
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public String getDescription()
    {
        return description;
    }

    /**
     * XORs each char with 4, 42, 29, 7 or 122, chosen by position mod 5. Unlike the other
     * decoders, there is no extra step for one-char input. The result is interned.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int charIndex = 0, length = chars.length; charIndex < length; charIndex++) {
            switch(charIndex % 5) {
                case 0:
                    chars[charIndex] ^= 4;
                    break;
                case 1:
                    chars[charIndex] ^= 42;
                    break;
                case 2:
                    chars[charIndex] ^= 29;
                    break;
                case 3:
                    chars[charIndex] ^= 7;
                    break;
                default:
                    chars[charIndex] ^= 122;
                    break;
            }
        }
        return new String(chars).intern();
    }
}
