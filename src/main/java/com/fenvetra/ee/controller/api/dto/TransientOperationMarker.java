/*
 * Runtime annotation for types, fields and methods with four boolean flags, each false unless
 * given explicitly.
 */
package com.fenvetra.ee.controller.api.dto;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface TransientOperationMarker {
    boolean required() default false;
    boolean ignored() default false;
    boolean value() default false;
    boolean enabled() default false;
}
