/*
 * Registers the client and resource interceptor classes in a boot-time class registry under their
 * fully qualified names. It then builds two class-match rules and binds each rule to one of those
 * interceptors. Both rules go through one InstrumentationSession, created in the constructor, in
 * the order begin, addBinding for each rule, then apply. A failure in apply is reported through
 * the logger with a fixed message rather than thrown to the caller.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationSession;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Registers bytecode instrumentation rules for JaxRs endpoints, binds required interceptors.
 */
public class JaxRsInterceptorRegistrar {

    private static final Logger log = Logger.getLogger(decodeString(toXorChars("")));
    /**
     * One session per registrar, built with this class's logger; every registerRules call works on
     * this same instance.
     */
    private final InstrumentationSession ruleEngine;
    private static final String errorMessage = decodeString(toXorChars(""));

    /**
     * Each rule below pairs one of these class names with the same matchPattern under EQUALS
     * matching.
     */
    public static final String resourceClassName = decodeString(toXorChars(""));
    public static final String clientClassName = decodeString(toXorChars(""));
    public static final String matchPattern = decodeString(toXorChars(""));

    public JaxRsInterceptorRegistrar(BciEngineContext bciEngineContext) {
        ruleEngine = new InstrumentationSession(log, bciEngineContext);
    }

    public void registerInterceptors() {
        // Both interceptor classes are bound before registerRules runs, so they are already in the
        // registry when apply instruments anything.
        InterceptorClassRegistryBoot.bindClass(ClientInterceptor.class.getName(), ClientInterceptor.class);
        InterceptorClassRegistryBoot.bindClass(ResourceInterceptor.class.getName(), ResourceInterceptor.class);
        registerRules();
    }

    private void registerRules() {
        // begin opens the session that the two addBinding calls and the final apply work on, so it
        // has to come first.
        ruleEngine.begin();

        // methods of the resource class are delegated to the resource interceptor
        final ClassMatchRule resourceBindClassRequest = new ClassMatchRule(resourceClassName, new StringMatch(StringMatchType.EQUALS, matchPattern));
        final InterceptorBinding bindClientRequest = new InterceptorBinding(resourceBindClassRequest, ResourceInterceptor.class);
        ruleEngine.addBinding(bindClientRequest);

        // methods of the client class are delegated to the client interceptor
        final ClassMatchRule clientInvocation = new ClassMatchRule(clientClassName, new StringMatch(StringMatchType.EQUALS, matchPattern));
        final InterceptorBinding clientInvocationProxy = new InterceptorBinding(clientInvocation, ClientInterceptor.class);
        ruleEngine.addBinding(clientInvocationProxy);

        try {
            // Only InstrumentationException is caught here; it is reported with errorMessage and
            // registerInterceptors returns normally, while any other exception still reaches the
            // caller.
            ruleEngine.apply();
        } catch (InstrumentationException np) {
            np.report(log, errorMessage);
        }
    }

    private static char[] toXorChars(String value) {
        // toCharArray returns a fresh array, so decodeString can overwrite it in place; a
        // one-character value is first XORed with '+'.
        char[] chars = value.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= '+';
        }
        return chars;
    }

    // Decodes the obfuscated string constants with a five-character XOR key.
    private static String decodeString(char[] chars) {
        int i = 0;
        for (int n = chars.length; i < n; i++ ) {
            // The key character is chosen by i % 5, so positions 0, 5, 10 and so on share one key
            // character.
            chars[i] = (char) (chars[i] ^ ('\000' != i % 5 ? ('\001' != i % 5 ? ('\002' != i % 5 ? ('\003' != i % 5 ? '+'
                    : '\037')
                    : '1')
                    : '?')
                    : '\021'));
        }
        // Interning makes equal decoded constants share one String instance.
        return (new String(chars)).intern();
    }
}
