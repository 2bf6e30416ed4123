package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import com.fenvetra.ee.agent.util.reflect.ReflectTypes;

/**
 * The parameter types of the JMS message methods that the accessors call by reflection.
 */
public abstract class JmsAccessorBase {
    /**
     * Shared by every accessor; the arrays must not be changed.
     */
    protected static final Class[] stringParamTypes = ReflectTypes.STRING;
    protected static final Class[] stringPairParamTypes = ReflectTypes.STRING_STRING;

    protected JmsAccessorBase() {
    }
}
