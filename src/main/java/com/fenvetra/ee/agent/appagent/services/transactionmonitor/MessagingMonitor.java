/*
 * Adds two bindings in one instrumentation session: the listener class and method constants go to
 * the message listener interceptor, the completion class and method constants to the completion
 * listener interceptor. The session is built with the engine context at construction, and apply
 * opens it, adds both bindings and commits.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationSession;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms.JmsCompletionListenerInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms.JmsMessageListenerInterceptor;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Starts transactions at the message and completion listeners of the messaging clients, for the servlet monitor.
 */
public class MessagingMonitor {
    /**
     * Each class constant is paired with the method constant below it in one ClassMatchRule.
     */
    private static final String LISTENER_CLASS = "";
    private static final String LISTENER_METHOD = "";
    private static final String COMPLETION_LISTENER_CLASS = "";
    private static final String COMPLETION_METHOD = "";

    private final Logger logger;
    private final InstrumentationSession session;

    public MessagingMonitor(Logger logger, BciEngineContext context) {
        this.logger = logger;
        this.session = new InstrumentationSession(logger, context, true);
    }

    public void apply() {
        try {
            session.begin();
            // The method name is matched with EQUALS, so only a method of exactly that name is
            // bound.
            session.addBinding(new InterceptorBinding(new ClassMatchRule(LISTENER_CLASS,
                    new StringMatch(StringMatchType.EQUALS, LISTENER_METHOD)), JmsMessageListenerInterceptor.class));
            session.addBinding(new InterceptorBinding(new ClassMatchRule(COMPLETION_LISTENER_CLASS,
                    new StringMatch(StringMatchType.EQUALS, COMPLETION_METHOD)), JmsCompletionListenerInterceptor.class));
            session.commit();
        } catch (InstrumentationException e) {
            e.log(logger, getClass().getSimpleName());
        }
    }
}
