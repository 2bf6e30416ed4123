/*
 * Static helpers, never instantiated, that turn an InstrumentationRule into method filters. create
 * delegates to NamePatternFactory, and each other method returns the rule itself, since
 * InstrumentationRule is already an AbstractRequestFilter.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * Turns method descriptions into method filters.
 */
public final class InterceptorRules {
    private InterceptorRules() {
    }

    public static NamePattern create(InstrumentationRule rule) {
        return NamePatternFactory.create(rule);
    }

    public static AbstractRequestFilter of(InstrumentationRule rule) {
        return rule;
    }

    public static AbstractRequestFilter wrap(InstrumentationRule rule) {
        return rule;
    }

    public static AbstractRequestFilter createFilter(InstrumentationRule rule) {
        return rule;
    }

    public static AbstractRequestFilter forSignature(InstrumentationRule rule) {
        return rule;
    }
}
