/*
 * Entry-point interceptor that builds a transaction from the second argument of the intercepted
 * call, wrapped in a RequestAdapter. shouldIntercept accepts the call only when a non-empty match
 * name is found for that argument. createContext then binds a pooled adapter to it, and
 * recordResult stores the adapter's transaction name under spanName on the monitor's current
 * context. finishContext is empty, so the bound adapter is the only per-call state. Rule matching
 * goes through a ServletEntryPointMonitor built on the same transaction monitor.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.EntryPointProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.AbstractServletInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.ServletEntryPointMonitor;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

public class SprayEntryInterceptor
        extends AbstractServletInterceptor {
    private static final Logger LOGGER;
    private static final String NAME;
    private static final int INTERCEPTOR_ID;
    private static final String DESCRIPTION;

    private final TransactionMonitor monitor = TransactionMonitorService.getTransactionMonitor();
    /**
     * Instance initializers run in textual order, so monitor is already assigned when this factory
     * is built from it.
     */
    private final ServletEntryPointMonitor factory = new ServletEntryPointMonitor(monitor);
    /**
     * Static initializers run top to bottom, so this field is set before the static block below;
     * it calls only the static helpers, which touch no other static state.
     */
    private static final String spanName = decode(prepare(""));

    static {
        NAME = decode(prepare(""));
        DESCRIPTION = decode(prepare(""));
        LOGGER = Logger.getLogger(decode(prepare("")));
        INTERCEPTOR_ID = FastInterceptorClassRegistry$Id.SprayEntryPointInterceptor.ordinal();
    }

    public SprayEntryInterceptor() {
    }

    @Override
    public InterceptorState interceptEntry(InvocationContext inv, Object caller, String className, String methodName, Object[] parms, boolean checkRule, int overheadReference) {
        // The context is always built; finishContext runs only when checkRule is false, and
        // because it is empty here, both paths return the same bound adapter.
        InterceptorState state = this.createContext(inv, caller, className, methodName, parms, overheadReference);
        if (!checkRule) {
            this.finishContext(state, inv, caller, className, methodName, parms);
        }
        return state;
    }

    @Override
    protected InterceptorState createContext(InvocationContext inv, Object caller, String className, String methodName, Object[] parms, int overheadReference) {
        // The adapter comes from the invocation context and is rebound on every call, so its
        // request and class name belong to the current call.
        RequestAdapter requestAdapter = (RequestAdapter)inv.obtain(RequestAdapter.class);
        Object request = ExitCallSupport.getSecondArgument(LOGGER, parms);
        requestAdapter.bind(request, caller, className);
        return requestAdapter;
    }

    /**
     * Empty, so after binding, this interceptor does no further setup in place of the superclass
     * step.
     */
    @Override
    protected void finishContext(InterceptorState property, InvocationContext inv, Object caller, String className, String methodName, Object[] parms) {
    }

    @Override
    protected boolean shouldIntercept(Object caller, String className, String methodName, Object[] parms) {
        Object target = ExitCallSupport.getSecondArgument(LOGGER, parms);
        // A null or empty match name rejects the call before any context is created.
        String matchName = ExitCallSupport.findMatchingName(LOGGER, target);
        return !StringUtil.isEmpty(matchName);
    }

    @Override
    protected void recordResult(InvocationContext inv, String transactionName, InterceptorState state) {
        RequestAdapter requestAdapter = (RequestAdapter)state;
        // Stores the adapter's cached transaction name, not the transactionName parameter.
        this.monitor.getCurrentContext().getAttributes().put(spanName, requestAdapter.getTransactionName());
    }

    @Override
    protected EntryPointProvider getRuleFactory() {
        // Hands the superclass the per-instance ServletEntryPointMonitor, so rule evaluation uses
        // the servlet entry-point logic.
        return this.factory;
    }

    @Override
    public int getInterceptorId() {
        return INTERCEPTOR_ID;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public String getDescription() {
        return DESCRIPTION;
    }

    /**
     * Flips only a one-character input with 0x5a; longer or empty input reaches decode unchanged.
     */
    private static char[] prepare(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x5a;
        }
        return chars;
    }

    // Reverses the XOR masking applied to the string constants.
    private static String decode(char[] chars) {
        // The key repeats every five characters, so index 8 takes the index-3 key, 2.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 53;
                    break;
                case 1:
                    key = 98;
                    break;
                case 2:
                    key = 25;
                    break;
                case 3:
                    key = 2;
                    break;
                default:
                    key = 90;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
