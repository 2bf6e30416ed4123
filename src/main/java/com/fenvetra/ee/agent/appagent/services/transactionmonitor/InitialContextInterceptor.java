/*
 * Mutes the thread's current transaction for the length of an intercepted call and unmutes it when
 * the call ends. onMethodBegin looks up the running transaction, mutes it if there is one, and
 * returns it as the state object. onMethodEnd receives that state and unmutes it, and does nothing
 * when it is null. The end callback is requested and parameters and return values are not, so the
 * pair depends only on the state passed between them. The id comes from a registry enum ordinal,
 * and the name, description, log prefixes and logger name are decoded once at class load.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Mutes the running transaction context for the duration of the intercepted call.
 */
public class InitialContextInterceptor extends AbstractInterceptor {

    private static final int interceptorId;
    final static Logger logger;
    private static final String name;
    private static final String description;
    /**
     * Debug prefixes: index 1 is logged when muting and index 0 when unmuting.
     */
    private static final String[] strings;

    static {
        description = decodeString(toXorChars(""));
        name = decodeString(toXorChars(""));
        strings = new String[] {
                decodeString(toXorChars("")),
                decodeString(toXorChars(""))
        };
        interceptorId = FastInterceptorClassRegistry$Id.InitialContextInterceptor.ordinal();
        logger = Logger.getLogger(decodeString(toXorChars("")));
    }

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    /**
     * The begin hook needs no arguments to find the running transaction, so they are not passed.
     */
    @Override
    public boolean shouldPassParamsToOnMethodBegin() {
        return false;
    }

    /**
     * Must stay true: without the end callback a muted transaction would never be unmuted.
     */
    @Override
    public boolean shouldCallOnMethodEnd() {
        return true;
    }

    @Override
    public boolean shouldPassReturnValueToOnMethodEnd() {
        return false;
    }

    @Override
    public Object onMethodBegin(Object invokedObject, String className, String methodName, Object[] params, int encodedConfig) {

        // The transaction comes from the monitor service and is not tied to the intercepted
        // object.
        TransactionContext runningContext = TransactionMonitorService.getInstance().getCurrentTransaction();
        if (runningContext != null) {
            // Mute the running context until onMethodEnd
            if (logger.isDebugEnabled()) {
                logger.debug(strings[1] + MethodExecutionEnvironment.toString(invokedObject, className, methodName, params));
            }
            runningContext.setMuted(true);
        }
        // The same context is handed back as state so onMethodEnd unmutes exactly the transaction
        // muted here, even if the current transaction has changed since. With no transaction this
        // returns null.
        return runningContext;
    }

    @Override
    public void onMethodEnd(Object state, Object invokedObject, String className, String methodName, Object[] params, Throwable exception, Object returnValue, int encodedConfig) {
        // A null state means nothing was muted at the start.
        if (state == null) {
            return;
        }
        TransactionContext runningContext = (TransactionContext) state;
        if (logger.isDebugEnabled()) {
            logger.debug(strings[0] + MethodExecutionEnvironment.toString(invokedObject, className, methodName, params, exception, returnValue));
        }
        // Mute is cleared outright rather than restored, so a transaction that was already muted
        // before the call ends up unmuted.
        runningContext.setMuted(false);
    }

    private static char[] toXorChars(final String intern) {
        // A single-character input is XORed with 0x14 first. With the 0x12 key at position 0 in
        // decodeString, its net change is 0x06.
        final char[] asCharArray = intern.toCharArray();
        if (asCharArray.length == 1) {
            asCharArray[0] ^= 0x14;
        }
        return asCharArray;
    }

    private static String decodeString(char[] chars) {
        // Keys cycle by index mod 5 (0x12, 0x14, 0x5a, 0x4a, 0x14), and the chars are changed in
        // place before being interned.
        final int length = chars.length;
        for (int i = 0; i < length; i++) {
            switch (i % 5) {
                case 0:
                    chars[i] ^= 0x12;
                    break;
                case 1:
                    chars[i] ^= 0x14;
                    break;
                case 2:
                    chars[i] ^= 0x5a;
                    break;
                case 3:
                    chars[i] ^= 0x4a;
                    break;
                default:
                    chars[i] ^= 0x14;
            }
        }
        return (new String(chars)).intern();
    }
}
