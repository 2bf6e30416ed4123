/*
 * Entry-point interceptor that starts a transaction from a two-argument call and takes the second
 * argument as the request object. onMethodBegin first checks MonitorConfig and returns null when
 * monitoring is disabled, and onMethodEnd then drops that null state, so a disabled call gets no
 * end work. When monitoring is enabled, the superclass drives the flow. shouldIntercept requires a
 * non-empty name resolved from the target, and createContext binds a pooled PropertyProvider to
 * that target. recordResult stores the provider's transaction name as an attribute on the
 * monitor's current context and may bump a shared invocation counter.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ValueHelper;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.PropertyProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.AbstractServletInterceptor;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Arrays;

public class PlayEntryInterceptor
        extends AbstractServletInterceptor {
    private static final Logger LOGGER;
    private static final String NAME;
    private static final int INTERCEPTOR_ID;
    private static final String DESCRIPTION;
    private static final String[] MESSAGES;

    static {
        String[] messages = new String[5];
        NAME = decode(prepare(""));
        DESCRIPTION = decode(prepare(""));
        messages[0] = decode(prepare(""));
        messages[1] = decode(prepare(""));
        messages[2] = decode(prepare(""));
        messages[3] = decode(prepare(""));
        messages[4] = decode(prepare(""));
        MESSAGES = messages;
        LOGGER = Logger.getLogger(decode(prepare("")));
        // The id is the enum ordinal, so reordering FastInterceptorClassRegistry$Id changes the
        // value getInterceptorId returns.
        INTERCEPTOR_ID = FastInterceptorClassRegistry$Id.PlayEntryPointInterceptor.ordinal();
    }

    /**
     * Both are fetched once per interceptor instance; the config is the shared singleton, so its
     * flags reflect later property changes.
     */
    private final TransactionMonitor monitor = TransactionMonitorService.getTransactionMonitor();
    private final MonitorConfig config = MonitorConfig.getInstance();

    public PlayEntryInterceptor() {
    }

    @Override
    public Object onMethodBegin(Object caller, String className, String methodName, Object[] parms, int overheadReference) {
        LOGGER.debug(MESSAGES[2]);
        // Checked on every call, so turning the enabled property off stops new interceptions at
        // once; the null return is what onMethodEnd uses to skip.
        if (!this.config.isEnabled()) {
            LOGGER.debug(MESSAGES[3]);
            return null;
        }
        return super.onMethodBegin(caller, className, methodName, parms, overheadReference);
    }

    @Override
    public void onMethodEnd(Object state, Object returnValue, String className, String methodName, Object[] parms, Throwable throwable, Object callback, int overheadReference) {
        LOGGER.debug(MESSAGES[1]);
        // A null state means begin produced nothing to close, so the superclass end handling is
        // not run.
        if (state == null) {
            return;
        }
        super.onMethodEnd(state, returnValue, className, methodName, parms, throwable, callback, overheadReference);
    }

    @Override
    protected InterceptorState createContext(InvocationContext inv, Object caller, String className, String methodName, Object[] parms, int overheadReference) {
        // Null when parms is not exactly two elements, and in that case no context is built.
        Object target = extractTarget(parms);
        if (target == null) {
            return null;
        }
        // Taken from the invocation context rather than newly created, then rebound to this call's
        // target, caller and class before finishContext completes it.
        PropertyProvider provider = (PropertyProvider)inv.obtain(PropertyProvider.class);
        provider.bind(target, caller, className);
        finishContext(provider, inv, caller, className, methodName, parms);
        return provider;
    }

    @Override
    protected boolean shouldIntercept(Object caller, String className, String methodName, Object[] parms) {
        Object target = extractTarget(parms);
        // A target whose resolved name is null or empty is not intercepted; a wrong-length parms
        // gives a null target, which is passed to ValueHelper.resolveName as it is.
        return !StringUtil.isEmpty(ValueHelper.resolveName(LOGGER, target));
    }

    private Object extractTarget(Object[] parms) {
        // Only the exact two-argument shape is accepted; a three-element array or a null array is
        // logged at debug level (null prints as "null") and yields null.
        if (parms == null || parms.length != 2) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug(MESSAGES[4] + Arrays.toString(parms));
            }
            return null;
        }
        // The first argument is not used; the second is the object the transaction is built from.
        return parms[1];
    }

    @Override
    protected void recordResult(InvocationContext inv, String transactionName, InterceptorState state) {
        // The counter is read into a local first and written back, one higher, only when
        // countingEnabled is on.
        int count = InvocationCounter.count;
        PropertyProvider provider = (PropertyProvider)state;
        String value = provider.getTransactionName();
        // Stores the provider's own transaction name, not the transactionName parameter, under the
        // key in MESSAGES[0].
        this.monitor.getCurrentContext().getAttributes().put(MESSAGES[0], value);
        if (AFastMethodInterceptor.countingEnabled) {
            count++;
            InvocationCounter.count = count;
        }
    }

    @Override
    protected Object extractPayload(Object[] parms) {
        // Follows the same two-argument rule, so the payload is either the second argument or
        // null.
        return extractTarget(parms);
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
     * Only a one-character input is flipped with 0x3a before decode; all other input passes
     * through unchanged.
     */
    private static char[] prepare(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x3a;
        }
        return chars;
    }

    // Reverses the XOR masking applied to the string constants.
    private static String decode(char[] chars) {
        // The key repeats every five characters, so index 5 takes the index-0 key, 126.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 126;
                    break;
                case 1:
                    key = 108;
                    break;
                case 2:
                    key = 3;
                    break;
                case 3:
                    key = 45;
                    break;
                default:
                    key = 58;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
