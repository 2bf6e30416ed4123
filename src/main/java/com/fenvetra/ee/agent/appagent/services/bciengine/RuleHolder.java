package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptionRule;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Holds the interception rules of a monitor: it starts them, adds or registers rules, and commits them to the engine
 * in updates.
 */
public abstract class RuleHolder {
    private final BciTransformer session;

    /**
     * @param autoResolve whether the interceptor classes of the rules are bound as they are added
     */
    protected RuleHolder(Logger logger, BciEngineContext engine, boolean autoResolve) {
        this.session = new BciTransformer(logger, engine, autoResolve);
    }

    /**
     * Starting the rules and beginning an update both just call begin on the session.
     */
    protected void startRules() throws RuleException {
        session.begin();
    }

    protected void beginUpdate() throws RuleException {
        session.begin();
    }

    protected void addRule(InterceptionRule rule) {
        // The rule is sealed before the session binds it, on the add and the register path alike.
        rule.seal();
        session.addBinding(rule);
    }

    public void registerRule(InterceptionRule rule) throws RuleException {
        addRule(rule);
    }

    protected void commitRules() throws RuleException {
        try {
            session.commit();
        } catch (InstrumentationException e) {
            // Callers see the engine's failure as a RuleException with the same message, the cause
            // kept.
            throw new RuleException(e.getMessage(), e);
        }
    }
}
