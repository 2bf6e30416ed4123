/*
 * Puts a correlation value into a map held in a field of the intercepted call's first argument.
 * When that field is null, it creates a HashMap and passes it to the object through a reflective
 * single-Map method. Classes whose reflection failed are recorded in the static instanceCache,
 * which is shared by all threads, so later calls for those classes return at once. onEnter follows
 * the correlation-only rule: inject without a context, then stop unless InterceptorSwitch.state is
 * nonzero. Exit-call creation and snapshot injection throw if reached.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.rmi;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallResult;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallCorrelator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CorrelationContext;
import com.fenvetra.ee.agent.util.reflect.ParameterTypes;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionHelper;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.collections.ConcurrentReferenceHashMap$Option;
import com.fenvetra.ee.util.collections.ConcurrentClassMap;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Puts the correlation value into a map held by the message object, creating the map when it
 * is missing. Classes whose fields cannot be accessed are remembered and skipped.
 */
public class RmiHeaderCacheInterceptor extends AbstractExitCallMonitor {

    static Logger logger7;

    private static final String name;

    private static final String description;

    /**
     * Only key presence matters; the stored value is just the name string. Keys are compared by
     * identity, and entries are never removed in this class, so a failed class stays skipped.
     */
    private static final Map<Class, Object> instanceCache;

    /**
     * Index 3 names the map field and 8 the single-Map method. Index 1 is the map key and 5 the
     * debug prefix. Indexes 6, 4 and 2 build the info line, 7 is the error prefix and 0 is the
     * unsupported message.
     */
    private static final String[] strings = new String[] {
        /* 00 */ decode(toChars("")),
        /* 01 */ decode(toChars("")),
        /* 02 */ decode(toChars("")),
        /* 03 */ decode(toChars("")),
        /* 04 */ decode(toChars("")),
        /* 05 */ decode(toChars("")),
        /* 06 */ decode(toChars("")),
        /* 07 */ decode(toChars("")),
        /* 08 */ decode(toChars(""))
          };

    static {
        name = decode(toChars(""));
        description = decode(toChars(""));
        logger7 = Logger.getLogger(decode(toChars("")));
        instanceCache = new ConcurrentClassMap<Class, Object>(ConcurrentReferenceHashMap$Option.IDENTITY_COMPARISONS);
    }

    @Override
    public void onEnter(MethodExecutionEnvironment eee) {
        if (TransactionMonitorService.getInstance().isCorrelationOnly()) {
            injectCorrelation(eee, null);
            if (InterceptorSwitch.state == 0) {
                return;
            }
        }
        super.onEnter(eee);
    }

    @Override
    protected boolean isExitCallEnabled() {
        return false;
    }

    @Override
    protected boolean isSnapshotCandidate() {
        return false;
    }

    @Override
    protected boolean isSnapshotEnabled() {
        return true;
    }

    @Override
    protected void injectCorrelation(MethodExecutionEnvironment eee, CorrelationContext correlationContext) {

        // The message object must be the first parameter. A null argument throws
        // NullPointerException, which the generic catch logs.
        Object obj = eee.getParamValues()[0];
        Class<? extends Object> objClass = obj.getClass();
        // The check and the later put are separate steps, so concurrent first calls for one class
        // may each attempt reflection. The second put just stores the same value again.
        if (instanceCache.containsKey(objClass)) {
            return; // reflection already failed for this class
        }

        Map threadToValueMap = null;
        try {
            threadToValueMap = (Map) ReflectionHelper.getFieldValue(obj, strings[3]);
            // A null field means the object has no map yet. A fresh one is created and handed over
            // with the method named strings[8].
            if (threadToValueMap == null) {
                threadToValueMap = new HashMap();
                // The put below writes into this local map, so the value reaches the object only
                // through the map this call passed in.
                ReflectionHelper.invokeMethod(obj, strings[8], ParameterTypes.SINGLE_MAP, new Object[] { threadToValueMap });
            }
            String correlationValue = correlationContext != null ? ExitCallCorrelator.addCorrelationValue(
                    correlationContext, correlationContext.getCurrentExitCall()) : ExitCallCorrelator.emptyHeader();
            // The fixed key strings[1] means each call replaces the previous correlation value
            // rather than adding one.
            threadToValueMap.put(strings[1], correlationValue);
            if (logger7.isDebugEnabled()) {
                logger7.debug(strings[5] + correlationValue + "");
            }
        } catch (ReflectionException e) {
            // Any ReflectionException, whether from reading the field or from invoking the method,
            // blacklists the class, even when the exception is ignorable.
            instanceCache.put(objClass, name);
            if (!e.isIgnorable()) {
                logger7.info(strings[6] + objClass.getName() + strings[4] + objClass.getName() + strings[2] + e);
            }
            if (logger7.isDebugEnabled()) {
                logger7.debug(strings[6] + objClass.getName(), e);
            }
        } catch (Exception e) {
            // Other exceptions do not blacklist the class, so the next call for it tries
            // reflection again.
            logger7.error(strings[7] + eee, e);
        }
    }

    //
    // Disabled interfaces
    //

    @Override
    protected void injectSnapshot(MethodExecutionEnvironment eee, SnapshotExitCall snp) {
        throw new UnsupportedOperationException(strings[0]);
    }

    @Override
    protected ExitCallResult createExitCall(MethodExecutionEnvironment eee, TransactionContext tContext) {
        throw new UnsupportedOperationException(strings[0]);
    }

    @Override
    protected TransactionExitPointType getExitPointType() {
        return TransactionExitPointType.RMI;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        // A single-char input gets XOR 93 here and XOR 28 at index 0 in decode.
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 93);
        }
        return chars;
    }

    private static String decode(char[] chars) {
        for (int i = 0, l = chars.length; i < l; i++) {
            // For example, index 6 gives 6 % 5 = 1 and uses 69, while index 4 uses 93.
            chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? 28 : i % 5 == 1 ? 69 : i % 5 == 2 ? 64 : i % 5 == 3 ? 98 : 93));
        }
        return new String(chars).intern();
    }
}
