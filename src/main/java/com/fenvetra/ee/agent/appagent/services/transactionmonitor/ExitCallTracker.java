/*
 * Puts the exit point interceptor on the classes named in a shared setting. setConfigValue stores
 * the setting in a static field and calls register. register starts the instrumentation session
 * the first time and resets it afterwards, then binds one rule per listed class and applies them.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationSession;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * The exit calls that the transaction monitor configurer tracks: the classes that its setting lists get the
 * exit point interceptor on all their methods when the configurer is activated, and again when the setting
 * changes.
 */
public class ExitCallTracker {
    private static final Logger logger = Logger.getLogger(ExitCallTracker.class.getName());

    /**
     * Static and volatile, so a value set through any instance is what every later register reads.
     */
    public static volatile String configValue;

    private final InstrumentationSession session;
    private boolean started;

    public ExitCallTracker(BciEngineContext bciEngineContext) {
        this.session = new InstrumentationSession(logger, bciEngineContext);
    }

    public void setConfigValue(String value) {
        configValue = value;
        register();
    }

    public synchronized void register() {
        try {
            // A started session is reset instead of started again, so the rules from the previous
            // setting are dropped before the new ones go in.
            if (started) {
                session.reset();
            } else {
                session.start();
                started = true;
            }
            // The interceptor class is bound before the rules that name it are added.
            InterceptorClassRegistryBoot.bindClass(ExitPointInterceptor.class.getName(), ExitPointInterceptor.class);
            for (String className : StringUtil.splitToList(configValue)) {
                session.addRule(new InterceptorBinding(new ClassMatchRule(className, ClassNameFormatter.nameMatch),
                        ExitPointInterceptor.class));
            }
            session.apply();
        } catch (InstrumentationException e) {
            // Instrumentation failures are logged here and not rethrown, so they do not reach the
            // caller.
            e.log(logger, getClass().getSimpleName());
        }
    }
}
