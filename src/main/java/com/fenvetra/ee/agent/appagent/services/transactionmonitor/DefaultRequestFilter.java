package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AbstractRequestFilter;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodContext;

import java.lang.reflect.Modifier;

/**
 * Matches the business methods of a class: the public methods that are neither static nor abstract, and no
 * constructors.
 */
public class DefaultRequestFilter extends AbstractRequestFilter {

    public boolean matches(MethodContext methodContext) {
        final int modifiers = methodContext.getModifiers();
        // Names starting with "<" are <init> and <clinit>, the constructors and static
        // initializers.
        return !methodContext.getMethodName().startsWith("<") && Modifier.isPublic(modifiers)
                && !Modifier.isStatic(modifiers) && !Modifier.isAbstract(modifiers);
    }
}
