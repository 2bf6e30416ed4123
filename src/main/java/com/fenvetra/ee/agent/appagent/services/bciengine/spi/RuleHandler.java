package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * The second test of a rule: which classes it handles, by their request and bytes.
 */
public abstract class RuleHandler {
    public abstract boolean matches(ClassRequest classRequest, ClassBytesHolder classBytes);

    /**
     * Whether the class, or one of its super classes or interfaces, is handled. Without a loaded class only the class
     * itself is tested.
     */
    public boolean matchesSubclass(ClassRequest classRequest, ClassBytesHolder classBytes) {
        if (matches(classRequest, classBytes)) {
            return true;
        }
        // Supertypes can only be walked through a redefined class; without one, only the direct
        // test above counts.
        Class<?> c = classBytes == null ? null : classBytes.getRedefinedClass();
        return c != null && matchesSupertypes(c, classRequest.getClassLoader());
    }

    private boolean matchesSupertypes(Class<?> c, ClassLoader loader) {
        for (Class<?> i : c.getInterfaces()) {
            // Supertypes are tested by name with no bytes, depth-first, interfaces before the
            // superclass; every request keeps the original loader.
            if (matches(new ClassRequest(loader, i.getName()), null) || matchesSupertypes(i, loader)) {
                return true;
            }
        }
        Class<?> s = c.getSuperclass();
        // Object and interfaces have a null superclass, which ends the walk.
        return s != null && (matches(new ClassRequest(loader, s.getName()), null) || matchesSupertypes(s, loader));
    }
}
