/*
 * Runtime-visible annotation on classes carrying configuration-object metadata: display text,
 * grouping, file and proto references, and boolean flags. Every element has a default, so a bare
 * @ConfigObjectType() is valid and reflection reads the defaults.
 */
package com.fenvetra.ee.controller.api.dto;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigObjectType {
    String displayName() default "";

    String summary() default "";

    String group() default "";

    boolean hidden() default false;

    String value() default "";

    String file() default "";

    String fileName() default "";

    String protoFile() default "";

    String protoMessage() default "";

    String dtoProtoFile() default "";

    boolean generated() default false;

    boolean persistent() default false;

    boolean subHierarchy() default false;

    boolean valueEquality() default false;
}
