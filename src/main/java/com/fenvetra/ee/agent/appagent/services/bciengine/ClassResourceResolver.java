package com.fenvetra.ee.agent.appagent.services.bciengine;

/**
 * Names the resource of a class's class file, without its suffix.
 */
public final class ClassResourceResolver {
    private static final ClassResourceResolver instance = new ClassResourceResolver();

    private ClassResourceResolver() {
    }

    public static ClassResourceResolver getInstance() {
        return instance;
    }

    public String getResourceName(Class<?> c) {
        // For example, com.x.Foo gives com/x/Foo; callers add the .class suffix themselves.
        return c.getName().replace('.', '/');
    }
}
