package com.fenvetra.ee.agent.appagent.services.bciengine.templates;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field or an abstract method of a template class whose type, in the class that the template is merged
 * into, is another class (internal names): the field's type, or the method's return and argument types.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface TemplateClassTypeChanger {
    // For a field: its type in the class the template is merged into.
    String type() default "";

    String returnType() default "";

    // For a method: its argument types, in order, alongside returnType.
    String[] argTypes() default {};
}
