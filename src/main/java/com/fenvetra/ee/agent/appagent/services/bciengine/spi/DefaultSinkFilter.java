package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * Matches the methods that are neither constructors nor class initializers, nor abstract or native.
 */
public class DefaultSinkFilter extends AbstractRequestFilter {
    public boolean matches(MethodContext methodContext) {
        // Names starting with '<' are <init> and <clinit>; abstract and native methods have no
        // body to instrument.
        return !methodContext.getMethodName().startsWith("<")
                && (methodContext.getModifiers() & (java.lang.reflect.Modifier.ABSTRACT | java.lang.reflect.Modifier.NATIVE)) == 0;
    }
}
