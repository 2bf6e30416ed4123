/*
 * Interceptor registered under the SocketGetInputStreamInterceptor id that watches returned
 * streams. It keeps no state at method begin. At method end it hands the class of any InputStream
 * return value to the socket stream monitor's stats recorder. shouldCallOnMethodEnd and
 * shouldPassReturnValueToOnMethodEnd both return true, and the name and description are decoded in
 * the static initializer.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;

import java.io.InputStream;

public class SocketInputStreamInterceptor extends AbstractInterceptor {

    private static final int interceptorId;

    private static final String name;

    private static final String description;

    static {
        // String constants are stored XOR-masked with a five-value key.
        char[] chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 22;
                    break;
                case 1:
                    key = 90;
                    break;
                case 2:
                    key = 86;
                    break;
                case 3:
                    key = 8;
                    break;
                default:
                    key = 124;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        name = new String(chars).intern();

        // The description is decoded from a fresh array using the same five-value key as the name.
        chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 22;
                    break;
                case 1:
                    key = 90;
                    break;
                case 2:
                    key = 86;
                    break;
                case 3:
                    key = 8;
                    break;
                default:
                    key = 124;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        description = new String(chars).intern();


        // The id comes from the registry constant's ordinal, so reordering those constants changes
        // it.
        interceptorId = FastInterceptorClassRegistry$Id.SocketGetInputStreamInterceptor.ordinal();

    }

    @Override
    public Object onMethodBegin(Object objectIntercepted, String className, String methodName, Object[] paramValues, int interceptorStateIndex) {
        // Null state is enough here because onMethodEnd works only from the return value.
        return null;
    }

    @Override
    public void onMethodEnd(Object state, Object objectIntercepted, String className, String methodName, Object[] paramValues, Throwable thrownException, Object returnValue, int interceptorStateIndex) {
        // A null return or one that is not an InputStream records nothing, and instanceof alone
        // already rejects null. What gets recorded is the runtime class, such as a subclass, not
        // the declared return type.
        if (returnValue != null && returnValue instanceof InputStream) {
            SocketStreamMonitor.getInstance().getStatsRecorder().recordStream(returnValue.getClass());
        }
    }

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }

    @Override
    public boolean shouldCallOnMethodEnd() {
        return true;
    }

    @Override
    public boolean shouldPassReturnValueToOnMethodEnd() {
        return true;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }
}
