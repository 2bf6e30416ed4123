/*
 * Registers interceptor bindings for a batch of class names with the bytecode instrumentation
 * engine, inside one instrumentation session. Subclasses call instrument with the class names to
 * target. Each name becomes a class match rule using the servlet monitor's default match criteria,
 * bound to the servlet interceptor class, and the batch is committed together. A failure in begin,
 * add or commit is caught and logged through the subclass's logger, tagged with the concrete
 * class's simple name plus a fixed suffix.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationSession;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.AbstractServletInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.ServletTransactionMonitor;
import com.fenvetra.util.org.apache.log4j.Logger;

public abstract class AbstractServiceInstrumenter {

    private static final String suffix = decodeString("".toCharArray());

    /**
     * One session per instance; each instrument call runs begin, add and commit on it in that
     * order.
     */
    private final InstrumentationSession tracker;

    public AbstractServiceInstrumenter(BciEngineContext ctx) {
        // getLogger runs here before any subclass constructor body, so implementations must not
        // rely on their own instance fields.
        tracker = new InstrumentationSession(getLogger(), ctx);
    }

    /**
     * An empty argument list still begins and commits a session, with no bindings.
     */
    protected void instrument(String... instrumentees) {
        try {
            tracker.begin();

            for (String instrumentee : instrumentees) {
                ClassMatchRule matchRule = new ClassMatchRule(instrumentee, ServletTransactionMonitor.defaultMatchCriteria);
                InterceptorBinding interceptorBinding = new InterceptorBinding(matchRule, AbstractServletInterceptor.class);
                tracker.add(interceptorBinding);
            }

            tracker.commit();

        } catch (InstrumentationException e) {

            e.log(getLogger(), getClass().getSimpleName() + suffix);
        }
    }

    /**
     * XORs each character with a key chosen by its position modulo 5, changing the array in place,
     * and returns the interned result.
     */
    private static String decodeString(char[] cArray) {
        int char_pos_$ = cArray.length;
        for (int i = 0; char_pos_$ > i; i++) {
            cArray[i] = (char) (cArray[i] ^ ((i % 5 == 0) ? ';' : ((i % 5 == 1) ? '\016' : ((i % 5 == 2) ? '\022' : ((i % 5 == 3) ? '_' : 'q')))));
        }
        return new String(cArray).intern();
    }

    /**
     * Logger used both by the session and for reporting instrumentation failures.
     */
    protected abstract Logger getLogger();
}
