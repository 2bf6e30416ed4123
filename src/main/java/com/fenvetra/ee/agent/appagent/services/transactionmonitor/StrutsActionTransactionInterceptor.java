/*
 * Starts a transaction when a Struts action is invoked and registers its entry point.
 * createTransaction checks whether the target is assignable to a class loaded by name through the
 * target's class loader; if so it builds state from the third and fifth parameters, otherwise from
 * the second and third with an extra true flag. The loaded class is cached in a static field after
 * the first successful lookup, and a ClassNotFoundException turns the check off for all later
 * calls. attachTransaction then registers the state's call info under a prefixed action name when
 * one is present.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractTransactionInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;
import com.fenvetra.ee.controller.api.constants.CallType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.util.org.apache.log4j.Logger;

public class StrutsActionTransactionInterceptor extends AbstractTransactionInterceptor {
    private static final int interceptorId;
    private static Logger log;
    private static final String name;
    private static final String description;
    /**
     * Loaded lazily with the class loader of the first target that reaches createTransaction, and
     * reused for all later targets.
     */
    private static Class structActionClass;
    private static boolean classLookupEnabled;
    private static final String[] strings;

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }

    @Override
    protected InterceptorState createTransaction(InvocationContext context, Object target, String pName, String uri, Object[] params, int flags) {
        if (log.isDebugEnabled()) {
            log.debug(strings[2] + target.getClass().getName());
        }
        if (classLookupEnabled) {
            try {
                Class objectClass = target.getClass();
                if (structActionClass == null) {
                    // The boolean true makes Class.forName initialize the class it loads.
                    structActionClass = Class.forName(strings[4], true, objectClass.getClassLoader());
                }
                if (structActionClass.isAssignableFrom(objectClass)) {
                    if (log.isDebugEnabled()) {
                        log.debug(strings[1] + pName + strings[3]);
                    }
                    // For a target of the looked-up type, the state is built from the class of
                    // params[2] and the value of params[4].
                    return ((StrutsActionState) context.lookup(StrutsActionState.class)).createState(params[2].getClass(), params[4]);
                }
            } catch (ClassNotFoundException e) {
                log.error(e.getMessage(), e);
                // Turns the lookup off for good, so every later call goes straight to the fallback
                // below.
                classLookupEnabled = false;
            }
        }
        if (log.isDebugEnabled()) {
            log.debug(strings[5] + pName + strings[3]);
        }
        // Fallback for targets that are not of the looked-up type, or when the lookup is off:
        // state is built from the class of params[1] and the value of params[2].
        return ((StrutsActionState) context.lookup(StrutsActionState.class)).createState(params[1].getClass(), params[2], true);
    }

    @Override
    protected void attachTransaction(InvocationContext ctx, String serviceName, InterceptorState state) {
        StrutsActionState interceptorState = (StrutsActionState) state;
        // No entry point is registered when there is no state or no action name.
        if (interceptorState != null && interceptorState.getActionName() != null) {
            TransactionMonitorService.getInstance().getEntryPointRegistry().register(interceptorState.getCallInfo(), CallType.STRUTS_ACTION, strings[0] + interceptorState.getActionName());
        }
    }

    @Override
    public TransactionEntryPointType getEntryPointType() {
        return TransactionEntryPointType.STRUTS_ACTION;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    private static char[] encodeToChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 'u');
        }
        return chars;
    }

    // XOR-decodes a string constant with a five-character key
    private static String decodeChars(char[] chars) {
        for (int i = 0; chars.length > i; i++) {
            chars[i] = (char) (chars[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 'u' : '0' : '3' : '$' : 'g'));
        }
        return new String(chars).intern();
    }

    static {
        String[] table = new String[6];
        name = decodeChars(encodeToChars(""));
        description = decodeChars(encodeToChars(""));
        table[0] = decodeChars(encodeToChars(""));
        table[1] = decodeChars(encodeToChars(""));
        table[2] = decodeChars(encodeToChars(""));
        table[3] = decodeChars(encodeToChars(""));
        table[4] = decodeChars(encodeToChars(""));
        table[5] = decodeChars(encodeToChars(""));
        strings = table;
        interceptorId = FastInterceptorClassRegistry$Id.StrutsActionInterceptor.ordinal();
        log = Logger.getLogger(decodeChars(encodeToChars("")));
        structActionClass = null;
        classLookupEnabled = true;
    }
}
