/*
 * Installs an interceptor for RMI exit points on a class chosen by name. `registerInterceptor`
 * places a `JrmpExitPointInterceptor` instance in the fast interceptor registry. `install` opens
 * an instrumentation session and binds that interceptor class to classes whose name equals one
 * configured string, then commits. Commit failures are logged, not thrown, so `install` always
 * returns normally. All four strings are decoded in the static initializer before either method
 * can run.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.rmi;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationSession;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.util.org.apache.log4j.Logger;

public class RmiInterceptorBootstrap {
    /**
     * Public and set once in the static block; it is the first argument of the `ClassMatchRule`
     * built in `install`.
     */
    public static final String targetClassName;
    /**
     * Slot 0 is the suffix for the commit-failure log, slot 1 the start-up info message, and slot
     * 2 the text a class name must equal.
     */
    private static final String[] strings = new String[3];

    static {
        // decoding key
        char[] key = new char[]{93, 46, 117, 18, 116};

        String pathMetaVariable = "";
        char[] value = pathMetaVariable.toCharArray();
        // The five-char key is cycled by index, so a character at index 7 is XORed with key[2] and
        // one at index 10 wraps back to key[0].
        for (int bp = 0; bp < value.length; bp++) {
            value[bp] = (char) (((int) value[bp]) ^ ((int) key[bp % 5]));
        }
        // The result is interned, so the decoded value is shared with any equal string constant.
        targetClassName = new String(value).intern();

        pathMetaVariable = "";
        value = pathMetaVariable.toCharArray();
        for (int bp = 0; bp < value.length; bp++) {
            value[bp] = (char) (((int) value[bp]) ^ ((int) key[bp % 5]));
        }
        strings[0] = new String(value).intern();

        pathMetaVariable = "";
        value = pathMetaVariable.toCharArray();
        for (int bp = 0; bp < value.length; bp++) {
            value[bp] = (char) (((int) value[bp]) ^ ((int) key[bp % 5]));
        }
        strings[1] = new String(value).intern();

        pathMetaVariable = "";
        value = pathMetaVariable.toCharArray();
        for (int bp = 0; bp < value.length; bp++) {
            value[bp] = (char) (((int) value[bp]) ^ ((int) key[bp % 5]));
        }
        strings[2] = new String(value).intern();

    }

    public static void registerInterceptor() {
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new JrmpExitPointInterceptor());
    }

    public static void install(Logger logger, BciEngineContext context) {
        logger.info(strings[1]);
        InstrumentationSession session = new InstrumentationSession(logger, context);
        // The session is initialized before any binding is added, and commit runs last once the
        // binding is in place.
        session.initialize();
        // `EQUALS` means only a class whose name exactly matches `strings[2]` gets the binding.
        StringMatch matchSocketClass = new StringMatch(StringMatchType.EQUALS, strings[2]);
        ClassMatchRule socketClassMatch = new ClassMatchRule(targetClassName, matchSocketClass);
        session.addBinding(new InterceptorBinding(socketClassMatch, JrmpExitPointInterceptor.class));
        try {
            session.commit();
        } catch (InstrumentationException ie) {
            // A failed commit is logged with this class's simple name followed by `strings[0]`,
            // and the exception goes no further.
            ie.log(logger, RmiInterceptorBootstrap.class.getSimpleName() + strings[0]);
        }
    }
}
