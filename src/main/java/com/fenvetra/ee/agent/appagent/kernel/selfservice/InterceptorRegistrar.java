/*
 * Installs bytecode interceptors on two classes whose names come from the static string table, and
 * removes them again. The constructor binds one instance each of SimpleEntryInterceptor and
 * RuleMatchInterceptor. registerInterceptors then adds an exact-name rule for each class to the
 * engine context and registers four bindings, a simple-entry and a rule-match binding per class,
 * in one InstrumentationSession that is committed at the end. unregisterInterceptors reuses that
 * session to remove the same four bindings, and does nothing while no session exists.
 * Instrumentation failures on either path are logged, not thrown.
 */
package com.fenvetra.ee.agent.appagent.kernel.selfservice;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationSession;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassNameRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Arrays;
import java.util.List;

/**
 * Registers two fast interceptors on two classes matched by name, and removes them again.
 */
class InterceptorRegistrar {

    private static final Logger log;
    private static final String pathMatchValue;
    private static final String queryMatchValue;

    /**
     * emptyRule backs the first class's simple-entry binding and bareRule the second's; both
     * rule-match bindings share allRules.
     */
    private static final InstrumentationRule emptyRule;
    private static final InstrumentationRule bareRule;
    private static final InstrumentationRule nestedRule;
    private static final InstrumentationRule basicRule;
    private static final List<InstrumentationRule> allRules;

    /**
     * Stays null until registerInterceptors reaches the session constructor;
     * unregisterInterceptors checks this to decide whether there is anything to remove.
     */
    private InstrumentationSession interceptorGroup;
    private InterceptorBinding pathEmptyInterceptor;
    private InterceptorBinding pathAllInterceptor;
    private InterceptorBinding queryEmptyInterceptor;
    private InterceptorBinding queryAllInterceptor;

    private static final String[] stringTable;

    static {
        // The table must be filled and assigned before the rules below are built, because their
        // constructors read stringTable.
        String[] table = new String[8];
        queryMatchValue = decode(toXorChars(""));
        pathMatchValue = decode(toXorChars(""));
        table[0] = decode(toXorChars(""));
        table[1] = decode(toXorChars(""));
        table[2] = decode(toXorChars(""));
        table[3] = decode(toXorChars(""));
        table[4] = decode(toXorChars(""));
        table[5] = decode(toXorChars(""));
        table[6] = decode(toXorChars(""));
        table[7] = decode(toXorChars(""));
        stringTable = table;
        log = Logger.getLogger(decode(toXorChars("")));

        emptyRule = new InstrumentationRule(stringTable[2], stringTable[3],
                new String[]{});
        bareRule = new InstrumentationRule(stringTable[2], stringTable[5],
                new String[]{});

        // nestedRule and basicRule share their first two arguments and differ only in the array,
        // where nestedRule adds stringTable[1] after stringTable[4].
        nestedRule = new InstrumentationRule(stringTable[7], stringTable[6],
                new String[]{stringTable[4], stringTable[1]});

        basicRule = new InstrumentationRule(stringTable[7], stringTable[6],
                new String[]{stringTable[4]});

        // Fixed-size list kept in this order: basicRule first, then nestedRule.
        allRules = Arrays.asList(
                basicRule,
                nestedRule
        );
    }

    /**
     * Creates a new Registrar and binds the instances of both interceptors.
     */
    InterceptorRegistrar() {
        // The interceptor instances are bound here, once per registrar, while the bindings built
        // later name only the interceptor classes.
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new SimpleEntryInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new RuleMatchInterceptor());
    }

    /**
     * Registers interceptors for the rules defined above
     */
    void registerInterceptors() {
        ClassNameRule pathRule = new ClassNameRule(new StringMatch(StringMatchType.EQUALS, pathMatchValue));
        ClassNameRule queryRule = new ClassNameRule(new StringMatch(StringMatchType.EQUALS, queryMatchValue));

        try {
            // The name rules go into the shared context before any binding is registered against
            // it.
            BciEngineContext context = TransactionMonitorService.getInstance().getBciEngineContext();
            context.getClassNameRules().add(pathRule);
            context.getClassNameRules().add(queryRule);

            ClassMatchRule classRule = new ClassMatchRule(pathMatchValue, emptyRule);
            pathEmptyInterceptor = new InterceptorBinding(classRule,
                    SimpleEntryInterceptor.class);

            classRule = new ClassMatchRule(pathMatchValue, allRules);
            pathAllInterceptor = new InterceptorBinding(classRule, RuleMatchInterceptor.class);

            classRule = new ClassMatchRule(queryMatchValue, bareRule);
            queryEmptyInterceptor = new InterceptorBinding(classRule,
                    SimpleEntryInterceptor.class);

            classRule = new ClassMatchRule(queryMatchValue, allRules);
            queryAllInterceptor = new InterceptorBinding(classRule,
                    RuleMatchInterceptor.class);

            // startRegistration must come before the register calls, and nothing takes effect
            // until commit.
            interceptorGroup = new InstrumentationSession(log, context, true);
            interceptorGroup.startRegistration();
            interceptorGroup.register(pathEmptyInterceptor);
            interceptorGroup.register(pathAllInterceptor);
            interceptorGroup.register(queryEmptyInterceptor);
            interceptorGroup.register(queryAllInterceptor);
            interceptorGroup.commit();

        } catch (InstrumentationException e) {
            // If the failure comes after the session was assigned, interceptorGroup stays set, so
            // a later unregisterInterceptors still attempts all four removals.
            e.logError(log, getClass().getSimpleName() + stringTable[0]);
        }
    }

    /**
     * Unregisters interceptors
     */
    void unregisterInterceptors() {

        if (interceptorGroup != null) {
            try {
                // The same fields used for registration are removed here, so they must not be
                // reassigned between the two calls.
                interceptorGroup.startUnregistration();
                interceptorGroup.unregister(pathEmptyInterceptor);
                interceptorGroup.unregister(pathAllInterceptor);
                interceptorGroup.unregister(queryEmptyInterceptor);
                interceptorGroup.unregister(queryAllInterceptor);
                interceptorGroup.commit();
            } catch (InstrumentationException e) {
                e.logError(log, getClass().getSimpleName() + stringTable[0]);
            }

        }

    }

    /**
     * A one-character seed has its character XORed with 0x57; a seed of any other length is
     * returned unchanged as a char array.
     */
    private static char[] toXorChars(String seed) {
        char[] chars = seed.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 0x57);
        }
        return chars;
    }

    /**
     * Works in place on the given array: each character is XORed with a key picked by its
     * position.
     */
    private static String decode(char[] chars) {
        char[] dest = chars;
        for (int i = 0, destLength = dest.length; destLength > i; ++i) {
            final char c;
            // The key cycles every five positions; for example, index 7 gives 7 % 5 = 2 and is
            // XORed with 65.
            switch (i % 5) {
                case 0:
                    c = (char) 21;
                    break;
                case 1:
                    c = (char) 44;
                    break;
                case 2:
                    c = (char) 65;
                    break;
                case 3:
                    c = (char) 14;
                    break;
                default:
                    c = (char) 87;
            }
            dest[i] ^= c;
        }
        // Interning makes equal results share one String instance.
        return new String(dest).intern();
    }
}
