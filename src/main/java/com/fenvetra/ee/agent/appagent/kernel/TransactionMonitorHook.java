/*
 * Installs a bytecode interceptor on one target class so that calls to its entry and exit methods
 * reach KernelInterceptor. The constructor binds a KernelInterceptor instance into the fast
 * interceptor registry, and since installHook is an instance method, that binding always comes
 * first. installHook adds a class name rule to the transaction monitor's BCI engine and then binds
 * an interceptor rule for the class and both method names within one instrumentation session. The
 * class, method and message names are decoded from embedded strings when the class loads.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationSession;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassNameMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassNameRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.DefaultInstrumentationAction;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InternalNameMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodNameSetMatcher;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashSet;
import java.util.Set;

class TransactionMonitorHook {

    private static final Logger log;
    private static final String errorSuffix;
    private static final String targetClass;
    private static final String entryMethod;
    private static final String exitMethod;
    static {
        errorSuffix = decode(unmask(""));
        exitMethod = decode(unmask(""));
        targetClass = decode(unmask(""));
        entryMethod = decode(unmask(""));
        log = Logger.getLogger(decode(unmask("")));
    }

    TransactionMonitorHook() {
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new KernelInterceptor());
    }

    void installHook() {
        // The registry rule and InternalNameMatcher take targetClass unchanged, while
        // ClassNameMatcher gets it with each '/' replaced by '.', so a/b/C is matched as a.b.C.
        ClassNameRule rule = new ClassNameRule(new StringMatch(StringMatchType.EQUALS, targetClass));
        try {
            BciEngineContext context = TransactionMonitorService.getInstance().getBciEngineContext();
            context.getRuleRegistry().add(rule);
            // Held in a set, so if the entry and exit names were equal only one name would be
            // matched.
            Set<String> matchingMethodNames = new HashSet<String>();
            matchingMethodNames.add(entryMethod);
            matchingMethodNames.add(exitMethod);
            InterceptorRule interceptorRule = new InterceptorRule(
                    new InternalNameMatcher(targetClass),
                    new ClassNameMatcher(new StringMatch(StringMatchType.EQUALS, targetClass.replace('/', '.'))),
                    new DefaultInstrumentationAction(),
                    new MethodNameSetMatcher(matchingMethodNames)
            );

            InterceptorBinding binding = new InterceptorBinding(interceptorRule, KernelInterceptor.class);
            // The binding is applied between begin and end; if an InstrumentationException is
            // thrown, end is skipped and the error is logged with the class's simple name plus
            // errorSuffix instead of propagating.
            InstrumentationSession session = new InstrumentationSession(log, context, true);
            session.begin();
            session.bind(binding);
            session.end();
        } catch (InstrumentationException e) {
            e.logTo(log, getClass().getSimpleName() + errorSuffix);
        }
    }

    // First step of unmasking an embedded string.
    private static char[] unmask(String masked) {
        char[] chars = masked.toCharArray();
        // Only a one-character input is XORed here; longer inputs pass through unchanged and are
        // handled by decode alone.
        if (chars.length == 1) {
            chars[0] ^= 0x31;
        }
        return chars;
    }

    // Removes the XOR mask from an embedded string.
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key repeats every five characters, picked by the index modulo 5, and each char
            // is XORed with it in place.
            switch (i % 5) {
                case 0:
                    key = 45;
                    break;
                case 1:
                    key = 53;
                    break;
                case 2:
                    key = 80;
                    break;
                case 3:
                    key = 98;
                    break;
                default:
                    key = 49;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
