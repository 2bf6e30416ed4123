package com.fenvetra.ee.agent.appagent.kernel.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a one-argument setter that takes the value of the named node property; see {@link ConfigTracker}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AgentConfigOption {

    String name();

    /**
     * Applied to the setter at registration, parsed as its parameter type, before any tracked
     * value arrives.
     */
    String defaultValue();

    String description();
}
