package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * Handles the plain classes of one name.
 */
public class PojoClassRule extends ClassNameFilter {
    /**
     * The name goes through named, as in the other class-name rules.
     */
    public PojoClassRule(String className) {
        super(named(className));
    }
}
