package com.fenvetra.ee.agent.appagent.services.bciengine.asm501.inline.template;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a template class as code to inline, and where.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MethodTemplate {
    /**
     * The places where the method is inlined. One method may be listed for several places.
     */
    TemplateMethod$MethodType[] value();
}
